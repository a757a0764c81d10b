/*
 * Records a switch's new state in the map shared with the dialog that built it, then maps its key
 * to one Settings setter and saves. The key is compared, in order, against a fixed list of decoded
 * names, and the first match wins. A key that matches none leaves Settings untouched and skips the
 * save, although the map has already changed.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.util.Pair;
import android.widget.CompoundButton;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.config.Settings;

import java.util.HashMap;

/**
 * A switch of the cloud-drive dialog (ConfigDialogTask) or of the TG-search dialog (TgSearchDialogTask, as
 * SwitchChangeListener): sets the setting its key names and saves the settings. The keys are the dialogs' hidden
 * ones, in their order.
 */
public class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Config config;
    /**
     * Shared by all switches of one dialog, and written on every change, even for a key that
     * matches no setting.
     */
    public final HashMap states;
    /**
     * Compared against the decoded names on every change. The pair given to the constructor is not
     * kept.
     */
    public final String key;

    public ToggleListener(Config config, HashMap states, String key, Pair pair) {
        this.config = config;
        this.states = states;
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean on) {
        // Updated before the key is checked, so the map follows the switch even when no setting
        // matches.
        this.states.put(this.key, on);
        // Read from config on each change, so it is whichever Settings object config holds at that
        // moment.
        Settings settings = this.config.settings;
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setQuarkEnable(on);
        else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setUcEnable(on);
        else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setBaiduEnable(on);
        else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setCloud189Enable(on);
        else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setCloud139Enable(on);
        else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setCloud123Enable(on);
        else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setCloud115Enable(on);
        else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setAliEnable(on);
        else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setThunderEnable(on);
        else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setTgsearchLocal(on);
        else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) settings.setTgsearchImage(on);
        else return;
        // Reached only after a setter has run, so each toggle that maps to a setting is saved at
        // once, with one save per change.
        settings.save();
    }
}
