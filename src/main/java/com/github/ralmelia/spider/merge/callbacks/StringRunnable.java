package com.github.ralmelia.spider.merge.callbacks;

/** LoginRequest.submitLogin's task. What its case 1 runs is not in this tree, so it does nothing. */
public final class StringRunnable implements Runnable {
    public final String value;
    public final int mode;

    public StringRunnable(String value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void run() {
    }
}
