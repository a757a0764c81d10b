/*
 * Parses a JSON array of three updates with Gson, then checks how UpdateInfo maps onto the
 * spider's vod fields and how two updates compare as equal.
 */
package com.github.ralmelia.spider.merge.update;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

/**
 * Runs under Robolectric, which supplies Android framework classes on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateInfoTest {

    @Test
    public void spiderInfoFromEachUpdate() {
        // The second entry has no icon or version, and the third repeats the first entry's url
        // under another name.
        List<UpdateInfo> list = new Gson().fromJson("[{\"name\":\"Films\",\"icon\":\"http://i/1.png\",\"version\":\"1.2\",\"url\":\"http://u/1\"},"
                + "{\"name\":\"Music\",\"url\":\"http://u/2\"},{\"name\":\"Films again\",\"url\":\"http://u/1\"}]", new TypeToken<List<UpdateInfo>>() {}.getType());
        // The string from toSpiderInfo is parsed back into an object, so fields are checked by key
        // rather than by text layout.
        JsonObject first = JsonParser.parseString(list.get(0).toSpiderInfo().toString()).getAsJsonObject();
        // Name, icon, version and url land in vod_name, vod_pic, vod_remarks and vod_id in turn.
        assertEquals("Films", first.get("vod_name").getAsString());
        assertEquals("http://i/1.png", first.get("vod_pic").getAsString());
        assertEquals("1.2", first.get("vod_remarks").getAsString());
        assertEquals("http://u/1", first.get("vod_id").getAsString());
        // missing fields come out empty
        JsonObject second = JsonParser.parseString(list.get(1).toSpiderInfo().toString()).getAsJsonObject();
        assertEquals("", second.get("vod_pic").getAsString());
        // one update per url
        assertEquals(2, new HashSet<>(list).size());
    }
}
