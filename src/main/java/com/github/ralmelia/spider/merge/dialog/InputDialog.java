/*
 * handleInput takes a dialog and an EditText and does nothing with either, so calling it has no
 * side effects.
 */
package com.github.ralmelia.spider.merge.dialog;

import android.widget.EditText;

/** Not in this tree: only what ConfigDialogClickListener names; nothing tells what it does with the input. */
public final class InputDialog {

    public static void handleInput(InputDialog dialog, EditText input) {
    }
}
