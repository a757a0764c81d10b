/*
 * The JVM builds INSTANCE once, on first access to this class, with thread-safe class
 * initialisation.
 */
package com.github.ralmelia.spider.merge.server;

final class ServerControllerHolder {
    static final ServerController INSTANCE = new ServerController();
}
