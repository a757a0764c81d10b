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
    public final Object owner;
    public final int kind;
    public final EditText input;

    public ConfigDialogClickListener(Object object, EditText editText, int n) {
        this.kind = n;
        this.owner = object;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            default: {
                InputDialog.handleInput((InputDialog) this.owner, this.input);
                break;
            }
            case 0: {
                Config config = (Config) this.owner;
                String trim = this.input.getText().toString().trim();
                if (TextUtil.isNotEmpty(trim)) {
                    Settings settings = config.settings;
                    settings.setOutPlayerNameExt(trim);
                    settings.save();
                    Toaster.postToast(StringDecoder.decode(new byte[0], new byte[0]));
                } else {
                    Settings settings2 = config.settings;
                    settings2.setOutPlayerNameExt("");
                    settings2.save();
                }
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
            }
        }
    }
}
