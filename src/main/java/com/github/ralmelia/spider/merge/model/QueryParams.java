/*
 * Mutable share id and pass code, set and read by callers. Either one stays null until its setter
 * is called.
 */
package com.github.ralmelia.spider.merge.model;

public final class QueryParams {
    private String shareId;
    private String passCode;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }
}
