package com.github.ralmelia.spider.merge.util;

import com.github.ralmelia.spider.merge.binary.Toaster;

// The drive back-ends' name for binary.Toaster.
public final class ToastUtils {
    public static void show(String text) {
        Toaster.postToast(text);
    }
}
