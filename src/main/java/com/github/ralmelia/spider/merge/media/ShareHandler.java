/*
 * A Spider that turns a link into a one-item detail. detailContent trims the first id, reads it
 * through read, finds the first match of linkPattern and formats what parseMatch builds.
 * playerContent returns the id itself as the play url. Subclasses replace linkPattern, read or
 * parseMatch, and detailContent calls their overrides.
 */
package com.github.ralmelia.spider.merge.media;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MultiDriveSpider's handler for share links that the player opens itself: the matched link is the play url, and an
 * id is played as it is. Its pattern is hidden like the other handlers'. Ed2kHandler and LinkHandler are handlers of
 * the same kind with their own pattern (LinkHandler also with its own parseMatch).
 */
public class ShareHandler extends Spider {

    public static final Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /** The pattern and the link as matched (Ed2kHandler URL-decodes the link first). */
    Pattern linkPattern() {
        return pattern;
    }

    String read(String link) {
        return link;
    }

    public ParseResult parseMatch(Matcher matcher, String text) {
        ParseResult result = new ParseResult();
        result.setVodId(text);
        result.setVodName(text);
        // Only the matched part becomes the play url, while id and name keep the whole text that
        // was read.
        result.setVodPlayUrl(matcher.group());
        return result;
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            // Only the first id is used. An empty list throws here, and the catch below handles
            // it.
            String text = read(ids.get(0).trim());
            Matcher matcher = linkPattern().matcher(text);
            // Uses find rather than matches, so the link may sit inside longer text. When nothing
            // matches, the result is the empty string.
            return matcher.find() ? ResultFormatter.formatDetail(parseMatch(matcher, text)) : "";
        } catch (Exception e) {
            // Any failure, such as an empty ids list or a missing regex group in a subclass's
            // parseMatch, gives the empty string rather than an error.
            return "";
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        ResultFormatter formatter = new ResultFormatter();
        // The id is passed through untouched, and flag and vipFlags are ignored.
        formatter.setUrl(id);
        return formatter.toString();
    }
}
