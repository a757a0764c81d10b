package com.github.ralmelia.spider.merge.N;

import com.github.ralmelia.spider.merge.query.QueryAppender;

/**
 * The short name SiteSpider calls query.QueryAppender.append by.
 */
public class a {

    public static void b(byte[] data, byte[] key, StringBuilder builder, String value) {
        QueryAppender.append(data, key, builder, value);
    }
}
