package com.github.ralmelia.spider.merge.format;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

/** Appends a hidden constant and then a text to a builder. */
public final class TextJoiner {

    public static String join(byte[] data, byte[] key, StringBuilder builder, String text) {
        return builder.append(StringDecoder.decode(data, key)).append(text).toString();
    }
}
