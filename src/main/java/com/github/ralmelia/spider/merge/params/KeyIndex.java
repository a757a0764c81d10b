package com.github.ralmelia.spider.merge.params;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.util.Arrays;

public final class KeyIndex {
    private byte[] key;
    private int index;

    public KeyIndex(byte[] key, int index) {
        this.key = StringDecoder.copy(key);
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public byte[] getKey() {
        return StringDecoder.copy(this.key);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyIndex)) {
            return false;
        }
        KeyIndex k = (KeyIndex) obj;
        if (k.index != this.index) {
            return false;
        }
        return Arrays.equals(this.key, k.key);
    }

    @Override
    public int hashCode() {
        return this.index ^ StringDecoder.hash(this.key);
    }
}
