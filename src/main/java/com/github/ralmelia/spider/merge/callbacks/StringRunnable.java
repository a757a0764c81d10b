/*
 * A Runnable whose constructor stores neither argument and whose run method returns at once, so
 * running it has no effect.
 */
package com.github.ralmelia.spider.merge.callbacks;

/** LoginRequest.submitLogin's task. What its case 1 runs is not in this tree, so it does nothing. */
public final class StringRunnable implements Runnable {

    public StringRunnable(String value, int mode) {
    }

    @Override
    public final void run() {
    }
}
