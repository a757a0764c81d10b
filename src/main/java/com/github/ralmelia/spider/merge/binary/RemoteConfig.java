/*
 * Decides whether the remote config can be used. The shared settings must have the switch on, and
 * a GET of the configured path must return a non-empty body. All three public checks run the same
 * test and nothing is cached, so each call repeats the request.
 */
package com.github.ralmelia.spider.merge.binary;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.config.Settings;
import com.github.ralmelia.spider.merge.tls.HttpClient;

/**
 * The remote config the settings point at (the remoteConfig switch and remoteConfigPath): the menus it gates show only
 * while it is switched on and its address answers.
 */
public final class RemoteConfig {

    public static final RemoteConfig config = new RemoteConfig();

    public boolean load() {
        Settings settings = Config.getConfigCache();
        String path = settings.getRemoteConfigPath();
        // The && skips the request entirely while the switch is off.
        return settings.isRemoteConfig() && !HttpClient.get(path, null, null).isEmpty();
    }

    public boolean fetchConfig() {
        return load();
    }

    public boolean loadSettings() {
        return load();
    }
}
