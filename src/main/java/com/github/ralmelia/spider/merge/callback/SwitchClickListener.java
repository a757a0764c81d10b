/*
 * Forwards any button click on its dialog by type code, ignoring which button: 0 calls
 * Presenter.onConfirm and every other code DialogController.onConfirm, with the target cast only
 * when the click arrives.
 */
package com.github.ralmelia.spider.merge.callback;

import android.content.DialogInterface;

public final class SwitchClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public SwitchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                Presenter.onConfirm((Presenter) this.target);
                return;
            default:
                DialogController.onConfirm((DialogController) this.target);
                return;
        }
    }
}
