package com.github.ralmelia.spider.merge.callbacks;

import android.util.Pair;
import android.widget.CompoundButton;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.config.Settings;

import java.util.HashMap;

/**
 * A switch of the TG-search dialog (ConfigDialogTask2): sets tgsearchLocal or tgsearchImage, as its key names, and
 * saves the settings. The keys are the dialog's hidden ones, in its order.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Config config;
    public final HashMap states;
    public final String key;
    public final Pair pair;

    public SwitchChangeListener(Config config, HashMap hashMap, String key, Pair pair) {
        this.config = config;
        this.states = hashMap;
        this.key = key;
        this.pair = pair;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean on) {
        this.states.put(this.key, on);
        Settings settings = this.config.settings;
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setTgsearchLocal(on);
        else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setTgsearchImage(on);
        else return;
        settings.save();
    }
}
