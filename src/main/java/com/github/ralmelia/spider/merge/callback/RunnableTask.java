/*
 * Runs SearchController.dismissDialog on its target, which is cast when run, so any
 * non-SearchController target throws ClassCastException.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.search.SearchController;

public final class RunnableTask implements Runnable {
    public final Object target;

    /**
     * type is ignored.
     */
    public RunnableTask(int type, Object target) {
        this.target = target;
    }

    @Override
    public final void run() {
        SearchController.dismissDialog((SearchController) this.target);
    }
}
