/*
 * Checks HttpClient against a JDK HttpServer on a free loopback port that echoes each request back
 * as one pipe-separated line. Because the reply is the request, every assertion reads what
 * HttpClient actually sent: method, raw query, X-Key, content type and body. The tests cover GET
 * returning either a body string or an HttpResponse, POST with a text body or a form, and that a
 * 404 or an unreachable host returns rather than throws.
 */
package com.github.ralmelia.spider.merge.tls;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HttpClientTest {

    private static HttpServer server;
    private static String base;

    @BeforeClass
    public static void start() throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // echoes method, query, the X-Key header, the content type and the body; /missing answers 404
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // An absent query or header concatenates as "null", which the expected strings rely
            // on.
            String text = exchange.getRequestMethod() + "|" + exchange.getRequestURI().getRawQuery() + "|"
                    + exchange.getRequestHeaders().getFirst("X-Key") + "|"
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "|" + body;
            byte[] out = text.getBytes(StandardCharsets.UTF_8);
            // out.length is the exact byte count, so the client receives a fixed-length body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static Map<String, String> header() {
        return Collections.singletonMap("X-Key", "k1");
    }

    @Test
    public void getSendsQueryAndHeaders() {
        // The three-argument get returns the body string, and the space in "a b" is encoded as %20
        // rather than +.
        assertEquals("GET|q=a%20b|k1|null|", HttpClient.get(base + "/s", Collections.singletonMap("q", "a b"), header()));
        // The two-argument get returns an HttpResponse that carries both the code and the body.
        HttpResponse response = HttpClient.get(base + "/s", header());
        assertEquals(200, response.getCode());
        assertEquals("GET|null|k1|null|", response.getBody());
    }

    @Test
    public void postSendsTextBodyOrForm() {
        HttpResponse json = HttpClient.post(base + "/p", "{\"a\":1}", header());
        // A string body is sent as JSON with a UTF-8 charset.
        assertEquals("POST|null|k1|application/json; charset=utf-8|{\"a\":1}", json.getBody());
        HashMap<String, String> form = new HashMap<>();
        form.put("a", "1");
        // A map body is form-encoded, and a null header map means no X-Key is sent.
        assertEquals("POST|null|null|application/x-www-form-urlencoded|a=1",
                HttpClient.post(base + "/p", form, null).getBody());
    }

    @Test
    public void statusCodeIsKeptAndFailuresDoNotThrow() {
        HttpResponse missing = HttpClient.get(base + "/missing", null);
        assertEquals(404, missing.getCode());
        // A 404 keeps its body as well as its code.
        assertEquals("GET|null|null|null|", missing.getBody());
        String closed = "http://127.0.0.1:1/x";
        // Loopback port 1 refuses the connection: the string form gives "" and the response forms
        // give code -1.
        assertEquals("", HttpClient.get(closed, null, null));
        assertEquals(-1, HttpClient.get(closed, null).getCode());
        assertEquals(-1, HttpClient.post(closed, "", null).getCode());
        // An empty url also returns "" instead of throwing.
        assertEquals("", HttpClient.get("", null, null));
    }
}
