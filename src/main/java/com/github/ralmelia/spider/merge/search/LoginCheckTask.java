/*
 * Captures a controller, a JSON object and a string so that SearchController.checkLoginStatus can
 * run later on whatever thread executes this Runnable. The fields are final and public.
 */
package com.github.ralmelia.spider.merge.search;

import org.json.JSONObject;

public final class LoginCheckTask implements Runnable {
    public final SearchController controller;
    public final JSONObject json;
    public final String value;

    public LoginCheckTask(SearchController controller, JSONObject json, String value) {
        this.controller = controller;
        this.json = json;
        this.value = value;
    }

    @Override
    public final void run() {
        SearchController.checkLoginStatus(this.controller, this.json, this.value);
    }
}
