/*
 * Dismisses the clicked dialog whatever the mode and button, and skips the call when the dialog is
 * null.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 uses the first branch and any other value uses the default; both behave the same.
     */
    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
        }
    }
}
