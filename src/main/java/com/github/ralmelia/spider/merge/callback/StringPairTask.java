/*
 * Defers a call that takes a target and two strings: type 0 calls DialogController.bindPair, and
 * any other code calls Loader2.handlePair, with both strings passed on in the order given.
 */
package com.github.ralmelia.spider.merge.callback;

public final class StringPairTask implements Runnable {
    public final int type;
    public final Object target;
    public final String first;
    public final String second;

    public StringPairTask(Object target, String first, String second, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                DialogController.bindPair((DialogController) target, first, second);
                return;
            default:
                Loader2.handlePair((Loader2) target, first, second);
                return;
        }
    }
}
