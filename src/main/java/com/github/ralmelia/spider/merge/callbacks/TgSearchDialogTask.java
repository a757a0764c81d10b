/*
 * Does one of two jobs, chosen by caseIndex. Case 0 calls Config.showDialog; any other value
 * builds and shows a settings dialog for the tgsearch options. That dialog holds one Switch per
 * (key, label) pair, each wired to a SwitchChangeListener that shares one states map. Below the
 * switches come an EditText preloaded with the current search API and an address row that
 * SharePanel builds around it. The positive button hands config and the EditText to a
 * DialogClickListener, and any exception while building the dialog is logged through ErrorLog
 * instead of thrown.
 */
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

public final class TgSearchDialogTask implements Runnable {
    public final int caseIndex;
    public final Config config;

    public TgSearchDialogTask(Config config, int caseIndex) {
        this.caseIndex = caseIndex;
        this.config = config;
    }

    @Override
    public final void run() {
        // Copied once so that every listener built below captures the same Config.
        Config config = this.config;
        switch (this.caseIndex) {
            case 0: {
                Config.showDialog(config);
                return;
            }

        }
        // Reached for every caseIndex except 0.
        Settings settings = config.settings;
        try {
            // Maps each switch key to its on or off state. The switches read it for their starting
            // position, and their listeners write each change back into it.
            final HashMap states = new HashMap();
            // Seeded from Settings, so each switch opens in its saved state.
            states.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isTgsearchLocal());
            states.put(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.isTgsearchImage());
            // 16 dp converted to pixels once, then reused for the column padding and for the
            // address row's margins.
            int padding = AndroidUtils.dpToPx(16);
            final LinearLayout linearLayout = new LinearLayout(Init.context());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(padding, padding, padding, padding);
            // Each pair is (key, label): first looks up the state and names the setting, and
            // second is the text shown on the switch.
            for (final Pair pair : Arrays.asList(new Pair[]{})) {
                String key = (String)pair.first;
                final Switch toggle = new Switch(Init.context());
                toggle.setText((CharSequence)pair.second);
                // Boolean.TRUE.equals treats a missing key or a null value as off, instead of
                // throwing on unboxing.
                toggle.setChecked(Boolean.TRUE.equals(states.get(key)));
                toggle.setPadding(0, AndroidUtils.dpToPx(12), 0, AndroidUtils.dpToPx(12));
                toggle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                toggle.setOnCheckedChangeListener(new SwitchChangeListener(config, states, key, pair));
                linearLayout.addView(toggle);
            }
            // The scroll view wraps the whole column, so a long list of switches stays reachable
            // on a small screen.
            final ScrollView scrollView = new ScrollView(Init.context());
            scrollView.addView(linearLayout);
            final EditText editText = new EditText(Init.context());
            editText.setText(settings.getTgSearchApi());
            editText.setPadding(0, AndroidUtils.dpToPx(12), 0, AndroidUtils.dpToPx(12));
            // Added after the loop, so the field sits below every switch.
            linearLayout.addView(editText);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(padding, padding, padding, padding);
            // Added last, so the address row sits at the bottom with the 16 dp margins set on
            // layoutParams.
            linearLayout.addView(SharePanel.createAddressLayout(editText), layoutParams);
            // The dialog is built on Init.getActivity() rather than the context used for the
            // views, because a dialog needs an activity window. The negative button has no
            // listener, so it only closes the dialog.
            new AlertDialog.Builder(Init.getActivity()).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setView(scrollView).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null).setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogClickListener(config, editText, 0)).show();
            return;
        }
        catch (Exception e) {
            // A fresh builder, since ErrorLog appends the decoded label and the exception to it.
            StringBuilder builder = new StringBuilder();
            ErrorLog.log(new byte[]{}, new byte[]{}, builder, e);
            return;
        }
    }
}
