/*
 * Adds nothing to BackgroundTask: the constructor passes mode and target unchanged.
 */
package com.github.ralmelia.spider.merge.callbacks;

/** CloudClient's work on the UI thread (4 and 6): a BackgroundTask. */
public final class UiTask extends BackgroundTask {

    public UiTask(int mode, Object target) {
        super(mode, target);
    }
}
