/*
 * Sends real HTTP requests to the server that Init.init starts, and checks the status and body
 * together as one string. get formats a reply as the code, a space and the body. For codes of 400
 * and up it reads the error stream, because HttpURLConnection.getInputStream throws for those
 * codes.
 */
package com.github.ralmelia.spider.merge.server;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The library's local server, started by Init.init, on the port Proxy names. The server cuts the path at a query
 * marker it tests for with a hidden string; with the stand-in's empty marker it cuts every path at its '?', so each
 * path here carries one (encoded, as NanoHTTPD's decoded path keeps it): a path without one ends the request there.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalHttpServerTest {

    @Before
    public void start() {
        Init.init(RuntimeEnvironment.getApplication());
    }

    private static String get(String path) throws Exception {
        // Proxy.getPort gives the port the started server listens on.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + Proxy.getPort() + path).openConnection();
        int code = connection.getResponseCode();
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            // A null error stream counts as an empty body, so a bare 404 reads as "404 ".
            return code + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void servesItsFilesAndRefusesOtherPaths() throws Exception {
        // %3F is an encoded '?' that stays part of the decoded path; the bundled file's text comes
        // back with a 200.
        assertEquals("200 a page bundled with the library\n", get("/local-server-page.txt%3F"));
        assertEquals("404 ", get("/no/such/page.txt%3F"));
    }

    /**
     * "/proxy%3F?=" adds one query parameter with an empty name and value, while "id=1" is a
     * parameter that none of the spiders reads.
     */
    @Test
    public void proxyRequestsReachTheSpidersByTheirParameters() throws Exception {
        // ProxySpider reads its kind under a hidden key (with the stand-in, the empty key and value) and answers text
        assertEquals("200 ", get("/proxy%3F?="));
        // parameters no spider reads: none answers
        assertEquals("404 ", get("/proxy%3F?id=1"));
    }
}
