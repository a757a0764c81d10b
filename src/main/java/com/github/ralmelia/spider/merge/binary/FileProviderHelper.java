/*
 * Builds the URI by hand without asking any provider, so the host's provider must map "root" to
 * the filesystem root. The context argument is not used.
 */
package com.github.ralmelia.spider.merge.binary;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * A content URI for a file, in the form the host's FileProvider of the given authority serves from its root path:
 * content://authority/root/absolute-path (androidx's FileProvider is not on the class path).
 */
public final class FileProviderHelper {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath("root")
                .appendEncodedPath(file.getAbsolutePath().replaceFirst("^/", "")).build();
    }
}
