/*
 * Gson bean with one field. getToken returns null when the JSON had no token.
 */
package com.github.ralmelia.spider.merge.model;

/** The data of a QrResult: the token. */
public final class AuthData {

    private String token;

    public String getToken() {
        return token;
    }
}
