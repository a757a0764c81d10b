/*
 * Static hooks that take a Loader2 with string keys, values, URLs or a flag, plus one instance
 * load method; every body is empty, so calls change nothing and return nothing.
 */
package com.github.ralmelia.spider.merge.callback;

/** Not in this tree: only what merge.callbacks names; nothing tells what it does, so it does nothing. */
public final class Loader2 {

    public static void applyUrl(Loader2 loader, String url) {
    }

    public static void refresh(Loader2 loader) {
    }

    // the callback dispatchers' cases: nothing tells what they do

    public static void applyPair(Loader2 loader, String key, String value) {
    }

    public static void handlePair(Loader2 loader, String key, String value) {
    }

    /**
     * The value and flag are ignored, and nothing dereferences the strings, so null arguments are
     * harmless.
     */
    public static void handleResult(Loader2 loader, String value, boolean flag) {
    }

    public static void applyName(Loader2 loader, String value) {
    }

    public static void handleText(Loader2 loader, String value) {
    }

    public static void handleError(Loader2 loader, String value) {
    }

    public static void showUrl(Loader2 loader, String value) {
    }

    public static void bindUrl(Loader2 loader, String value) {
    }

    public static void sendUrl(Loader2 loader, String value) {
    }

    public static void applyText(Loader2 loader, String value) {
    }

    public static void onConfirm(Loader2 loader) {
    }

    public static void onCancelled(Loader2 loader) {
    }

    public static void onDismissed(Loader2 loader) {
    }

    /**
     * Unlike the static hooks, load is called on an instance rather than being given one as an
     * argument.
     */
    public void load() {
    }
}
