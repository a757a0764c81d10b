/*
 * Formats epoch milliseconds as year-month-day hour:minute in the default time zone and locale. A
 * new formatter is built on every call, so concurrent calls share no SimpleDateFormat state.
 */
package com.github.ralmelia.spider.merge.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
