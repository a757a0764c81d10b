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
        return (List) new Gson().fromJson(jsonElement, new VideoItemListType().getType());
    }

    public final ParseResult toVideoInfo() {
        ParseResult vodInfoParse = new ParseResult();
        StringBuilder sb = new StringBuilder();
        sb.append(TextUtils.isEmpty(this.bvid) ? "" : this.bvid);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(TextUtils.isEmpty(this.aid) ? "" : this.aid);
        vodInfoParse.setVodId(sb.toString());
        vodInfoParse.setVodName(TitleParser.parse(TextUtils.isEmpty(this.title) ? "" : this.title).text());
        vodInfoParse.setVodPic((TextUtils.isEmpty(this.pic) ? "" : this.pic).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(TextUtils.isEmpty(this.pic) ? "" : this.pic).toString() : TextUtils.isEmpty(this.pic) ? "" : this.pic);
        if (TextUtils.isEmpty(this.duration)) {
            vodInfoParse.setVodRemarks(!TextUtils.isEmpty(this.length) ? this.length : "");
        } else if (this.duration.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.duration.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);
            vodInfoParse.setVodRemarks(TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, sb2));
        } else if (Integer.parseInt(this.duration) < 60) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(this.duration);
            vodInfoParse.setVodRemarks(TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, sb3));
        } else {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(Integer.parseInt(this.duration) / 60);
            vodInfoParse.setVodRemarks(TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, sb4));
        }
        return vodInfoParse;
    }
}
