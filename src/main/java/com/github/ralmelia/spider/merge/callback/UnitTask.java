/*
 * Runs one action without arguments on a Loader2: type 0 calls its load method directly, and any
 * other code calls the static Loader2.refresh with the loader.
 */
package com.github.ralmelia.spider.merge.callback;

public final class UnitTask implements Runnable {
    public final int type;
    public final Loader2 loader;

    public UnitTask(Loader2 loader, int type) {
        this.type = type;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.loader.load();
                return;
            default:
                Loader2.refresh(this.loader);
                return;
        }
    }
}
