/*
 * Wraps any Callable as a Callable<Object> and passes its result and exceptions through unchanged,
 * so callables with different result types fit one collection.
 */
package com.github.ralmelia.spider.merge.util;

import java.util.concurrent.Callable;

/** A job handed to {@link com.github.ralmelia.spider.merge.binary.TaskRunner#firstResult}: runs the callable it wraps. */
public class CallableTask implements Callable<Object> {

    private final Callable<?> callable;

    public CallableTask(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public Object call() throws Exception {
        return callable.call();
    }
}
