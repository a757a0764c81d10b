/*
 * Outer wrapper whose data field holds the SearchData page.
 */
package com.github.ralmelia.spider.merge.model;

public final class SearchResponse {
    private SearchData data;

    public SearchData getData() {
        return data;
    }
}
