package com.github.ralmelia.spider.merge.callbacks;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The site probes: a url counts when the site answers it with a body. */
public class UrlProbeTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/up", exchange -> {
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/empty", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aUrlThatAnswersIsKeptOthersAreNot() throws Exception {
        assertEquals(base + "/up", new ValidatedStringCallable(base + "/up").call());
        assertNull(new ValidatedStringCallable(base + "/empty").call());
        assertNull(new ValidatedStringCallable("http://127.0.0.1:1/").call());
        assertEquals(base + "/up", new ValueCallable(base + "/up", 1).call());
        assertNull(new ValueCallable(base + "/empty", 3).call());
    }
}
