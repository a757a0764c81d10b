/*
 * Every click routed here calls DialogController.dismissAndRefresh on the stored controller.
 * Neither the dialog nor the button index passed in is used.
 */
package com.github.ralmelia.spider.merge.tasks;

import android.content.DialogInterface;

import com.github.ralmelia.spider.merge.callback.DialogController;

public final class NeutralClickListener implements DialogInterface.OnClickListener {
    public final DialogController controller;

    public NeutralClickListener(int unused, DialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogController.dismissAndRefresh(this.controller);
    }
}
