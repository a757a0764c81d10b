/*
 * Fixes the config file as binary.json in the app cache. The path is resolved when the class
 * loads, so Init.init must have run before then.
 */
package com.github.ralmelia.spider.merge.binary;

import java.io.File;

/** Where the installed helper binary keeps its config file. */
public final class BinaryInstaller {

    public static File configFile = FileHelper.getCacheFile("binary.json");
}
