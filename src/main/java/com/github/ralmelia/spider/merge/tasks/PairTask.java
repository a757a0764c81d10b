/*
 * Runnable that hands two strings to DialogController.storeHeadersBody, first and then second, in
 * constructor order. Swapping them at construction swaps them in the call.
 */
package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.callback.DialogController;

public final class PairTask implements Runnable {
    public final DialogController controller;
    public final String first;
    public final String second;

    public PairTask(DialogController controller, String first, String second, int unused) {
        this.controller = controller;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        DialogController.storeHeadersBody(this.controller, this.first, this.second);
    }
}
