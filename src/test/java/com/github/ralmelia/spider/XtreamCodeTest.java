/*
 * Checks how XtreamCode turns a player API's category list and stream list into live channel
 * groups. Each liveContent call makes two requests, categories first and then streams, and the
 * server tells them apart only by the running request count. Streams with the same name become one
 * channel with several lines, and a stream whose category is unknown is dropped. The account comes
 * from the ext when it has one, and otherwise from the username and password in the given URL's
 * query.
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


@RunWith(RobolectricTestRunner.class)
public class XtreamCodeTest {

    /**
     * Two categories, with the ids "1" and "2".
     */
    private static final String CATEGORIES = "[{\"category_id\":\"1\",\"category_name\":\"News\"},{\"category_id\":\"2\",\"category_name\":\"Sports\"}]";
    /**
     * Five streams: three in category 1, of which ids 11 and 13 share a name; one (id 21) in
     * category 2; and id 99 in category 9, which has no category entry. Stream 11 has an icon and
     * an EPG id, stream 12 has empty ones, and the rest have neither.
     */
    private static final String STREAMS = "[{\"name\":\"CNN\",\"stream_id\":11,\"stream_type\":\"live\",\"stream_icon\":\"http://logo/cnn.png\",\"epg_channel_id\":\"cnn.us\",\"category_id\":\"1\"},"
            + "{\"name\":\"BBC\",\"stream_id\":12,\"stream_type\":\"live\",\"stream_icon\":\"\",\"epg_channel_id\":\"\",\"category_id\":\"1\"},"
            + "{\"name\":\"CNN\",\"stream_id\":13,\"stream_type\":\"live\",\"category_id\":\"1\"},"
            + "{\"name\":\"ESPN\",\"stream_id\":21,\"stream_type\":\"live\",\"category_id\":\"2\"},"
            + "{\"name\":\"Lost\",\"stream_id\":99,\"stream_type\":\"live\",\"category_id\":\"9\"}]";

    private LocalServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // The action parameter is a hidden constant, so the categories and the streams requests look alike:
        // the server answers them in the order liveContent asks (categories, then streams).
        server = new LocalServer(uri -> server.requests.size() % 2 == 1 ? CATEGORIES : STREAMS);
        // base has no trailing slash, so the tests append "/" or a path to it.
        base = server.url("");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static JsonObject channel(JsonArray groups, int group, int index) {
        // Picks the channel at the given index inside the "channel" array of the group at the
        // given index.
        return groups.get(group).getAsJsonObject().getAsJsonArray("channel").get(index).getAsJsonObject();
    }

    @Test
    public void liveContentGroupsChannelsByCategory() throws Exception {
        XtreamCode spider = new XtreamCode();
        spider.init(null, "{\"username\":\"u\",\"password\":\"p\"}");
        String first = spider.liveContent(base + "/");
        JsonArray groups = JsonParser.parseString(first).getAsJsonArray();

        // Exactly two requests, categories and streams, with the ext account in the query.
        assertEquals(2, server.requests.size());
        assertTrue(server.requests.get(0).startsWith("/player_api.php?username=u&password=p"));
        // two groups (the stream of the unknown category 9 is left out); the group name is cut at the hidden separator
        assertEquals(2, groups.size());
        assertEquals("N", groups.get(0).getAsJsonObject().get("name").getAsString());
        // Category 1's group holds two channels: the merged pair (ids 11 and 13) and id 12.
        // Category 2's group holds only id 21.
        assertEquals(2, groups.get(0).getAsJsonObject().getAsJsonArray("channel").size());
        assertEquals(1, groups.get(1).getAsJsonObject().getAsJsonArray("channel").size());
        JsonObject cnn = channel(groups, 0, 0);
        assertEquals("CNN", cnn.get("name").getAsString());
        assertEquals("http://logo/cnn.png", cnn.get("logo").getAsString());
        assertEquals("cnn.us", cnn.get("tvgName").getAsString());
        // both CNN streams are lines of the one channel
        JsonArray urls = cnn.getAsJsonArray("urls");
        // The two merged streams give four lines; the first is stream 11 as .ts and the last is
        // stream 13 as .m3u8, each built as base/live/user/password/id.ext.
        assertEquals(4, urls.size());
        assertEquals(base + "/live/u/p/11.ts", urls.get(0).getAsString());
        assertEquals(base + "/live/u/p/13.m3u8", urls.get(3).getAsString());
        assertEquals("ESPN", channel(groups, 1, 0).get("name").getAsString());
        // the number format is hidden, so each channel is numbered with an empty text
        assertEquals("", channel(groups, 1, 0).get("number").getAsString());

        // a second call answers the same, without the first call's lines again
        assertEquals(first, spider.liveContent(base + "/"));
    }

    @Test
    public void liveContentWithoutAccountExtTakesTheAccountFromTheUrl() throws Exception {
        XtreamCode spider = new XtreamCode();
        // An empty ext gives no account, so liveContent has to read the username and password from
        // the query of the URL it is handed.
        spider.init(null, "");
        // The given URL points at "/get.php", but the requests still go to "/player_api.php",
        // carrying a and b taken from that query.
        JsonArray groups = JsonParser.parseString(spider.liveContent(base + "/get.php?username=a&password=b&type=m3u")).getAsJsonArray();

        assertTrue(server.requests.get(0).startsWith("/player_api.php?username=a&password=b"));
        // Channel (1, 0) is stream 21 in category 2, and its line puts the query's a and b into
        // the path.
        assertEquals(base + "/live/a/b/21.ts", channel(groups, 1, 0).getAsJsonArray("urls").get(0).getAsString());
    }
}
