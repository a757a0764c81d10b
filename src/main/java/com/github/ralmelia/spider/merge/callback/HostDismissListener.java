/*
 * Forwards the dismiss of the dialog it is set on to DialogController.onDismissed for its
 * controller, whether the dialog was cancelled or closed any other way.
 */
package com.github.ralmelia.spider.merge.callback;

import android.content.DialogInterface;

public final class HostDismissListener implements DialogInterface.OnDismissListener {
    public final DialogController controller;

    public HostDismissListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogController.onDismissed(this.controller);
    }
}
