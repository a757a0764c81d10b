/*
 * Provides two logging helpers over SpiderDebug. The first appends a decoded label and a throwable
 * to the caller's builder and logs the result. The second appends text to a label builder, logs it
 * and also posts it as a toast.
 */
package com.github.ralmelia.spider.merge.log;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.binary.Toaster;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

/** The library's log: errors with their (hidden) label, and "label + state" notices shown to the user. */
public final class ErrorLog {

    /**
     * The builder is changed in place, so if it is reused, earlier text stays in front of the new
     * message.
     */
    public static void log(byte[] data, byte[] key, StringBuilder builder, Throwable e) {
        SpiderDebug.log(builder.append(StringDecoder.decode(data, key)).append(e).toString());
    }

    public static void log(StringBuilder label, String text) {
        String message = label.append(text).toString();
        SpiderDebug.log(message);
        Toaster.postToast(message);
    }
}
