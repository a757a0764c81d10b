/*
 * Stores a DialogController and two strings and, when run, passes them in constructor order to
 * DialogController.storeHeadersByName, so that call can be queued for a later thread.
 */
package com.github.ralmelia.spider.merge.callback;

public final class ShowTask implements Runnable {
    public final DialogController controller;
    public final String first;
    public final String second;

    public ShowTask(DialogController controller, String first, String second) {
        this.controller = controller;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        DialogController.storeHeadersByName(this.controller, this.first, this.second);
    }
}
