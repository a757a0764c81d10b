/*
 * Fetches a signature from a decoded URL template and keeps it for later reads. sign fills it in
 * and getSignature returns it, or "" before any sign call.
 */
package com.github.ralmelia.spider.merge.remote;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.tls.HttpClient;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Signer {

    private String signature;
    private String secret;
    private String nonce;

    public Signer(String secret, String nonce) {
        this.secret = secret;
        this.nonce = nonce;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public void sign(String id) {
        // Fills the template with the id, the secret, the nonce and the current time in
        // milliseconds, so each call builds a different URL.
        String url = String.format(Locale.getDefault(), StringDecoder.decode(new byte[0], new byte[0]), id, secret, nonce, System.currentTimeMillis());
        String body = HttpClient.get(url, null, null);
        Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[0], new byte[0]), Pattern.CASE_INSENSITIVE).matcher(body);
        // Keeps the first capture group of the first case-insensitive match. With no match the
        // signature becomes "".
        signature = matcher.find() ? matcher.group(1) : "";
    }
}
