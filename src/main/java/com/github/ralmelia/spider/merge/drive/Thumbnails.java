package com.github.ralmelia.spider.merge.drive;

/** CloudFile's "thumbs" object; nothing reads its fields. */
public final class Thumbnails {
}
