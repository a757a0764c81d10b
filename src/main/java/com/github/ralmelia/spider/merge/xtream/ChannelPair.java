/*
 * Parses a JSON array of categories into ChannelPair objects with Gson, mapping category_id and
 * category_name onto id and name.
 */
package com.github.ralmelia.spider.merge.xtream;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** A category of the Xtream Codes player API: its id and name. */
public class ChannelPair {

    @SerializedName("category_id")
    private String id;

    @SerializedName("category_name")
    private String name;

    public static List<ChannelPair> parse(String json) {
        try {
            List<ChannelPair> list = new Gson().fromJson(json, new TypeToken<List<ChannelPair>>() {}.getType());
            // Gson returns null for null or empty input, and malformed text throws a
            // JsonParseException that is caught. Either way the caller gets an empty list, never
            // null.
            return list == null ? new ArrayList<>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
