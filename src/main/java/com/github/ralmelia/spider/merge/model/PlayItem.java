/*
 * Gson model of a saved login with token, uid and deviceId. toString() gives its Gson JSON. save()
 * passes this object to a kind-7 TypedTask run through Init.execute.
 */
package com.github.ralmelia.spider.merge.model;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.callbacks.TypedTask;
import com.google.gson.Gson;

/** QrLoginHelper's saved login (its cache file); TypedTask case 7 writes it there. */
public final class PlayItem {

    private String token;
    private String uid;
    private String deviceId;

    public String getToken() {
        return token;
    }

    /**
     * Lets a new token replace the parsed one before save() is called.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void save() {
        Init.execute(new TypedTask(7, this));
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
