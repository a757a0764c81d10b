/*
 * Runnable that calls DialogController.loginWithUuid with the stored controller and value. The
 * constructor's int argument is not kept.
 */
package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.callback.DialogController;

public final class PollTask implements Runnable {
    public final DialogController controller;
    public final String value;

    public PollTask(DialogController controller, String value, int unused) {
        this.controller = controller;
        this.value = value;
    }

    @Override
    public final void run() {
        DialogController.loginWithUuid(this.controller, this.value);
    }
}
