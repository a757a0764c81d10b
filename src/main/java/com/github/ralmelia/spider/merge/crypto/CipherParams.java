package com.github.ralmelia.spider.merge.crypto;

/** Marks the parameter holders a cipher is initialised with. */
public interface CipherParams extends org.bouncycastle.crypto.CipherParameters {
}
