package com.github.ralmelia.spider.merge.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.config.Settings;

/** The positive button of the TG-search dialog (ConfigDialogTask2): saves the TG-search API address typed in. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Config config;
    public final EditText input;
    public final int kind;

    public DialogClickListener(Config config, EditText editText, int kind) {
        this.config = config;
        this.input = editText;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Settings settings = this.config.settings;
        settings.setTgSearchApi(this.input.getText().toString().trim());
        settings.save();
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
