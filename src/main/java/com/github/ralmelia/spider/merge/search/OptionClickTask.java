/*
 * Runnable that chooses a SearchController action by type when it runs; the controller and value
 * are passed on unchanged.
 */
package com.github.ralmelia.spider.merge.search;

public final class OptionClickTask implements Runnable {
    public final int type;
    public final SearchController controller;
    public final String value;

    public OptionClickTask(SearchController controller, String value, int type) {
        this.type = type;
        this.controller = controller;
        this.value = value;
    }

    @Override
    public final void run() {
        // Type 0 fetches a play URL; every other value, not just 1, goes to playOrOpen.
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
