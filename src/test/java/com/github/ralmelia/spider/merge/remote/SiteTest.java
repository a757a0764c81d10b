package com.github.ralmelia.spider.merge.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/** Site's categories fetched from a local server; the path after the site's url is hidden, so it asks the url itself. */
@RunWith(RobolectricTestRunner.class)
public class SiteTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private volatile String answer;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Site site() {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        List<Site> sites = Site.parseList("[{\"name\":\"Home\",\"url\":\"" + url + "\"},{\"name\":\"Other\",\"url\":\"http://127.0.0.1:1/\"},{\"name\":\"Home again\",\"url\":\"" + url + "\"}]");
        assertEquals(Arrays.asList("Home", "Other", "Home again"), sites.stream().map(Site::getName).collect(Collectors.toList()));
        assertEquals(2, new HashSet<>(sites).size());
        return sites.get(0);
    }

    @Test
    public void categoriesAreFetchedOnceUntilTheCacheIsCleared() {
        answer = "{\"data\":[{\"id\":\"1\",\"name\":\"News\",\"stat\":{\"UserIpList\":[\"10.0.0.2\",\"10.0.0.3\"]}},{\"id\":\"2\",\"name\":\"Sport\",\"port\":\"8080\"}]}";
        Site site = site();
        site.clearCache();
        List<StreamNode> categories = site.getCategories();
        assertEquals(Arrays.asList("News", "Sport"), categories.stream().map(StreamNode::getName).collect(Collectors.toList()));
        assertEquals(Arrays.asList("10.0.0.2", "10.0.0.3"), categories.get(0).getStat().getUserIpList());
        assertEquals("8080", categories.get(1).getPort());
        assertSame(categories, site.getCategories());
        assertEquals(1, hits.get());
        site.clearCache();
        assertEquals(2, site.getCategories().size());
        assertEquals(2, hits.get());
    }

    @Test
    public void anAnswerThatIsNoJsonGivesNoCategories() {
        answer = "<html>busy</html>";
        Site site = site();
        assertTrue(site.getCategories().isEmpty());
        site.clearCache();
        assertTrue(site.getCategories().isEmpty());
        assertEquals(2, hits.get());
    }

    @Test
    public void signingAsksNoAddressWhileTheFormatIsHidden() {
        Signer signer = new Signer("secret", "nonce");
        // the request format and the answer's pattern are hidden (empty): no address is asked, the empty pattern has no group 1
        assertThrows(IndexOutOfBoundsException.class, () -> signer.sign("42"));
        assertEquals("", signer.getSignature());
        assertEquals(0, hits.get());
    }
}
