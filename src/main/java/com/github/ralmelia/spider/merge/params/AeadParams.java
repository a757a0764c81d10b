package com.github.ralmelia.spider.merge.params;

import com.github.ralmelia.spider.merge.crypto.CipherParams;

import org.bouncycastle.util.Arrays;

public final class AeadParams
        implements CipherParams {
    private int macLength;
    private byte[] nonce;
    private byte[] mac;
    private ToggleListener engine;

    public AeadParams(ToggleListener engine, int macLength, byte[] nonce) {
        this.engine = engine;
        this.nonce = Arrays.clone(nonce);
        this.macLength = macLength;
        this.mac = null;
    }

    public byte[] getMac() {
        return Arrays.clone(this.mac);
    }

    public ToggleListener getEngine() {
        return engine;
    }

    public int getMacLength() {
        return macLength;
    }

    public byte[] getNonce() {
        return Arrays.clone(this.nonce);
    }
}
