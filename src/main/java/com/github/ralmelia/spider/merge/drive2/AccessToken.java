package com.github.ralmelia.spider.merge.drive2;

import com.github.ralmelia.spider.merge.binary.CommonUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public final class AccessToken {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_at")
    private String expiresAt;

    @SerializedName("expires_in")
    private Long expiresIn;

    @SerializedName("ua")
    private String userAgent;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("sub")
    private String subject;

    @SerializedName("expires_end")
    private Long expiresEnd;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final Long getExpiresEnd() {
        return this.expiresEnd;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final String getTokenType() {
        return this.tokenType;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final void setAccessToken(String str) {
        this.accessToken = str;
    }

    public final void setExpiresEnd(Long l) {
        this.expiresEnd = l;
    }

    public final void setExpiresIn(Long l) {
        this.expiresIn = l;
        Date date = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // 13 is Calendar.SECOND
        instance.add(13, l.intValue());
        this.expiresAt = CommonUtils.dateFormat.format(instance.getTime());
    }

    public final void setRefreshToken(String str) {
        this.refreshToken = str;
    }

    public final void setSubject(String str) {
        this.subject = str;
    }

    public final void setTokenType(String str) {
        this.tokenType = str;
    }

    public final void setUserAgent(String str) {
        this.userAgent = str;
    }

    public final String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson((Object) this);
    }

}
