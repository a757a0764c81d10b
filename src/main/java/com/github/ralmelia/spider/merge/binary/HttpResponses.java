/*
 * Builds NanoHTTPD responses with status 200, a text/plain type and a fixed length, adding each
 * given header in turn. A null headers map throws.
 */
package com.github.ralmelia.spider.merge.binary;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * Responses for the local proxy: a spider's proxy answers {@code new Object[]{response}}.
 */
public final class HttpResponses {

    /** A 200 response with the text body and the given headers. */
    public static NanoHTTPD.Response create(String body, Map<String, String> headers) {
        NanoHTTPD.Response response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, NanoHTTPD.MIME_PLAINTEXT, body);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            response.addHeader(header.getKey(), header.getValue());
        }
        return response;
    }
}
