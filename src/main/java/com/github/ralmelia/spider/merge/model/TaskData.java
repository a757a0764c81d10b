/*
 * The list of keys a task result returns; it is null when absent.
 */
package com.github.ralmelia.spider.merge.model;

import java.util.List;

public final class TaskData {
    private List<String> keys;

    public List<String> getKeys() {
        return keys;
    }
}
