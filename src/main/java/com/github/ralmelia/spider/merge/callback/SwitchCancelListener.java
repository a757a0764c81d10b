/*
 * Forwards a dialog's cancel event by type code: 0 calls Presenter.onCancelled and any other code
 * Loader2.onCancelled, with the target cast to the matching class only when the event fires.
 */
package com.github.ralmelia.spider.merge.callback;

import android.content.DialogInterface;

public final class SwitchCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final Object target;

    public SwitchCancelListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                Presenter.onCancelled((Presenter) this.target);
                return;
            default:
                Loader2.onCancelled((Loader2) this.target);
                return;
        }
    }
}
