/*
 * Proceeds with the same request object and returns whatever the rest of the chain answers, adding
 * no headers, retries or logging.
 */
package com.github.ralmelia.spider.merge.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** An interceptor of Leijing's client; nothing its callers show asks it to change the call, so it passes the request on. */
public class OuterInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
