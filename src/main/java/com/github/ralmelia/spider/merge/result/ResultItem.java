/*
 * toString() gives the Gson JSON form; with no fields declared, that is an empty object.
 */
package com.github.ralmelia.spider.merge.result;

import com.google.gson.Gson;

/** Not in this tree: the item TypedTask saves as JSON; nothing tells its fields. */
public final class ResultItem {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
