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
                Config config1 = this.config;

                    Settings s = config1.settings;

                    try {
                        HashMap<String, Boolean> values = new HashMap<>();
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s.isRemoteConfig());

                        int p = AndroidUtils.dpToPx(16);

                        LinearLayout l = new LinearLayout(Init.context());
                        l.setOrientation(LinearLayout.VERTICAL);
                        l.setPadding(p, p, p, p);

                        List<Pair<String, String>> items = Arrays.asList(new Pair[]{});

                        for (Pair<String, String> item : items) {
                            String key = item.first;
                            Switch sw = new Switch(Init.context());
                            sw.setText(item.second);
                            sw.setChecked(Boolean.TRUE.equals(values.get(key)));
                            sw.setPadding(0, AndroidUtils.dpToPx(12), 0, AndroidUtils.dpToPx(12));
                            sw.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            SwitchCheckListener l2;
                            sw.setOnCheckedChangeListener(l2 = new SwitchCheckListener(config1, values, key, item, 1));
                            l.addView(sw);
                        }

                        ScrollView scrollView = new ScrollView(Init.context());
                        scrollView.addView(l);

                        EditText configUrl = new EditText(Init.context());
                        configUrl.setText(s.getRemoteConfigPath());
                        l.addView(configUrl);
                        new AlertDialog.Builder(Init.getActivity())
                                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .setView(scrollView)
                                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null)
                                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new SaveClickListener(config1, configUrl, 0))
                                .show();
                    } catch (Exception e) {
                        StringBuilder b = new StringBuilder();
                        ErrorLog.log(new byte[]{}, new byte[]{}, b, e);
                    }

                return;
            default:
                Config.runConfigFollowUp(config);
                return;
        }
    }}
