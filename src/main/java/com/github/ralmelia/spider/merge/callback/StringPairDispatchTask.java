package com.github.ralmelia.spider.merge.callback;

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
                MediaRouter.route((MediaRouter) this.target, this.first, this.second);
                return;
            case 1:
                MediaRouter.navigate((MediaRouter) this.target, this.first, this.second);
                return;
            default:
                DialogController.saveValue((DialogController) this.target, this.first, this.second);
                return;
        }
    }
}
