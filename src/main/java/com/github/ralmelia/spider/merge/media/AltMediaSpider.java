/*
 * Recognises media share URLs and turns them into detail and play results, delegating the lookups
 * to the QrLoginHelper singleton. matches, resolve and detailContent all apply the same steps to a
 * URL first: URL-decode it, apply fixed string rewrites, then test two shared regexes. resolve and
 * detailContent then pull an id, an optional ticket and a folder id from the winning match.
 * detailContent also requires media to be enabled in the cached config and formats the result as a
 * string. playerContent splits a play id into parts for QrLoginHelper.
 */
package com.github.ralmelia.spider.merge.media;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.callback.QrLoginHelper;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.util.TextUtil;

import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AltMediaSpider extends Spider {

    /**
     * Both patterns are compiled once and shared by every method; each call creates its own
     * Matcher, so the static Pattern objects carry no per-call state.
     */
    public static final Pattern primaryPattern = Pattern.compile(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final Pattern secondaryPattern = Pattern.compile(
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static boolean matches(String url) {
        // The one-argument URLDecoder.decode uses the platform default charset; if it throws, the
        // undecoded URL is kept and matching continues.
        try { url = URLDecoder.decode(url); } catch (Exception e) {}
        url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This third rewrite runs only when the URL lacks a given marker, so a URL that already
        // contains it is left unchanged by this step.
        if (!url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The same normalization as resolve is applied first, so a URL accepted here is tested in
        // the same form that resolve will match.
        return primaryPattern.matcher(url).find() || secondaryPattern.matcher(url).find();
    }

    public final ParseResult resolve(String url) {
        try { url = URLDecoder.decode(url); } catch (Exception e) {}
        url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher primaryMatcher = primaryPattern.matcher(url);
        Matcher secondaryMatcher = secondaryPattern.matcher(url);

        String id, ticket = "", folderId = "";
        // The secondary pattern wins when it matches, unless the URL contains a given literal; in
        // that case, or when it does not match, the primary pattern is tried.
        // primaryMatcher.find() is evaluated only in this fallback branch.
        if (secondaryMatcher.find() && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            id = secondaryMatcher.group(1);
            ticket = secondaryMatcher.group(2);
            // A missing optional ticket group becomes the empty string, so buildDetail never
            // receives null for it.
            if (ticket == null) ticket = "";
            // groupCount depends only on the compiled pattern; with fewer than three groups, or
            // with group 3 absent from this match, a fixed default folder id is used.
            if (secondaryMatcher.groupCount() < 3) {
                folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String group = secondaryMatcher.group(3);
                if (group == null) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // String.split treats the separator as a regex and drops trailing empty
                    // pieces; the last remaining piece is the folder id, so a group of three
                    // segments yields the third.
                    String[] segments = group.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    folderId = segments[segments.length - 1];
                }
            }
        } else if (primaryMatcher.find()) {
            id = primaryMatcher.group(1);
            ticket = primaryMatcher.group(2);
            if (ticket == null) ticket = "";
            if (primaryMatcher.groupCount() < 3) {
                folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String group = primaryMatcher.group(3);
                if (group == null) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String[] segments = group.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    folderId = segments[segments.length - 1];
                }
            }
        } else {
            return new ParseResult();
        }
        // A match whose first group is empty still produces an empty ParseResult instead of a call
        // to buildDetail.
        if (TextUtil.isEmpty(id)) {
            return new ParseResult();
        }
        // The normalized URL, not the caller's original, is passed on with the extracted parts.
        return QrLoginHelper.getInstance().buildDetail(url, id, folderId, ticket);
    }

    public final String detailContent(List<String> ids) {
        // Nothing is parsed unless ids has an element and media is enabled in the cached config;
        // only the first id is used, trimmed, then run through the same steps as resolve.
        if (ids == null || ids.isEmpty() || !Config.getConfigCache().isMediaEnabled()) {
            return "";
        }
        try {
            String url = ids.get(0).trim();
            try { url = URLDecoder.decode(url); } catch (Exception e) {}
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher primaryMatcher = primaryPattern.matcher(url);
            Matcher secondaryMatcher = secondaryPattern.matcher(url);

            String id, ticket = "", folderId = "";
            if (secondaryMatcher.find() && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                id = secondaryMatcher.group(1);
                ticket = secondaryMatcher.group(2);
                if (ticket == null) ticket = "";
                if (secondaryMatcher.groupCount() < 3) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String group = secondaryMatcher.group(3);
                    if (group == null) {
                        folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        String[] segments = group.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        folderId = segments[segments.length - 1];
                    }
                }
            } else if (primaryMatcher.find()) {
                id = primaryMatcher.group(1);
                ticket = primaryMatcher.group(2);
                if (ticket == null) ticket = "";
                if (primaryMatcher.groupCount() < 3) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String group = primaryMatcher.group(3);
                    if (group == null) {
                        folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        String[] segments = group.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        folderId = segments[segments.length - 1];
                    }
                }
            } else {
                return "";
            }
            if (TextUtil.isEmpty(id)) {
                return "";
            }
            ParseResult pr = QrLoginHelper.getInstance().buildDetail(url, id, folderId, ticket);
            return ResultFormatter.formatDetail(pr);
        } catch (Exception e) {
            return "";
        }
    }

    public final String playerContent(String flag, String id, List<String> vipFlags) {
        // An empty flag or id returns an empty string before any splitting or lookup.
        if (TextUtil.isEmpty(flag) || TextUtil.isEmpty(id)) {
            return "";
        }
        try {
            // The id is split on a fixed separator, and the resulting parts are handed to
            // buildPlayResult together with the flag.
            String[] idParts = id.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return QrLoginHelper.getInstance().buildPlayResult(flag, idParts);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * init does nothing; the only state used is the static patterns and the QrLoginHelper
     * singleton.
     */
    @Override
    public final void init(Context context, String extend) {}
}
