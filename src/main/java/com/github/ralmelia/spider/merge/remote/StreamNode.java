/*
 * One node in a tree of streams that Gson reads from JSON. Children come from the "data" field.
 * The getters turn null fields into "", an empty list or a new ClientStat.
 */
package com.github.ralmelia.spider.merge.remote;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public final class StreamNode {

    @SerializedName("playing")
    private String playing;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("port")
    private String port;

    @SerializedName("data")
    private List<StreamNode> children;

    @SerializedName("stat")
    private ClientStat stat;

    public List<StreamNode> getChildren() {
        // An absent "data" field gives an empty list that cannot be modified.
        return children == null ? Collections.emptyList() : children;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPlaying() {
        return playing == null ? "" : playing;
    }

    public String getPort() {
        return port == null ? "" : port;
    }

    public ClientStat getStat() {
        // A missing stat gives a new empty ClientStat on each call. It is not stored.
        return stat == null ? new ClientStat() : stat;
    }

}
