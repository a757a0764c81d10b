package com.github.ralmelia.spider.merge.search;

public final class OptionClickTask implements Runnable {
    public final int type;
    public final SearchController controller;
    public final String value;

    public OptionClickTask(SearchController controller, String str, int i) {
        this.type = i;
        this.controller = controller;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SearchController.fetchPlayUrl(this.controller, this.value);
                return;
            default:
                SearchController.playOrOpen(this.controller, this.value);
                return;
        }
    }
}
