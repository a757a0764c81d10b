package com.github.ralmelia.spider.merge.callback;

// Holds the shared DialogController instance
final class SpiderHolder {
    static final DialogController INSTANCE = new DialogController();
}
