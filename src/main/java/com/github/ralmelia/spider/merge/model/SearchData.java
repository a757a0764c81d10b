/*
 * Gson model of one search page: a result code, the total count and the VodItem list. Any of these
 * is null when the JSON omits it.
 */
package com.github.ralmelia.spider.merge.model;

import java.util.List;

public final class SearchData {
    private Integer code;
    private Integer total;
    private List<VodItem> list;

    public Integer getCode() {
        return code;
    }

    public Integer getTotal() {
        return total;
    }

    public List<VodItem> getList() {
        return list;
    }
}
