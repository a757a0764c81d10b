/*
 * Defers one of two DialogController calls with a stored string: type 0 reports the value through
 * reportQuietly, and every other type applies it through applyInput.
 */
package com.github.ralmelia.spider.merge.callback;

public final class ShareTask implements Runnable {
    public final int type;
    public final DialogController controller;
    public final String value;

    public ShareTask(DialogController controller, String value, int type) {
        this.type = type;
        this.controller = controller;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DialogController.reportQuietly(this.controller, this.value);
                return;
            // Any type but 0 lands here, for example 1, 5 or -1.
            default:
                DialogController.applyInput(this.controller, this.value);
                return;
        }
    }
}
