/*
 * Stores the drive login settings as Gson-mapped fields: a cookie, a device id, share cookies and
 * a remote-share flag. save hands the settings to Init.execute, and toString prints them as JSON.
 */
package com.github.ralmelia.spider.merge.drive;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.callbacks.SaveTask;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public final class DriveConfig {

    @SerializedName("cookie")
    private String cookie;

    @SerializedName("devuid")
    private String deviceId;

    @SerializedName("remote_share")
    private boolean remoteShare = false;

    @SerializedName("share_cookie")
    private String shareCookie;

    @SerializedName("share_cookie_map")
    private Map<String, String> shareCookieMap;

    public final String getCookie() {
        return this.cookie;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getShareCookie() {
        return this.shareCookie;
    }

    public final Map<String, String> getShareCookieMap() {
        // When the map is absent, a new empty HashMap is returned and not stored, so entries put
        // into it are lost unless they are passed back with setShareCookieMap.
        if (this.shareCookieMap == null) {
            return new HashMap();
        }
        return this.shareCookieMap;
    }

    /**
     * Wraps this object in a SaveTask with code 2 and hands it to Init.execute.
     */
    public final void save() {
        Init.execute(new SaveTask(2, this));
    }

    public final void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setShareCookie(String shareCookie) {
        this.shareCookie = shareCookie;
    }

    public final void setShareCookieMap(Map<String, String> shareCookieMap) {
        this.shareCookieMap = shareCookieMap;
    }

    /**
     * Serializes with the SerializedName keys and with HTML escaping off, so characters such as
     * '=' and '<' in cookies stay literal instead of becoming unicode escapes.
     */
    public final String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
