/*
 * Defers one static call on a target with one argument, chosen by type code: 0 gives Presenter a
 * HashMap, 1 gives Loader a JSONObject and 2 gives SpiderCore a String.
 */
package com.github.ralmelia.spider.merge.callback;

import java.util.HashMap;

import org.json.JSONObject;

public final class MultiTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public MultiTask(Object target, Object arg, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Presenter.onResult((Presenter) target, (HashMap) arg);
                return;
            case 1:
                Loader.handleResponse((Loader) target, (JSONObject) arg);
                return;
            case 2:
                SpiderCore.applyInputUrl((SpiderCore) target, (String) arg);
                return;
            // Any code other than 0, 1 or 2 hands a JSONObject to CloudClient.openInApp.
            default:
                CloudClient.openInApp((CloudClient) target, (JSONObject) arg);
                return;
        }
    }
}
