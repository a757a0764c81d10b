/*
 * Joins the builder's current text with first and second. The builder itself is changed in place,
 * not copied.
 */
package com.github.ralmelia.spider.merge.callbacks;

/** Appends two strings to a builder and gives the whole text. */
public final class StringFormatter {

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
