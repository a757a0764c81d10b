/*
 * Forwards a dialog cancel to SearchController.cancelTasksFor with the held controller. The dialog
 * passed in and the constructor's type argument are not used.
 */
package com.github.ralmelia.spider.merge.search;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final SearchController controller;

    public DialogCancelListener(int type, SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SearchController.cancelTasksFor(this.controller);
    }
}
