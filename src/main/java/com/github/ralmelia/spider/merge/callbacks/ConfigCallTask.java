/*
 * Runs one of two static Config routines on a worker or UI thread: mode 0 calls the action
 * routine, and any other mode, negative ones included, calls the follow-up routine.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.Config;

public final class ConfigCallTask implements Runnable {
    public final int mode;
    public final Config config;

    public ConfigCallTask(Config config, int mode) {
        this.mode = mode;
        this.config = config;
    }

    @Override
public final void run() {
    Config config = this.config;

        switch (mode) {
            case 0:
                Config.runCallAction(config);
                return;

            default:
                Config.runCallFollowUp(config);
        }
    }}
