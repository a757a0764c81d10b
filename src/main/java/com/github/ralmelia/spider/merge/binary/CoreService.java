/*
 * Offers init, enable and start entry points for the main service. All return at once, so calling
 * them in any order has no effect.
 */
package com.github.ralmelia.spider.merge.binary;

/** The helper binary's main service, as InitTask starts it. Nothing in the tree tells what it runs, so it runs nothing. */
public final class CoreService {

    public static void init() {
    }

    public static void setEnabled(boolean enabled) {
    }

    public static void start(boolean start) {
    }
}
