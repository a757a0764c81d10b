/*
 * Adds nothing to ListEntry; the constructor only passes fileId up to it.
 */
package com.github.ralmelia.spider.merge.model;

// One entry of a shared folder's listing (SearchData): a ListEntry.
public final class VodItem extends ListEntry {

    public VodItem(String fileId) {
        super(fileId);
    }
}
