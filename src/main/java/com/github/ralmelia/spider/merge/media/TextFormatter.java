/*
 * appendDecoded appends StringDecoder.decode of the two arrays to the caller's builder, changing
 * that builder in place, and returns the builder's whole text.
 */
package com.github.ralmelia.spider.merge.media;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

/**
 * Appends a hidden text to a builder and answers the builder's text.
 */
public class TextFormatter {

    public static String appendDecoded(byte[] data, byte[] key, StringBuilder builder) {
        return builder.append(StringDecoder.decode(data, key)).toString();
    }
}
