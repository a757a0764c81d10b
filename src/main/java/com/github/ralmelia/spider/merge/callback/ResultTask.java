/*
 * Delivers a fetched string and a flag to its target: type 0 calls DialogController.showResult,
 * and any other code calls Loader2.handleResult. RequestTask builds it with type 0 or 1 to match
 * the target class it holds.
 */
package com.github.ralmelia.spider.merge.callback;

public final class ResultTask implements Runnable {
    public final int type;
    public final Object target;
    public final String value;
    public final boolean flag;

    public ResultTask(Object target, String value, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                DialogController.showResult((DialogController) target, value, flag);
                return;
            default:
                Loader2.handleResult((Loader2) target, value, flag);
                return;
        }
    }
}
