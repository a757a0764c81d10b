/*
 * init makes sure the shared Config exists, reading the file on first use; sync writes the current
 * settings back through Settings.save.
 */
package com.github.ralmelia.spider.merge.binary;

import com.github.ralmelia.spider.Config;

/** Brings the settings in memory in line with the config file, as InitTask calls it. */
public final class SyncService {

    public static void init() {
        Config.getConfigCache();
    }

    public static void sync() {
        Config.getConfigCache().save();
    }
}
