/*
 * Checks GcmMultiplier against BouncyCastle's BasicGCMExponentiator. For each of two keys, both
 * objects are keyed with the same bytes and asked for the same powers of the hash key, and their
 * 16-byte outputs must match exactly.
 */
package com.github.ralmelia.spider.merge.gcm;

import static org.junit.Assert.assertArrayEquals;

import org.bouncycastle.crypto.modes.gcm.BasicGCMExponentiator;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

/** H^pow in GF(2^128), checked against BouncyCastle's own GCM exponentiator. */
public class GcmMultiplierTest {

    @Test
    public void powersMatchBouncyCastle() {
        for (String key : new String[]{"66e94bd4ef8a2c3b884cfa59ca342b2e", "b83b533708bf535d0aa6e52980d53b78"}) {
            GcmMultiplier multiplier = new GcmMultiplier();
            multiplier.setKey(Hex.decode(key));
            BasicGCMExponentiator expected = new BasicGCMExponentiator();
            expected.init(Hex.decode(key));
            // Powers 0 and 1 cover the edge cases, while the large odd power makes any divergence
            // in how higher powers are built show up in the output.
            for (long pow : new long[]{0, 1, 2, 7, 1000003}) {
                byte[] out = new byte[16];
                byte[] want = new byte[16];
                multiplier.exponentiate(pow, out);
                expected.exponentiateX(pow, want);
                assertArrayEquals(want, out);
            }
        }
    }
}
