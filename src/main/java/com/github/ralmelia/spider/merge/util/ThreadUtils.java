package com.github.ralmelia.spider.merge.util;

import com.github.ralmelia.spider.merge.binary.TaskRunner;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

// The drive back-ends' name for binary.TaskRunner.
public final class ThreadUtils {
    public static void execute(Runnable runnable) {
        TaskRunner.execute(runnable);
    }

    public static Object firstResult(List<CallableTask> tasks) throws InterruptedException {
        return TaskRunner.firstResult(tasks);
    }

    public static JsonObject toJsonObject(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    public static void executeAll(List<Runnable> tasks) throws InterruptedException {
        TaskRunner.executeAll(tasks);
    }
}
