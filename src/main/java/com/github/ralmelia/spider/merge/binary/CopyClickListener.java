/*
 * Copies its fixed text to the system clipboard when the view is clicked. The text is both the
 * clip label and the content, and the clipboard service comes from the clicked view's context.
 */
package com.github.ralmelia.spider.merge.binary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/** Copies its text to the clipboard on a click. */
public final class CopyClickListener implements View.OnClickListener {

    private final String text;

    public CopyClickListener(String text) {
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
