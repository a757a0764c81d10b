package com.github.ralmelia.spider.merge.bits;

import org.bouncycastle.math.raw.Bits;
import org.bouncycastle.util.Pack;

/** The bit and byte-order helpers of the GCM code, over BouncyCastle's Pack and Bits. */
public final class BitOps {

    public static int readInt(int off, byte[] bs) {
        return Pack.bigEndianToInt(bs, off);
    }

    public static void writeLong(byte[] bs, int off, long value) {
        Pack.longToBigEndian(value, bs, off);
    }

    public static long swapBits(long value, long mask, int shift) {
        return Bits.bitPermuteStep(value, mask, shift);
    }
}
