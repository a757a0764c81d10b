package com.github.ralmelia.spider.merge.search;

import org.json.JSONObject;

public final class ShowTask implements Runnable {
    public final SearchController controller;
    public final JSONObject json;
    public final String value;

    public ShowTask(SearchController controller, JSONObject json, String str) {
        this.controller = controller;
        this.json = json;
        this.value = str;
    }

    @Override
    public final void run() {
        SearchController.startPolling(this.controller, this.json, this.value);
    }
}
