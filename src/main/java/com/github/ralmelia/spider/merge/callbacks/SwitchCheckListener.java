/*
 * Reacts to a switch toggle by first recording the new checked state under its key in a shared
 * map. It then persists the change only when the key matches the one setting tied to this
 * listener's kind. Kind 0 writes the speed switch into the Config's settings and logs a message
 * built from the label. Any other kind writes the remote-config flag, shows a toast and schedules
 * a BackgroundTask(1) through TaskRunner. Keys that match neither setting leave the settings
 * unchanged.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.util.Pair;
import android.widget.CompoundButton;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.binary.TaskRunner;
import com.github.ralmelia.spider.merge.binary.Toaster;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.log.ErrorLog;
import com.github.ralmelia.spider.merge.config.Settings;

import java.util.HashMap;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Its second element must be a String; it begins the logged or toasted message.
     */
    public final Pair labelPair;
    public final String key;
    public final int kind;
    public final Config config;
    public final HashMap states;

    public SwitchCheckListener(Config config, HashMap states, String key, Pair labelPair, int kind) {
        this.kind = kind;
        this.config = config;
        this.states = states;
        this.key = key;
        this.labelPair = labelPair;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                // Stored before the key check, so every toggle is recorded in the map even when no
                // setting changes.
                this.states.put(this.key, isChecked);
                String string = this.key;
                Integer n = string.hashCode();
                // The hash comparison is a quick filter; the equals check below still rejects a
                // different key that happens to share the same hash.
                if (n.longValue() != 662231803) {
                    return;
                }
                if (!string.equals(StringDecoder.decode(new byte[0], new byte[0]))) break;
                Settings settings = this.config.settings;
                settings.setAigoSpeedSwitch(isChecked);
                settings.save();
                StringBuilder builder = new StringBuilder().append((String) this.labelPair.second).append(StringDecoder.decode(new byte[0], new byte[0]));
                ErrorLog.log(builder, isChecked ? StringDecoder.decode(new byte[]{102, 117, 96, 108, -57, 48, -120, 53, 43}, new byte[0]) : StringDecoder.decode(new byte[]{37, 87, 78, 107, 32, 9, 50, 79, 125}, new byte[0]));
                break;
            }
            default: {
                this.states.put(this.key, isChecked);
                String string = this.key;
                Integer n = string.hashCode();
                // Same filter as in kind 0, but against the hash of the remote-config key.
                if (n.longValue() != 204459355) {
                    return;
                }
                if (!string.equals(StringDecoder.decode(new byte[0], new byte[0]))) break;
                Settings settings = this.config.settings;
                settings.setRemoteConfig(isChecked);
                settings.save();
                String message = ((String) this.labelPair.second) + StringDecoder.decode(new byte[0], new byte[0]) + (isChecked ? StringDecoder.decode(new byte[]{-108, -86, 16, -55, 72, 19, 110, -2, -39}, new byte[0]) : StringDecoder.decode(new byte[]{55, -121, -116, -113, 88, 26, 28, 81, 111}, new byte[0]));
                Toaster.postToast(message);
                // Queued only after settings.save() has returned.
                TaskRunner.execute(new BackgroundTask(1));
            }
        }
    }
}
