/*
 * Wraps javax.crypto AES for Base64 strings. encrypt uses CBC with PKCS5 padding, decrypt uses
 * ECB, and decryptWithIv uses CBC. All three use the key text's UTF-8 bytes as the key as they
 * are, with nothing hashed or padded to fit. Those bytes must number 16, 24 or 32, and an IV must
 * be 16 bytes, or cipher init throws.
 */
package com.github.ralmelia.spider.merge.binary;

import android.util.Base64;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES over Base64 text, for the signed requests: the key and IV are UTF-8 text. */
public final class CryptoUtil {

    /** A key RangeProxy reads (and leaves unused); hidden in the build, so the stand-in's empty text here. */
    public static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** AES/CBC encryption of the text with the key and IV, as Base64. */
    public static String encrypt(String key, String iv, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // NO_WRAP keeps the Base64 on one line with no trailing newline.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** AES/ECB decryption of Base64 data with the key. */
    public static String decrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
        // DEFAULT decoding accepts line breaks in the input. A wrong key or corrupt data normally
        // fails the padding check and throws to the caller.
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /** AES/CBC decryption of Base64 data with the key and IV. */
    public static String decryptWithIv(String key, String iv, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keyOf(String key) {
        // A character outside ASCII takes several UTF-8 bytes, so a 16-character key can be longer
        // than 16 bytes.
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
