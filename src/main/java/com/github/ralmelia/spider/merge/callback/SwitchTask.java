/*
 * Defers one call on a target with one argument, picked by type code: 0 gives Presenter a String,
 * 1 gives Loader a JSONObject and 2 gives SearchHelper a String. Code 3 reports an event on a
 * CloudClient, and any other code gives Loader2 a String.
 */
package com.github.ralmelia.spider.merge.callback;

import org.json.JSONObject;

public final class SwitchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public SwitchTask(Object target, Object arg, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Presenter.onInput((Presenter) target, (String) arg);
                return;
            case 1:
                Loader.updateItems((Loader) target, (JSONObject) arg);
                return;
            case 2:
                SearchHelper.handleInput((SearchHelper) target, (String) arg);
                return;
            case 3:
                CloudClient cloudClient = (CloudClient) target;
                String event = (String) arg;
                // Throws NullPointerException for a null target before reportEvent is called; any
                // exception reportEvent throws is swallowed, so a failed report ends the task
                // quietly.
                cloudClient.getClass();
                try {
                    cloudClient.reportEvent(event);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                Loader2.applyText((Loader2) target, (String) arg);
                return;
        }
    }
}
