package com.github.ralmelia.spider.merge.model;

public final class DetailItem {
    private Integer type;
    private String name;
    private String time;
    private String fileId;
    private String fileToken;

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileToken() {
        return fileToken;
    }
}
