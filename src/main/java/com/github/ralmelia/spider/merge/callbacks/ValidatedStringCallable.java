/*
 * Checks a URL by fetching it with HttpClient.get, and works as a Callable so the check can run as
 * a task.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.ShuaiJiao;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.util.TextUtil;

import java.util.concurrent.Callable;

public final class ValidatedStringCallable implements Callable {
    public final String text;

    @Override
    public final Object call() {
        int state = ShuaiJiao.state;
        String url = this.text;
        // Returns the URL itself when the response text is non-empty, and null otherwise.
        return TextUtil.isNotEmpty(HttpClient.get(url, null, null)) ? url : null;
    }

    public ValidatedStringCallable(String text) {
        this.text = text;
    }
}
