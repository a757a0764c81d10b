/*
 * Defers one static call chosen by type code: 0 passes a String to Loader.showError, and every
 * other code passes a ParseResult to SpiderCore.refreshSessionFor.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.vod.ParseResult;

public final class ObjectDispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public ObjectDispatchTask(Object target, Object arg, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Loader.showError((Loader) this.target, (String) this.arg);
                return;
            // Casts run only here, so an arg of the wrong class fails when the task runs.
            default:
                SpiderCore.refreshSessionFor((SpiderCore) this.target, (ParseResult) this.arg);
                return;
        }
    }
}
