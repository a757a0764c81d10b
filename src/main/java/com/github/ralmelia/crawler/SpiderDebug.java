/*
 * Sends spider messages to the Android log at debug level under one fixed tag; a null message is
 * logged as "null".
 */
package com.github.ralmelia.crawler;

import android.util.Log;

public class SpiderDebug {

    private static final String TAG = "SpiderDebug";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
