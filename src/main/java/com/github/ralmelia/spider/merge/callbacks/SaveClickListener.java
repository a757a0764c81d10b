package com.github.ralmelia.spider.merge.callbacks;

import android.widget.EditText;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.config.Settings;

/** The positive button of the remote-config dialog (ConfigTask): saves the remote config address typed in. */
public final class SaveClickListener extends DialogClickListener {

    public SaveClickListener(Config config, EditText editText, int kind) {
        super(config, editText, kind);
    }

    @Override
    void apply(Settings settings, String value) {
        settings.setRemoteConfigPath(value);
    }
}
