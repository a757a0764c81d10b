/*
 * Sends a dialog button click to one of two QrLoginHelper static methods, chosen by the mode fixed
 * at construction. The index of the clicked button is ignored.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.content.DialogInterface;

import com.github.ralmelia.spider.merge.callback.QrLoginHelper;

/** The other buttons of QrLoginHelper's input dialog: 0 = cancel, 1 = log in by QR code instead. */
public final class NeutralClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Cast to QrLoginHelper in both branches, so it must be one, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public NeutralClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                QrLoginHelper.dismissDialogLater((QrLoginHelper) this.target);
                return;
            // Every mode other than 0 lands here, not only 1.
            default:
                QrLoginHelper.restartQr((QrLoginHelper) this.target);
                return;
        }
    }
}
