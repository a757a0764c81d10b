/*
 * Closes a dialog when it is cancelled. Every mode branch, including the default, dismisses the
 * dialog when it is not null and does nothing when it is null, so the mode value never changes the
 * outcome.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Selects one of four branches: 0, 1, 2, or the default for any other value.
     */
    public final int mode;

    public DismissCancelListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                // The null check means a cancel with no dialog returns quietly instead of
                // throwing.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 1:
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 2:
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
