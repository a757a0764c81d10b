package com.github.ralmelia.spider.merge.codec;

/** Another name under which some files call the hidden-string decoder stand-in {@link StringDecoder}. */
public class ByteStringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
