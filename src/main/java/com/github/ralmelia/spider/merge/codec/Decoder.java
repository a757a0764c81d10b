package com.github.ralmelia.spider.merge.codec;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

/** Another name under which some files call the hidden-string decoder stand-in {@link StringDecoder}. */
public class Decoder {

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
