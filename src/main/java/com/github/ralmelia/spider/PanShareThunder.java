/*
 * A Spider subclass with a static int to trigger class loading and one static action hook that
 * returns at once.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

/**
 * The PanShareThunder spider is not in this tree: only what the dispatchers (merge.callbacks) name is written here, and
 * nothing in the tree tells what its action does, so it does nothing.
 */
public class PanShareThunder extends Spider {

    public static int flag;

    public static void runPrimaryAction(PanShareThunder spider) {
    }
}
