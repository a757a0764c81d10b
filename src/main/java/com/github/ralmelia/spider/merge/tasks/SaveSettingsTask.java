package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.model.UserSettings;
import com.github.ralmelia.spider.merge.util.FileUtils;

// Writes DialogController's settings to its file (the file name is one of the hidden strings DialogController reads it from).
public final class SaveSettingsTask implements Runnable {
    public final int type;
    public final UserSettings value;

    public SaveSettingsTask(int i, UserSettings value) {
        this.type = i;
        this.value = value;
    }

    @Override
    public final void run() {
        FileUtils.write(FileUtils.getFile(StringDecoder.decode(new byte[]{}, new byte[]{})), this.value.toString());
    }
}
