/*
 * An entry that Gson fills. Only fileId comes from the constructor; ext and parentName can also be
 * set after parsing. getLabel and getName both return the same name field.
 */
package com.github.ralmelia.spider.merge.model;

// One file or folder of a drive listing (Gson): the own drive's (PageResult), a shared folder's (VodItem) and a
// detail page's (DetailItem) have the same fields; entries sort by name.
public class ListEntry implements Comparable<ListEntry> {
    private Integer type;
    private String name;
    private String time;
    private String fileId;
    private String fileToken;
    private String ext;
    private String parentName;
    private String path;

    public ListEntry(String fileId) {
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

    public String getPath() {
        return path;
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
    public int compareTo(ListEntry other) {
        // String.valueOf makes a null name compare as the text "null" rather than throwing, so
        // unnamed entries still sort. The order is case-sensitive: "Zed" sorts before "apple".
        return String.valueOf(name).compareTo(String.valueOf(other.name));
    }
}
