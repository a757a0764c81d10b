package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.merge.callback.CloudClient;

/** CloudClient's work on the UI thread: 4 = close its QR dialog, 6 = close it and ask for a new login code. */
public final class UiTask implements Runnable {
    public final int mode;
    public final Object target;

    public UiTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 4:
                CloudClient.dismissDialog((CloudClient) this.target);
                return;
            default:
                CloudClient.dismissAndProceed((CloudClient) this.target);
                return;
        }
    }
}
