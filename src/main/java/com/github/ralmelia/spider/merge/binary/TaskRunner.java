/*
 * Runs work in three ways. post queues a job on the main thread, and execute hands it to Init's
 * shared pool. The two batch methods each create their own pool and block the caller until they
 * finish. executeAll waits for every job, while firstResult returns the first non-null result and
 * interrupts the rest.
 */
package com.github.ralmelia.spider.merge.binary;

import android.os.Handler;
import android.os.Looper;

import com.github.ralmelia.spider.Init;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Runs jobs: on the main thread (post), in the background (execute), or many at once. */
public final class TaskRunner {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void execute(Runnable runnable) {
        Init.execute(runnable);
    }

    public static void executeAll(List<Runnable> tasks) throws InterruptedException {
        // Uses between 1 and 8 threads; the minimum of 1 keeps an empty list valid. For example,
        // 20 jobs run on 8 threads.
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, Math.min(tasks.size(), 8)));
        for (Runnable task : tasks) pool.execute(task);
        // shutdown lets queued jobs finish. The loop then waits in one-minute steps with no
        // overall limit, and an interrupt during the wait comes out as InterruptedException.
        pool.shutdown();
        while (!pool.awaitTermination(1, TimeUnit.MINUTES)) ;
    }

    /** Runs the jobs side by side and answers the result of the first that gives one (not null), or null. */
    public static Object firstResult(List<? extends Callable<?>> tasks) throws InterruptedException {
        // One thread per job, so every job starts at once.
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, tasks.size()));
        ExecutorCompletionService<Object> done = new ExecutorCompletionService<>(pool);
        for (Callable<?> task : tasks) done.submit(task::call);
        try {
            for (int i = 0; i < tasks.size(); i++) {
                try {
                    // take gives results in completion order, and a job that throws is skipped. If
                    // all tasks.size() results are null, the answer is null; an empty list returns
                    // null at once.
                    Object result = done.take().get();
                    if (result != null) return result;
                } catch (ExecutionException ignored) {
                }
            }
            return null;
        } finally {
            // Interrupts the jobs still running once an answer is chosen; jobs that ignore
            // interruption keep running.
            pool.shutdownNow();
        }
    }
}
