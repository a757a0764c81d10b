/*
 * Runs one of three Config jobs chosen by mode. Mode 0 and the default case hand straight to
 * static Config routines. Mode 1 builds a settings dialog on the spot. It reads the drive-enable
 * flags from config.settings into a map, makes one Switch per listed item checked from that map,
 * wraps the switches in a scrolling layout and shows an AlertDialog. Each switch gets a
 * ToggleListener holding the same map and key. Any exception while building or showing the dialog
 * is logged and swallowed, so run returns normally.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.binary.AndroidUtils;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.config.Settings;
import com.github.ralmelia.spider.merge.log.ErrorLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ConfigDialogTask implements Runnable {
    /**
     * Selects the branch in run: 0 is the action, 1 is the dialog, and any other value is the
     * follow-up.
     */
    public final int mode;
    public final Config config;

    public ConfigDialogTask(Config config, int mode) {
        this.mode = mode;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Config.runDialogAction(this.config);
                return;

            case 1:
                Config config = this.config;

                Settings settings = config.settings;

                try {
                    // Snapshot of the current enable flags, keyed by the same strings the items'
                    // first values are matched against below; the listeners get this same map.
                    HashMap<String, Boolean> values = new HashMap<>();
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isQuarkEnable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isUcEnable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isBaiduEnable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isCloud189Enable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isCloud139Enable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isCloud123Enable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isCloud115Enable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isAliEnable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isThunderEnable());

                    // Converted once and used for all four sides of the outer layout.
                    int padding = AndroidUtils.dpToPx(16);

                    LinearLayout layout = new LinearLayout(Init.context());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setPadding(padding, padding, padding, padding);

                    // Each pair holds a lookup key in first and the switch label in second.
                    List<Pair<String, String>> items = Arrays.asList(new Pair[]{});

                    for (Pair<String, String> item : items) {
                        String key = item.first;
                        Switch toggle = new Switch(Init.context());
                        toggle.setText(item.second);
                        // Boolean.TRUE.equals treats a missing key (null) the same as false, so a
                        // key not in the map shows unchecked rather than throwing.
                        toggle.setChecked(Boolean.TRUE.equals(values.get(key)));
                        // Only vertical padding, so each switch lines up with the 16 dp inset of
                        // the layout.
                        toggle.setPadding(0, AndroidUtils.dpToPx(12), 0, AndroidUtils.dpToPx(12));
                        toggle.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        // The listener receives config, the shared map, the key and the pair
                        // itself, so a toggle can be tied back to its setting.
                        toggle.setOnCheckedChangeListener(new ToggleListener(config, values, key, item));
                        layout.addView(toggle);
                    }

                    // A ScrollView can host only one direct child, so the switches live in the
                    // LinearLayout and that layout is what gets wrapped.
                    ScrollView scrollView = new ScrollView(Init.context());
                    scrollView.addView(layout);

                    // The builder takes the activity, not the plain context, because an
                    // AlertDialog needs an activity window to show. The negative button has a null
                    // listener and just closes the dialog.
                    new AlertDialog.Builder(Init.getActivity())
                            .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .setView(scrollView)
                            .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null)
                            .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DismissClickListener(0))
                            .show();
                } catch (Exception e) {
                    // A fresh builder is handed to the logger together with the exception; nothing
                    // is rethrown.
                    StringBuilder builder = new StringBuilder();
                    ErrorLog.log(new byte[]{}, new byte[]{}, builder, e);
                }
                return;

            default:
                Config.runDialogFollowUp(this.config);
        }
    }}
