/*
 * Defers one call that takes a target and a single argument, and casts arg to the parameter type
 * of the handler the type code picks: code 0 passes a ParseResult to Presenter, 1 a String to
 * DialogController and 2 a JSONObject to CloudClient.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.vod.ParseResult;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public DispatchTask(Object target, Object arg, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Presenter.onSelect((Presenter) this.target, (ParseResult) this.arg);
                return;
            case 1:
                DialogController.showMessage((DialogController) this.target, (String) this.arg);
                return;
            case 2:
                CloudClient.startPolling((CloudClient) this.target, (JSONObject) this.arg);
                return;
            // Every code above 2, and any negative one, ends here, with arg cast to String for
            // Loader2.
            default:
                Loader2.applyName((Loader2) this.target, (String) this.arg);
                return;
        }
    }
}
