package com.github.ralmelia.spider.merge.callback;

public final class ResultTask implements Runnable {
    public final int type;
    public final Object target;
    public final String value;
    public final boolean flag;

    public ResultTask(Object obj, String str, boolean flag, int i) {
        type = i;
        target = obj;
        value = str;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                DialogController.showResult((DialogController) target, value, flag);
                return;
            default:
                Loader2.handleResult((Loader2) target, value, flag);
                return;
        }
    }
}
