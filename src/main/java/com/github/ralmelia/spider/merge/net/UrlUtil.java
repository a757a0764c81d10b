/*
 * Joins with '?' when the url has none yet, else with '&': ("a?x=1", "y=2") gives "a?x=1&y=2".
 */
package com.github.ralmelia.spider.merge.net;

public final class UrlUtil {
    public static String appendParam(String url, String param) {
        return url + (url.contains("?") ? "&" : "?") + param;
    }
}
