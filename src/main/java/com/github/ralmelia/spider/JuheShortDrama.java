package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import java.util.HashMap;
import java.util.List;

public class JuheShortDrama extends Spider {
    private static final String signSuffix = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final HashMap cache = new HashMap<>();
    private static final HashMap categoryMap;
    private List<Platform> platforms;
    private HashMap baseUrls = new HashMap<>(JuheShortDrama.categoryMap);
    private String baseUrl = "";

    static {
        // Character substitution table: each char of the first string maps to the char at the same index of the second
        String source = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String target = StringDecoder.decode(new byte[]{},
                new byte[]{});
        for (int i = 0; i < source.length(); i++) {
            cache.put(source.charAt(i), target.charAt(i));
        }
    }

    static {
        categoryMap = new HashMap<>();
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        categoryMap.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }
}
