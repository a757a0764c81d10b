/*
 * Carries a cipher key, a MAC length and a nonce as cipher parameters. The nonce is copied in and
 * copied out, while the key object is shared by reference.
 */
package com.github.ralmelia.spider.merge.params;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.Arrays;

public final class AeadParams
        implements CipherParameters {
    private int macLength;
    private byte[] nonce;
    private byte[] mac;
    private KeyParameter key;

    public AeadParams(KeyParameter key, int macLength, byte[] nonce) {
        this.key = key;
        this.nonce = Arrays.clone(nonce);
        this.macLength = macLength;
        // mac is never set, so getMac returns null.
        this.mac = null;
    }

    public byte[] getMac() {
        return Arrays.clone(this.mac);
    }

    public KeyParameter getKey() {
        return key;
    }

    public int getMacLength() {
        return macLength;
    }

    public byte[] getNonce() {
        return Arrays.clone(this.nonce);
    }
}
