package com.github.ralmelia.spider.merge.media2;

/** One video or audio stream of a {@link DashManifest}; no field of it is read. */
public final class DashSegment {
}
