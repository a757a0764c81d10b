/*
 * A mutable bean holding a token, the share it belongs to and its expiry time.
 */
package com.github.ralmelia.spider.merge.drive2;

/** A share token: the share it opens and when it expires (epoch ms). */
public final class TokenInfo {

    private String token;
    private String shareId;
    /**
     * Boxed, so an expiry that was never set stays null. The setter takes a primitive long, so it
     * can never store null back.
     */
    private Long expireTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
