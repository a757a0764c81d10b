package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.model.AuthCache;
import com.github.ralmelia.spider.merge.util.FileUtils;

// Writes DialogController's auth and session cache to its file (the file name is one of the hidden strings DialogController reads it from).
public final class SaveCacheTask implements Runnable {
    public final int type;
    public final AuthCache value;

    public SaveCacheTask(int i, AuthCache value) {
        this.type = i;
        this.value = value;
    }

    @Override
    public final void run() {
        FileUtils.write(FileUtils.getFile(StringDecoder.decode(new byte[]{}, new byte[]{})), this.value.toString());
    }
}
