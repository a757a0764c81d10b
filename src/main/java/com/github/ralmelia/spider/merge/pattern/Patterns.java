package com.github.ralmelia.spider.merge.pattern;

import java.util.regex.Pattern;

public final class Patterns {
    // the last path segment of a link
    public static final Pattern ID = Pattern.compile("/([^/?#]+)/?(?:[?#].*)?$");
}
