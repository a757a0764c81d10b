package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.ralmelia.spider.merge.callbacks.ValueCallable;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Leijing's ext keys, JSON keys, selectors and request formats are hidden constants (empty): the ext and the category
 * list name their values under the key "", the site list splits at "" (into single characters, none of which
 * answers), and every site page is asked for at an empty address.
 */
@RunWith(RobolectricTestRunner.class)
public class LeijingTest {

    private HttpServer server;
    private String base;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body = (path.equals("/empty") ? "" : path.equals("/cats") ? "[{\"\":\"1\"},{\"\":\"2\"}]" : "<html>ok</html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void probeKeepsOnlyASiteThatAnswers() throws Exception {
        assertEquals(base + "/site", Leijing.probeUrl(base + "/site"));
        assertEquals(base + "/site", new ValueCallable(base + "/site", 0).call());
        assertNull(Leijing.probeUrl(base + "/empty"));
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        assertNull(Leijing.probeUrl("http://127.0.0.1:" + closed + "/site"));
    }

    @Test
    public void homeContentListsTheCategoriesOfTheExtLink() throws Exception {
        Leijing spider = new Leijing();
        spider.init(null, "{\"\":\"" + URLEncoder.encode(base + "/cats", "UTF-8") + "\"}");

        assertEquals(Collections.singletonList("/cats"), requests);
        // the home page itself is asked for at the empty base address and gives no vods
        assertEquals("{\"class\":[{\"type_id\":\"1\",\"type_name\":\"1\"},{\"type_id\":\"2\",\"type_name\":\"2\"}],\"list\":[]}", spider.homeContent(false));
    }

    @Test
    public void sitePagesAndImagesEndAtTheirEmptyAddress() throws Exception {
        Leijing spider = new Leijing();
        assertEquals("", spider.categoryContent("1", "2", false, new HashMap<>()));
        assertEquals("", spider.searchContent("key", false, "2"));
        assertEquals("", spider.detailContent(Collections.singletonList("7")));
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        assertNull(Leijing.proxy(params));
        assertEquals(0, requests.size());
    }
}
