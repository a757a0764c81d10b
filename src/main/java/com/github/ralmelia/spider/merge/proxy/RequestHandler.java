/*
 * Both methods take the same path string: accepts lets a handler claim a path, and serve builds
 * the NanoHTTPD response for that path.
 */
package com.github.ralmelia.spider.merge.proxy;

import fi.iki.elonen.NanoHTTPD;

/** One part of the local server: takes the request paths it accepts and answers them. */
public interface RequestHandler {

    boolean accepts(String path);

    NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String path);
}
