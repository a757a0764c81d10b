/*
 * A ShareHandler that overrides both its link pattern and how it reads links, so matches and
 * detailContent both test the URL-decoded link against this class's own pattern. parseShare is
 * only another name for the inherited parseMatch.
 */
package com.github.ralmelia.spider.merge.media;

import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MultiDriveSpider's handler for ed2k links, which the player opens itself: a ShareHandler with its own pattern
 * (hidden like the other handlers'). Links come URL-encoded, so it matches the decoded link.
 */
public final class Ed2kHandler extends ShareHandler {

    public static final Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static boolean matches(String url) {
        return pattern.matcher(decoded(url)).find();
    }

    private static String decoded(String url) {
        try {
            // The one-argument URLDecoder.decode uses the platform's default charset and turns +
            // into a space.
            return URLDecoder.decode(url);
        } catch (Exception e) {
            return url;
        }
    }

    public ParseResult parseShare(Matcher matcher, String text) {
        return parseMatch(matcher, text);
    }

    @Override
    Pattern linkPattern() {
        return pattern;
    }

    @Override
    String read(String link) {
        return decoded(link);
    }
}
