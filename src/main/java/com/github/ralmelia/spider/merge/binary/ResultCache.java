/*
 * Keeps play-from names mapped to play urls in insertion order. Each single call is synchronized,
 * but iterating needs a lock on the map itself. A repeated name replaces the url and keeps its
 * first position.
 */
package com.github.ralmelia.spider.merge.binary;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Play lines gathered by the play-URL tasks: play-from names to play urls.
 * The tasks run on several threads and write into the one map.
 */
public final class ResultCache {
    private final Map<String, String> playMap = Collections.synchronizedMap(new LinkedHashMap<>());

    public Map<String, String> getPlayMap() {
        return playMap;
    }
}
