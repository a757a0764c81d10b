/*
 * A Spider subclass with a static int to trigger class loading and three static action hooks. Each
 * hook takes the spider, the indexed one also an index, and all return at once.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

/**
 * The PanShare115 spider is not in this tree: only what the dispatchers (merge.callbacks) name is written here, and nothing in
 * the tree tells what these actions do, so they do nothing.
 */
public class PanShare115 extends Spider {

    public static int flag;

    public static void runPrimaryAction(PanShare115 spider) {
    }

    public static void runSecondaryAction(PanShare115 spider) {
    }

    public static void runIndexedAction(PanShare115 spider, int index) {
    }
}
