/*
 * Each concrete step implements parse and reports success as its boolean result. The same
 * ParseContext links every step of one parse.
 */
package com.github.ralmelia.spider.merge.textparse;

import java.text.ParsePosition;
import java.util.Calendar;

/** One step of a date parse: reads its part of the text at the position into the calendar. */
abstract class Strategy {

    abstract boolean parse(ParseContext parseContext, Calendar calendar, String source, ParsePosition parsePosition, int maxWidth);
}
