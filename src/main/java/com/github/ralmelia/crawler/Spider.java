/*
 * Declares the base type that every content spider extends. Each hook answers with a string, and
 * the default answer is empty, which callers treat as no content. The host builds a subclass by
 * reflection through its no-argument constructor, so a subclass must keep one. The host calls init
 * first and then the content hooks.
 */
package com.github.ralmelia.crawler;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * The base of every spider. The host loads a spider by class name, calls {@link #init} with its ext string, then
 * asks it for content; each call answers here what a spider that offers nothing answers.
 */
public abstract class Spider {

    public void init(Context context, String extend) throws Exception {
    }

    public String homeContent(boolean filter) throws Exception {
        return "";
    }

    public String homeVideoContent() throws Exception {
        return "";
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        return "";
    }

    public String detailContent(List<String> ids) throws Exception {
        return "";
    }

    public String searchContent(String key, boolean quick) throws Exception {
        return "";
    }

    /**
     * The paged overload does not delegate to the two-argument one. A subclass that overrides only
     * one of them answers empty through the other.
     */
    public String searchContent(String key, boolean quick, String pg) throws Exception {
        return "";
    }

    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        return "";
    }

    public String liveContent(String url) throws Exception {
        return "";
    }
}
