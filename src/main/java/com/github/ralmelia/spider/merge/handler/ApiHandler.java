/*
 * A RequestHandler that claims no path and has a fixed not-found answer.
 */
package com.github.ralmelia.spider.merge.handler;

import com.github.ralmelia.spider.merge.proxy.RequestHandler;

import fi.iki.elonen.NanoHTTPD;

/**
 * Registered by LocalHttpServer, but no link or request in the library leads to it, and nothing tells what it would
 * answer: it takes no path, so such requests go on to the other handlers and the bundled files.
 */
public class ApiHandler implements RequestHandler {

    @Override
    public boolean accepts(String path) {
        // Always false, so a dispatcher that checks accepts before serving never calls serve.
        return false;
    }

    @Override
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String path) {
        // If serve is called anyway, it answers 404 with an empty plain-text body.
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "");
    }
}
