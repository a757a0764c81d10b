/*
 * Runs JuheShortDrama's host-facing methods against a LocalServer whose URLs reach the spider
 * through the ext, then checks after each call that the server saw no request. The assertions pin
 * down what the spider returns when no platform answers: empty lists, an unchanged id, or an empty
 * string.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The spider's jobs as the host calls them, with the platforms pointed at a local server by the ext. The platform
 * ids, names, paths, JSON keys and header names are hidden constants (""): every request the spider builds carries a
 * header with an empty name, which OkHttp refuses, so HttpClient answers "" and nothing reaches the server. The
 * tests check what the code computes up to there.
 */
@RunWith(RobolectricTestRunner.class)
public class JuheShortDramaTest {

    private LocalServer server;
    private JuheShortDrama spider;

    @Before
    public void setUp() throws Exception {
        // two items under the hidden (empty) key, in case a request got through
        server = new LocalServer(uri -> "{\"\":[{\"\":\"1\"},{\"\":\"2\"}]}");
        // The base URLs are looked up under hidden keys, i.e. "".
        JsonObject ext = new JsonObject();
        ext.addProperty("", server.url(""));
        ext.addProperty("other", server.url("/other"));
        spider = new JuheShortDrama();
        spider.init(RuntimeEnvironment.getApplication(), ext.toString());
    }

    @After
    public void tearDown() {
        // Closes the server after every test; setUp builds a new one, so each test starts with an
        // empty request log.
        server.close();
    }

    private static JsonArray list(String result) {
        // Pulls the "list" array out of a result. A missing key gives null, and the following
        // size() call then fails the test.
        return JsonParser.parseString(result).getAsJsonObject().getAsJsonArray("list");
    }

    @Test
    public void homeContentListsOneClassPerPlatform() {
        JsonArray classes = JsonParser.parseString(spider.homeContent(false)).getAsJsonObject().getAsJsonArray("class");
        // Nine classes, one per platform, all sharing the same type_id.
        assertEquals(9, classes.size());
        for (int i = 0; i < classes.size(); i++) {
            assertEquals("", classes.get(i).getAsJsonObject().get("type_id").getAsString());
        }
        // init's token request stopped at its hidden header name
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void homeVideoAndCategoryContentEndWithEmptyListsUnderHiddenIds() {
        // homeVideoContent still returns a JSON object, here with an empty list.
        assertEquals(0, list(spider.homeVideoContent()).size());
        // "" is every platform's id, but no handler answers its hash; "nope" names no platform
        assertEquals(0, list(spider.categoryContent("", "1", false, new HashMap<>())).size());
        // A null extend map is accepted as well as an empty one.
        assertEquals(0, list(spider.categoryContent("nope", "2", false, null)).size());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void detailContentKeepsTheIdWhenItNamesNoPlatform() {
        // split at the hidden separator: key "a", which no platform has, so no filler runs
        JsonArray vods = list(spider.detailContent(Collections.singletonList("ab")));
        assertEquals(1, vods.size());
        JsonObject vod = vods.get(0).getAsJsonObject();
        assertEquals("ab", vod.get("vod_id").getAsString());
        // Only the vod_id key is present, so nothing else was filled in.
        assertEquals(1, vod.size());
        // key "": the first filler asks for the detail, gets "" and cannot parse it
        assertEquals("", spider.detailContent(Collections.singletonList("")));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void playerContentEndsEmptyWhenTheEpisodeRequestGetsNothing() {
        // every flag contains the hidden "": the quality lookup asks for base + id and cannot parse ""
        assertEquals("", spider.playerContent("any", "ep1", new ArrayList<>()));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void searchContentSearchesAllPlatformsAndCollectsNoItems() {
        long start = System.currentTimeMillis();
        // each platform's search fails at URLEncoder's hidden charset name; the failure is logged, the list stays empty
        assertEquals(0, list(spider.searchContent("drama", false)).size());
        // The whole search across platforms must return within six seconds.
        assertTrue(System.currentTimeMillis() - start < 6000);
        assertTrue(server.requests.isEmpty());
    }
}
