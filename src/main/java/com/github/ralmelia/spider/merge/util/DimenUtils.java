package com.github.ralmelia.spider.merge.util;

import com.github.ralmelia.spider.merge.binary.AndroidUtils;

// The drive back-ends' name for binary.AndroidUtils.dpToPx.
public final class DimenUtils {
    public static int dp2px(int dp) {
        return AndroidUtils.dpToPx(dp);
    }
}
