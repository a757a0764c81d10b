/*
 * Gson model pairing a type string with one StreamLink; link is null when the JSON has none.
 */
package com.github.ralmelia.spider.merge.model;

public final class StreamGroup {
    private String type;
    private StreamLink link;

    public String getType() {
        return type;
    }

    public StreamLink getLink() {
        return link;
    }
}
