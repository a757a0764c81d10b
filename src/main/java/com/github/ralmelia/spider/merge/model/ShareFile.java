/*
 * Mutable file record: the constructor sets fileId, and setters fill in the name, token, size,
 * parentName and extension later. getTitle and getName both return the same name field.
 */
package com.github.ralmelia.spider.merge.model;

// One file or folder of a share, as DialogController lists it; files sort by name.
public final class ShareFile implements Comparable<ShareFile> {
    private String fileId;
    private String name;
    private String token;
    /**
     * Stays 0 until setSize is called.
     */
    private double size;
    private String parentName;
    private String extension;

    public ShareFile(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public int compareTo(ShareFile other) {
        // A null name compares as the text "null" instead of throwing. Comparison goes by UTF-16
        // code units, so capitals sort before lower case: "Zed" comes before "apple".
        return String.valueOf(name).compareTo(String.valueOf(other.name));
    }
}
