/*
 * Runnable that calls DialogController.startPolling with the stored controller and value. The
 * constructor's int argument is not kept.
 */
package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.callback.DialogController;

public final class SpiderTask implements Runnable {
    public final DialogController controller;
    public final String value;

    public SpiderTask(DialogController controller, String value, int unused) {
        this.controller = controller;
        this.value = value;
    }

    @Override
    public final void run() {
        DialogController.startPolling(this.controller, this.value);
    }
}
