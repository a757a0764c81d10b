/*
 * The JVM builds INSTANCE once, on first access to this class, with thread-safe class
 * initialisation.
 */
package com.github.ralmelia.spider.merge.search;

// Holds the shared SearchController instance
final class SearchControllerHolder {
    static final SearchController INSTANCE = new SearchController();
}
