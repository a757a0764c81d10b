package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.merge.binary.RemoteConfig;
import com.github.ralmelia.spider.merge.callback.CloudClient;

/** Background work: 1 = read the remote config again (after its switch changed); 8 = CloudClient asks for a login code. */
public final class BackgroundTask implements Runnable {
    public final int mode;
    public final Object target;

    public BackgroundTask(int mode) {
        this(mode, null);
    }

    public BackgroundTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.mode == 1) {
            RemoteConfig.config.load();
        } else if (this.mode == 8) {
            CloudClient.requestLoginCode((CloudClient) this.target);
        }
    }
}
