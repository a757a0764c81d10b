package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.search.SearchController;

public final class StringPairDispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final String first;
    public final String second;

    public StringPairDispatchTask(Object obj, String str, String str2, int i) {
        this.type = i;
        this.target = obj;
        this.first = str;
        this.second = str2;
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
            default:
                DialogController.saveValue((DialogController) this.target, this.first, this.second);
                return;
        }
    }
}
