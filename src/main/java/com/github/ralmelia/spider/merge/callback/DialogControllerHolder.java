/*
 * Keeps one DialogController, created when this holder class initializes.
 */
package com.github.ralmelia.spider.merge.callback;

// Holds the shared DialogController instance
final class DialogControllerHolder {
    static final DialogController INSTANCE = new DialogController();
}
