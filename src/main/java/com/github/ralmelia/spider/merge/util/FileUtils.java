package com.github.ralmelia.spider.merge.util;

import com.github.ralmelia.spider.merge.binary.FileHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// The drive back-ends' name for binary.FileHelper.
public final class FileUtils {
    public static File getCacheFile(String name) {
        return FileHelper.getCacheFile(name);
    }

    public static File getFile(String name) {
        return FileHelper.getCacheFile(name);
    }

    public static String read(File file) {
        return FileHelper.readFile(file);
    }

    /** The bytes of the file at the path; none when it can't be read. */
    public static byte[] read(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return new byte[0];
        }
    }

    public static String asString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static void write(File file, String text) {
        FileHelper.writeString(file, text);
    }
}
