/*
 * Gson-serialised style object for a vod item, written under ParseResult's "style" key as type and
 * ratio.
 */
package com.github.ralmelia.spider.merge.vod;

import com.google.gson.annotations.SerializedName;

/**
 * The layout style of a vod item on the host's list page (the vod's "style"): a type and an optional ratio.
 */
public class MenuIcon {

    @SerializedName("type")
    private String type;
    /**
     * The one-argument constructor leaves ratio null, and Gson then omits it, so defaultIcon
     * writes only {"type":"rect"}.
     */
    @SerializedName("ratio")
    private Float ratio;

    public MenuIcon(String type) {
        this.type = type;
    }

    public MenuIcon(String type, Float ratio) {
        this.type = type;
        this.ratio = ratio;
    }

    /** The style for list items: the host's plain rectangle. */
    public static MenuIcon defaultIcon() {
        return new MenuIcon("rect");
    }
}
