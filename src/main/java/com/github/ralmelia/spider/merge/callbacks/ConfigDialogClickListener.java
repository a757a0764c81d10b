/*
 * Handles a dialog button click in one of two ways chosen by kind. Kind 0 saves the trimmed text
 * of the input field as the output player name extension in the owning Config's settings and then
 * closes the dialog. Any other kind passes the field to InputDialog.handleInput for the owning
 * InputDialog.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.binary.Toaster;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.dialog.InputDialog;
import com.github.ralmelia.spider.merge.config.Settings;
import com.github.ralmelia.spider.merge.util.TextUtil;

public final class ConfigDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Cast according to kind: it must be a Config when kind is 0 and an InputDialog otherwise, or
     * onClick throws ClassCastException.
     */
    public final Object owner;
    public final int kind;
    public final EditText input;

    public ConfigDialogClickListener(Object owner, EditText input, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            default: {
                InputDialog.handleInput((InputDialog) this.owner, this.input);
                break;
            }
            case 0: {
                Config config = (Config) this.owner;
                String value = this.input.getText().toString().trim();
                // Whitespace-only text counts as empty, so it clears the stored value instead of
                // saving blanks. No toast is shown on that path.
                if (TextUtil.isNotEmpty(value)) {
                    Settings settings = config.settings;
                    settings.setOutPlayerNameExt(value);
                    settings.save();
                    Toaster.postToast(StringDecoder.decode(new byte[0], new byte[0]));
                } else {
                    Settings settings = config.settings;
                    settings.setOutPlayerNameExt("");
                    settings.save();
                }
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
            }
        }
    }
}
