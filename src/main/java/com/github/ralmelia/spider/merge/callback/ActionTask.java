/*
 * Runs one of two actions, chosen by the int code given at construction. Code 5 opens
 * SearchController's input dialog for the target. Any other code writes the target, taken as a
 * JsonCache, in text form to SearchController's cache file, so the target has to match the code or
 * run throws ClassCastException.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.model.JsonCache;
import com.github.ralmelia.spider.merge.search.SearchController;
import com.github.ralmelia.spider.merge.binary.FileHelper;

public final class ActionTask implements Runnable {
    public final int type;
    public final Object target;

    public ActionTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 5:
                SearchController.showInputDialog((SearchController) this.target);
                return;
            default:
                FileHelper.writeString(SearchController.getCacheFile(), ((JsonCache) this.target).toString());
                return;
        }
    }
}
