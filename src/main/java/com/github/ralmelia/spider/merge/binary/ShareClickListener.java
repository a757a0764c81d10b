/*
 * Opens the system chooser with a plain-text send intent that carries its text. NEW_TASK lets the
 * chooser start even when the view's context is not an Activity.
 */
package com.github.ralmelia.spider.merge.binary;

import android.content.Intent;
import android.view.View;

/** Offers its text to the other apps (the system share sheet) on a click. */
public final class ShareClickListener implements View.OnClickListener {

    private final String text;

    public ShareClickListener(String text) {
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        view.getContext().startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
