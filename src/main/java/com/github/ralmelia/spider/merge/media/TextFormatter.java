package com.github.ralmelia.spider.merge.media;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

/**
 * Appends a hidden text to a builder and answers the builder's text. appendDecoded, build and format are one thing.
 */
public class TextFormatter {

    public static String appendDecoded(byte[] data, byte[] key, StringBuilder builder) {
        return builder.append(StringDecoder.decode(data, key)).toString();
    }

    public static String build(byte[] data, byte[] key, StringBuilder builder) {
        return appendDecoded(data, key, builder);
    }

    public static String format(byte[] data, byte[] key, StringBuilder builder) {
        return appendDecoded(data, key, builder);
    }
}
