/*
 * Creates one CloudClient when the class loads; the volatile field makes any later replacement
 * visible to every thread.
 */
package com.github.ralmelia.spider.merge.callback;

// Holds the shared CloudClient instance
final class CloudClientHolder {
    static volatile CloudClient instance = new CloudClient();
}
