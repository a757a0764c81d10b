/*
 * Checks Leijing's site probing, the category fetch it makes at init, and that its page, search,
 * detail and image-proxy calls finish without contacting the loopback server. Each test gets a
 * fresh LocalServer from setUp, and tearDown stops it. The server's answer function returns an
 * empty body for /empty, a two-entry JSON array for /cats and a small HTML page for any other
 * path. The tests read server.requests to see which paths were actually fetched.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.ralmelia.spider.merge.callbacks.ValidatedStringCallable;
import com.github.ralmelia.spider.merge.callbacks.ValueCallable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;

/**
 * Leijing's ext keys, JSON keys, selectors and request formats are hidden constants (empty): the ext and the category
 * list name their values under the key "", the site list splits at "" (into single characters, none of which
 * answers), and every site page is asked for at an empty address.
 */
@RunWith(RobolectricTestRunner.class)
public class LeijingTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The nested conditional matches exact paths: "/empty" yields "" (an empty 200 in
        // LocalServer), "/cats" yields the array whose entries carry their id under the key "",
        // and anything else, such as "/site", yields an HTML body.
        server = new LocalServer(uri -> uri.equals("/empty") ? "" : uri.equals("/cats") ? "[{\"\":\"1\"},{\"\":\"2\"}]" : "<html>ok</html>");
    }

    @After
    public void tearDown() {
        server.close();
    }

    // The site probes (Leijing's through ValueCallable, ValueCallable's default case, ValidatedStringCallable):
    // a site counts when it answers with a body.
    @Test
    public void probeKeepsOnlyASiteThatAnswers() throws Exception {
        String site = server.url("/site");
        // With mode 0, ValueCallable returns the site URL itself when the site answers with a
        // non-empty body.
        assertEquals(site, new ValueCallable(site, 0).call());
        assertNull(Leijing.probeUrl(server.url("/empty")));
        // A port is bound and then freed by try-with-resources, so nothing listens on it
        // afterwards and a request to it is refused; the probe must turn that failure into null
        // rather than throw.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        assertNull(Leijing.probeUrl("http://127.0.0.1:" + closed + "/site"));
        // Mode 3 gives the same answers as mode 0 here: the URL back for a body, and null for an
        // empty body.
        assertEquals(site, new ValueCallable(site, 3).call());
        assertNull(new ValueCallable(server.url("/empty"), 3).call());
        assertEquals(site, new ValidatedStringCallable(site).call());
        assertNull(new ValidatedStringCallable(server.url("/empty")).call());
    }

    @Test
    public void homeContentListsTheCategoriesOfTheExtLink() throws Exception {
        Leijing spider = new Leijing();
        // The ext holds the /cats link URL-encoded under the key ""; init decodes the link and
        // fetches it at once, which is why "/cats" is the only request recorded before homeContent
        // runs.
        spider.init(null, "{\"\":\"" + URLEncoder.encode(server.url("/cats"), "UTF-8") + "\"}");

        assertEquals(Collections.singletonList("/cats"), server.requests);
        // the home page itself is asked for at the empty base address and gives no vods
        assertEquals("{\"class\":[{\"type_id\":\"1\",\"type_name\":\"1\"},{\"type_id\":\"2\",\"type_name\":\"2\"}],\"list\":[]}", spider.homeContent(false));
    }

    @Test
    public void sitePagesAndImagesEndAtTheirEmptyAddress() throws Exception {
        Leijing spider = new Leijing();
        // Each of these three calls returns "" without a request; the zero count at the end of the
        // test checks this for all of them together.
        assertEquals("", spider.categoryContent("1", "2", false, new HashMap<>()));
        assertEquals("", spider.searchContent("key", false, "2"));
        assertEquals("", spider.detailContent(Collections.singletonList("7")));
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        // proxy is static, and a params map holding only the "" key gives null.
        assertNull(Leijing.proxy(params));
        assertEquals(0, server.requests.size());
    }
}
