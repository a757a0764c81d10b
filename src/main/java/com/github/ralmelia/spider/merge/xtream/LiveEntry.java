/*
 * Parses a JSON array of streams with Gson and turns each stream into play addresses on the
 * account's server. The getters replace null with "", so callers can use the values without null
 * checks. getLines takes the host and credentials from XtreamAccount.getHttpUrl.
 */
package com.github.ralmelia.spider.merge.xtream;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

/** A live stream (or movie) of the Xtream Codes player API. */
public class LiveEntry {

    @SerializedName("name")
    private String title;

    @SerializedName("stream_id")
    private String streamId;

    @SerializedName("stream_type")
    private String streamType;

    @SerializedName("stream_icon")
    private String logo;

    @SerializedName("epg_channel_id")
    private String epgChannelId;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("container_extension")
    private String extension;

    public static List<LiveEntry> parse(String json) {
        try {
            List<LiveEntry> list = new Gson().fromJson(json, new TypeToken<List<LiveEntry>>() {}.getType());
            // Gson gives null for null or empty input; that case and malformed JSON both end as an
            // empty list.
            return list == null ? new ArrayList<>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    /** The id of the category the stream belongs to: the key its category is looked up by. */
    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    /** The EPG id of the channel. */
    public String getEpgChannelId() {
        return epgChannelId == null ? "" : epgChannelId;
    }

    /** The stream's play addresses on the account's server: a movie in its container, a live stream as ts and m3u8. */
    public Collection<String> getLines(XtreamAccount account) {
        HttpUrl api = account.getHttpUrl();
        String base = api.newBuilder().query(null).encodedPath("/").build() + ("movie".equals(streamType) ? "movie/" : "live/") + api.queryParameter("username") + "/" + api.queryParameter("password") + "/" + streamId;
        // A movie gets one line, the base plus its container extension, such as
        // .../movie/u/p/42.mkv. Any other type is treated as live and gets .ts first, then .m3u8.
        if ("movie".equals(streamType)) return Collections.singletonList(base + "." + extension);
        return Arrays.asList(base + ".ts", base + ".m3u8");
    }
}
