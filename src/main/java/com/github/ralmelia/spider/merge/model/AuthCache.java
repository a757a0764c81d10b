/*
 * A mutable holder of an AuthBody and a SessionInfo that writes itself out as JSON through
 * toString.
 */
package com.github.ralmelia.spider.merge.model;

import com.google.gson.Gson;

// What DialogController keeps in its cache file: the last auth answer and the last share session.
public final class AuthCache {
    private AuthBody auth;
    private SessionInfo session;

    public void setAuth(AuthBody auth) {
        this.auth = auth;
    }

    public SessionInfo getSession() {
        return session;
    }

    public void setSession(SessionInfo session) {
        this.session = session;
    }

    @Override
    public String toString() {
        // A default Gson leaves out null fields, so a cache with no session yet has no session key
        // in its JSON at all.
        return new Gson().toJson(this);
    }
}
