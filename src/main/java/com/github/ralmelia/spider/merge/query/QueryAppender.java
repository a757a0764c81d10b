package com.github.ralmelia.spider.merge.query;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

/**
 * Appends a hidden text and a value to a builder. append and appendParam are one thing.
 */
public class QueryAppender {

    public static void append(byte[] data, byte[] key, StringBuilder builder, String value) {
        builder.append(StringDecoder.decode(data, key)).append(value);
    }

    public static void appendParam(byte[] data, byte[] key, StringBuilder builder, String value) {
        append(data, key, builder, value);
    }
}
