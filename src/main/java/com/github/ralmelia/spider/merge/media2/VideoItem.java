/*
 * Maps one video entry from JSON and turns it into a ParseResult for listing, with an id built
 * from bvid and aid, a title passed through TitleParser, a picture URL that may get a prefix, and
 * a duration remark. parseList converts a JSON array into these items with Gson.
 */
package com.github.ralmelia.spider.merge.media2;

import android.text.TextUtils;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.html.TitleParser;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VideoItem {

    @SerializedName("aid")
    private String aid;

    @SerializedName("bvid")
    private String bvid;

    @SerializedName("title")
    private String title;

    @SerializedName("pic")
    private String pic;

    @SerializedName("length")
    private String length;

    @SerializedName("duration")
    private String duration;

    public static List<VideoItem> parseList(JsonElement jsonElement) {
        // VideoItemListType supplies the generic List<VideoItem> type that Gson needs to build the
        // list.
        return new Gson().fromJson(jsonElement, new VideoItemListType().getType());
    }

    public final ParseResult toVideoInfo() {
        ParseResult vod = new ParseResult();
        StringBuilder id = new StringBuilder();
        // The id is bvid, a decoded separator, then aid, with missing parts left empty, so both
        // halves can be split back out.
        id.append(TextUtils.isEmpty(this.bvid) ? "" : this.bvid);
        id.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        id.append(TextUtils.isEmpty(this.aid) ? "" : this.aid);
        vod.setVodId(id.toString());
        // The title passes through TitleParser and only its text() is kept.
        vod.setVodName(TitleParser.parse(TextUtils.isEmpty(this.title) ? "" : this.title).text());
        // When the picture starts with a decoded prefix, a decoded string is put in front of it;
        // otherwise the picture is used as is, or "" when missing.
        vod.setVodPic((TextUtils.isEmpty(this.pic) ? "" : this.pic).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(TextUtils.isEmpty(this.pic) ? "" : this.pic).toString() : TextUtils.isEmpty(this.pic) ? "" : this.pic);
        // An empty duration falls back to the length field, or to "" when that is empty too.
        if (TextUtils.isEmpty(this.duration)) {
            vod.setVodRemarks(!TextUtils.isEmpty(this.length) ? this.length : "");
        } else if (this.duration.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringBuilder remarks = new StringBuilder();
            remarks.append(this.duration.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);
            vod.setVodRemarks(TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, remarks));
        } else if (Integer.parseInt(this.duration) < 60) {
            StringBuilder remarks = new StringBuilder();
            remarks.append(this.duration);
            vod.setVodRemarks(TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, remarks));
        } else {
            StringBuilder remarks = new StringBuilder();
            remarks.append(Integer.parseInt(this.duration) / 60);
            vod.setVodRemarks(TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, remarks));
        }
        return vod;
    }
}
