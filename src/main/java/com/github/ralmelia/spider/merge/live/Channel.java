/*
 * Holds one live channel as a Gson model: name, guide name, number, logo, headers and a list of
 * stream URLs. Two channels count as equal when their names match or their non-empty numbers
 * match. Because of this loose equality, hashCode is constant.
 */
package com.github.ralmelia.spider.merge.live;

import android.text.TextUtils;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Channel {

    @SerializedName("name")
    private String name;

    @SerializedName("tvgName")
    private String tvgName;

    @SerializedName("number")
    private String number;

    @SerializedName("epg")
    private String epg;

    @SerializedName("logo")
    private String logo;

    @SerializedName("referer")
    private String referer;

    @SerializedName("ua")
    private String ua;

    @SerializedName("urls")
    private List<String> urls;

    public Channel(String name) {
        this.name = name;
    }

    /**
     * Returns "" for a null or empty number, so callers can call isEmpty and equals on it without
     * a null check.
     */
    public String getNumber() {
        return TextUtils.isEmpty(number) ? "" : number;
    }

    public List<String> getUrls() {
        // Creates the list on first use and keeps it, so callers can add URLs straight into the
        // returned list.
        if (urls == null) urls = new ArrayList<>();
        return urls;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNumber(int number) {
        // Formats the int with a decoded format string in the default locale, so digit shapes can
        // differ between locales.
        this.number = String.format(Locale.getDefault(), StringDecoder.decode(new byte[0], new byte[0]), number);
    }

    public void setTvgName(String tvgName) {
        this.tvgName = tvgName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Channel)) return false;
        Channel channel = (Channel) obj;
        // Null and empty names both compare as "", so two channels with no name are equal. An
        // empty number never matches, even against another empty number.
        return (TextUtils.isEmpty(name) ? "" : name).equals(TextUtils.isEmpty(channel.name) ? "" : channel.name) || (!getNumber().isEmpty() && getNumber().equals(channel.getNumber()));
    }

    // channels are equal by name or by number, so neither may feed the hash
    @Override
    public int hashCode() {
        return 0;
    }
}
