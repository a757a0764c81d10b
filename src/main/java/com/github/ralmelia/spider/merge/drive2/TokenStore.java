/*
 * Wraps one TokenInfo and serializes itself, token included, to JSON through toString.
 */
package com.github.ralmelia.spider.merge.drive2;

import com.google.gson.GsonBuilder;

/** CloudClient's cache file: the share token it got last. */
public final class TokenStore {

    private TokenInfo tokenInfo;

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
