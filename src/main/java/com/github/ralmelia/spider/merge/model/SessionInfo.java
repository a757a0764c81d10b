/*
 * Gson model of a share session. The outer object carries code and a nested data of the same type,
 * which holds the token, shareId, expiry, description and the share's cover. shareId and expiresAt
 * have setters, so they can be filled or refreshed after parsing.
 */
package com.github.ralmelia.spider.merge.model;

public final class SessionInfo {
    private Integer code;
    private SessionInfo data;
    private String token;
    private String shareId;
    /**
     * Boxed, so it is null when the JSON has no expiry. The setter takes a primitive and boxes it,
     * so the field can never be reset to null.
     */
    private Long expiresAt;
    private String description;
    private ShareInfo shareInfo;

    public Integer getCode() {
        return code;
    }

    public SessionInfo getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getDescription() {
        return description;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public static final class ShareInfo {
        private String coverUrl;

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
