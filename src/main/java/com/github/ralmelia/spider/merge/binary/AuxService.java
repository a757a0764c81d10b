/*
 * Offers init and start entry points for a second service. Both return at once, so calling them in
 * any order has no effect.
 */
package com.github.ralmelia.spider.merge.binary;

/** The helper binary's second service, as InitTask starts it. Nothing in the tree tells what it runs, so it runs nothing. */
public final class AuxService {

    public static void init() {
    }

    public static void start(boolean start) {
    }
}
