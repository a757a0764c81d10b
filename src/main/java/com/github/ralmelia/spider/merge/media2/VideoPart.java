/*
 * Holds one video part's cid and name from JSON, with getters that return "" instead of null.
 */
package com.github.ralmelia.spider.merge.media2;

import android.text.TextUtils;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.google.gson.annotations.SerializedName;

public final class VideoPart {

    @SerializedName("cid")
    private String cid;

    @SerializedName("part")
    private String part;

    public final String getCid() {
        return TextUtils.isEmpty(this.cid) ? "" : this.cid;
    }

    /**
     * Removes every occurrence of a decoded substring from the part name; a missing name yields
     * "".
     */
    public final String getCleanPart() {
        return !TextUtils.isEmpty(this.part) ? this.part.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "") : "";
    }
}
