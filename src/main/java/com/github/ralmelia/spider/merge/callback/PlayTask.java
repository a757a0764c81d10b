/*
 * Captures a DialogController and two strings and, when run, forwards them in constructor order to
 * DialogController.storeHeadersTag, so the call can be queued for another thread.
 */
package com.github.ralmelia.spider.merge.callback;

public final class PlayTask implements Runnable {
    public final DialogController controller;
    public final String first;
    public final String second;

    public PlayTask(DialogController controller, String first, String second) {
        this.controller = controller;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        DialogController.storeHeadersTag(this.controller, this.first, this.second);
    }
}
