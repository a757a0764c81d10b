package com.github.ralmelia.spider.merge.builder;

/**
 * A new builder holding the given text. newBuilder and of are one thing.
 */
public class BuilderHelper {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder of(String text) {
        return newBuilder(text);
    }
}
