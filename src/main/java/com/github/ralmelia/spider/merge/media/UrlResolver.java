/*
 * Turns a pasted share link into a share id, an access code and a folder id, and hands them to the
 * CloudClient singleton. The link is URL-decoded first and tested against four static patterns in
 * fixed order; only the first that finds a match supplies the fields. resolve returns the
 * ParseResult directly, detailContent does the same work behind a config gate and formats the
 * result as text, and playerContent splits an episode id and passes the parts on. No instance
 * state is kept: the patterns are static, and each call builds its own matchers.
 */
package com.github.ralmelia.spider.merge.media;

import android.content.Context;
import android.net.Uri;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.callback.CloudClient;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.util.TextUtil;

import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URL 解析器。
 */
public final class UrlResolver extends Spider {

    /**
     * Compiled once when the class loads and shared by all calls. A Pattern is immutable, so only
     * the Matcher objects made from it need to be per call. This pattern is tried first and wins
     * whenever it finds a match, even if a later pattern would also match.
     */
    public static final Pattern PATTERN_PRIMARY = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static final Pattern PATTERN_ALT1 = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static final Pattern PATTERN_ALT2 = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static final Pattern PATTERN_ALT3 = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Used only as a fallback to pull the access code out of the link text when the query
     * parameter lookup gives nothing. Group 1 holds the code.
     */
    public static final Pattern PATTERN_URL_PARAM = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * 判断 URL 解码后是否包含标记
     */
    public static boolean containsMarker(String link) {
        // If decoding throws, the original string is kept and tested as is.
        try {
            link = URLDecoder.decode(link);
        } catch (Exception ignored) {
        }
        // The test runs on the decoded text, so an encoded form of the marker still counts as a
        // match.
        return link.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 解析 URL，返回结果对象；未识别时返回空结果
     */
    public final ParseResult resolve(String url) {
        // A link that cannot be URL-decoded is parsed in its raw form rather than rejected.
        String link;
        try {
            link = URLDecoder.decode(url);
        } catch (Exception e) {
            link = url;
        }

        // All three start empty, so a link that no pattern matches leaves shareId empty and
        // produces the empty result below.
        String passCode = "";
        String folderId = "";
        String shareId = "";

        Uri uri = Uri.parse(link);
        // All four matchers are created up front, but find() runs only until one succeeds, because
        // the else-if chain short-circuits.
        Matcher primaryMatcher = PATTERN_PRIMARY.matcher(link);
        Matcher alt1Matcher = PATTERN_ALT1.matcher(link);
        Matcher alt2Matcher = PATTERN_ALT2.matcher(link);
        Matcher alt3Matcher = PATTERN_ALT3.matcher(link);

        if (primaryMatcher.find()) {
            // Group 1 of the matched pattern is the share id for every branch.
            shareId = primaryMatcher.group(1);
            // The access code is first read from a named query parameter of the parsed Uri. A
            // missing parameter becomes "" so the emptiness check below works.
            String code = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == null) {
                code = "";
            }
            // The fallback runs only when the query gave no code and the link contains a second
            // marker. Spaces are removed and one substring is rewritten before PATTERN_URL_PARAM
            // searches, so its group 1 can match.
            if (TextUtil.isEmpty(code) && link.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(link.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (urlParamMatcher.find()) {
                    String value = urlParamMatcher.group(1);
                    code = value == null ? "" : value;
                }
            }
            passCode = code;
            // groupCount() depends on the pattern, not on this match. A pattern with fewer than
            // three groups always gets the decoded default folder id.
            if (primaryMatcher.groupCount() < 3) {
                folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // Group 3 can be null when that optional group took no part in the match, and that
                // case also gets a default.
                String part = primaryMatcher.group(3);
                if (part == null) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // Only the last segment after splitting is kept. For example, a part that
                    // splits into three segments yields segments[2]. Since String.split drops
                    // trailing empty strings, an empty part gives one empty segment, so folderId
                    // becomes "".
                    String[] segments = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    folderId = segments[segments.length - 1];
                }
            }
        } else if (alt1Matcher.find()) {
            shareId = alt1Matcher.group(1);
            String code = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == null) {
                code = "";
            }
            if (TextUtil.isEmpty(code) && link.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(link.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (urlParamMatcher.find()) {
                    String value = urlParamMatcher.group(1);
                    code = value == null ? "" : value;
                }
            }
            passCode = code;
            if (alt1Matcher.groupCount() < 3) {
                folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String part = alt1Matcher.group(3);
                if (part == null) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String[] segments = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    folderId = segments[segments.length - 1];
                }
            }
        } else if (alt2Matcher.find()) {
            shareId = alt2Matcher.group(1);
            String code = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == null) {
                code = "";
            }
            if (TextUtil.isEmpty(code) && link.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(link.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (urlParamMatcher.find()) {
                    String value = urlParamMatcher.group(1);
                    code = value == null ? "" : value;
                }
            }
            passCode = code;
            if (alt2Matcher.groupCount() < 3) {
                folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String part = alt2Matcher.group(3);
                if (part == null) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String[] segments = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    folderId = segments[segments.length - 1];
                }
            }
        } else if (alt3Matcher.find()) {
            // The last alternative has the same steps as the ones above. If none of the four finds
            // a match, no field is set.
            shareId = alt3Matcher.group(1);
            String code = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == null) {
                code = "";
            }
            if (TextUtil.isEmpty(code) && link.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(link.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (urlParamMatcher.find()) {
                    String value = urlParamMatcher.group(1);
                    code = value == null ? "" : value;
                }
            }
            passCode = code;
            if (alt3Matcher.groupCount() < 3) {
                folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String part = alt3Matcher.group(3);
                if (part == null) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String[] segments = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    folderId = segments[segments.length - 1];
                }
            }
        }

        // An empty share id means nothing was recognised. A new, empty ParseResult is returned so
        // callers still get an object rather than null.
        if (TextUtil.isEmpty(shareId)) {
            return new ParseResult();
        }
        // The decoded link is passed along with the three fields. Unlike detailContent, the share
        // id goes through without its first character being removed. Exceptions from matching or
        // splitting are not caught here, so they reach the caller.
        return CloudClient.getInstance().buildSearchResult(link, shareId, passCode, folderId);
    }

    /**
     * Required by Spider. It does nothing because this resolver reads settings from Config on each
     * call instead of from the extend string.
     */
    @Override
    public final void init(Context context, String extend) {
        // 无初始化操作
    }

    @Override
    public final String detailContent(List<String> ids) {
        // A null or empty id list, or the media switch in the cached Config being off, returns ""
        // before any parsing.
        if (ids == null || ids.isEmpty() || !Config.getConfigCache().isMediaEnabled()) {
            return "";
        }
        try {
            // Only the first id is used, and surrounding whitespace is trimmed before decoding.
            String link = ids.get(0).trim();
            try {
                link = URLDecoder.decode(link);
            } catch (Exception ignored) {
            }

            String passCode = "";
            String folderId = "";
            String shareId = "";

            Uri uri = Uri.parse(link);
            Matcher primaryMatcher = PATTERN_PRIMARY.matcher(link);
            Matcher alt1Matcher = PATTERN_ALT1.matcher(link);
            Matcher alt2Matcher = PATTERN_ALT2.matcher(link);
            Matcher alt3Matcher = PATTERN_ALT3.matcher(link);

            // Field extraction follows the same pattern order and the same code and folder rules
            // as resolve.
            if (primaryMatcher.find()) {
                shareId = primaryMatcher.group(1);
                String code = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (code == null) {
                    code = "";
                }
                if (TextUtil.isEmpty(code) && link.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(link.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    if (urlParamMatcher.find()) {
                        String value = urlParamMatcher.group(1);
                        code = value == null ? "" : value;
                    }
                }
                passCode = code;
                if (primaryMatcher.groupCount() < 3) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String part = primaryMatcher.group(3);
                    if (part == null) {
                        folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        String[] segments = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        folderId = segments[segments.length - 1];
                    }
                }
            } else if (alt1Matcher.find()) {
                shareId = alt1Matcher.group(1);
                String code = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (code == null) {
                    code = "";
                }
                if (TextUtil.isEmpty(code) && link.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(link.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    if (urlParamMatcher.find()) {
                        String value = urlParamMatcher.group(1);
                        code = value == null ? "" : value;
                    }
                }
                passCode = code;
                if (alt1Matcher.groupCount() < 3) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String part = alt1Matcher.group(3);
                    if (part == null) {
                        folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        String[] segments = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        folderId = segments[segments.length - 1];
                    }
                }
            } else if (alt2Matcher.find()) {
                shareId = alt2Matcher.group(1);
                String code = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (code == null) {
                    code = "";
                }
                if (TextUtil.isEmpty(code) && link.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(link.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    if (urlParamMatcher.find()) {
                        String value = urlParamMatcher.group(1);
                        code = value == null ? "" : value;
                    }
                }
                passCode = code;
                if (alt2Matcher.groupCount() < 3) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String part = alt2Matcher.group(3);
                    if (part == null) {
                        folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        String[] segments = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        folderId = segments[segments.length - 1];
                    }
                }
            } else if (alt3Matcher.find()) {
                shareId = alt3Matcher.group(1);
                String code = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (code == null) {
                    code = "";
                }
                if (TextUtil.isEmpty(code) && link.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Matcher urlParamMatcher = PATTERN_URL_PARAM.matcher(link.replace(" ", "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    if (urlParamMatcher.find()) {
                        String value = urlParamMatcher.group(1);
                        code = value == null ? "" : value;
                    }
                }
                passCode = code;
                if (alt3Matcher.groupCount() < 3) {
                    folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String part = alt3Matcher.group(3);
                    if (part == null) {
                        folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        String[] segments = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        folderId = segments[segments.length - 1];
                    }
                }
            }

            // No recognised share id gives an empty string rather than formatted output.
            if (TextUtil.isEmpty(shareId)) return "";
            // If the share id starts with the decoded prefix, exactly one character is removed,
            // whatever that prefix holds. This step is why the id sent from here can differ from
            // what resolve sends for the same link.
            shareId = shareId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? shareId.substring(1) : shareId;

            // ResultFormatter turns the ParseResult into the string this Spider method returns.
            return ResultFormatter.formatDetail(CloudClient.getInstance().buildSearchResult(link, shareId, passCode, folderId));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Plays an item by passing the flag and the pieces of its id to CloudClient, which does the
     * actual resolution.
     */
    @Override
    public final String playerContent(String flag, String id, List<String> vipFlags) {
        // Both flag and id must be non-empty. Otherwise "" is returned without calling
        // CloudClient.
        if (TextUtil.isEmpty(flag) || TextUtil.isEmpty(id)) return "";
        try {
            // The id is split on a decoded separator. For example, an id holding two separators
            // gives three parts, passed in order along with the flag. Any exception from the split
            // or from CloudClient becomes "".
            return CloudClient.getInstance().resolveFromParts(flag, id.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            return "";
        }
    }
}
