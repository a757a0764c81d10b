/*
 * Recognises share links in three forms and turns them into detail results through the SpiderCore
 * singleton. isLinkable accepts input containing a StringDecoder string or matching either
 * pattern. parseLink and detailContent both URL-decode the link, then read the share id and pass
 * code from query parameters when the link contains a StringDecoder string, otherwise from
 * primaryPattern groups, otherwise from secondaryPattern groups plus a query parameter.
 * detailContent repeats these steps inline instead of calling parseLink, then formats the result;
 * playerContent splits the id and asks SpiderCore for the play address.
 */
package com.github.ralmelia.spider.merge.media;

import android.content.Context;
import android.net.Uri;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.callback.SpiderCore;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.util.TextUtil;

import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URL-based spider for merge system.
 * 基于 URL 的爬虫，用于合并系统。
 */
public final class UrlSpider extends Spider {

    /**
     * Group 1 holds the share id and group 2 an optional pass code.
     */
    public static final Pattern primaryPattern;
    /**
     * Group 1 holds the share id and, when defined, group 3 a folder path; the pass code comes
     * from the query instead.
     */
    public static final Pattern secondaryPattern;

    static {
        Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        primaryPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        secondaryPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Check if an input string can be handled by this spider.
     * 检查输入字符串是否可以由此爬虫处理。
     */
    public static boolean isLinkable(String input) {
        // The substring check runs first, so input it accepts does not have to match either
        // pattern.
        return input.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || primaryPattern.matcher(input).find() || secondaryPattern.matcher(input).find();
    }

    public final ParseResult parseLink(String url) {
        // Decoding first lets the patterns and Uri see escaped characters as plain text; a '+' in
        // the link becomes a space.
        url = URLDecoder.decode(url);
        Uri uri = Uri.parse(url);
        Matcher matcher = primaryPattern.matcher(url);
        String shareId = "";
        String folderId = "";
        String passCode = "";

        // The link is read from query parameters, the primary pattern or the secondary pattern
        if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            shareId = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (matcher.find()) {
            shareId = matcher.group(1);
            passCode = matcher.group(2);
            if (passCode == null) {
                passCode = "";
            }
        } else {
            matcher = secondaryPattern.matcher(url);
            if (matcher.find()) {
                shareId = matcher.group(1);
                passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (passCode == null) {
                    passCode = "";
                }
                // Only this branch sets a folder id; the last split segment of group 3 is kept, so
                // a nested path yields just its final folder.
                if (matcher.groupCount() >= 3) {
                    folderId = matcher.group(3);
                    if (folderId != null) {
                        String[] parts = folderId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        folderId = parts[parts.length - 1];
                    } else {
                        folderId = "";
                    }
                }
            }
        }

        // Without a share id an empty ParseResult is returned and SpiderCore is never called.
        if (TextUtil.isEmpty(shareId)) {
            return new ParseResult();
        }
        return SpiderCore.getInstance().buildDetail(url, shareId, folderId, passCode, true);
    }

    @Override
    public final void init(Context context, String extend) {
    }

    @Override
    public final String detailContent(List<String> ids) {
        // Null or empty input, or the spider switched off in the cached config, returns an empty
        // string before any decoding.
        if (ids == null || ids.isEmpty() || !Config.getConfigCache().isUrlSpiderEnabled()) {
            return "";
        }
        try {
            String url = ids.get(0).trim();
            url = URLDecoder.decode(url);
            Uri uri = Uri.parse(url);
            Matcher matcher = primaryPattern.matcher(url);
            String shareId = "";
            String folderId = "";
            String passCode = "";

            // Same three-way extraction as parseLink; a change to one has to be repeated in the
            // other for both paths to give the same ids.
            if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                shareId = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (matcher.find()) {
                shareId = matcher.group(1);
                passCode = matcher.group(2);
                if (passCode == null) {
                    passCode = "";
                }
            } else {
                matcher = secondaryPattern.matcher(url);
                if (matcher.find()) {
                    shareId = matcher.group(1);
                    passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (passCode == null) {
                        passCode = "";
                    }
                    if (matcher.groupCount() >= 3) {
                        folderId = matcher.group(3);
                        if (folderId != null) {
                            String[] parts = folderId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            folderId = parts[parts.length - 1];
                        } else {
                            folderId = "";
                        }
                    }
                }
            }

            // A missing share id returns an empty string here rather than a formatted empty
            // result.
            if (TextUtil.isEmpty(shareId)) {
                return "";
            }

            ParseResult result = SpiderCore.getInstance().buildDetail(url, shareId, folderId, passCode, true);
            return ResultFormatter.formatDetail(result);
        } catch (Exception e) {
            // Malformed percent escapes make URLDecoder throw IllegalArgumentException, which ends
            // here as an empty string.
            return "";
        }
    }

    @Override
    public final String playerContent(String flag, String id, List<String> vipFlags) {
        // An empty flag or id returns an empty string before splitting; the split pieces go to
        // SpiderCore unchanged.
        if (TextUtil.isEmpty(flag) || TextUtil.isEmpty(id)) {
            return "";
        }
        try {
            return SpiderCore.getInstance().getPlayUrl(flag, id.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            return "";
        }
    }
}
