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

                Settings s = config.settings;

                try {
                    HashMap<String, Boolean> values = new HashMap<>();
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s.isQuarkEnable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s.isUcEnable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s.isBaiduEnable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s.isCloud189Enable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s.isCloud139Enable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s.isCloud123Enable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s.isCloud115Enable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s.isAliEnable());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s.isThunderEnable());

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
                        sw.setOnCheckedChangeListener(new ToggleListener(config, values, key, item));
                        l.addView(sw);
                    }

                    ScrollView scrollView = new ScrollView(Init.context());
                    scrollView.addView(l);

                    new AlertDialog.Builder(Init.getActivity())
                            .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .setView(scrollView)
                            .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null)
                            .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DismissClickListener(0))
                            .show();
                } catch (Exception e) {
                    StringBuilder b = new StringBuilder();
                    ErrorLog.log(new byte[]{}, new byte[]{}, b, e);
                }
                return;

            default:
                Config.runDialogFollowUp(this.config);
        }
    }}
