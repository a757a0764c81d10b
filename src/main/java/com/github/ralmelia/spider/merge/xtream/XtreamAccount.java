/*
 * Gson-filled account settings combined with a live URL that is set afterwards. getHttpUrl merges
 * the two into the player API address, and LiveEntry.getLines also derives its stream paths from
 * that address.
 */
package com.github.ralmelia.spider.merge.xtream;

import com.google.gson.annotations.SerializedName;

import okhttp3.HttpUrl;

/**
 * An Xtream Codes account: the ext's settings plus the live URL the host hands over. The name and password come from
 * the ext, or else from the URL's own query (a get.php playlist link carries them).
 */
public class XtreamAccount {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    /**
     * The initializer survives Gson because the class has a no-argument constructor. live is
     * therefore true unless the JSON says false, while vod defaults to false.
     */
    @SerializedName("live")
    private boolean live = true;

    @SerializedName("vod")
    private boolean vod;

    /**
     * transient, so Gson neither reads nor writes this field; setUrl must run before getHttpUrl.
     */
    private transient String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean hasLive() {
        return live;
    }

    public boolean hasVod() {
        return vod;
    }

    /** The player API address, with the account's name and password in its query. */
    public HttpUrl getHttpUrl() {
        HttpUrl httpUrl = HttpUrl.get(url);
        String name = username != null ? username : httpUrl.queryParameter("username");
        String pass = password != null ? password : httpUrl.queryParameter("password");
        // The ext's name wins over the URL's. With username "a" set and a URL of
        // .../get.php?username=b&password=p, the result is /player_api.php?username=a&password=p,
        // and all other query parameters are dropped.
        return httpUrl.newBuilder().encodedPath("/player_api.php").query(null).addQueryParameter("username", name).addQueryParameter("password", pass).build();
    }
}
