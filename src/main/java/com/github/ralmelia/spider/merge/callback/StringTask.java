/*
 * Defers a call on a Loader2 with one string: type 0 calls showUrl, 1 calls bindUrl, and any other
 * code calls sendUrl, each a static Loader2 method taking the loader and the string.
 */
package com.github.ralmelia.spider.merge.callback;

public final class StringTask implements Runnable {
    public final int type;
    public final Loader2 loader;
    public final String value;

    public StringTask(Loader2 loader, String value, int type) {
        this.type = type;
        this.loader = loader;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Loader2.showUrl(this.loader, this.value);
                return;
            case 1:
                Loader2.bindUrl(this.loader, this.value);
                return;
            default:
                Loader2.sendUrl(this.loader, this.value);
                return;
        }
    }
}
