/*
 * Only narrows the value type to UserSettings; the file still follows the mode that is passed in.
 */
package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.model.UserSettings;

// Writes DialogController's settings to its file: a SaveCacheTask.
public final class SaveSettingsTask extends SaveCacheTask {

    public SaveSettingsTask(int mode, UserSettings value) {
        super(mode, value);
    }
}
