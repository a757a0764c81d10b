/*
 * Sends a signed POST request and unwraps a response that is encrypted in two layers.
 * requestSigned turns the caller's fun value into a nonce, stamps the current time in seconds, and
 * hashes nonce, timestamp and data into a signature. All four are posted as form parameters to a
 * URL built from token and path. The reply yields a response nonce and a payload, which is
 * decrypted with the class key and then decrypted again using that nonce.
 */
package com.github.ralmelia.spider.merge.binary;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.tls.HttpClient;

public final class SignedRequest {

    public static final int code = 0;
    /**
     * Decoded once when the class loads and shared by every call; it is used only for the outer
     * response layer.
     */
    private static final String secretKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String requestSigned(String token, String path, String fun, String data) {
        try {
            HashMap headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The caller's token is sent both as this header value and inside the URL.
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String requestNonce = CryptoUtil.encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), fun);
            // Whole seconds, not milliseconds, so 5250 ms gives "5".
            String requestTimestamp = String.valueOf(System.currentTimeMillis() / 1000L);
            // Nonce, timestamp and data feed the digest in the same order as the posted parameters
            // on the next line.
            String requestSign = CommonUtils.digest(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestNonce, requestTimestamp, data));
            // Formatted as one query string and then parsed, so the parameter map keeps that
            // order.
            LinkedHashMap params = UrlQrUtils.parseParams(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestNonce, requestTimestamp, data, requestSign));
            JSONObject responseJson = new JSONObject(HttpClient.post(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), token, path), params, headers).getBody()).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String responseNonce = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String encryptedPayload = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String decryptedJson = CryptoUtil.decrypt(secretKey, encryptedPayload);
            JSONObject decryptedObject = new JSONObject(decryptedJson);
            // The inner layer uses the response nonce, not the request nonce.
            return CryptoUtil.decryptWithIv(decryptedObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), decryptedObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), responseNonce);
        } catch (Exception e) {
            // Network, JSON and crypto failures all return "", so callers cannot tell a failure
            // from an empty result.
            return "";
        }
    }
}
