/*
 * Pairs a copied key with an int index, giving the pair value equality by index and key bytes.
 * This lets it serve as a hash key.
 */
package com.github.ralmelia.spider.merge.params;

import java.util.Arrays;

public final class KeyEntry {
    private byte[] key;
    private int index;

    public KeyEntry(byte[] key, int index) {
        this.key = org.bouncycastle.util.Arrays.clone(key);
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyEntry)) {
            return false;
        }
        KeyEntry other = (KeyEntry) obj;
        if (other.index != this.index) {
            return false;
        }
        return Arrays.equals(this.key, other.key);
    }

    @Override
    public int hashCode() {
        // Matches equals: both the index and the key contents feed the hash.
        return this.index ^ org.bouncycastle.util.Arrays.hashCode(this.key);
    }
}
