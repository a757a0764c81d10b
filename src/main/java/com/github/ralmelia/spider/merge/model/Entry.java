/*
 * Gson bean for a listing entry. Some getters read fields under other names, and entries sort by a
 * key derived from url.
 */
package com.github.ralmelia.spider.merge.model;

import com.github.ralmelia.spider.merge.binary.CommonUtils;

/**
 * One file or folder of a QrLoginHelper listing (Gson). name is its id, url its file name; type 0 is a folder.
 * The listing sets referer (the parent's file name), base (the parent's id) and subtitle (the subtitle's format),
 * read back as prefix, size and extra.
 */
public final class Entry implements Comparable<Entry> {

    /**
     * Boxed, so a missing type reads null rather than 0.
     */
    private Integer type;
    private String name;
    private String url;
    private String rate;
    private String suffix;
    private String referer;
    private String base;
    private String subtitle;

    /**
     * Sets only name, so every other field starts out null.
     */
    public Entry(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getRate() {
        return rate;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getPrefix() {
        return referer;
    }

    public String getSize() {
        return base;
    }

    public String getExtra() {
        return subtitle;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public int compareTo(Entry other) {
        // Both urls pass through CommonUtils.toSortName before a plain String comparison, so
        // sorting a list orders entries by that derived key rather than by the raw url.
        return CommonUtils.toSortName(url).compareTo(CommonUtils.toSortName(other.url));
    }
}
