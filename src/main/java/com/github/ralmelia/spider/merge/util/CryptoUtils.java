/*
 * newKey makes a random 16-byte key. encrypt and decrypt apply AES in CBC mode with PKCS5 padding,
 * and move text through UTF-8 bytes and Base64.
 */
package com.github.ralmelia.spider.merge.util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// SearchController's encrypted play requests: AES with a fresh random key per request (the callers show a key and a
// text cipher, not the algorithm).
public final class CryptoUtils {
    /**
     * 16 random bytes give an AES-128 key.
     */
    public static byte[] newKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return key;
    }

    public static String encrypt(String text, byte[] key) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text, byte[] key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is also used as the IV, so the same key and text always give the same
        // ciphertext. decrypt needs the exact key that encrypt used.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }
}
