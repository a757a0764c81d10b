/*
 * Holds one shared Settings object, read from settings.json in the app cache. getConfigCache
 * builds the single instance lazily, and any Config constructed later replaces it. The static
 * actions either reread the file (reload) or write the current settings back through Settings.save
 * (refresh). The dialog actions post tasks to the main thread that receive this Config.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.callbacks.ConfigDialogTask;
import com.github.ralmelia.spider.merge.callbacks.TgSearchDialogTask;
import com.github.ralmelia.spider.merge.callbacks.ConfigTask;
import com.github.ralmelia.spider.merge.config.Settings;
import com.google.gson.Gson;

import java.io.File;

/**
 * The library's settings: {@link Settings} kept as JSON in the config file, with the actions of the settings dialogs.
 */
public class Config {

    private static Config instance;
    /**
     * Replaced as a whole by reload, reset and applyValue. A caller that kept the old Settings
     * object does not see the new values.
     */
    public Settings settings;

    /** Reads the settings; the spiders then read this Config's settings through getConfigCache(). */
    public Config() {
        // Reads the settings before publishing, so getConfigCache never hands out an instance
        // whose settings are still null.
        reload(this);
        synchronized (Config.class) {
            instance = this;
        }
    }

    public static synchronized Settings getConfigCache() {
        // The constructor stores itself under the same class lock, so this assignment only repeats
        // that.
        if (instance == null) instance = new Config();
        return instance.settings;
    }

    public static File getCache() {
        return FileHelper.getCacheFile("settings.json");
    }

    private static Settings parse(String json) {
        // Blank text gives defaults. Gson answers null for the JSON literal null, which also falls
        // back to defaults. Malformed JSON throws out of parse.
        Settings settings = json.trim().isEmpty() ? null : new Gson().fromJson(json, Settings.class);
        return settings == null ? new Settings() : settings;
    }

    /** Reads the settings back from the config file (defaults when there is none). */
    public static void reload(Config config) {
        config.settings = parse(FileHelper.readFile(getCache()));
    }

    /** Writes the settings as they are to the config file. */
    public static void refresh(Config config) {
        config.settings.save();
    }

    /**
     * Drops every setting and writes the defaults at once, so the file matches memory.
     */
    public static void reset(Config config) {
        config.settings = new Settings();
        config.settings.save();
    }

    /** The remote-config dialog. */
    public static void runConfigAction(Config config) {
        Init.run(new ConfigTask(config, 1));
    }

    /** The cloud-drive switches dialog. */
    public static void runDialogAction(Config config) {
        Init.run(new ConfigDialogTask(config, 1));
    }

    /** The TG-search dialog. */
    public static void showDialog(Config config) {
        Init.run(new TgSearchDialogTask(config, 1));
    }

    /**
     * The follow-up and open hooks reread the file to pick up what a dialog saved; close and the
     * call follow-up write memory back.
     */
    public static void runConfigFollowUp(Config config) {
        reload(config);
    }

    public static void runDialogFollowUp(Config config) {
        reload(config);
    }

    public static void runCallAction(Config config) {
        reload(config);
    }

    public static void runCallFollowUp(Config config) {
        refresh(config);
    }

    public static void open(Config config) {
        reload(config);
    }

    public static void close(Config config) {
        refresh(config);
    }

    /** Switches the remote config on or off and saves it. */
    public static void toggle(Config config) {
        config.settings.setRemoteConfig(!config.settings.isRemoteConfig());
        config.settings.save();
    }

    /** Takes the settings from a JSON text. */
    public static void applyValue(Config config, String json) {
        // Nothing is written, so a later reload brings the file's values back.
        config.settings = parse(json);
    }

    public static void saveValue(Config config, String json) {
        applyValue(config, json);
        config.settings.save();
    }

    /** Sets where the remote config is read from and saves it. */
    public static void runWithValue(Config config, String path) {
        config.settings.setRemoteConfigPath(path);
        config.settings.save();
    }
}
