package com.github.ralmelia.spider.merge.codec;

/**
 * Stand-in for the hidden-string decoder: the code keeps its strings as two byte arrays, emptied in this source. This
 * class deciphers nothing: it answers the empty string, so every hidden string stays empty.
 */
public class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    /** The params classes copy their byte arrays through here: BouncyCastle's null-safe clone. */
    public static byte[] copy(byte[] data) {
        return org.bouncycastle.util.Arrays.clone(data);
    }

    public static int hash(byte[] data) {
        return org.bouncycastle.util.Arrays.hashCode(data);
    }
}
