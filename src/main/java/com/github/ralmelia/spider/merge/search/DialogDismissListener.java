/*
 * Forwards a dialog dismiss to SearchController.cancelTasksQuietly with the held controller. The
 * dialog passed in and the constructor's type argument are not used.
 */
package com.github.ralmelia.spider.merge.search;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final SearchController controller;

    public DialogDismissListener(int type, SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SearchController.cancelTasksQuietly(this.controller);
    }
}
