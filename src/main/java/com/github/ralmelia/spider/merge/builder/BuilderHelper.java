/*
 * Wraps the given text in a new StringBuilder that callers can keep appending to.
 */
package com.github.ralmelia.spider.merge.builder;

/**
 * A new builder holding the given text.
 */
public class BuilderHelper {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
