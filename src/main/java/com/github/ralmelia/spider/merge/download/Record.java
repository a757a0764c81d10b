/*
 * toString serializes this object's fields to JSON with a new default Gson on each call, leaving
 * out null fields.
 */
package com.github.ralmelia.spider.merge.download;

import com.google.gson.Gson;

/** Not in this tree: the record TypedCallTask saves as JSON; nothing tells its fields. */
public final class Record {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
