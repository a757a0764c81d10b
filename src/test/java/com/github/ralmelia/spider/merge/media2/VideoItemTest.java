package com.github.ralmelia.spider.merge.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The id separator, the duration marker and suffixes are hidden (empty here): what is left is computed from the input. */
@RunWith(RobolectricTestRunner.class)
public class VideoItemTest {

    private static JsonObject info(VideoItem item) {
        return JsonParser.parseString(item.toVideoInfo().toString()).getAsJsonObject();
    }

    @Test
    public void itemsBecomeVideoInfos() {
        List<VideoItem> items = VideoItem.parseList(JsonParser.parseString("[{\"aid\":11,\"bvid\":\"BV1x\",\"title\":\"<em class=\\\"keyword\\\">Cat</em> video\","
                + "\"pic\":\"http://i0/a.jpg\",\"length\":\"03:20\"},{\"aid\":22,\"bvid\":\"BV2y\",\"title\":\"Dog\",\"duration\":\"7\"}]"));
        assertEquals(2, items.size());
        JsonObject first = info(items.get(0));
        assertEquals("BV1x11", first.get("vod_id").getAsString());
        assertEquals("Cat video", first.get("vod_name").getAsString());
        assertEquals("http://i0/a.jpg", first.get("vod_pic").getAsString());
        assertEquals("03:20", first.get("vod_remarks").getAsString());
        JsonObject second = info(items.get(1));
        assertEquals("Dog", second.get("vod_name").getAsString());
        assertEquals("7", second.get("vod_remarks").getAsString());
    }

    @Test
    public void aListThatIsNoArrayIsRefused() {
        assertThrows(JsonSyntaxException.class, () -> VideoItem.parseList(JsonParser.parseString("{\"aid\":1}")));
    }
}
