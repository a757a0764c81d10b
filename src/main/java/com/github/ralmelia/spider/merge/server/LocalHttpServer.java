/*
 * Runs an embedded NanoHTTPD server that routes each request to the first registered handler whose
 * accepts returns true for its path, and otherwise answers with a bundled resource file. The
 * constructor fixes the handler list once, and serve walks it in that order. POST requests may
 * have one header rewritten before routing, so handlers see the adjusted header map.
 */
package com.github.ralmelia.spider.merge.server;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.binary.ResourceLoader;
import com.github.ralmelia.spider.merge.handler.ApiHandler;
import com.github.ralmelia.spider.merge.handler.CacheHandler;
import com.github.ralmelia.spider.merge.handler.ProxyHandler;
import com.github.ralmelia.spider.merge.proxy.RangeProxy;
import com.github.ralmelia.spider.merge.proxy.RequestHandler;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalHttpServer extends NanoHTTPD {
    /**
     * Order matters: serve asks the handlers in list order and stops at the first that accepts the
     * path, so an earlier handler wins when two match.
     */
    private ArrayList<RequestHandler> handlers = new ArrayList<>();

    public LocalHttpServer(int port) {
        super(port);
        this.handlers.add(new ApiHandler());
        this.handlers.add(new CacheHandler());
        this.handlers.add(new ProxyHandler());
        this.handlers.add(new RangeProxy());
    }

    /**
     * Builds a 200 fixed-length reply whose body is the given text and whose MIME type comes from
     * a decoded string.
     */
    public static Response textResponse(String text) {
        return newFixedLengthResponse(Response.Status.OK, StringDecoder.decode(new byte[]{}, new byte[]{}), text);
    }

    /**
     * For a POST whose selected header passes both substring checks, the regex's first capture
     * group is appended to a decoded prefix and written back into the session's header map before
     * any handler runs.
     */
    @Override
    public final Response serve(IHTTPSession session) {
        String uri = session.getUri().trim();
        if (session.getMethod() == Method.POST) {
            String header = session.getHeaders().get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (header != null && header.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !header.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}), Pattern.CASE_INSENSITIVE).matcher(header);
                String group = matcher.find() ? matcher.group(1) : null;
                if (group != null) {
                    session.getHeaders().put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}).concat(group));
                }
            }
        }
        // When the URI contains the decoded marker, it is cut at the first '?', so handlers and
        // the file lookup match on the bare path without its query string.
        String path = uri;
        if (uri.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            path = uri.substring(0, uri.indexOf('?'));
        }
        Iterator<RequestHandler> it = this.handlers.iterator();
        while (true) {
            if (!it.hasNext()) {
                // no handler matched: serve a bundled file
                String fileName = path.substring(1);
                try {
                    if (fileName.isEmpty()) {
                        fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    InputStream stream = ResourceLoader.open(fileName);
                    // The body length is taken from available(), and the MIME type is guessed from
                    // the file's extension.
                    return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(fileName), stream, stream.available());
                } catch (IOException e) {
                    // Any IOException from opening or sizing the resource becomes a 404 with no
                    // body.
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                }
            }
            RequestHandler handler = it.next();
            if (handler.accepts(path)) {
                return handler.serve(session, path);
            }
        }
    }
}
