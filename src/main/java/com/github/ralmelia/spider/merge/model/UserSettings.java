/*
 * The cookie string and the account, held together. toString() turns both into one Gson JSON text,
 * and a null cookie is left out of it.
 */
package com.github.ralmelia.spider.merge.model;

import com.google.gson.Gson;

// DialogController's saved settings: the login cookie and the account read by syncSettings().
public final class UserSettings {
    private String cookie;
    private UserInfo user;

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    // An account not yet synced counts as a plain (non-VIP) one.
    public UserInfo getUser() {
        // Returns a new UserInfo on each call without storing it, so changes to it are lost unless
        // passed to setUser.
        return user != null ? user : new UserInfo();
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
