/*
 * Defers a static call that takes a target and two strings, chosen by type code: 0 goes to
 * SearchController.putCacheValue, 1 to SearchController.storeEncodedValue, and every other code to
 * DialogController.saveValue.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.search.SearchController;

public final class StringPairDispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final String first;
    public final String second;

    public StringPairDispatchTask(Object target, String first, String second, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SearchController.putCacheValue((SearchController) this.target, this.first, this.second);
                return;
            case 1:
                SearchController.storeEncodedValue((SearchController) this.target, this.first, this.second);
                return;
            // The target is cast to DialogController only here, so any code besides 0 and 1 needs
            // a DialogController target, or run throws ClassCastException.
            default:
                DialogController.saveValue((DialogController) this.target, this.first, this.second);
                return;
        }
    }
}
