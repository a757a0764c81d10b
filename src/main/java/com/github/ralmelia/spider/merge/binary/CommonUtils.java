/*
 * Gathers small stateless helpers: finding the device's LAN address, cutting text for log lines,
 * trimming a query, MD5 hex digests, checking whether a link names a media file, formatting byte
 * counts and building sort keys that order embedded numbers by value. It also holds shared static
 * date formats and a character list. None of the methods depend on each other except through these
 * static fields and the DIGITS pattern.
 */
package com.github.ralmelia.spider.merge.binary;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.util.TextHelper;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Collections;

/** Small helpers shared by the drive clients and the local server. */
public final class CommonUtils {

    /** This device's LAN address (IPv4), or the loopback address when it has none. */
    public static String getHost() {
        try {
            // Skips interfaces that are down or loopback and takes the first site-local IPv4
            // address. A device with only public or IPv6 addresses gets loopback. A null interface
            // list throws inside the try and also ends in loopback.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) return address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }

    /** The text cut to its first 200 characters, for a log line. */
    public static String abbreviate(String text) {
        // Keeps 200 characters and appends "...", so the result can be 203 characters long.
        return text.length() > 200 ? text.substring(0, 200) + "..." : text;
    }

    /** A query string without its trailing '&'. */
    public static String trimQuery(String query) {
        // Removes only one trailing '&', so "a=1&&" becomes "a=1&".
        return query.endsWith("&") ? query.substring(0, query.length() - 1) : query;
    }

    /** The MD5 of the text, as 32 lower-case hex digits. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Sign 1 makes BigInteger read the hash as positive. %032x adds back the leading zeros
            // it would drop, so the result is always 32 digits.
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            return "";
        }
    }

    /** The date format of a drive token's expiry time. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** MultiDriveSpider's list dates: as the site writes them, and as the list shows them (both patterns hidden). */
    public static final SimpleDateFormat sourceDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
    public static final SimpleDateFormat displayDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);

    /** The characters that mark a decorated title in MultiDriveSpider's lists (their list is not in this tree). */
    public static final ArrayList<Character> titleMarkChars = new ArrayList<>();

    /** Whether the link points straight at a video file (its path, without query, has a video extension). */
    public static boolean isPlayableLink(String link) {
        // Splitting on '?' or '#' drops the query and fragment, and only the name after the last
        // '/' is tested. For example, "a/b.mp4?x=1" tests "b.mp4". A link with no '/' is tested
        // whole, because lastIndexOf gives -1 and the start is 0.
        String path = link.split("[?#]")[0];
        return TextHelper.isMedia(path.substring(path.lastIndexOf('/') + 1));
    }

    private static final Pattern DIGITS = Pattern.compile("\\d+");

    /** A byte count as text with its unit, e.g. "1.50 GB". */
    public static String formatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 until the size is below 1024 or the unit is TB. For example, 1610612736
        // becomes 1572864 KB, then 1536 MB, then 1.5 GB, shown as "1.50 GB". Larger sizes stay in
        // TB, and Locale.US keeps '.' as the decimal point.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", size, units[unit]);
    }

    /** The sort key of a file name: each run of digits zero-padded, so "2" sorts before "10". */
    public static String toSortName(String name) {
        // Pads each digit run shorter than 10 with leading zeros to 10 digits, leaves longer runs
        // as they are, then lower-cases the result. For example, "Ep2" becomes "ep0000000002" and
        // "Ep10" becomes "ep0000000010", so plain string order matches number order.
        if (name == null) return "";
        Matcher matcher = DIGITS.matcher(name);
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            String digits = matcher.group();
            matcher.appendReplacement(sb, digits.length() >= 10 ? digits : "0".repeat(10 - digits.length()) + digits);
        }
        matcher.appendTail(sb);
        return sb.toString().toLowerCase();
    }
}
