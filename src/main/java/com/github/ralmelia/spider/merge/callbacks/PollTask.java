/*
 * Holds a target object and a JSON payload, both fixed at construction. When run, it hands both to
 * one static step chosen by mode: three QrLoginHelper steps for modes 0 to 2, and
 * CloudClient.checkLogin for anything else.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.merge.callback.CloudClient;
import com.github.ralmelia.spider.merge.callback.QrLoginHelper;

import org.json.JSONObject;

/** The QR login steps: QrLoginHelper 0 = check the scan, 1 = show the QR, 2 = start polling; 4 = CloudClient's check. */
public final class PollTask implements Runnable {
    /**
     * Cast according to mode, so its class must match the mode or run throws ClassCastException.
     */
    public final Object target;
    public final JSONObject json;
    public final int mode;

    public PollTask(Object target, JSONObject json, int mode) {
        this.target = target;
        this.json = json;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                QrLoginHelper.handleCheckResult((QrLoginHelper) this.target, this.json);
                return;
            case 1:
                QrLoginHelper.showQr((QrLoginHelper) this.target, this.json);
                return;
            case 2:
                QrLoginHelper.startScheduler((QrLoginHelper) this.target, this.json);
                return;
            // Covers mode 4 and every other value outside 0 to 2, always casting the target to
            // CloudClient.
            default:
                CloudClient.checkLogin((CloudClient) this.target, this.json);
                return;
        }
    }
}
