/*
 * Sends every click on its dialog to Loader2.onConfirm for the loader held since construction,
 * whatever button index arrives in which.
 */
package com.github.ralmelia.spider.merge.callback;

import android.content.DialogInterface;

public final class ClickListener implements DialogInterface.OnClickListener {
    public final Loader2 loader;

    public ClickListener(Loader2 loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Loader2.onConfirm(this.loader);
    }
}
