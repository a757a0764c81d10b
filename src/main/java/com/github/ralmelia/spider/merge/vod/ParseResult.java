package com.github.ralmelia.spider.merge.vod;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One vod record as the host reads it (list item or detail), serialised with Gson to the host's vod_* fields.
 * The callers set the same field under several names (see each setter).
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
        this(vodId, vodName, vodPic, vodRemarks);
        this.icon = icon;
    }

    // vod_id: setVodId = setId = setUrl = setInput
    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setId(String id) {
        this.vodId = id;
    }

    public void setUrl(String url) {
        this.vodId = url;
    }

    public void setInput(String input) {
        this.vodId = input;
    }

    // vod_name: setVodName = setName = setTitle
    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setName(String name) {
        this.vodName = name;
    }

    public void setTitle(String title) {
        this.vodName = title;
    }

    // vod_pic: setVodPic = setPic = setCover
    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public void setPic(String pic) {
        this.vodPic = pic;
    }

    public void setCover(String cover) {
        this.vodPic = cover;
    }

    // vod_remarks: setVodRemarks = setRemarks = setDuration
    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }

    public void setRemarks(String remarks) {
        this.vodRemarks = remarks;
    }

    public void setDuration(String duration) {
        this.vodRemarks = duration;
    }

    // vod_content: setVodContent = setContent = setDesc = setDescription
    public void setVodContent(String vodContent) {
        this.vodContent = vodContent;
    }

    public void setContent(String content) {
        this.vodContent = content;
    }

    public void setDesc(String desc) {
        this.vodContent = desc;
    }

    public void setDescription(String description) {
        this.vodContent = description;
    }

    // vod_play_from: setVodPlayFrom = setPlayFrom = setSource
    public void setVodPlayFrom(String vodPlayFrom) {
        this.vodPlayFrom = vodPlayFrom;
    }

    public void setPlayFrom(String playFrom) {
        this.vodPlayFrom = playFrom;
    }

    public void setSource(String source) {
        this.vodPlayFrom = source;
    }

    // vod_play_url: setVodPlayUrl = setPlayUrl = setEpisodes
    public void setVodPlayUrl(String vodPlayUrl) {
        this.vodPlayUrl = vodPlayUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.vodPlayUrl = playUrl;
    }

    public void setEpisodes(String episodes) {
        this.vodPlayUrl = episodes;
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
        return new Gson().toJson(this);
    }
}
