/*
 * Recognises media share URLs with two shared regexes and builds detail and play results through
 * the SearchController singleton. resolve and detailContent match the raw URL, taking a share id
 * from the first group and a pass code from a query parameter; only the primary pattern also gives
 * a folder id from its third group. detailContent formats the ParseResult as a string, and
 * playerContent splits a play id into parts for getPlayContent. Failures return an empty result
 * instead of throwing.
 */
package com.github.ralmelia.spider.merge.media;

import android.content.Context;
import android.net.Uri;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.search.SearchController;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.util.TextUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaSpider extends Spider {

    public static final Pattern primaryPattern = Pattern.compile(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final Pattern secondaryPattern = Pattern.compile(
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    /** 判定 URL 是否匹配任一正则。 */
    public static boolean matches(String url) {
        // The URL is tested exactly as given, with no decoding or rewriting first.
        return primaryPattern.matcher(url).find() || secondaryPattern.matcher(url).find();
    }

    /** 解析 URL；未能提取 id 时返回空 ParseResult。 */
    public final ParseResult resolve(String url) {
        // The parsed Uri is used only to read the pass code query parameter; pattern matching runs
        // on the raw string.
        Uri uri = Uri.parse(url);
        Matcher m = primaryPattern.matcher(url);
        String shareId, folderId = "";
        String passCode;
        if (m.find()) {
            shareId = m.group(1);
            // getQueryParameter returns null when the parameter is absent, and that null is
            // replaced by an empty string.
            passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (passCode == null) passCode = "";
            // 第 3 捕获组切分后取最后一段
            if (m.groupCount() >= 3) {
                String group = m.group(3);
                if (group != null) {
                    String[] segments = group.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    folderId = segments[segments.length - 1];
                }
            }
        } else {
            // The secondary pattern supplies only the share id, so folderId stays empty on this
            // path.
            m = secondaryPattern.matcher(url);
            if (m.find()) {
                shareId = m.group(1);
                passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (passCode == null) passCode = "";
            } else {
                // With no match the empty shareId makes the check below return an empty
                // ParseResult.
                shareId = "";
                passCode = "";
            }
        }
        if (TextUtil.isEmpty(shareId)) {
            return new ParseResult();
        }
        // Both calls to buildVodInfo in this class pass true as the last argument.
        return SearchController.getInstance().buildVodInfo(url, shareId, folderId, passCode, true);
    }

    @Override
    public final void init(Context context, String extend) {
    }

    public final String detailContent(List<String> ids) {
        try {
            // There is no null or empty check on ids; get(0) on an empty list throws, and the
            // catch returns an empty string.
            String url = ids.get(0).trim();
            Uri uri = Uri.parse(url);
            Matcher m = primaryPattern.matcher(url);
            String shareId, folderId = "";
            String passCode;
            if (m.find()) {
                shareId = m.group(1);
                passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (passCode == null) passCode = "";
                if (m.groupCount() >= 3) {
                    String group = m.group(3);
                    if (group != null) {
                        String[] segments = group.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        folderId = segments[segments.length - 1];
                    }
                }
            } else {
                m = secondaryPattern.matcher(url);
                if (m.find()) {
                    shareId = m.group(1);
                    passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (passCode == null) passCode = "";
                } else {
                    // A URL matching neither pattern returns an empty string straight away.
                    return "";
                }
            }
            if (TextUtil.isEmpty(shareId)) {
                return "";
            }
            ParseResult pr = SearchController.getInstance().buildVodInfo(url, shareId, folderId, passCode, true);

            return ResultFormatter.formatDetail(pr);
        } catch (Exception e) {
            return "";
        }
    }

    public final String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            // A null id throws here and is caught, giving an empty string; otherwise the id is
            // split on a fixed separator and the parts go to getPlayContent with the flag.
            String[] idParts = id.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return SearchController.getInstance().getPlayContent(flag, idParts);
        } catch (Exception e) {
            return "";
        }
    }
}
