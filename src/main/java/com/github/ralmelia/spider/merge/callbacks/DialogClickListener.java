/*
 * On click, reads the EditText's text, trims the surrounding whitespace, hands it to apply, then
 * saves the config's Settings and closes the dialog. apply is package-private and not final, so a
 * subclass in this package can store the value in another setting and keep the same
 * save-and-dismiss order.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.config.Settings;

/**
 * The positive button of the TG-search dialog (TgSearchDialogTask): saves the TG-search API address typed in
 * (SaveClickListener saves another setting the same way).
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    public final Config config;
    public final EditText input;

    /**
     * kind is accepted but not kept.
     */
    public DialogClickListener(Config config, EditText input, int kind) {
        this.config = config;
        this.input = input;
    }

    void apply(Settings settings, String value) {
        settings.setTgSearchApi(value);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Settings settings = this.config.settings;
        apply(settings, this.input.getText().toString().trim());
        // save comes after apply, so the value just set is included.
        settings.save();
        // A null dialog only skips the dismiss; the setting has already been saved.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
