/*
 * Shows a short toast from any thread by posting its creation to a Handler on the main looper,
 * using Init's context.
 */
package com.github.ralmelia.spider.merge.binary;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.github.ralmelia.spider.Init;

/** Shows a short toast from any thread. */
public final class Toaster {

    public static void postToast(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(Init.context(), text, Toast.LENGTH_SHORT).show());
    }
}
