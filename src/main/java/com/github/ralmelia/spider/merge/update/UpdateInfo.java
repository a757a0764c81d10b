/*
 * Gson model of update details: copy text, version, name, icon and URL. It converts these into a
 * ParseResult. Equality and hashing use the URL only.
 */
package com.github.ralmelia.spider.merge.update;

import android.text.TextUtils;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.vod.MenuIcon;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.google.gson.annotations.SerializedName;

public final class UpdateInfo {

    @SerializedName("copy")
    private String copy;

    @SerializedName("version")
    private String version;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    @SerializedName("url")
    private String url;

    public UpdateInfo(String url) {
        this.url = url;
    }

    public String getCopy() {
        return TextUtils.isEmpty(copy) ? "" : copy;
    }

    public ParseResult toSpiderInfo() {
        // Null or empty fields become "". The menu icon gets a decoded label and the scale 1.0.
        return new ParseResult(TextUtils.isEmpty(name) ? "" : name,
                TextUtils.isEmpty(icon) ? "" : icon,
                TextUtils.isEmpty(version) ? "" : version,
                new MenuIcon(StringDecoder.decode(new byte[0], new byte[0]), Float.valueOf(1)),
                TextUtils.isEmpty(url) ? "" : url);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UpdateInfo)) return false;
        UpdateInfo info = (UpdateInfo) obj;
        // Null and empty URLs both compare as "", so two entries without a URL are equal.
        return (TextUtils.isEmpty(url) ? "" : url).equals(TextUtils.isEmpty(info.url) ? "" : info.url);
    }

    @Override
    public int hashCode() {
        // Uses the same "" fallback as equals, keeping the two consistent.
        return (TextUtils.isEmpty(url) ? "" : url).hashCode();
    }
}
