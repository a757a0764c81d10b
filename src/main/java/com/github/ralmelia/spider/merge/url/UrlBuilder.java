/*
 * Like QueryAppender, but also returns the builder's whole text. The builder itself is changed, so
 * two calls append twice.
 */
package com.github.ralmelia.spider.merge.url;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

/**
 * Appends a hidden text and a value to a builder and answers the builder's text.
 */
public class UrlBuilder {

    public static String build(byte[] data, byte[] key, StringBuilder builder, String value) {
        return builder.append(StringDecoder.decode(data, key)).append(value).toString();
    }
}
