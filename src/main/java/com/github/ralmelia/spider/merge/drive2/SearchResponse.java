/*
 * Gson bean for one page of drive files.
 */
package com.github.ralmelia.spider.merge.drive2;

import java.util.Collections;
import java.util.List;

/** A page of drive files (Gson): the files and the marker of the next page. */
public final class SearchResponse {

    private List<DriveFile> items;
    private String nextMarker;

    /**
     * Gives an immutable empty list when the response had no items field, so callers can loop over
     * it without a null check.
     */
    public List<DriveFile> getItems() {
        return items == null ? Collections.emptyList() : items;
    }

    /**
     * Null when the response carried no marker.
     */
    public String getNextMarker() {
        return nextMarker;
    }
}
