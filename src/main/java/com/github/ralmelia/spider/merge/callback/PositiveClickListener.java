/*
 * Handles a dialog button click by passing the stored SearchController and EditText to
 * SearchController.submitInput; the dialog and which arguments are ignored, so any button wired to
 * this listener submits.
 */
package com.github.ralmelia.spider.merge.callback;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.merge.search.SearchController;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final SearchController controller;
    public final EditText editText;

    /**
     * type is accepted but not kept.
     */
    public PositiveClickListener(SearchController controller, EditText editText, int type) {
        this.controller = controller;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SearchController.submitInput(this.controller, this.editText);
    }
}
