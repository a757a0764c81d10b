/*
 * Gson bean for one page of listing entries.
 */
package com.github.ralmelia.spider.merge.model;

import java.util.Collections;
import java.util.List;

/** One page of a QrLoginHelper listing: its entries and the marker of the next page. */
public final class EntryPage {

    private List<Entry> entries;
    private String next;

    /**
     * Gives an immutable empty list when entries is absent, so adding to the returned list throws
     * UnsupportedOperationException.
     */
    public List<Entry> getEntries() {
        return entries == null ? Collections.emptyList() : entries;
    }

    /**
     * Null when the page carried no marker.
     */
    public String getNext() {
        return next;
    }
}
