/*
 * Wraps a Config in a Runnable whose run opens it for index 0, closes it for 1 and toggles it for
 * any other index.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.Config;

public final class ConfigToggleTask implements Runnable {
    public final int caseIndex;
    public final Config config;

    public ConfigToggleTask(Config config, int caseIndex) {
        this.caseIndex = caseIndex;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                Config.open(this.config);
                return;
            }

            case 1: {
                Config.close(this.config);
                return;
            }

        }
        // Every index other than 0 or 1, negatives included, ends here.
        Config.toggle(this.config);
    }
}
