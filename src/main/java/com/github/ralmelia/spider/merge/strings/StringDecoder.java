package com.github.ralmelia.spider.merge.strings;

/** Another name under which some files call the hidden-string decoder stand-in {@link com.github.ralmelia.spider.merge.codec.StringDecoder}. */
public class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(data, key);
    }
}
