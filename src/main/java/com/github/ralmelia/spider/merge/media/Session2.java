/*
 * An eager singleton: one instance is made when the class loads, and getInstance always hands out
 * that same instance.
 */
package com.github.ralmelia.spider.merge.media;

/** Not in this tree: only the instance TypedCallTask asks for. */
public final class Session2 {

    private static final Session2 instance = new Session2();

    public static Session2 getInstance() {
        return instance;
    }
}
