/*
 * Signs a set of query parameters. It derives a 32-character mixing key from the last path
 * segments of two Gson-supplied URLs, adds a seconds timestamp to the parameters, and hashes the
 * encoded query plus that key. It returns the query with the hex signature attached through
 * UrlBuilder.
 */
package com.github.ralmelia.spider.merge.media2;

import android.net.Uri;
import android.text.TextUtils;

import com.github.ralmelia.spider.merge.binary.CommonUtils;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.builder.BuilderHelper;
import com.github.ralmelia.spider.merge.url.UrlBuilder;
import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.LinkedHashMap;

public final class RequestSigner {

    @SerializedName("img_url")
    private String imgUrl;

    @SerializedName("sub_url")
    private String subUrl;

    // Positions picked from the combined image and sub keys
    private final int[] mixinKeyIndex = {};

    /**
     * The params map is changed in place: the timestamp entry is added, or, if the key already
     * exists, its value is replaced while its place in the insertion order is kept.
     */
    public final String signParams(LinkedHashMap<String, Object> params) {
        String sign = "";
        // Keeps the part of the last path segment before the first decoded separator.
        String imgKey = Uri.parse(TextUtils.isEmpty(this.imgUrl) ? "" : this.imgUrl).getLastPathSegment().split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
        String subKey = Uri.parse(TextUtils.isEmpty(this.subUrl) ? "" : this.subUrl).getLastPathSegment().split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
        String rawKey = imgKey + subKey;
        StringBuilder mixinBuilder = new StringBuilder();
        // Each of the 32 characters is picked from the combined key by position, so the combined
        // key must be longer than the largest index used.
        for (int i = 0; i < 32; i++) {
            mixinBuilder.append(rawKey.charAt(this.mixinKeyIndex[i]));
        }
        String mixinKey = mixinBuilder.toString();
        StringBuilder queryBuilder = new StringBuilder();
        // Integer division turns milliseconds into whole seconds, for example 12345678 becomes
        // 12345.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() / 1000L);
        for (String name : params.keySet()) {
            queryBuilder.append(name);
            queryBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Values are form-encoded by URLEncoder, so a space becomes '+'; names are appended
            // unencoded.
            queryBuilder.append(URLEncoder.encode(params.get(name).toString()));
            queryBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String query = CommonUtils.trimQuery(queryBuilder.toString());
        String toHash = query + mixinKey;
        String charset = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            byte[] digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(toHash.getBytes(charset));
            // BigInteger drops leading zeros, so a digest whose first byte is 0x0a yields 31 hex
            // digits, and the loop pads it back to 32.
            StringBuilder hex = new StringBuilder(new BigInteger(1, digest).toString(16));
            while (hex.length() < 32) {
                hex.insert(0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sign = hex.toString().toLowerCase();
        } catch (Exception exception) {
            // the signature stays empty when hashing fails
        }
        StringBuilder result = BuilderHelper.newBuilder(query);
        return UrlBuilder.build(new byte[]{}, new byte[]{}, result, sign);
    }
}
