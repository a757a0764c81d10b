package com.github.ralmelia.spider.merge.cloud;

/** ApiResponse's "metadata" object; nothing reads its fields. */
public final class Metadata {
}
