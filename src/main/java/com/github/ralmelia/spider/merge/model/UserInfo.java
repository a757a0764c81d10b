/*
 * Gson model of an account reply: a code and a nested data of the same type. The vip flag is false
 * when the JSON lacks it.
 */
package com.github.ralmelia.spider.merge.model;

public final class UserInfo {
    private Integer code;
    private UserInfo data;
    private boolean vip;

    public Integer getCode() {
        return code;
    }

    public UserInfo getData() {
        return data;
    }

    public boolean isVip() {
        return vip;
    }
}
