/*
 * Holds one vod for Gson. The chained constructors each add one piece on top of the four-field
 * base (id, name, picture, remarks), and toString turns the filled fields into the host's JSON.
 * Gson leaves out null fields, so a list item carries only what its constructor or setters set.
 * ResultFormatter embeds these objects in its list.
 */
package com.github.ralmelia.spider.merge.vod;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One vod record as the host reads it (list item or detail), serialised with Gson to the host's vod_* fields.
 */
public class ParseResult {

    @SerializedName("type_name")
    private String typeName;
    @SerializedName("vod_id")
    private String vodId;
    @SerializedName("vod_name")
    private String vodName;
    @SerializedName("vod_pic")
    private String vodPic;
    @SerializedName("vod_remarks")
    private String vodRemarks;
    @SerializedName("vod_director")
    private String vodDirector;
    @SerializedName("vod_content")
    private String vodContent;
    @SerializedName("vod_play_from")
    private String vodPlayFrom;
    @SerializedName("vod_play_url")
    private String vodPlayUrl;
    @SerializedName("vod_tag")
    private String vodTag;
    @SerializedName("style")
    private MenuIcon icon;
    /**
     * transient: Gson skips this field, so the date is never written into the JSON and only
     * travels with the object.
     */
    private transient Date date;

    public ParseResult() {
    }

    public ParseResult(String vodId, String vodName, String vodPic, String vodRemarks) {
        this.vodId = vodId;
        this.vodName = vodName;
        this.vodPic = vodPic;
        this.vodRemarks = vodRemarks;
    }

    /** A folder (tag "folder") or a file (tag "file"). */
    public ParseResult(String vodId, String vodName, String vodPic, String vodRemarks, boolean folder) {
        this(vodId, vodName, vodPic, vodRemarks);
        // Example: ("1", "A", "p", "r", true) serialises with "vod_tag":"folder" beside the four
        // base keys.
        this.vodTag = folder ? "folder" : "file";
    }

    public ParseResult(String vodId, String vodName, String vodPic, String vodRemarks, MenuIcon icon, boolean folder) {
        this(vodId, vodName, vodPic, vodRemarks, folder);
        this.icon = icon;
    }

    public ParseResult(String vodId, String vodName, String vodPic, String vodRemarks, MenuIcon icon, boolean folder, String playUrl) {
        this(vodId, vodName, vodPic, vodRemarks, icon, folder);
        this.vodPlayUrl = playUrl;
    }

    /** A menu entry: name, picture, remarks, style and the id the host hands back when it is opened. */
    public ParseResult(String vodName, String vodPic, String vodRemarks, MenuIcon icon, String vodId) {
        // Watch the argument order. In this constructor the name comes first and the id last,
        // unlike the others, yet both still land in vod_id and vod_name.
        this(vodId, vodName, vodPic, vodRemarks);
        this.icon = icon;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }

    public void setVodContent(String vodContent) {
        this.vodContent = vodContent;
    }

    public void setVodPlayFrom(String vodPlayFrom) {
        this.vodPlayFrom = vodPlayFrom;
    }

    public void setVodPlayUrl(String vodPlayUrl) {
        this.vodPlayUrl = vodPlayUrl;
    }

    public String getVodPlayUrl() {
        return vodPlayUrl;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setDirector(String director) {
        this.vodDirector = director;
    }

    public void setVodTag(String vodTag) {
        this.vodTag = vodTag;
    }

    public void setIcon(MenuIcon icon) {
        this.icon = icon;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // A new Gson is built on every call. With default settings it omits null fields and
        // excludes the transient date.
        return new Gson().toJson(this);
    }
}
