/*
 * Wraps a SearchController and a string so that running the task on any thread passes both to
 * SearchController.playOrOpen.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.search.SearchController;

public final class InputTask implements Runnable {
    public final SearchController controller;
    public final String value;

    /**
     * The type argument is accepted but never stored, so every instance behaves the same whatever
     * type it gets.
     */
    public InputTask(SearchController controller, String value, int type) {
        this.controller = controller;
        this.value = value;
    }

    @Override
    public final void run() {
        SearchController.playOrOpen(this.controller, this.value);
    }
}
