/*
 * Gson model of a task reply: a code, a nested data of the same type, and a result whose keys sit
 * in TaskData.
 */
package com.github.ralmelia.spider.merge.model;

public final class TaskResult {
    private Integer code;
    private TaskResult data;
    private TaskData result;

    public Integer getCode() {
        return code;
    }

    public TaskResult getData() {
        return data;
    }

    public TaskData getResult() {
        return result;
    }
}
