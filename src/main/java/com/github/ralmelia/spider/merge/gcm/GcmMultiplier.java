/*
 * Raises a GCM hash key to a power in the GCM field, GF(2^128). setKey must run first: it stores
 * the 16-byte key as two big-endian longs. exponentiate then square-and-multiplies from that key
 * and writes the 16-byte big-endian result. The key array is the only state shared between the two
 * calls.
 */
package com.github.ralmelia.spider.merge.gcm;

import com.github.ralmelia.spider.merge.binary.AndroidUtils;

import org.bouncycastle.crypto.modes.gcm.GCMUtil;
import org.bouncycastle.util.Pack;

public final class GcmMultiplier {

    /**
     * Holds the key as two 64-bit words, first word from bytes 0 to 7. It stays null until setKey
     * runs.
     */
    private long[] hash;

    /**
     * Reads 16 bytes from offset 0, so the key must be at least that long. Each long is built from
     * two 4-byte big-endian ints, and masking stops the low int's sign from spreading.
     */
    public final void setKey(byte[] key) {
        long[] newKey = new long[2];
        int keyOff = 0;
        for (int i = 0; i < 2; i++) {
            long high = Pack.bigEndianToInt(key, keyOff);
            keyOff += 4;
            long low = Pack.bigEndianToInt(key, keyOff);
            keyOff += 4;
            newKey[i] = (high & 0xFFFFFFFFL) << 32 | low & 0xFFFFFFFFL;
        }
        this.hash = newKey;
    }

    public final void exponentiate(long pow, byte[] output) {
        var result = new long[2];
        // Sets result to the field's one in GCM bit order, where the top bit of the first word is
        // the x^0 coefficient. With pow of zero or less the loop is skipped and this one is
        // written out.
        result[0] = Long.MIN_VALUE;

        // For pow 5 (binary 101): bit set, so result becomes H and power H^2. Bit clear, so power
        // becomes H^4. Bit set, so result becomes H^5. Then u reaches 0.
        long u = pow;
        if (u > 0) {
            var power = new long[2];
            power[0] = hash[0];
            power[1] = hash[1];

            do {
                // Multiply in the current power when the low bit is set
                if ((u & 1L) != 0L) {
                    GCMUtil.multiply(result, power);
                }

                // Square the current power and reduce it
                long[] buf = new long[4];
                AndroidUtils.interleaveBits(power[0], buf, 0);
                AndroidUtils.interleaveBits(power[1], buf, 2);
                long w0 = buf[0];
                long w1 = buf[1];
                long w2 = buf[2];
                long w3 = buf[3];

                // Folds the 256-bit square back to 128 bits. Shifts 1, 2 and 7, and their
                // complements 63, 62 and 57, match the field polynomial x^128+x^7+x^2+x+1 in this
                // bit order.
                w2 ^= (w3 << 63 ^ w3 << 62 ^ w3 << 57);
                w0 ^= (w2 ^ w2 >>> 1 ^ w2 >>> 2 ^ w2 >>> 7);
                w1 ^= (w3 ^ w3 >>> 1 ^ w3 >>> 2 ^ w3 >>> 7) ^ (w2 << 63 ^ w2 << 62 ^ w2 << 57);

                power[0] = w0;
                power[1] = w1;
                u >>>= 1;
            } while (u > 0);
        }

        int outOff = 0;
        // Output needs room for 16 bytes.
        for (int i = 0; i < 2; ++i) {
            Pack.longToBigEndian(result[i], output, outOff);
            outOff += 8;
        }
    }
}
