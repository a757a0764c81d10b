/*
 * File-name helpers that classify a name by its last extension (video, subtitle, ISO), plus
 * conversions of a JSONObject to JSON text or a Cookie header value. getExtension is the common
 * step. isMedia and isSpecial lower-case the extension through it, while isSubtitle expects an
 * extension that is already lower-cased.
 */
package com.github.ralmelia.spider.merge.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

// File-name and text helpers of the drive back-ends.
public final class TextHelper {
    /**
     * These entries are compared with getExtension's lower-cased result, so they must stay lower
     * case.
     */
    private static final List<String> VIDEO = Arrays.asList("mp4", "mkv", "avi", "rmvb", "rm", "wmv", "flv", "mov", "m4v", "ts", "m2ts", "mts", "mpg", "mpeg", "webm", "iso", "3gp", "vob");
    private static final List<String> SUBTITLE = Arrays.asList("srt", "ass", "ssa", "vtt", "sub", "smi");

    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot and lower-cases it: "Show.S01.MKV" gives "mkv". A name
        // with no dot, or one that ends in a dot, gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static String removeExtension(String name) {
        int dot = name.lastIndexOf('.');
        // Cuts at the last dot only, so "a.b.mkv" gives "a.b"; a name with no dot comes back
        // unchanged.
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static boolean isMedia(String name) {
        return VIDEO.contains(getExtension(name));
    }

    public static boolean isSubtitle(String ext) {
        // Exact match with no lower-casing here, so "SRT" is not found; pass getExtension's
        // result.
        return SUBTITLE.contains(ext);
    }

    // An ISO image can't be streamed by every player; the play result flags it.
    public static boolean isSpecial(String name) {
        return name != null && getExtension(name).equals("iso");
    }

    // The body transform of the proxied files is not visible: the bytes pass through.
    public static byte[] transformBytes(byte[] data) {
        return data;
    }

    public static String toJson(JSONObject json) {
        return json.toString();
    }

    public static String toCookie(JSONObject json) {
        // Builds "k1=v1; k2=v2" in the order json.keys() yields; an empty object gives "".
        StringBuilder cookie = new StringBuilder();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // The separator goes before every pair except the first, so there is never a trailing
            // "; ".
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            cookie.append(key).append('=').append(json.optString(key));
        }
        return cookie.toString();
    }
}
