package com.github.ralmelia.spider.merge.callbacks;

import android.app.AlertDialog;
import android.util.Pair;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.binary.AndroidUtils;
import com.github.ralmelia.spider.merge.binary.SharePanel;
import com.github.ralmelia.spider.merge.log.ErrorLog;
import com.github.ralmelia.spider.merge.config.Settings;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;

public final class ConfigDialogTask2 implements Runnable {
    public final int caseIndex;
    public final Config config;

    public ConfigDialogTask2(Config config, int caseIndex) {
        this.caseIndex = caseIndex;
        this.config = config;
    }

    @Override
    public final void run() {
        Config config = this.config;
        switch (this.caseIndex) {
            case 0: {
                Config.showDialog(config);
                return;
            }

        }
        Settings settings = config.settings;
        try {
            final HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isTgsearchLocal());
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isTgsearchImage());
            int n = AndroidUtils.dpToPx(16);
            final LinearLayout linearLayout = new LinearLayout(Init.context());
            linearLayout.setOrientation(1);
            linearLayout.setPadding(n, n, n, n);
            for (final Pair pair : Arrays.asList(new Pair[]{})) {
                String string = (String)pair.first;
                final Switch switch_ = new Switch(Init.context());
                switch_.setText((CharSequence)pair.second);
                switch_.setChecked(Boolean.TRUE.equals(hashMap.get(string)));
                switch_.setPadding(0, AndroidUtils.dpToPx(12), 0, AndroidUtils.dpToPx(12));
                switch_.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                switch_.setOnCheckedChangeListener(new SwitchChangeListener(config, hashMap, string, pair));
                linearLayout.addView(switch_);
            }
            final ScrollView scrollView = new ScrollView(Init.context());
            scrollView.addView(linearLayout);
            final EditText editText = new EditText(Init.context());
            editText.setText(settings.getTgSearchApi());
            editText.setPadding(0, AndroidUtils.dpToPx(12), 0, AndroidUtils.dpToPx(12));
            linearLayout.addView(editText);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(n, n, n, n);
            linearLayout.addView(SharePanel.createAddressLayout(editText), layoutParams);
            new AlertDialog.Builder(Init.getActivity()).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setView(scrollView).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null).setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogClickListener(config, editText, 0)).show();
            return;
        }
        catch (Exception exception) {
            StringBuilder stringBuilder = new StringBuilder();
            ErrorLog.log(new byte[]{}, new byte[]{}, stringBuilder, exception);
            return;
        }
    }
}
