/*
 * Gives one eagerly built SearchHelper and the search.json file that FileHelper.getCacheFile
 * resolves; getConfigFile asks FileHelper on each call instead of caching the File. handleInput
 * has an empty body, so the text is dropped.
 */
package com.github.ralmelia.spider.merge.callback;

import com.github.ralmelia.spider.merge.binary.FileHelper;

import java.io.File;

/**
 * Not in this tree: only what the callbacks name (its instance, the file its search config is saved to, and SwitchTask's
 * case 2); nothing tells what that case does, so it does nothing.
 */
public final class SearchHelper {

    private static final SearchHelper instance = new SearchHelper();

    public static SearchHelper getInstance() {
        return instance;
    }

    public static File getConfigFile() {
        return FileHelper.getCacheFile("search.json");
    }

    // SwitchTask case 2: nothing tells what it does

    public static void handleInput(SearchHelper helper, String text) {
    }
}
