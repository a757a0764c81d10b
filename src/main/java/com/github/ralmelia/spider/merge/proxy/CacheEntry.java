/*
 * Plain package-private fields that the proxy package reads and writes directly, without
 * accessors.
 */
package com.github.ralmelia.spider.merge.proxy;

/** A content length RangeProxy learnt for a URL, kept until expiresAt (ms). */
final class CacheEntry {
    long length;
    long expiresAt;
}
