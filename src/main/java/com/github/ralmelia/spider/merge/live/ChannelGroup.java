/*
 * Holds a named group of channels as a Gson model. The constructor cuts the name at a decoded
 * separator. Equality and hashing use the name and the current channel count.
 */
package com.github.ralmelia.spider.merge.live;

import android.text.TextUtils;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ChannelGroup {

    @SerializedName("name")
    private String name;

    @SerializedName("channel")
    private List<Channel> channels;

    public ChannelGroup(String name) {
        this.name = name;
        // Requires a non-null name. split takes a regex and keeps the text before the first match.
        if (name.contains(StringDecoder.decode(new byte[0], new byte[0]))) this.name = name.split(StringDecoder.decode(new byte[0], new byte[0]))[0];
    }

    public List<Channel> getChannels() {
        if (channels == null) channels = new ArrayList<>();
        return channels;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof ChannelGroup)) return false;
        ChannelGroup group = (ChannelGroup) obj;
        // Compares by name and channel count only, not by the channels themselves.
        return getName().equals(group.getName()) && getChannels().size() == group.getChannels().size();
    }

    @Override
    public int hashCode() {
        // Matches equals. Adding channels after a group is stored in a hash set or map changes its
        // hash.
        return getName().hashCode() * 31 + getChannels().size();
    }
}
