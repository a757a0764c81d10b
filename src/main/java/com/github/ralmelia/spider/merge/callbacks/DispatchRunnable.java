package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.merge.cloud.ApiResponse;
import com.github.ralmelia.spider.merge.drive2.ShareStatusResponse;

/** Shows a failed response's message: 9 = ApiResponse, 10 = ShareStatusResponse. */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DispatchRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 9:
                ApiResponse.showMessage((ApiResponse) this.target);
                return;
            default:
                ShareStatusResponse.showStatusText((ShareStatusResponse) this.target);
                return;
        }
    }
}
