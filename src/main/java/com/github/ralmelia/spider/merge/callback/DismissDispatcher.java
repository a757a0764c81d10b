/*
 * Turns a dialog's dismiss event into one static call on the target by type code, with the same
 * code-to-class mapping as CancelDispatcher: 0 Loader, 2 CloudClient, 3 QrLoginHelper and anything
 * else SpiderCore.
 */
package com.github.ralmelia.spider.merge.callback;

import android.content.DialogInterface;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    public DismissDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Android's Dialog.cancel ends by dismissing, so on a dialog that also carries a
        // CancelDispatcher, a cancel runs that handler first and this one after.
        switch (this.type) {
            case 0:
                Loader.onDismissed((Loader) this.target);
                return;
            case 2:
                CloudClient.cancelPolling((CloudClient) this.target);
                return;
            case 3:
                QrLoginHelper.stop((QrLoginHelper) this.target);
                return;
            default:
                SpiderCore.cancelStop((SpiderCore) this.target);
                return;
        }
    }
}
