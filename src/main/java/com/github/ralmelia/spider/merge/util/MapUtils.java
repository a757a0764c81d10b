/*
 * Map helpers: put stores into a raw HashMap without type checks, and toLinkedHashMap copies a
 * map, keeping the source's iteration order.
 */
package com.github.ralmelia.spider.merge.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    public static void put(HashMap map, String key, Object value) {
        map.put(key, value);
    }

    public static <K, V> LinkedHashMap<K, V> toLinkedHashMap(Map<K, V> map) {
        return new LinkedHashMap<>(map);
    }
}
