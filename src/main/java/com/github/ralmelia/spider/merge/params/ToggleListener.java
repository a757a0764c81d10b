package com.github.ralmelia.spider.merge.params;

import org.bouncycastle.crypto.params.KeyParameter;

/** The key an {@link AeadParams} holds. */
public class ToggleListener extends KeyParameter {

    public ToggleListener(byte[] key) {
        super(key);
    }
}
