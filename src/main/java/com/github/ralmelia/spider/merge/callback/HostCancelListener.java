/*
 * Forwards a cancel of the dialog it is set on to DialogController.cancel for the controller given
 * at construction; the DialogInterface argument is not used.
 */
package com.github.ralmelia.spider.merge.callback;

import android.content.DialogInterface;

public final class HostCancelListener implements DialogInterface.OnCancelListener {
    public final DialogController controller;

    public HostCancelListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogController.cancel(this.controller);
    }
}
