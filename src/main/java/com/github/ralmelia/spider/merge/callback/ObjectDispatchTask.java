package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.vod.ParseResult;

public final class ObjectDispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public ObjectDispatchTask(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Loader.showError((Loader) this.target, (String) this.arg);
                return;
            default:
                SpiderCore.refreshSessionFor((SpiderCore) this.target, (ParseResult) this.arg);
                return;
        }
    }
}
