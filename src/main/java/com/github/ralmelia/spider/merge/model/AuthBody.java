/*
 * Gson bean for an auth answer. Its data field nests another AuthBody, so the same shape serves as
 * both the envelope and its payload.
 */
package com.github.ralmelia.spider.merge.model;

public final class AuthBody {
    private Integer code;
    private AuthBody data;
    /**
     * A primitive, so it reads 0 when the JSON has no such field.
     */
    private long expiresAt;
    private String body;

    public Integer getCode() {
        return code;
    }

    public AuthBody getData() {
        return data;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getBody() {
        return body;
    }
}
