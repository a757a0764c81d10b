/*
 * Hands out one shared SpiderCore; buildDetail returns a new empty ParseResult for any arguments,
 * getPlayUrl returns an empty string, and confirm, hideDialog and the callback methods have empty
 * bodies.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.vod.ParseResult;

/**
 * Stand-in for UrlSpider's drive client, whose code is not in this tree (neither CloudClient nor QrLoginHelper has its
 * members): it fetches nothing, so the detail is an empty record, the play result empty, and the dispatchers' cases do
 * nothing.
 */
public final class SpiderCore {

    /**
     * Built when the class initializes, so getInstance never returns null.
     */
    private static final SpiderCore instance = new SpiderCore();

    public static SpiderCore getInstance() {
        return instance;
    }

    /**
     * code and deep are unused, and each call allocates a separate object.
     */
    public ParseResult buildDetail(String url, String shareId, String folderId, String code, boolean deep) {
        return new ParseResult();
    }

    public String getPlayUrl(String flag, String[] parts) {
        return "";
    }

    public static void confirm(SpiderCore core) {
    }

    public static void hideDialog(SpiderCore core) {
    }

    // the callback dispatchers' cases: nothing tells what they do

    public static void cacheTitleAgain(SpiderCore core, String key, String value) {
    }

    public static void stopPolling(SpiderCore core) {
    }

    public static void cancelStop(SpiderCore core) {
    }

    public static void applyInputUrl(SpiderCore core, String url) {
    }

    public static void refreshSessionFor(SpiderCore core, ParseResult item) {
    }
}
