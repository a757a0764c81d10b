package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.callback.DialogController;

public final class SpiderTask implements Runnable {
    public final DialogController controller;
    public final String value;

    public SpiderTask(DialogController controller, String str, int i) {
        this.controller = controller;
        this.value = str;
    }

    @Override
    public final void run() {
        DialogController.startPolling(this.controller, this.value);
    }
}
