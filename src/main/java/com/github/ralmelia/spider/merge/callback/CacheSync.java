/*
 * Offers a static sync method whose body is empty, so calling it has no effect.
 */
package com.github.ralmelia.spider.merge.callback;

/** Not in this tree: only what InitTask names; nothing tells what it syncs, so it does nothing. */
public final class CacheSync {

    public static void sync() {
    }
}
