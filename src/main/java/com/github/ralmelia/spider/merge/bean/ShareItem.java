/*
 * Holds one subtitle's name, format and url, set one field at a time through setters; any field
 * not set stays null.
 */
package com.github.ralmelia.spider.merge.bean;

// A subtitle in a play result's "subs" list.
public final class ShareItem {
    private String name;
    private String format;
    private String url;

    public void setName(String name) {
        this.name = name;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
