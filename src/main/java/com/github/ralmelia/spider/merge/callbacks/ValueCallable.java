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

    public ValueCallable(String string, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = string;
    }

    @Override
    public final Object call() {
        String string = this.value;
        switch (this.caseIndex) {
            case 0: {
                return Leijing.probeUrl(string);
            }

            case 1: {
                return Wobg.probeUrl(string);
            }

            case 2: {
                // reading the static field makes sure the spider class is initialized
                int n = Xxzn.flag;
                String string2 = HttpClient.get(string, null, null);
                if (TextUtil.isNotEmpty(string2)) {
                    return string;
                }
                return null;
            }

        }
        String string3 = HttpClient.get(string, null, null);
        if (TextUtil.isNotEmpty(string3)) {
            return string;
        }
        return null;
    }
}
