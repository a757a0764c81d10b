/*
 * Resolves paths in the app cache through Init's context and moves text and streams to and from
 * files. Reads never throw: a missing or unreadable file reads as the empty string. Writes create
 * missing parent folders first. writeString only prints its errors, while copyStream passes them
 * on and always closes the input stream it was given.
 */
package com.github.ralmelia.spider.merge.binary;

import android.os.Environment;

import com.github.ralmelia.spider.Init;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads and writes the library's files: text files in the app's cache folder, streams to files. */
public final class FileHelper {

    public static File getCacheFile(String name) {
        // Init.init must have run, or context() is null and this throws.
        return new File(Init.context().getCacheDir(), name);
    }

    public static File getStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static String readFile(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeString(File file, String text) {
        // Replaces any existing content; the stream is closed even when the write fails.
        try (OutputStream out = open(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyStream(InputStream in, File file) throws IOException {
        // Declaring the caller's stream in the try header makes the try close it as well.
        try (InputStream input = in; OutputStream out = open(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
    }

    private static OutputStream open(File file) throws IOException {
        File parent = file.getParentFile();
        // A failed mkdirs is not checked here; the FileOutputStream constructor then throws.
        if (parent != null && !parent.exists()) parent.mkdirs();
        return new FileOutputStream(file);
    }
}
