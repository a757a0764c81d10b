/*
 * Gson envelope whose one field, data, holds the page. getData returns null when that field is
 * absent.
 */
package com.github.ralmelia.spider.merge.model;

/** A QrLoginHelper listing response (Gson). */
public final class EntryList {

    private EntryPage data;

    public EntryPage getData() {
        return data;
    }
}
