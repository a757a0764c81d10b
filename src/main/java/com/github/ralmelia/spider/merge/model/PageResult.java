/*
 * One page of a drive listing as Gson parses it: the entries and the total the server reports.
 */
package com.github.ralmelia.spider.merge.model;

import java.util.List;

public final class PageResult {
    private Integer total;
    private List<ListEntry> list;

    public Integer getTotal() {
        return total;
    }

    public List<ListEntry> getList() {
        return list;
    }
}
