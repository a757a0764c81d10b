/*
 * Answers the /proxy path. It copies the request's query parameters into a map and offers the map
 * first to ProxySpider.proxy, then, if that returns null, to Leijing.proxy. toResponse turns the
 * returned array into a NanoHTTPD response. Any exception from a spider or from that conversion
 * becomes a 500 response with the exception text as its body.
 */
package com.github.ralmelia.spider.merge.handler;

import com.github.ralmelia.spider.Leijing;
import com.github.ralmelia.spider.merge.media.ProxySpider;
import com.github.ralmelia.spider.merge.proxy.RangeProxy;
import com.github.ralmelia.spider.merge.proxy.RequestHandler;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands the proxy requests (the spiders' links under Proxy.getUrl()) to the spiders' proxy methods. Each of them
 * reads its own parameters and answers null for a request that isn't its own, so the first answer is sent.
 */
public final class ProxyHandler implements RequestHandler {

    @Override
    public boolean accepts(String path) {
        // Exact match only, so /proxy/ with a trailing slash is left to other handlers.
        return path.equals("/proxy");
    }

    @Override
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String path) {
        // Copied, so a spider can change its map without touching the session's own parameters.
        Map<String, String> params = new HashMap<>(session.getParms());
        try {
            Object[] result = ProxySpider.proxy(params);
            if (result == null) {
                result = Leijing.proxy(params);
            }
            // Kept inside the try block, so a malformed answer that fails a cast in toResponse
            // also becomes a 500 response.
            return toResponse(result);
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, NanoHTTPD.MIME_PLAINTEXT, e.toString());
        }
    }

    // a spider answers {status, MIME type, body (stream, bytes or text)[, headers]}, or a ready response alone
    @SuppressWarnings("unchecked")
    private static NanoHTTPD.Response toResponse(Object[] result) {
        // A one-element array holding a finished response is returned untouched.
        if (result != null && result.length == 1 && result[0] instanceof NanoHTTPD.Response) {
            return (NanoHTTPD.Response) result[0];
        }
        // Null, meaning neither spider claimed the request, or an array too short to hold status,
        // type and body gives 404.
        if (result == null || result.length < 3) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "");
        }
        // result[0] must be an Integer. Any other type throws ClassCastException, which serve
        // turns into a 500 response.
        NanoHTTPD.Response.IStatus status = RangeProxy.statusOf((Integer) result[0]);
        String mime = (String) result[1];
        NanoHTTPD.Response response;
        // A stream is sent chunked because its length is unknown. A byte array gets a fixed
        // length; for example, 1024 bytes go out with Content-Length 1024.
        if (result[2] instanceof InputStream) {
            response = NanoHTTPD.newChunkedResponse(status, mime, (InputStream) result[2]);
        } else if (result[2] instanceof byte[]) {
            byte[] bytes = (byte[]) result[2];
            response = NanoHTTPD.newFixedLengthResponse(status, mime, new ByteArrayInputStream(bytes), bytes.length);
        } else {
            // Any other body, null included, is sent as its String.valueOf text, so a null body
            // arrives as the text "null".
            response = NanoHTTPD.newFixedLengthResponse(status, mime, String.valueOf(result[2]));
        }
        // Headers are optional, and a fourth element that is not a Map is ignored. Its keys and
        // values must be Strings, or reading them throws ClassCastException.
        if (result.length > 3 && result[3] instanceof Map) {
            for (Map.Entry<String, String> header : ((Map<String, String>) result[3]).entrySet()) {
                response.addHeader(header.getKey(), header.getValue());
            }
        }
        return response;
    }
}
