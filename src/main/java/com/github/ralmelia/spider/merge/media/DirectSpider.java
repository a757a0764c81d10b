/*
 * Turns a share text into a detail result and resolves play addresses through the CloudClient
 * singleton. detailContent matches the first id against matchPattern and hands the matcher to
 * parseMatch, which collects the share id, folder id and pass code for CloudClient;
 * ResultFormatter turns that result into the returned string. playerContent splits the id and
 * passes the pieces with the flag to CloudClient, and init does nothing, so no setup call is
 * needed first.
 */
package com.github.ralmelia.spider.merge.media;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.callback.CloudClient;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Direct spider for merge system.
 * 直接爬虫实现，用于合并系统。
 */
public final class DirectSpider extends Spider {

    /**
     * Compiled once when the class loads; parseMatch reads group 1 as the share id and, when
     * present, group 3 as a folder path.
     */
    public static final Pattern matchPattern = Pattern.compile(
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Check if an input string can be handled by this spider.
     */
    public static boolean containsMarker(String input) {
        return input.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void init(Context context, String extend) {
    }

    /**
     * Expects a matcher whose find has succeeded, otherwise group(1) throws. Group 3 is read only
     * if the pattern defines at least three groups and it matched; its last split segment becomes
     * the folder id, which otherwise stays empty.
     */
    public final ParseResult parseMatch(Matcher matcher, String text) {
        String shareId = matcher.group(1);
        String folderId = "";
        
        if (matcher.groupCount() >= 3) {
            String thirdGroup = matcher.group(3);
            if (thirdGroup != null) {
                String[] parts = thirdGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                folderId = parts[parts.length - 1];
            }
        }
        
        // The pass code is searched for across the whole text, separately from the share match;
        // with no hit it stays empty.
        Matcher codeMatcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
        String passCode = "";
        if (codeMatcher.find()) {
            passCode = codeMatcher.group(1);
        }
        
        return CloudClient.getInstance().buildSearchResult(text, shareId, passCode, folderId);
    }

    @Override
    public final String detailContent(List<String> ids) {
        // A null or empty list throws inside the try and, like a text that does not match, leaves
        // the result empty.
        String result = "";
        try {
            String text = ids.get(0).trim();
            Matcher m = matchPattern.matcher(text);
            if (m.find()) {
                ParseResult res = parseMatch(m, text);
                result = ResultFormatter.formatDetail(res);
            }
        } catch (Exception e) {
            // Ignore
        }
        
        return result;
    }

    @Override
    public final String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            String[] parts = id.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return CloudClient.getInstance().resolveFromParts(flag, parts);
        } catch (Exception e) {
            return "";
        }
    }
}
