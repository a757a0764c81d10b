/*
 * Pairs a key with an index, copying the key both in the constructor and in getKey. Equality and
 * hashing depend on the index and the key bytes.
 */
package com.github.ralmelia.spider.merge.params;

import java.util.Arrays;

public final class KeyIndex {
    private byte[] key;
    private int index;

    public KeyIndex(byte[] key, int index) {
        this.key = org.bouncycastle.util.Arrays.clone(key);
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public byte[] getKey() {
        // Returns a fresh copy each call, so changing the result leaves this object and its hash
        // unchanged.
        return org.bouncycastle.util.Arrays.clone(this.key);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyIndex)) {
            return false;
        }
        KeyIndex other = (KeyIndex) obj;
        if (other.index != this.index) {
            return false;
        }
        return Arrays.equals(this.key, other.key);
    }

    @Override
    public int hashCode() {
        return this.index ^ org.bouncycastle.util.Arrays.hashCode(this.key);
    }
}
