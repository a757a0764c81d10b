/*
 * The private constructor passes null to ListEntry, and Gson can still build instances through it.
 */
package com.github.ralmelia.spider.merge.model;

// One entry of a detail page (DetailResult): a ListEntry.
public final class DetailItem extends ListEntry {

    private DetailItem() {
        super(null);
    }
}
