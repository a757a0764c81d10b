package com.github.ralmelia.spider.merge.handler;

/** Registered by LocalHttpServer; like ApiHandler, nothing tells what it would answer, so it takes no path. */
public final class CacheHandler extends ApiHandler {
}
