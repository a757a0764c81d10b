/*
 * Adds no behaviour of its own: the constructor passes mode and target unchanged to
 * BackgroundTask.
 */
package com.github.ralmelia.spider.merge.callbacks;

/** Shows a failed response's message (9 and 10): a BackgroundTask. */
public final class DispatchRunnable extends BackgroundTask {

    public DispatchRunnable(int mode, Object target) {
        super(mode, target);
    }
}
