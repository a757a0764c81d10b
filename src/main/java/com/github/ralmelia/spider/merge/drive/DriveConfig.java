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
        Map<String, String> shareCookieMap2 = this.shareCookieMap;
        if (shareCookieMap2 == null) {
            return new HashMap();
        }
        return shareCookieMap2;
    }

    public final void save() {
        Init.execute(new SaveTask(2, this));
    }

    public final void setCookie(String str) {
        this.cookie = str;
    }

    public final void setDeviceId(String str) {
        this.deviceId = str;
    }

    public final void setShareCookie(String str) {
        this.shareCookie = str;
    }

    public final void setShareCookieMap(Map<String, String> map) {
        this.shareCookieMap = map;
    }

    public final String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson((Object) this);
    }
}
