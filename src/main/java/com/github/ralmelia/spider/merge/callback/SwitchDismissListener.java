/*
 * Forwards a dialog's dismiss event, which Android also fires after a cancel, by type code: 0
 * calls Presenter.onDismissed, and any other code Loader2.onDismissed.
 */
package com.github.ralmelia.spider.merge.callback;

import android.content.DialogInterface;

public final class SwitchDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    public SwitchDismissListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                Presenter.onDismissed((Presenter) this.target);
                return;
            // The target must be a Loader2 for any code but 0, or the cast throws
            // ClassCastException.
            default:
                Loader2.onDismissed((Loader2) this.target);
                return;
        }
    }
}
