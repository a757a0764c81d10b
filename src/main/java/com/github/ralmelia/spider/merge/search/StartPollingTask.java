/*
 * Captures a controller, a JSON object and a string so that SearchController.startPolling can run
 * later on whatever thread executes this Runnable. The fields are final and public.
 */
package com.github.ralmelia.spider.merge.search;

import org.json.JSONObject;

public final class StartPollingTask implements Runnable {
    public final SearchController controller;
    public final JSONObject json;
    public final String value;

    public StartPollingTask(SearchController controller, JSONObject json, String value) {
        this.controller = controller;
        this.json = json;
        this.value = value;
    }

    @Override
    public final void run() {
        SearchController.startPolling(this.controller, this.json, this.value);
    }
}
