package com.github.ralmelia.spider.merge.params;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.crypto.CipherParams;

public final class AeadParams
        implements CipherParams {
    private int macLength;
    private byte[] nonce;
    private byte[] mac;
    private ToggleListener engine;

    public AeadParams(ToggleListener engine, int macLength, byte[] nonce) {
        this.engine = engine;
        this.nonce = StringDecoder.copy(nonce);
        this.macLength = macLength;
        this.mac = null;
    }

    public byte[] getMac() {
        return StringDecoder.copy(this.mac);
    }

    public ToggleListener getEngine() {
        return engine;
    }

    public int getMacLength() {
        return macLength;
    }

    public byte[] getNonce() {
        return StringDecoder.copy(this.nonce);
    }
}
