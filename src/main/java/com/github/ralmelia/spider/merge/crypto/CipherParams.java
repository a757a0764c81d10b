package com.github.ralmelia.spider.merge.crypto;

import org.bouncycastle.crypto.CipherParameters;

/** Marks the parameter holders a cipher is initialised with. */
public interface CipherParams extends CipherParameters {
}
