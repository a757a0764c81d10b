package com.github.ralmelia.spider.merge.crypto;

/** Marks the parameter holders a key derivation function is initialised with. */
public interface DerivationParams extends org.bouncycastle.crypto.DerivationParameters {
}
