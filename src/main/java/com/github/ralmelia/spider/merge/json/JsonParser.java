/*
 * One shared Gson instance, which is thread-safe, serves every call. A null text gives null.
 */
package com.github.ralmelia.spider.merge.json;

import com.google.gson.Gson;

/** Gson reading of a JSON text into a bean. */
public final class JsonParser {

    private static final Gson gson = new Gson();

    public static Object parse(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }
}
