/*
 * Gson model of a play reply: a code, plus a nested data of the same type that carries taskId and
 * key. Only key can change after parsing.
 */
package com.github.ralmelia.spider.merge.model;

public final class PlayInfo {
    private Integer code;
    private PlayInfo data;
    private String taskId;
    private String key;

    public Integer getCode() {
        return code;
    }

    public PlayInfo getData() {
        return data;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
