package com.github.ralmelia.spider.merge.c0;

import com.github.ralmelia.spider.merge.util.TextUtil;

/**
 * The short names MultiDriveSpider calls util.TextUtil by: c = isEmpty, e = isNotEmpty.
 */
public class g {

    public static boolean c(CharSequence text) {
        return TextUtil.isEmpty(text);
    }

    public static boolean e(CharSequence text) {
        return TextUtil.isNotEmpty(text);
    }
}
