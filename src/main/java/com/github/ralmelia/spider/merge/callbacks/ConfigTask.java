/*
 * Dispatches on mode. Mode 0 and the default case call static Config routines. Mode 1 opens a
 * remote-config dialog: a switch seeded from settings.isRemoteConfig(), then an EditText prefilled
 * with settings.getRemoteConfigPath(), both in one scrolling layout. The positive button hands the
 * EditText to a SaveClickListener. Failures while building or showing the dialog are logged and
 * swallowed.
 */
package com.github.ralmelia.spider.merge.callbacks;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ConfigTask implements Runnable {
    public final int mode;
    public final Config config;

    public ConfigTask(Config config, int mode) {
        this.mode = mode;
        this.config = config;
    }
    @Override
public final void run() {
    Config config = this.config;

        switch (mode) {
            case 0:
                Config.runConfigAction(config);
                return;

            case 1:
                    Settings settings = config.settings;

                    try {
                        HashMap<String, Boolean> values = new HashMap<>();
                        // A single flag goes into the map, and the switch loop looks items up in
                        // it by key.
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isRemoteConfig());

                        int padding = AndroidUtils.dpToPx(16);

                        LinearLayout layout = new LinearLayout(Init.context());
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.setPadding(padding, padding, padding, padding);

                        List<Pair<String, String>> items = Arrays.asList(new Pair[]{});

                        // Each pair gives the lookup key (first) and the visible label (second). A
                        // key absent from the map leaves its switch unchecked.
                        for (Pair<String, String> item : items) {
                            String key = item.first;
                            Switch toggle = new Switch(Init.context());
                            toggle.setText(item.second);
                            toggle.setChecked(Boolean.TRUE.equals(values.get(key)));
                            toggle.setPadding(0, AndroidUtils.dpToPx(12), 0, AndroidUtils.dpToPx(12));
                            toggle.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            // The extra trailing 1 is the only difference from the listener set-up
                            // in the dialog task. The map and key are shared with the listener.
                            toggle.setOnCheckedChangeListener(new SwitchCheckListener(config, values, key, item, 1));
                            layout.addView(toggle);
                        }

                        // The layout is wrapped before the EditText is added. The field still
                        // appears, below the switches, because it goes into the same wrapped
                        // layout.
                        ScrollView scrollView = new ScrollView(Init.context());
                        scrollView.addView(layout);

                        EditText configUrl = new EditText(Init.context());
                        configUrl.setText(settings.getRemoteConfigPath());
                        layout.addView(configUrl);
                        // SaveClickListener is given the EditText itself rather than its current
                        // text, so an edit made before the click is still within reach. The
                        // negative button has no listener and only dismisses.
                        new AlertDialog.Builder(Init.getActivity())
                                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .setView(scrollView)
                                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null)
                                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new SaveClickListener(config, configUrl, 0))
                                .show();
                    } catch (Exception e) {
                        // Exceptions end up only in the log; the method still returns normally.
                        StringBuilder builder = new StringBuilder();
                        ErrorLog.log(new byte[]{}, new byte[]{}, builder, e);
                    }

                return;
            default:
                Config.runConfigFollowUp(config);
                return;
        }
    }}
