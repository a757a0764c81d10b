/*
 * Supplies one shared Presenter through getInstance and names its cache file, presenter.json,
 * through FileHelper.getCacheFile. resolveShare returns a fresh empty ParseResult whatever url,
 * shareId or folderId it gets, and start, stop and the callback methods have empty bodies.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.vod.ParseResult;

import java.io.File;
import java.util.HashMap;

/**
 * Not in this tree: only what the callbacks and MultiDriveSpider's share links name (its instance, its cache file, start
 * and stop, the dispatchers' cases, resolveShare); nothing tells what it does, so it does nothing and resolves no share.
 */
public final class Presenter {

    /**
     * Created eagerly when the class initializes, so getInstance never returns null.
     */
    private static final Presenter instance = new Presenter();

    public static Presenter getInstance() {
        return instance;
    }

    public static File getCacheFile() {
        return FileHelper.getCacheFile("presenter.json");
    }

    /** MultiDriveSpider's share links (LinkHandler) come here. */
    public ParseResult resolveShare(String url, String shareId, String folderId) {
        // A new object on every call, so a caller can change it without affecting other callers.
        return new ParseResult();
    }

    public static void start(Presenter presenter) {
    }

    public static void stop(Presenter presenter) {
    }

    // the callback dispatchers' cases: nothing tells what they do

    public static void onItem(Presenter presenter, String value, ParseResult item) {
    }

    public static void onSelect(Presenter presenter, ParseResult item) {
    }

    public static void onResult(Presenter presenter, HashMap result) {
    }

    public static void onInput(Presenter presenter, String value) {
    }

    public static void onCancelled(Presenter presenter) {
    }

    public static void onConfirm(Presenter presenter) {
    }

    public static void onDismissed(Presenter presenter) {
    }
}
