/*
 * Keeps the process-wide state the library needs: the application context, the last Activity
 * passed to init, a cached thread pool and a main-thread Handler. init must run before anything
 * calls context(), and it also starts the local server. run posts work to the main thread. execute
 * hands work to the pool, which creates threads on demand and reuses idle ones.
 */
package com.github.ralmelia.spider;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.ralmelia.spider.merge.server.ServerController;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** What the host calls first: it hands the library its context; the spiders then run their work through here. */
public class Init {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Context context;
    private static Activity activity;

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so context() never returns an
        // Activity.
        Init.context = context.getApplicationContext();
        // Set only for an Activity and never cleared, so a later init with any other context keeps
        // the earlier Activity.
        if (context instanceof Activity) activity = (Activity) context;
        ServerController.getInstance().start();
    }

    public static Context context() {
        return context;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void run(Runnable runnable) {
        handler.post(runnable);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
