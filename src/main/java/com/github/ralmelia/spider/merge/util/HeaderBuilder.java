/*
 * Every method ends in RangeProxy.encodeToken(url, second), where second is either the thread
 * count as text or the given token. The headers maps are accepted but never read.
 */
package com.github.ralmelia.spider.merge.util;

import com.github.ralmelia.spider.merge.proxy.RangeProxy;

import java.util.HashMap;

// Play links through the library's own range proxy (RangeProxy), which fetches the target in parallel parts.
public final class HeaderBuilder {
    /**
     * For example, proxyUrl(4, url) passes "4" as the token.
     */
    public static String proxyUrl(int threads, String url) {
        return RangeProxy.encodeToken(url, String.valueOf(threads));
    }

    public static String buildProxy(int threads, String url, HashMap headers) {
        return proxyUrl(threads, url);
    }

    public static String resolve(String token, String url) {
        return RangeProxy.encodeToken(url, token);
    }

    public static String resolveWithHeaders(String token, String url, HashMap headers) {
        return resolve(token, url);
    }
}
