/*
 * Carries a Config and a string value into a Runnable; run applies the value for index 0 and saves
 * it for every other index.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.Config;

public final class ConfigValueTask implements Runnable {
    public final int caseIndex;
    public final Config config;

    public final String value;

    public ConfigValueTask(Config config, String value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.config = config;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                Config.applyValue(this.config, this.value);
                return;
            }

        }
        // The value reaches either branch unchanged; only index 0 avoids saving.
        Config.saveValue(this.config, this.value);
    }
}
