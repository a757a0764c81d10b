/*
 * Gson-mapped token record for a drive login, holding access and refresh tokens, token type,
 * subject, user agent and expiry. Among the methods, only setExpiresIn writes expiresAt: it turns
 * a lifetime in seconds into an absolute formatted time. expiresEnd is kept separately and only
 * set directly. toString writes the whole record back out as JSON.
 */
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

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setExpiresEnd(Long expiresEnd) {
        this.expiresEnd = expiresEnd;
    }

    public final void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
        // Expiry is read from the device clock as now plus expiresIn seconds and formatted with
        // CommonUtils.dateFormat; for example, 7200 gives a time two hours ahead. A null argument
        // throws when it is unboxed.
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, expiresIn.intValue());
        this.expiresAt = CommonUtils.dateFormat.format(calendar.getTime());
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public final String toString() {
        // disableHtmlEscaping keeps characters such as = and & literal in the output instead of
        // turning them into unicode escapes.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }

}
