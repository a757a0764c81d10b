/*
 * Holds a QrLoginHelper and a text. When run, it calls one QrLoginHelper static step chosen by
 * mode.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.merge.callback.QrLoginHelper;

/** QrLoginHelper's login steps: 0 = show the input dialog, 1 = ask for a QR code, 2 = use the typed token or link. */
public final class SubmitTask implements Runnable {
    public final QrLoginHelper helper;
    /**
     * Read only by the default branch. Modes 0 and 1 ignore it, so it may be null for them.
     */
    public final String text;
    public final int mode;

    public SubmitTask(QrLoginHelper helper, String text, int mode) {
        this.helper = helper;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                QrLoginHelper.showInputDialog(this.helper);
                return;
            case 1:
                QrLoginHelper.checkLoginStatus(this.helper);
                return;
            // Every mode other than 0 and 1 takes this branch.
            default:
                QrLoginHelper.handleInput(this.helper, this.text);
                return;
        }
    }
}
