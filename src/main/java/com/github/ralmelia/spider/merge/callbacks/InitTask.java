/*
 * Runs one startup step picked by mode, either initialising and starting a service, initialising
 * sync, syncing after a delay, or syncing the cache. Mode 3 blocks its thread for five seconds, so
 * it belongs on a thread that may wait.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.merge.binary.AuxService;
import com.github.ralmelia.spider.merge.binary.CoreService;
import com.github.ralmelia.spider.merge.binary.SyncService;
import com.github.ralmelia.spider.merge.callback.CacheSync;

public final class InitTask implements Runnable {
    public final int mode; // 0=core service, 1=aux service, 2=sync init, 3=sync after 5 s, other=cache sync

    public InitTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The order is init, then enable, then start; the aux service below skips the
                // enable step.
                CoreService.init();
                CoreService.setEnabled(true);
                CoreService.start(true);
                break;
            case 1:
                AuxService.init();
                AuxService.start(true);
                break;
            case 2:
                SyncService.init();
                break;
            case 3:
                // Sleep and sync share one try, so an interrupt during the sleep skips the sync
                // and any failure is dropped without notice.
                try {
                    Thread.sleep(5000L);
                    SyncService.sync();
                } catch (Exception ignored) {}
                break;
            default:
                CacheSync.sync();
                break;
        }
    }
}
