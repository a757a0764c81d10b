package com.github.ralmelia.spider.merge.a;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

/** Another name under which some files call the hidden-string decoder stand-in {@link StringDecoder}. */
public class a {

    public static String c(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
