package com.github.ralmelia.spider.merge.callback;

// Holds the shared CloudClient instance
final class SaveClickListener {
    static volatile CloudClient instance = new CloudClient();
}
