/*
 * Checks that XingZhiGe loads its category list at init from a URL-encoded link in the ext, that
 * an inline list in the ext leaves home empty, and that its category, detail, search and play
 * calls send nothing. The server answers every request with the same two-entry JSON array. Only
 * server.requests shows what was actually fetched.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The ext keys, the JSON keys and the request formats of XingZhiGe are hidden constants (empty): the ext and the
 * category list name their values under the key "", and every site request has an empty address.
 */
@RunWith(RobolectricTestRunner.class)
public class XingZhiGeTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(uri -> "[{\"\":\"1\"},{\"\":\"2\"}]");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void homeContentListsTheCategoriesFetchedFromTheEncodedLink() throws Exception {
        XingZhiGe spider = new XingZhiGe();
        // init fetches the decoded link at once; homeContent then copies each entry's "" value
        // into both type_id and type_name.
        spider.init(null, "{\"\":\"" + URLEncoder.encode(server.url("/cats.json"), "UTF-8") + "\"}");

        assertEquals(Collections.singletonList("/cats.json"), server.requests);
        assertEquals("{\"class\":[{\"type_id\":\"1\",\"type_name\":\"1\"},{\"type_id\":\"2\",\"type_name\":\"2\"}]}", spider.homeContent(false));
    }

    @Test
    public void inlineCategoriesGoDownTheLinkBranchSoHomeHasNoCategories() throws Exception {
        // the hidden link prefixes are empty, so an inline list is taken for a link; its fetch fails and home
        // answers "" as it does with no categories
        XingZhiGe spider = new XingZhiGe();
        // The ext value is itself JSON text, escaped twice: once for the Java literal and once as
        // a string inside the outer JSON object.
        spider.init(null, "{\"\":\"[{\\\"\\\":\\\"1\\\"}]\"}");

        assertEquals("", spider.homeContent(false));
    }

    @Test
    public void siteRequestsEndAtTheirEmptyAddress() throws Exception {
        XingZhiGe spider = new XingZhiGe();
        // Here the ext value is the raw base URL, not encoded; the request init makes is cleared
        // so that the count below covers only the four calls.
        spider.init(null, "{\"\":\"" + server.url("/") + "\"}");
        server.requests.clear();

        assertEquals("", spider.categoryContent("1", "1", false, new HashMap<>()));
        assertEquals("", spider.detailContent(Collections.singletonList("7")));
        assertEquals("", spider.searchContent("key", false, "2"));
        assertEquals("", spider.playerContent("", "7", new ArrayList<>()));
        // Zero requests confirms that all four calls returned "" before reaching the network.
        assertEquals(0, server.requests.size());
    }
}
