/*
 * Maps a pair of byte arrays to a string. decode ignores both arguments, null ones included, and
 * returns the same constant for every call.
 */
package com.github.ralmelia.spider.merge.codec;

/**
 * Stand-in for the hidden-string decoder: the code keeps its strings as two byte arrays, emptied in this source. This
 * class deciphers nothing: it answers the empty string, so every hidden string stays empty.
 */
public class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
