/*
 * Static Android helpers that shuffle the bits of one long into two array slots, convert
 * density-independent units to pixels, hand an APK file to the system through an intent, and
 * extract a zip archive into a directory. The unit conversion and the installer both read the
 * shared application context from Init.
 */
package com.github.ralmelia.spider.merge.binary;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.io.File;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.bouncycastle.math.raw.Bits;
import org.xmlpull.v1.XmlPullParserException;

public final class AndroidUtils {
    // 逐级按掩码和位移重排位，再把交替位分别写入数组的两个相邻位置
    public static void interleaveBits(long value, long[] out, int index) {
        // The shift distance halves at each step, from 16 down to 1, so each step reorders smaller
        // bit groups than the one before.
        long shuffled = Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(value, 4294901760L, 16), 280375465148160L, 8), 67555025218437360L, 4), 868082074056920076L, 2), 2459565876494606882L, 1);
        // The mask keeps only the odd bit positions (1, 3, … 63).
        out[index] = shuffled & 0xaaaaaaaaaaaaaaaaL;
        // Shifting left by one moves the even bits into odd positions, so the two slots together
        // carry all 64 bits; out must have room at index + 1.
        out[index + 1] = (shuffled << 1) & 0xaaaaaaaaaaaaaaaaL;
    }

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Init.context().getResources().getDisplayMetrics();
        // For DIP units the value is multiplied by the display density and then truncated by the
        // cast, e.g. 10 dp at density 1.5 gives 15, and 3 dp gives 4.5 → 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static void installApk(final File apk) throws XmlPullParserException {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starting an activity from a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content URI it is given on newer platforms.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri uri;
        // SDK 24 以下直接使用文件 URI，否则按 authority 获取 URI
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(apk); // 将File转换为file:///URI
        } else {
            String packageName = Init.context().getPackageName();
            uri = FileProviderHelper.getUriForFile(Init.context(), packageName + StringDecoder.decode(new byte[]{}, new byte[]{}), apk);
        }
        String type = URLConnection.guessContentTypeFromName(apk.getName());
        // A null or empty guess falls back to a fixed type.
        if (TextUtils.isEmpty(type)) {
            type = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        intent.setDataAndType(uri, type);
        Init.context().startActivity(intent);
    }

    public static void unzip(File source, File targetDir) {
        // try-with-resources closes the archive even when an entry fails.
        try (ZipFile zip = new ZipFile(source.getAbsolutePath())) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            String targetPath = targetDir.getCanonicalPath();
            // The trailing separator stops a sibling such as "out2" from passing the prefix check
            // for "out".
            String targetPrefix = targetPath.endsWith(File.separator) ? targetPath : targetPath + File.separator;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(targetDir, entry.getName());
                String filePath = file.getCanonicalPath();
                // Entries whose canonical path resolves outside targetDir, such as "../x", are
                // skipped silently.
                if (!filePath.equals(targetPath) && !filePath.startsWith(targetPrefix)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.mkdirs();
                } else {
                    FileHelper.copyStream(zip.getInputStream(entry), file);
                }
            }

        } catch (Exception e) {
            // Any failure ends the extraction at that entry, and files already written stay in
            // place; the caller gets no error.
            e.printStackTrace();
        }
    }
}
