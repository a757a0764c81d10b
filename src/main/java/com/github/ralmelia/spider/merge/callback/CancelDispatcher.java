/*
 * Turns a dialog's cancel event into one static call on the target, chosen by the type code fixed
 * at construction: 0 goes to Loader, 2 to CloudClient and 3 to QrLoginHelper.
 */
package com.github.ralmelia.spider.merge.callback;

import android.content.DialogInterface;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {
    public final int type;
    public final Object target;

    public CancelDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                Loader.onCancelled((Loader) this.target);
                return;
            case 2:
                CloudClient.stopPolling((CloudClient) this.target);
                return;
            case 3:
                QrLoginHelper.stopTimer((QrLoginHelper) this.target);
                return;
            // Code 1 has no case of its own, so it lands on SpiderCore, like every code other than
            // 0, 2 and 3.
            default:
                SpiderCore.stopPolling((SpiderCore) this.target);
                return;
        }
    }
}
