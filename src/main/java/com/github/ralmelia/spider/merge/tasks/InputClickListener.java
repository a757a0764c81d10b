/*
 * On any button click, passes the held controller and EditText to DialogController.submitInput.
 * The dialog, the button index and the constructor's int are all ignored, so every button that
 * uses this listener submits the input.
 */
package com.github.ralmelia.spider.merge.tasks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.merge.callback.DialogController;

public final class InputClickListener implements DialogInterface.OnClickListener {
    public final DialogController controller;
    public final EditText editText;

    public InputClickListener(DialogController controller, EditText editText, int unused) {
        this.controller = controller;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogController.submitInput(this.controller, this.editText);
    }
}
