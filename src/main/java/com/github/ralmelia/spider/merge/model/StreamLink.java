/*
 * A stream's format string and its url; neither can be changed after parsing.
 */
package com.github.ralmelia.spider.merge.model;

public final class StreamLink {
    private String format;
    private String url;

    public String getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }
}
