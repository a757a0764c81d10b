/*
 * Models a remote site parsed from JSON by Gson. It lazily fetches and caches its category tree
 * over HTTP. It also builds playback URLs from its host, an id and a trimmed path. Sites are equal
 * by URL. clearCache drops the cached categories and rules but keeps the parsed Uri.
 */
package com.github.ralmelia.spider.merge.remote;

import android.net.Uri;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.query.QueryAppender;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class Site {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    /**
     * Not serialized, because it has no SerializedName and is filled only through getRules.
     */
    private List<Signer> rules;

    private List<StreamNode> categories;
    private Uri uri;

    public Site(String url) {
        this.url = url;
    }

    public static List<Site> parseList(String body) {
        Type listType = new SiteListToken().getType();
        // Uses SiteListToken so Gson keeps the List<Site> element type.
        return new Gson().fromJson(body, listType);
    }

    public void clearCache() {
        // Lets the next getCategories call fetch again.
        categories = null;
        rules = null;
    }

    public List<StreamNode> getCategories() {
        // A cached empty result is also returned, so a failed fetch stays empty until clearCache.
        if (categories != null) return categories;
        String body = HttpClient.get(getUrl() + StringDecoder.decode(new byte[0], new byte[0]),
                null, null);
        StreamNode node;
        try {
            node = new Gson().fromJson(body, StreamNode.class);
            if (node == null) {
                node = new StreamNode();
            }
        } catch (Exception e) {
            node = new StreamNode();
        }
        // An empty node yields an empty list that cannot be modified.
        categories = node.getChildren();
        return categories;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String buildUrl(String id, String playbackUrl) {
        StringBuilder builder = new StringBuilder();
        // The result is a decoded prefix, the host, the id added by QueryAppender, a decoded
        // piece, then playbackUrl with a decoded substring removed.
        builder.append(StringDecoder.decode(new byte[0], new byte[0]));
        builder.append(getUri().getHost());
        QueryAppender.append(new byte[0], new byte[]{}, builder, id);
        builder.append(StringDecoder.decode(new byte[0], new byte[0]));
        String trimmedPlaybackUrl = playbackUrl.replace(StringDecoder.decode(new byte[0], new byte[0]), "");
        return builder.append(trimmedPlaybackUrl).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Site)) return false;
        Site site = (Site) obj;
        return getUrl().equals(site.getUrl());
    }

    @Override
    public int hashCode() {
        return getUrl().hashCode();
    }

    public Uri getUri() {
        // Parses once and caches. Setting a new url later would not refresh it.
        return uri == null ? (uri = Uri.parse(getUrl())) : uri;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public List<Signer> getRules() {
        if (rules == null) rules = new ArrayList<>();
        return rules;
    }
}
