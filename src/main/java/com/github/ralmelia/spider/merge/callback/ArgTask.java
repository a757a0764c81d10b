/*
 * Packs a target, a string and one further argument into a Runnable whose run calls a single
 * static handler chosen by the type code. Codes 0, 1 and 2 reach Presenter, SpiderCore and
 * DialogController, and any other code reaches Loader2.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.vod.ParseResult;

public final class ArgTask implements Runnable {
    public final int type;
    public final Object target;
    public final String value;
    public final Object arg;

    public ArgTask(Object target, String value, Object arg, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Presenter.onItem((Presenter) this.target, this.value, (ParseResult) this.arg);
                return;
            case 1:
                SpiderCore.cacheTitleAgain((SpiderCore) this.target, this.value, (String) this.arg);
                return;
            case 2:
                DialogController.updateStatus((DialogController) this.target, this.value, (String) this.arg);
                return;
            // Casts happen only here, so a target or arg of the wrong class fails with
            // ClassCastException when the task runs, not when it is built.
            default:
                Loader2.applyPair((Loader2) this.target, this.value, (String) this.arg);
                return;
        }
    }
}
