/*
 * Runs a command through sh -c with extra environment variables. Standard output and error are
 * collected together as UTF-8 text and returned once the process exits. Any failure returns an
 * empty string.
 */
package com.github.ralmelia.spider.merge.binary;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** Runs a shell command. */
public final class ToolUtil {

    /** Runs the command with sh, the given variables added to its environment; answers what it printed. */
    public static String execCommandWithEnv(String command, HashMap<String, String> env) {
        try {
            ProcessBuilder builder = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true);
            builder.environment().putAll(env);
            Process process = builder.start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                // The output is read to the end before waitFor, because a process blocked on a
                // full output pipe would never exit.
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            process.waitFor();
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return "";
        }
    }
}
