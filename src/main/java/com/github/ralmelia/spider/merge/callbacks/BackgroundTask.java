/*
 * Runs one of several deferred actions chosen by an integer mode and casts the stored target to
 * the type that action needs. Only modes 1, 4, 6, 8, 9 and 10 do anything. The one-argument
 * constructor leaves target null, which suits mode 1 because it reads RemoteConfig.config and
 * ignores the target.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.merge.binary.RemoteConfig;
import com.github.ralmelia.spider.merge.callback.CloudClient;
import com.github.ralmelia.spider.merge.cloud.ApiResponse;
import com.github.ralmelia.spider.merge.drive2.ShareStatusResponse;

/**
 * Work handed to a thread, by mode: 1 = read the remote config again (after its switch changed); 4 = close
 * CloudClient's QR dialog, 6 = close it and ask for a new login code (as UiTask); 8 = CloudClient asks for a login
 * code; 9 / 10 = show a failed ApiResponse's / ShareStatusResponse's message (as DispatchRunnable).
 */
public class BackgroundTask implements Runnable {
    public final int mode;
    public final Object target;

    public BackgroundTask(int mode) {
        this(mode, null);
    }

    /**
     * mode and target must match: mode 9 needs an ApiResponse and mode 10 a ShareStatusResponse,
     * or the cast in run throws ClassCastException.
     */
    public BackgroundTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Modes not listed, such as 2, 3, 5 or 7, fall through the switch and return without
        // effect.
        switch (this.mode) {
            case 1:
                RemoteConfig.config.load();
                return;
            case 4:
                CloudClient.dismissDialog((CloudClient) this.target);
                return;
            case 6:
                CloudClient.dismissAndProceed((CloudClient) this.target);
                return;
            case 8:
                CloudClient.requestLoginCode((CloudClient) this.target);
                return;
            case 9:
                ApiResponse.showMessage((ApiResponse) this.target);
                return;
            case 10:
                ShareStatusResponse.showStatusText((ShareStatusResponse) this.target);
                return;
        }
    }
}
