/*
 * A Spider subclass with a static int to trigger class loading and three static action hooks. Each
 * hook takes the spider, the indexed one also an index, and all return at once.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

/**
 * The PanShareBaidu spider is not in this tree: only what the dispatchers (merge.callbacks) name is written here, and nothing in
 * the tree tells what these actions do, so they do nothing.
 */
public class PanShareBaidu extends Spider {

    public static int flag;

    public static void runPrimaryAction(PanShareBaidu spider) {
    }

    public static void runSecondaryAction(PanShareBaidu spider) {
    }

    public static void runIndexedAction(PanShareBaidu spider, int index) {
    }
}
