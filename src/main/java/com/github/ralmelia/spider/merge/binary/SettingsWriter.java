/*
 * Saves one text file, named title plus suffix, into a sub-folder of a given directory, creating
 * folders as needed. For example, title "a", suffix ".json" and folder "cfg" give dir/cfg/a.json.
 */
package com.github.ralmelia.spider.merge.binary;

import java.io.File;
import java.io.IOException;

/** A text to save as a file: its title (the file name), content and file suffix. */
public final class SettingsWriter {

    private final String title;
    private final String content;
    private final String suffix;

    public SettingsWriter(String title, String content, String suffix) {
        this.title = title;
        this.content = content;
        this.suffix = suffix;
    }

    /** Writes the content to dir/folder/title+suffix and answers that file. */
    public File saveTo(File dir, String folder) throws Exception {
        File file = new File(new File(dir, folder), title + suffix);
        FileHelper.writeString(file, content);
        // writeString does not report failures, so this check is what turns a missing file into an
        // IOException carrying the path.
        if (!file.isFile()) throw new IOException(file.getPath());
        return file;
    }
}
