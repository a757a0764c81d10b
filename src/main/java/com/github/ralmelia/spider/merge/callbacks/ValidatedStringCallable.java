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
        String string = this.text;
        return TextUtil.isNotEmpty(HttpClient.get(string, null, null)) ? string : null;
    }

    public ValidatedStringCallable(String string) {
        this.text = string;
    }
}
