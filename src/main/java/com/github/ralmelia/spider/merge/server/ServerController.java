/*
 * Keeps one LocalHttpServer at a time, starting it on the first port from 30000 upward where
 * startup succeeds, and builds its URL from the host and that port. Call start before relying on
 * getUrl, because the port only settles once a start succeeds. stop resets the port, so a later
 * start probes again from 30000.
 */
package com.github.ralmelia.spider.merge.server;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.binary.CommonUtils;
import com.github.ralmelia.spider.merge.log.ErrorLog;

import fi.iki.elonen.NanoHTTPD;

public final class ServerController {
    private LocalHttpServer server;
    private int port = 30000;

    public static ServerController getInstance() {
        return ServerControllerHolder.INSTANCE;
    }

    public final String getUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + CommonUtils.getHost() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.port;
    }

    public final int getPort() {
        return this.port;
    }

    /**
     * Does nothing if a server is already held. Each failed start logs the error and raises the
     * port by one, so if 30000 and 30001 fail the server ends up on 30002; once the port reaches
     * 99999 it returns without a server.
     */
    public final void start() {
        if (this.server != null) {
            return;
        }
        // try successive ports until the server starts
        while (true) {
            try {
                this.server = new LocalHttpServer(this.port);
                this.server.start();
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.port);
                return;
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                ErrorLog.log(new byte[]{}, new byte[]{}, sb, e);
                this.port++;
                this.server.stop();
                this.server = null;
                if (this.port >= 99999) {
                    return;
                }
            }
        }
    }

    /**
     * Resetting the port to 30000 makes the next start search again from the base port.
     */
    public final void stop() {
        NanoHTTPD current = this.server;
        if (current != null) {
            current.stop();
        }
        this.server = null;
        this.port = 30000;
    }
}
