/*
 * Checks that VideoItem turns a search-result JSON array into video info records, and that
 * RequestSigner fails without altering the parameter map it was given. VideoItem.parseList reads
 * each array element and toVideoInfo builds the output record. The info helper reparses that
 * record's string form so the tests read the serialized fields by name.
 */
package com.github.ralmelia.spider.merge.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;

/** The id separator, the duration marker and suffixes are hidden (empty here): what is left is computed from the input. */
@RunWith(RobolectricTestRunner.class)
public class Media2Test {

    private static JsonObject info(VideoItem item) {
        return JsonParser.parseString(item.toVideoInfo().toString()).getAsJsonObject();
    }

    @Test
    public void itemsBecomeVideoInfos() {
        List<VideoItem> items = VideoItem.parseList(JsonParser.parseString("[{\"aid\":11,\"bvid\":\"BV1x\",\"title\":\"<em class=\\\"keyword\\\">Cat</em> video\","
                + "\"pic\":\"http://i0/a.jpg\",\"length\":\"03:20\"},{\"aid\":22,\"bvid\":\"BV2y\",\"title\":\"Dog\",\"duration\":\"7\"}]"));
        assertEquals(2, items.size());
        JsonObject first = info(items.get(0));
        // vod_id is bvid followed by aid: "BV1x" then "11".
        assertEquals("BV1x11", first.get("vod_id").getAsString());
        // The <em> highlight tags are stripped from the title, leaving "Cat video".
        assertEquals("Cat video", first.get("vod_name").getAsString());
        assertEquals("http://i0/a.jpg", first.get("vod_pic").getAsString());
        // A length value goes into vod_remarks unchanged, while the cover url passes through as
        // vod_pic.
        assertEquals("03:20", first.get("vod_remarks").getAsString());
        // a duration instead of a length: its text is cut at the hidden marker
        assertEquals("7", info(items.get(1)).get("vod_remarks").getAsString());
    }

    @Test
    public void signingStopsAtTheEmptiedKeyTable() {
        // Gson fills RequestSigner directly from the two image urls, the form in which those keys
        // arrive as JSON.
        RequestSigner signer = new Gson().fromJson("{\"img_url\":\"https://i0/bfs/wbi/7cd08494.png\",\"sub_url\":\"https://i0/bfs/wbi/4932caff.png\"}", RequestSigner.class);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("mid", 7);
        params.put("keyword", "a b");
        // mixinKeyIndex is an emptied array: picking the mixin key fails before the caller's map is touched
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> signer.signParams(params));
        // Both entries remain and nothing is added, so no partial signing output is left in the
        // map.
        assertEquals(2, params.size());
    }
}
