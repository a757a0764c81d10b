/*
 * Maps a DASH-style manifest from JSON: its video and audio segment lists and its timing strings.
 * No getter returns null; a missing field gives an empty list or a decoded default string.
 */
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
        return this.audio == null ? Collections.emptyList() : this.audio;
    }

    public final String getDuration() {
        // Same null fallback as the lists, here using a decoded default string.
        return this.duration == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : this.duration;
    }

    public final String getMinBufferTime() {
        return this.minBufferTime == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : this.minBufferTime;
    }

    public final List<DashSegment> getVideo() {
        return this.video == null ? Collections.emptyList() : this.video;
    }
}
