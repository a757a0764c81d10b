/*
 * Adds three static action hooks that take the spider instance, and an index for the indexed one.
 * All three return at once, so callers get neither an effect nor an error.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

/**
 * The Market spider is not in this tree: only what the dispatchers (merge.callbacks) name is written here, and nothing in
 * the tree tells what these actions do, so they do nothing.
 */
public class Market extends Spider {

    public static void runPrimaryAction(Market spider) {
    }

    public static void runSecondaryAction(Market spider) {
    }

    public static void runIndexedAction(Market spider, int index) {
    }
}
