package com.github.ralmelia.spider.merge.model;

// One entry of a shared folder's listing; entries sort by name.
public final class VodItem implements Comparable<VodItem> {
    private Integer type;
    private String name;
    private String time;
    private String fileId;
    private String fileToken;
    private String ext;
    private String parentName;

    public VodItem(String fileId) {
        this.fileId = fileId;
    }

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

    public String getLabel() {
        return name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    @Override
    public int compareTo(VodItem other) {
        return String.valueOf(name).compareTo(String.valueOf(other.name));
    }
}
