/*
 * Checks the JSON that ResultFormatter writes for each kind of spider answer: a list page with
 * paging, a one-item detail, a player answer and a home page. Each test builds ParseResult or
 * TypeItem values and formats them, either through instance setters and toString or through the
 * static format methods. The text is then parsed back with Gson. Where key order or the absence of
 * a key matters, whole serialized strings are compared.
 */
package com.github.ralmelia.spider.merge.vod;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;

public class ResultFormatterTest {

    /**
     * Accepts only text that is a JSON object, because getAsJsonObject throws on an array or a
     * primitive.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    public void listPageCarriesVodsAndPaging() {
        ResultFormatter result = new ResultFormatter();
        // The expected string below shows that the final true gives vod_tag "folder" and
        // MenuIcon.defaultIcon() gives the rect style.
        result.setList(Arrays.asList(new ParseResult("1", "a", "p", "r", MenuIcon.defaultIcon(), true)));
        result.setPage(2, 5, 20, 90);
        JsonObject o = json(result.toString());
        assertEquals("{\"vod_id\":\"1\",\"vod_name\":\"a\",\"vod_pic\":\"p\",\"vod_remarks\":\"r\",\"vod_tag\":\"folder\","
                + "\"style\":{\"type\":\"rect\"}}", o.getAsJsonArray("list").get(0).toString());
        assertEquals(2, o.get("page").getAsInt());
        assertEquals(5, o.get("pagecount").getAsInt());
        assertEquals(20, o.get("limit").getAsInt());
        assertEquals(90, o.get("total").getAsInt());
        // Exactly five keys, list plus the four paging numbers, so a list page writes nothing
        // else.
        assertEquals(5, o.size());
    }

    @Test
    public void detailIsAListOfOneVodWithItsPlayFields() {
        ParseResult vod = new ParseResult();
        vod.setVodId("7");
        vod.setVodName("t");
        vod.setVodContent("d");
        // Sources joined by $$$ and episodes joined by # pass through unchanged.
        vod.setVodPlayFrom("s1$$$s2");
        vod.setVodPlayUrl("e1#e2");
        vod.setTypeName("k");
        JsonObject o = json(ResultFormatter.formatDetail(vod));
        // Fields never set on the vod, such as vod_pic, are left out, and type_name is written
        // first.
        assertEquals("{\"list\":[{\"type_name\":\"k\",\"vod_id\":\"7\",\"vod_name\":\"t\",\"vod_content\":\"d\","
                + "\"vod_play_from\":\"s1$$$s2\",\"vod_play_url\":\"e1#e2\"}]}", o.toString());
    }

    @Test
    public void playerCarriesUrlHeaderSubsAndParse() {
        ResultFormatter result = new ResultFormatter();
        result.setUrl("http://v/1.m3u8");
        HashMap<String, String> header = new HashMap<>();
        header.put("Referer", "http://v/");
        result.setHeader(header);
        result.setSubs(Collections.emptyList());
        // setFlag(true) comes out as "parse":1, placed before url, and the empty subs list still
        // appears as [].
        result.setFlag(true);
        assertEquals("{\"parse\":1,\"url\":\"http://v/1.m3u8\",\"header\":{\"Referer\":\"http://v/\"},\"subs\":[]}",
                result.toString());
        ResultFormatter multi = new ResultFormatter();
        // Several qualities go in as one flat list that alternates label and address, and url then
        // becomes a JSON array instead of a string.
        multi.setUrls(Arrays.asList("HD", "http://v/hd", "SD", "http://v/sd"));
        assertEquals("[\"HD\",\"http://v/hd\",\"SD\",\"http://v/sd\"]", json(multi.toString()).get("url").toString());
    }

    @Test
    public void homeCarriesClassesFiltersAndVods() {
        LinkedHashMap<String, Object> filters = new LinkedHashMap<>();
        // A LinkedHashMap fixes the key order of the filters passed in.
        filters.put("1", Collections.emptyList());
        JsonObject o = json(ResultFormatter.formatHome(Arrays.asList(new TypeItem("1", "Movies", null)), filters));
        assertEquals("[{\"type_id\":\"1\",\"type_name\":\"Movies\"}]", o.getAsJsonArray("class").toString());
        assertEquals("{\"1\":[]}", o.get("filters").toString());
        // forHome writes the class list and the vod list into one object, and a null third
        // TypeItem argument leaves only type_id and type_name.
        JsonObject both = json(ResultFormatter.forHome(Arrays.asList(new TypeItem("1", "Movies", null)),
                Arrays.asList(new ParseResult("9", "n", "", ""))));
        assertEquals("9", both.getAsJsonArray("list").get(0).getAsJsonObject().get("vod_id").getAsString());
        assertEquals(1, both.getAsJsonArray("class").size());
    }
}
