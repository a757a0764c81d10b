/*
 * Defers one of three static Config operations on one config until run: index 0 refreshes, 1
 * reloads, and every other index resets.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.Config;

public final class ConfigActionTask implements Runnable {
    public final int caseIndex;
    public final Config config;

    public ConfigActionTask(Config config, int caseIndex) {
        this.caseIndex = caseIndex;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                Config.refresh(this.config);
                return;
            }

            case 1: {
                Config.reload(this.config);
                return;
            }

        }
        // Default branch, so an unexpected index resets the config rather than doing nothing.
        Config.reset(this.config);
    }
}
