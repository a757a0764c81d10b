/*
 * Recursive Gson model: each node may hold a url and a list of child nodes of the same type.
 */
package com.github.ralmelia.spider.merge.model;

import java.util.List;

public final class SourceList {
    private List<SourceList> list;
    private String url;

    public List<SourceList> getList() {
        return list;
    }

    public String getUrl() {
        return url;
    }
}
