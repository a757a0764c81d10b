/*
 * Defers one call on a Loader2 with a string: type 0 goes to Loader2.handleText and every other
 * code to Loader2.handleError, each receiving the loader and the string unchanged.
 */
package com.github.ralmelia.spider.merge.callback;

public final class StringDispatchTask implements Runnable {
    public final int type;
    public final Loader2 loader;
    public final String value;

    public StringDispatchTask(Loader2 loader, String value, int type) {
        this.type = type;
        this.loader = loader;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Loader2.handleText(this.loader, this.value);
                return;
            default:
                Loader2.handleError(this.loader, this.value);
                return;
        }
    }
}
