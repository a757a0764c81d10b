/*
 * A ShareHandler with its own pattern. Instead of building the result itself, it hands the matched
 * share id and folder id to the Presenter singleton.
 */
package com.github.ralmelia.spider.merge.media;

import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.callback.Presenter;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MultiDriveSpider's handler for the share links that Presenter resolves (share id in group 2, folder id in group 4):
 * a ShareHandler with its own pattern, hidden like the other handlers'.
 */
public final class LinkHandler extends ShareHandler {

    public static final Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    @Override
    Pattern linkPattern() {
        return pattern;
    }

    @Override
    public ParseResult parseMatch(Matcher matcher, String url) {
        // The folder id is taken only when the pattern has exactly four groups, so a pattern with
        // five groups still passes an empty id. group(4) may also be null if that group did not
        // take part in the match.
        String folderId = matcher.groupCount() == 4 ? matcher.group(4) : "";
        return Presenter.getInstance().resolveShare(url, matcher.group(2), folderId);
    }
}
