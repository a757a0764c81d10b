/*
 * Queues one of two DialogController actions: type 0 calls the instance method syncSettings, and
 * every other type calls the static hideDialog.
 */
package com.github.ralmelia.spider.merge.callback;

public final class StateTask implements Runnable {
    public final int type;
    public final DialogController controller;

    public StateTask(DialogController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.controller.syncSettings();
                return;
            // Any nonzero type, such as 1 or -1, hides the dialog.
            default:
                DialogController.hideDialog(this.controller);
                return;
        }
    }
}
