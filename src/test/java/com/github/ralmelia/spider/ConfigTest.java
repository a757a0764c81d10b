/*
 * Exercises the settings code through its public entry points under Robolectric. Dialogs are
 * opened, filled and confirmed, while tasks and listeners are run directly. Each outcome is
 * checked by building a new Config, which reads the saved file again. That fresh read is what
 * shows a change was written, since checking the same object would not.
 */
package com.github.ralmelia.spider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Pair;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.ralmelia.spider.merge.callbacks.ConfigActionTask;
import com.github.ralmelia.spider.merge.callbacks.ConfigCheckListener;
import com.github.ralmelia.spider.merge.callbacks.ConfigDialogClickListener;
import com.github.ralmelia.spider.merge.callbacks.ConfigToggleTask;
import com.github.ralmelia.spider.merge.callbacks.ConfigValueTask;
import com.github.ralmelia.spider.merge.callbacks.SwitchCheckListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings dialogs and actions: what they change is saved to the config file and read back from it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    private Config config;

    @Before
    public void setUp() {
        // Init needs a running activity before Config or any dialog is created, so each test gets
        // a freshly built one.
        Init.init(Robolectric.buildActivity(Activity.class).setup().get());
        config = new Config();
    }

    private static void idle() {
        // Runs tasks posted to the main looper, so that dialogs appear and clicks take effect
        // before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static EditText lastEditText(AlertDialog dialog) {
        // The dialog's view is a ScrollView wrapping one LinearLayout. The input is the last
        // EditText in it, found by walking the children from the end.
        LinearLayout layout = (LinearLayout) ((ScrollView) shadowOf(dialog).getView()).getChildAt(0);
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            if (layout.getChildAt(i) instanceof EditText) return (EditText) layout.getChildAt(i);
        }
        // Fails the test outright when the dialog has no input field.
        throw new AssertionError("no input");
    }

    @Test
    public void settingsAreSavedAsJsonAndReadBack() throws Exception {
        config.settings.setTgSearchApi("http://127.0.0.1:8080/api");
        config.settings.setQuarkEnable(false);
        config.settings.setPanSouApiAlt("alt");
        config.settings.save();
        // Reads the raw file to check the JSON key name pan_sou_api_alt itself, not just the
        // getter.
        JSONObject json = new JSONObject(com.github.ralmelia.spider.merge.binary.FileHelper.readFile(Config.getCache()));
        assertEquals("alt", json.getString("pan_sou_api_alt"));
        Config again = new Config();
        assertEquals("http://127.0.0.1:8080/api", again.settings.getTgSearchApi());
        assertFalse(again.settings.isQuarkEnable());
        // ucEnable was never set, so its default of true survives the save and reload.
        assertTrue(again.settings.isUcEnable());

        // the reset action writes the defaults back
        new ConfigActionTask(again, 2).run();
        // quarkEnable was saved as false above, so reading true here shows the reset reached the
        // file.
        assertTrue(new Config().settings.isQuarkEnable());
    }

    @Test
    public void remoteConfigDialogSavesTheAddressTypedIn() {
        Config.runConfigAction(config);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The surrounding spaces are typed on purpose: the saved path must come back without them.
        lastEditText(dialog).setText(" http://127.0.0.1:9/config.json ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming saves the address and also closes the dialog.
        assertFalse(dialog.isShowing());
        assertEquals("http://127.0.0.1:9/config.json", new Config().settings.getRemoteConfigPath());
    }

    @Test
    public void driveDialogShowsAndItsButtonClosesIt() {
        Config.runDialogAction(config);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The drive dialog must be on screen after the action, and its positive button closes it.
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tgSearchDialogSavesTheApiAndShowsTheAddressPanel() {
        Config.showDialog(config);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LinearLayout layout = (LinearLayout) ((ScrollView) shadowOf(dialog).getView()).getChildAt(0);
        // The dialog's last child is a nested LinearLayout, the address panel, not the input
        // field.
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof LinearLayout);
        lastEditText(dialog).setText("http://127.0.0.1:7/tg");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://127.0.0.1:7/tg", new Config().settings.getTgSearchApi());
    }

    @Test
    public void switchesSaveTheSettingTheirKeyNames() {
        // The dialogs' key/label pairs are hidden (their lists are empty): a switch is driven here with the hidden key ("").
        Pair<String, String> pair = new Pair<>("", "label");
        HashMap<String, Boolean> states = new HashMap<>();
        // A null button is passed in. The listener must save true for the setting and record the
        // new state in the map under its key.
        new ConfigCheckListener(config, states, "", pair).onCheckedChanged(null, true);
        assertTrue(new Config().settings.isOutPlayerSwitch());
        assertEquals(Boolean.TRUE, states.get(""));

        // SwitchCheckListener first checks the key's hash against the real (hidden) key's, so nothing is saved here.
        new SwitchCheckListener(config, states, "", pair, 1).onCheckedChanged(null, true);
        assertFalse(new Config().settings.isRemoteConfig());
    }

    @Test
    public void playerNameIsSavedAndAnEmptyOneClearsIt() {
        EditText input = new EditText(Init.context());
        input.setText("mpv");
        // Index 0 selects the player-name field, and the EditText's text is saved as it is.
        new ConfigDialogClickListener(config, input, 0).onClick(null, 0);
        assertEquals("mpv", new Config().settings.getOutPlayerNameExt());
        input.setText("");
        new ConfigDialogClickListener(config, input, 0).onClick(null, 0);
        // An empty input is saved as "", replacing mpv rather than keeping it.
        assertEquals("", new Config().settings.getOutPlayerNameExt());
    }

    @Test
    public void actionTasksToggleAndApplySettings() {
        // Index 2 turns remoteConfig from its starting false to true.
        new ConfigToggleTask(config, 2).run();
        assertTrue(new Config().settings.isRemoteConfig());
        // The JSON sets tgSearchApi and ucEnable. After this run, remoteConfig reads false again
        // even though the toggle above set it true.
        new ConfigValueTask(config, "{\"tgSearchApi\":\"x\",\"ucEnable\":false}", 1).run();
        Config again = new Config();
        assertEquals("x", again.settings.getTgSearchApi());
        assertFalse(again.settings.isUcEnable());
        assertFalse(again.settings.isRemoteConfig());
    }
}
