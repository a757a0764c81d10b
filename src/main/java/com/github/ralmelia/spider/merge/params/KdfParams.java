/*
 * Holds key-derivation inputs: a required seed, an optional context and a counter length. It
 * rejects a null seed or a counter length other than 8, 16, 24 or 32. The label is always empty.
 */
package com.github.ralmelia.spider.merge.params;

import org.bouncycastle.crypto.DerivationParameters;
import org.bouncycastle.util.Arrays;

public final class KdfParams
        implements DerivationParameters {

    private byte[] context;
    private byte[] label;
    private byte[] seed;
    private int counterLength;

    public KdfParams(byte[] seed, byte[] context, int counterLength) {
        /*
         * KI - Key derivation key - MUST be provided
         *
         * If omitted, throw an exception
         */
        if (seed == null) {
            throw new IllegalArgumentException(
                    "A KDF requires Ki (a seed) as input");
        }
        this.seed = Arrays.clone(seed);
        /*
         * Label - MUST NOT be null
         */
        this.label = new byte[0];
        if (context == null) {
            // A null context becomes an empty array, so getContext never returns null.
            this.context = new byte[0];
        } else {
            this.context = Arrays.clone(context);
        }

        // Any other value, for example 12, throws before the field is set.
        if (!(counterLength == 8 || counterLength == 16
                || counterLength == 24 || counterLength == 32)) {
            throw new IllegalArgumentException(
                    "Length of counter should be 8, 16, 24 or 32");
        }
        this.counterLength = counterLength;
    }

    public byte[] getLabel() {
        return Arrays.clone(label);
    }

    public byte[] getContext() {
        return Arrays.clone(context);
    }

    public byte[] getSeed() {
        // Returns the stored array itself, not a copy like the other getters. Caller changes to it
        // show up here.
        return seed;
    }

    public int getCounterLength() {
        return this.counterLength;
    }
}
