package com.github.ralmelia.spider.merge.crypto;

import org.bouncycastle.crypto.DerivationParameters;

/** Marks the parameter holders a key derivation function is initialised with. */
public interface DerivationParams extends DerivationParameters {
}
