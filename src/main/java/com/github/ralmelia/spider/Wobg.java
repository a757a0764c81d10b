/*
 * A Spider subclass with static ints that trigger class loading, plus a probe that sends a GET
 * through HttpClient with both extra arguments null.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.util.TextUtil;

/** The Wobg spider is not in this tree: only what the callbacks name (its static field and its site probe) is written here. */
public class Wobg extends Spider {

    public static int flag;
    // the same load trigger, under the names the other play-URL tasks read
    public static int state;
    public static int initFlag;

    /** The url when the site answers it with a body, else null. */
    public static String probeUrl(String url) {
        // Any non-empty body counts as an answer; an empty body gives null, so callers can test
        // the returned url directly.
        return TextUtil.isNotEmpty(HttpClient.get(url, null, null)) ? url : null;
    }
}
