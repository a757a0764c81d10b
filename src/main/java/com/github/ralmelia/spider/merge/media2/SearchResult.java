/*
 * Holds a search hit's mid and name from JSON and renders them as one title string.
 */
package com.github.ralmelia.spider.merge.media2;

import android.text.TextUtils;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.google.gson.annotations.SerializedName;

public final class SearchResult {

    @SerializedName("mid")
    private String mid;

    @SerializedName("name")
    private String name;

    /**
     * Fills a decoded format string with three arguments: the mid followed by a decoded suffix,
     * then the name twice. Empty or null fields become "".
     */
    public final String formatTitle() {
        String format = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder builder = new StringBuilder().append(TextUtils.isEmpty(this.mid) ? "" : this.mid);
        return String.format(format, TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, builder), TextUtils.isEmpty(this.name) ? "" : this.name, TextUtils.isEmpty(this.name) ? "" : this.name);
    }
}
