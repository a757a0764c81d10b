package com.github.ralmelia.spider.merge.media2;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public final class DashManifest {

    @SerializedName("video")
    private List<DashSegment> video;

    @SerializedName("audio")
    private List<DashSegment> audio;

    @SerializedName("minBufferTime")
    private String minBufferTime;

    @SerializedName("duration")
    private String duration;

    public final List<DashSegment> getAudio() {
        List<DashSegment> list = this.audio;
        return list == null ? Collections.emptyList() : list;
    }

    public final String getDuration() {
        String s = this.duration;
        return s == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : s;
    }

    public final String getMinBufferTime() {
        String s = this.minBufferTime;
        return s == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : s;
    }

    public final List<DashSegment> getVideo() {
        List<DashSegment> list = this.video;
        return list == null ? Collections.emptyList() : list;
    }
}
