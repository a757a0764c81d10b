/*
 * Runs a two-argument job whose arguments are stored untyped and cast per mode. A wrong type for
 * the mode raises ClassCastException. Mode 1 performs an HTTP GET and reports back through an
 * AtomicReference and an AtomicBoolean, so another thread can wait on the flag and then read the
 * body.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.callback.Loader;
import com.github.ralmelia.spider.merge.callback.Loader2;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.tls.HttpClient;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class PairArgTask implements Runnable {
    public final Object first;
    public final Object second;
    /**
     * 0 means Config with a string, 1 means an HTTP fetch into atomics, 2 means Loader with JSON,
     * and any other value means Loader2 with a URL.
     */
    public final int mode;

    public PairArgTask(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
public final void run() {
    Object second = this.second;
    Object first = this.first;

        switch (mode) {
            case 0:
                String action = (String) second;
                Config.runWithValue((Config) first, action);
                return;
            case 1:
                // The response is stored before the flag is raised. A thread that sees the flag
                // true through AtomicBoolean's volatile semantics is then sure to see the body.
                String response = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
                ((AtomicReference<String>) first).set(response);
                ((AtomicBoolean) second).set(true);
                return;
            case 2:
                JSONObject result = (JSONObject) second;
                Loader.parseResponse((Loader) first, result);
                return;
            default:
                String url = (String) second;
                Loader2.applyUrl((Loader2) first, url);
        }
    }
}
