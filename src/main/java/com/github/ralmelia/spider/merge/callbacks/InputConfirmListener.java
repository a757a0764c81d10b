/*
 * Handles a dialog's confirm button in one of two ways, chosen by mode. With mode 0, the handler
 * is treated as an EditText and its text is written to a cache file. With any other mode, the
 * handler is treated as a SpiderCore and confirm is called on it.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.callback.SpiderCore;
import com.github.ralmelia.spider.merge.util.TextUtil;

public final class InputConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Its runtime type must match the mode, an EditText for 0 and a SpiderCore otherwise, or the
     * cast in onClick throws ClassCastException.
     */
    public final Object handler;
    public final int mode;

    public InputConfirmListener(int mode, Object handler) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                String text = ((EditText) this.handler).getText().toString();
                // Blank input still writes to the file, but with an empty string, so the cached
                // value is cleared rather than left as before.
                if (TextUtil.isNotEmpty(text)) {
                    FileHelper.writeString(FileHelper.getCacheFile(StringDecoder.decode(new byte[0], new byte[0])), text);
                } else {
                    FileHelper.writeString(FileHelper.getCacheFile(StringDecoder.decode(new byte[0], new byte[0])), "");
                }
                // Only the mode 0 path dismisses the dialog here; the other path leaves closing
                // the dialog to SpiderCore.confirm.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                SpiderCore.confirm((SpiderCore) this.handler);
                return;
        }
    }
}
