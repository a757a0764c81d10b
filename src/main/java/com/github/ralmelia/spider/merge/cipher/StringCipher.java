package com.github.ralmelia.spider.merge.cipher;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

/** Another name under which some files call the hidden-string decoder stand-in {@link StringDecoder}. */
public class StringCipher {

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
