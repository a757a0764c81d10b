/*
 * Gson bean for a detail answer. Its data field nests another DetailInfo that holds the stream
 * groups, and items is null when absent.
 */
package com.github.ralmelia.spider.merge.model;

import java.util.List;

public final class DetailInfo {
    private DetailInfo data;
    private List<StreamGroup> items;

    public DetailInfo getData() {
        return data;
    }

    public List<StreamGroup> getItems() {
        return items;
    }
}
