/*
 * A lazy holder: the JVM builds the MultiDriveSpider once, on first access to this class, and does
 * so thread-safely.
 */
package com.github.ralmelia.spider.merge.media;

/**
 * Holds the one MultiDriveSpider that {@link MultiDriveSpider#get()} hands out.
 */
final class SpiderHolder {
    static final MultiDriveSpider instance = new MultiDriveSpider();
}
