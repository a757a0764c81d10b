/*
 * Holds a token and an extra string that Gson reads from and writes to JSON. of() never returns
 * null: null, empty or malformed input gives an empty instance instead.
 */
package com.github.ralmelia.spider.merge.model;

import com.google.gson.Gson;

// The login token SearchController keeps in its cache file.
public final class JsonCache {
    private String token;
    private String extra;

    public static JsonCache of(String json) {
        try {
            JsonCache cache = new Gson().fromJson(json, JsonCache.class);
            return cache != null ? cache : new JsonCache();
        } catch (Exception e) {
            return new JsonCache();
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * Sets only the token; extra keeps whatever the parsed JSON gave it.
     */
    public void setValue(String token) {
        this.token = token;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
