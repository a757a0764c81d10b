/*
 * Runs later as a Runnable that writes value.toString() to a cache file, choosing the file by
 * mode.
 */
package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.binary.FileHelper;

// Writes DialogController's auth and session cache (5) or, as SaveSettingsTask, its settings (4) to its file (the
// file names are the hidden strings DialogController reads them from).
public class SaveCacheTask implements Runnable {
    public final int mode;
    public final Object value;

    public SaveCacheTask(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void run() {
        // Mode 4 selects one file name and every other mode selects the other, so the mode alone
        // decides which file is overwritten.
        String name = this.mode == 4 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        // value must be non-null, because its toString() text is what gets written.
        FileHelper.writeString(FileHelper.getCacheFile(name), this.value.toString());
    }
}
