/*
 * Checks one URL inside a Callable. Index 0 hands it to Leijing's probe and 1 to Wobg's probe,
 * returning whatever those give. Index 2 and every other index fetch the URL with HttpClient.get
 * and return the URL itself when the response is non-empty, otherwise null.
 */
package com.github.ralmelia.spider.merge.callbacks;

import com.github.ralmelia.spider.Leijing;
import com.github.ralmelia.spider.Wobg;
import com.github.ralmelia.spider.Xxzn;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.util.TextUtil;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final int caseIndex;
    public final String value;

    public ValueCallable(String value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object call() {
        String url = this.value;
        switch (this.caseIndex) {
            case 0: {
                return Leijing.probeUrl(url);
            }

            case 1: {
                return Wobg.probeUrl(url);
            }

            case 2: {
                // reading the static field makes sure the spider class is initialized
                int n = Xxzn.flag;
                // Both extra arguments are null; only whether the body is non-empty matters and
                // the body itself is discarded.
                String response = HttpClient.get(url, null, null);
                if (TextUtil.isNotEmpty(response)) {
                    return url;
                }
                return null;
            }

        }
        // The same check as case 2 without reading Xxzn, so a non-null result means the fetch
        // returned content.
        String response = HttpClient.get(url, null, null);
        if (TextUtil.isNotEmpty(response)) {
            return url;
        }
        return null;
    }
}
