/*
 * URLDecoder also turns '+' into a space, so "a+b%2F" becomes "a b/". A malformed escape such as a
 * lone '%' throws IllegalArgumentException.
 */
package com.github.ralmelia.spider.merge.url;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** Turns a percent-encoded link given in an ext back into the address it stands for. */
public class Decoder {

    public static String decode(String link) {
        return URLDecoder.decode(link, StandardCharsets.UTF_8);
    }
}
