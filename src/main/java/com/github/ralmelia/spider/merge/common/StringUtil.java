package com.github.ralmelia.spider.merge.common;

import com.github.ralmelia.spider.merge.util.TextUtil;

/**
 * The name two search spiders and Leijing call util.TextUtil by (isEmpty, isNotEmpty).
 */
public class StringUtil extends TextUtil {

    /** The index that stands for "not found". */
    public static final int DEFAULT_INDEX = -1;
}
