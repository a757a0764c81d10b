/*
 * A lazy holder: the JVM creates the ProxySpider once, on first access to this class, and does so
 * thread-safely.
 */
package com.github.ralmelia.spider.merge.media;

/**
 * Holds the one ProxySpider that {@link ProxySpider#getInstance()} hands out.
 */
final class InstanceHolder {
    static final ProxySpider instance = new ProxySpider();
}
