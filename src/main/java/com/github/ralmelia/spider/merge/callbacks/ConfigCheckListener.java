/*
 * Records a compound button's checked state in a shared map under this listener's key. When that
 * key equals one decoded name, it also applies the state to the player switch in the config's
 * settings, saves them, and logs a line that starts with the pair's second element.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.util.Pair;
import android.widget.CompoundButton;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.config.Settings;
import com.github.ralmelia.spider.merge.log.ErrorLog;

import java.util.HashMap;

public final class ConfigCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final String key;
    public final Pair pair;
    public final HashMap states;
    public final Config config;

    public ConfigCheckListener(Config config, HashMap states, String key, Pair pair) {
        this.config = config;
        this.states = states;
        this.key = key;
        this.pair = pair;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Stored as a Boolean before the key test, so toggles for every key reach the map, not
        // only the key that changes settings.
        this.states.put(this.key, Boolean.valueOf(isChecked));
        if (this.key.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
            Settings settings = this.config.settings;
            settings.setOutPlayerSwitch(isChecked);
            // Saving after the setter is what persists the new value; saving first would store the
            // previous state.
            settings.save();
            // The pair's second element is cast to String, and the logged text comes from one of
            // two byte arrays chosen by isChecked.
            ErrorLog.log(new StringBuilder().append((String) this.pair.second).append(StringDecoder.decode(new byte[0], new byte[0])), StringDecoder.decode(isChecked ? new byte[]{-23, 58, 96, -27, 112, -89, 82, -113, -92} : new byte[]{113, 73, -28, -83, -28, -17, 46, -47, 41}, new byte[0]));
        }
    }
}
