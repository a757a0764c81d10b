/*
 * Gson bean for a detail page. getList returns null, not an empty list, when list is absent.
 */
package com.github.ralmelia.spider.merge.model;

import java.util.List;

public final class DetailResult {
    private List<DetailItem> list;

    public List<DetailItem> getList() {
        return list;
    }
}
