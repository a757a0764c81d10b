package com.github.ralmelia.spider.merge.callback;

public final class StringPairTask implements Runnable {
    public final int type;
    public final Object target;
    public final String first;
    public final String second;

    public StringPairTask(Object obj, String str, String str2, int i) {
        type = i;
        target = obj;
        first = str;
        second = str2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                DialogController.bindPair((DialogController) target, first, second);
                return;
            default:
                Loader2.handlePair((Loader2) target, first, second);
                return;
        }
    }
}
