/*
 * toString() builds a new Gson on every call. With no fields declared, the output is an empty JSON
 * object.
 */
package com.github.ralmelia.spider.merge.model;

import com.google.gson.Gson;

/** Not in this tree: the search config ActionDispatchTask saves as JSON; nothing tells its fields. */
public final class SearchConfig {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
