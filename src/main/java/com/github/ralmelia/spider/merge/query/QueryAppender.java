/*
 * Decodes the text from data and key with StringDecoder, then appends that text and then value to
 * the caller's builder.
 */
package com.github.ralmelia.spider.merge.query;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

/**
 * Appends a hidden text and a value to a builder.
 */
public class QueryAppender {

    public static void append(byte[] data, byte[] key, StringBuilder builder, String value) {
        builder.append(StringDecoder.decode(data, key)).append(value);
    }
}
