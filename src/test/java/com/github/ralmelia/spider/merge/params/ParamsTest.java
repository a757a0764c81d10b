package com.github.ralmelia.spider.merge.params;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class ParamsTest {

    @Test
    public void holdersKeepTheirOwnCopies() {
        byte[] nonce = {1, 2, 3};
        AeadParams aead = new AeadParams(new ToggleListener(new byte[16]), 128, nonce);
        nonce[0] = 9;
        assertArrayEquals(new byte[]{1, 2, 3}, aead.getNonce());
        assertNull(aead.getMac());
        byte[] context = {4, 5};
        KdfParams kdf = new KdfParams(new byte[]{7}, context, 32);
        context[0] = 0;
        assertArrayEquals(new byte[]{4, 5}, kdf.getContext());
        assertEquals(0, kdf.getLabel().length);
        // equal seed and counter: one entry in a set
        assertEquals(2, new HashSet<>(Arrays.asList(new KeyIndex(new byte[]{1}, 2), new KeyIndex(new byte[]{1}, 2), new KeyIndex(new byte[]{1}, 3))).size());
        assertEquals(1, new HashSet<>(Arrays.asList(new KeyEntry(new byte[]{1}, 2), new KeyEntry(new byte[]{1}, 2))).size());
    }

    @Test
    public void kdfParamsRejectAMissingSeedOrAnOddCounter() {
        assertThrows(IllegalArgumentException.class, () -> new KdfParams(null, null, 8));
        assertThrows(IllegalArgumentException.class, () -> new KdfParams(new byte[]{1}, null, 12));
    }
}
