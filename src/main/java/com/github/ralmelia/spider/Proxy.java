/*
 * Gives the local server's url and port by asking the shared ServerController on every call;
 * nothing is cached here.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.server.ServerController;

/** The address of the library's own local HTTP server, which the spiders hand to the player for proxied links. */
public class Proxy {

    public static String getUrl() {
        return ServerController.getInstance().getUrl();
    }

    public static int getPort() {
        return ServerController.getInstance().getPort();
    }
}
