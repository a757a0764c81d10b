/*
 * Handles the OK button: on each click it passes its QrLoginHelper and the EditText to
 * QrLoginHelper.submitInput, ignoring the button index.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.merge.callback.QrLoginHelper;

/** The OK button of QrLoginHelper's input dialog. */
public final class SubmitClickListener implements DialogInterface.OnClickListener {
    public final QrLoginHelper helper;
    /**
     * Passed on as it is at click time; nothing is read from it here.
     */
    public final EditText edit;

    public SubmitClickListener(QrLoginHelper helper, EditText edit, int mode) {
        this.helper = helper;
        this.edit = edit;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        QrLoginHelper.submitInput(this.helper, this.edit);
    }
}
