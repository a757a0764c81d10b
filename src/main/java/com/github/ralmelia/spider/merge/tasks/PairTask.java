package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.callback.DialogController;

public final class PairTask implements Runnable {
    public final DialogController controller;
    public final String first;
    public final String second;

    public PairTask(DialogController controller, String str, String str2, int i) {
        this.controller = controller;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void run() {
        DialogController.storeHeadersBody(this.controller, this.first, this.second);
    }
}
