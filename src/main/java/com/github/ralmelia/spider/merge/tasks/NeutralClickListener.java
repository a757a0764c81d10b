package com.github.ralmelia.spider.merge.tasks;

import android.content.DialogInterface;

import com.github.ralmelia.spider.merge.callback.DialogController;

public final class NeutralClickListener implements DialogInterface.OnClickListener {
    public final DialogController controller;

    public NeutralClickListener(int i, DialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogController.dismissAndRefresh(this.controller);
    }
}
