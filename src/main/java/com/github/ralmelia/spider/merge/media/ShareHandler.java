package com.github.ralmelia.spider.merge.media;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MultiDriveSpider's handler for share links that the player opens itself:
 * the matched link is the play url. Its pattern is hidden like the other handlers'.
 */
public final class ShareHandler extends Spider {

    public static final Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public ParseResult parseMatch(Matcher matcher, String text) {
        ParseResult result = new ParseResult();
        result.setVodId(text);
        result.setVodName(text);
        result.setVodPlayUrl(matcher.group());
        return result;
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            String text = ids.get(0).trim();
            Matcher matcher = pattern.matcher(text);
            return matcher.find() ? ResultFormatter.toDetail(parseMatch(matcher, text)) : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        ResultFormatter formatter = new ResultFormatter();
        formatter.setUrl(id);
        return formatter.toString();
    }
}
