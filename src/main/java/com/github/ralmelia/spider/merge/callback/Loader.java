/*
 * Static entry points that each take a Loader and, for some, a JSON response or a message; every
 * body is empty, so each call returns at once with no effect.
 */
package com.github.ralmelia.spider.merge.callback;

import org.json.JSONObject;

/** Not in this tree: only what merge.callbacks names; nothing tells what it does, so it does nothing. */
public final class Loader {

    public static void load(Loader loader) {
    }

    /**
     * The response is never read, so a null JSONObject passes without error.
     */
    public static void parseResponse(Loader loader, JSONObject response) {
    }

    // the callback dispatchers' cases (the dialog's cancel/dismiss, a response, an error): nothing tells what they do

    public static void onCancelled(Loader loader) {
    }

    public static void onDismissed(Loader loader) {
    }

    public static void handleResponse(Loader loader, JSONObject response) {
    }

    public static void updateItems(Loader loader, JSONObject response) {
    }

    public static void showError(Loader loader, String message) {
    }
}
