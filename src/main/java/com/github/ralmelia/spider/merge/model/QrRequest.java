/*
 * Plain mutable pair that callers set and read back unchanged. Nothing here checks or trims either
 * value, and both stay null until set.
 */
package com.github.ralmelia.spider.merge.model;

/** The share a QrLoginHelper listing is for: its id and its access code. */
public final class QrRequest {

    private String appId;
    private String ticket;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
