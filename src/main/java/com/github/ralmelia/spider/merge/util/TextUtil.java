/*
 * isNotEmpty is the plain negation of isEmpty, so the two agree on every input, null included.
 */
package com.github.ralmelia.spider.merge.util;

/**
 * Null-safe emptiness checks for text.
 */
public class TextUtil {

    /** The index that stands for "not found". */
    public static final int DEFAULT_INDEX = -1;

    public static boolean isEmpty(CharSequence text) {
        // Whitespace counts as content: " " has length 1 and is not empty.
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
