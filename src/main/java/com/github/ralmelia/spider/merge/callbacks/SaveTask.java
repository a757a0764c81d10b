/*
 * When run, turns target into text with toString and writes that text to one of three files chosen
 * by mode.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.callback.CloudClient;

/** Writes a settings object to its cache file: 2 = DriveConfig, 5 = CloudClient's login, 6 = CloudClient's share token. */
public final class SaveTask implements Runnable {
    public final int mode;
    /**
     * Only its toString is used, so the file holds whatever that method produces, for example Gson
     * JSON for a TokenStore. A null target throws NullPointerException.
     */
    public final Object target;

    public SaveTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 2:
                FileHelper.writeString(FileHelper.getCacheFile("drive_config.json"), this.target.toString());
                return;
            case 5:
                FileHelper.writeString(CloudClient.getAccountFile(), this.target.toString());
                return;
            // Every mode other than 2 and 5 writes to CloudClient's cache file, mode 6 included.
            default:
                FileHelper.writeString(CloudClient.getCacheFile(), this.target.toString());
                return;
        }
    }
}
