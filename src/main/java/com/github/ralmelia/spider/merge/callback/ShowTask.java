package com.github.ralmelia.spider.merge.callback;

public final class ShowTask implements Runnable {
    public final DialogController controller;
    public final String first;
    public final String second;

    public ShowTask(DialogController controller, String str, String str2) {
        this.controller = controller;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void run() {
        DialogController.storeHeadersByName(this.controller, this.first, this.second);
    }
}
