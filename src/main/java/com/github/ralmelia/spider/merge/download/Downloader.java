/*
 * runPrimaryAction takes a Downloader and returns without doing anything.
 */
package com.github.ralmelia.spider.merge.download;

/** Not in this tree: only what TypedTask names; nothing tells what it does, so it does nothing. */
public final class Downloader {

    public static void runPrimaryAction(Downloader downloader) {
    }
}
