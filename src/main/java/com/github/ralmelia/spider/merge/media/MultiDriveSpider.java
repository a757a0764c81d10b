/*
 * Routes drive-share, download and direct media links to per-kind handler objects, and turns
 * scraped page items into vod list entries. A link's kind is recognised by substring markers held
 * in fields and by static matchers on the handler classes. The same tests, in differing orders,
 * pick the detail handler, the play-name and play-url layouts, the cover, the type label and the
 * vod id. parseVodListFromDoc filters page items through validDrive, which also reads per-kind
 * enable switches from Config, and builds ids with getPanVodId. playerContent routes by flag text
 * instead, falls back to linkHandler, and most failures become empty strings or skipped entries.
 */
package com.github.ralmelia.spider.merge.media;

import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.vod.MenuIcon;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.binary.CommonUtils;
import com.github.ralmelia.spider.merge.builder.BuilderHelper;
import com.github.ralmelia.spider.merge.query.QueryAppender;
import com.github.ralmelia.spider.merge.url.UrlBuilder;
import com.github.ralmelia.spider.merge.util.TextUtil;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds one instance of each handler. The dispatch methods below all call these same objects
 * rather than creating their own.
 */
public class MultiDriveSpider extends Spider {
    /**
     * Returns the object kept in SpiderHolder.instance instead of constructing one, so callers of
     * get() share its handler fields.
     */
    public static MultiDriveSpider get() {
        return SpiderHolder.instance;
    }
    static {
        new HashMap<>();
    }
    /**
     * Builds a format template by appending decoded text to Proxy.getUrl(), then fills it with
     * type and the URL-encoded url, in that order. The one-argument URLEncoder.encode uses the
     * platform default charset.
     */
    public static String imageProxy(String url, String type) {
        return String.format(com.github.ralmelia.spider.merge.media.TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(Proxy.getUrl())), type, URLEncoder.encode(url));
    }
    /**
     * Gives the same string as imageProxy for the same arguments; genImageLogo calls this one for
     * the three kinds it checks first.
     */
    public static String shareValidLink(String url, String type) {
        return String.format(com.github.ralmelia.spider.merge.media.TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(Proxy.getUrl())), type, URLEncoder.encode(url));
    }
    /**
     * Read only in parseVodListFromDoc, where a title in which it finds a match is kept whole
     * rather than trimmed.
     */
    private final Pattern linkPattern = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Substring markers for link kinds. The A/B, D/E and G/H pairs each stand for one kind, where
     * either marker is enough. genImageLogo, genVodIdCommon, getPanType, getPanVodId and
     * validDrive all test these fields, so changing a marker changes all of those decisions
     * together.
     */
    private final String driveMarkerA = com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String driveMarkerB = com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String driveMarkerC = com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String driveMarkerD = com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String driveMarkerE = com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String driveMarkerF = com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String driveMarkerG = com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String driveMarkerH = com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String driveMarkerI = com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One handler per link kind. detailContent, detailContentVodPlayUrl and playerContent reuse
     * these instances, so any state a handler keeps carries over between calls on this spider.
     */
    public final LinkHandler linkHandler = new LinkHandler();
    public final ProxySpider fileHandler = new ProxySpider();
    public final ShareHandler shareHandler = new ShareHandler();
    public final DirectSpider jsonHandler = new DirectSpider();
    public final UrlSpider torrentHandler = new UrlSpider();
    public final UrlResolver magnetHandler = new UrlResolver();
    public final AltMediaSpider ftpHandler = new AltMediaSpider();
    public final MediaSpider thunderHandler = new MediaSpider();
    public final Ed2kHandler ed2kHandler = new Ed2kHandler();

    public MultiDriveSpider() {
        com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Only the first id decides the route. It is tested against each kind's matcher in a fixed
     * order, and the first hit receives the whole list, so an id matching two kinds goes to the
     * earlier one. A null or empty list, an id matching nothing, and any exception all give an
     * empty string.
     */
    public String detailContent(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return "";
        }
        try {
            // The LinkHandler, ProxySpider and ShareHandler tests use find, so a match anywhere
            // inside the id is enough, not only a match of the whole id.
            if (LinkHandler.pattern.matcher(ids.get(0)).find()) {
                return linkHandler.detailContent(ids);
            }
            if (ProxySpider.matchPattern.matcher(ids.get(0)).find()) {
                return fileHandler.detailContent(ids);
            }
            if (ShareHandler.pattern.matcher(ids.get(0)).find()) {
                return shareHandler.detailContent(ids);
            }
            // The remaining kinds are tested through static helper methods instead of a shared
            // pattern field.
            if (DirectSpider.containsMarker(ids.get(0))) {
                return jsonHandler.detailContent(ids);
            }
            if (UrlSpider.isLinkable(ids.get(0))) {
                return torrentHandler.detailContent(ids);
            }
            if (UrlResolver.containsMarker(ids.get(0))) {
                return magnetHandler.detailContent(ids);
            }
            if (AltMediaSpider.matches(ids.get(0))) {
                return ftpHandler.detailContent(ids);
            }
            if (MediaSpider.matches(ids.get(0))) {
                return thunderHandler.detailContent(ids);
            }
            if (Ed2kHandler.matches(ids.get(0))) {
                return ed2kHandler.detailContent(ids);
            }
            // Fallback for a bare playable link: the detail result is built here rather than by a
            // handler.
            if (CommonUtils.isPlayableLink(ids.get(0))) {
                String url = ids.get(0);
                ParseResult parseResult = new ParseResult();
                // The untouched id becomes the vod id before any rewriting below, so the id stays
                // the value the caller passed in.
                parseResult.setVodId(url);
                parseResult.setVodPic(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                parseResult.setTypeName(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // new File(url).getName() keeps only the text after the last path separator, so a
                // url with the decoded prefix is named by its last segment; any other url is named
                // in full.
                parseResult.setVodName(url.startsWith(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})) ? new File(url).getName() : url);
                // The replacement runs only when both decoded substrings occur, and the rewritten
                // url is tested for playability again below.
                if (url.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})) && url.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    url = url.replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Three layouts follow: one playable url; a list split on newlines and rejoined
                // with a decoded delimiter; or the url three times over. In the last one, the
                // play-from value is TextUtils.join over an empty array, which is an empty string.
                if (CommonUtils.isPlayableLink(url)) {
                    parseResult.setVodPlayUrl(url);
                    parseResult.setVodPlayFrom(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (url.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    parseResult.setVodPlayFrom(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    parseResult.setVodPlayUrl(TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), url.split("\n")));
                } else {
                    parseResult.setVodPlayUrl(TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(url, url, url)));
                    parseResult.setVodPlayFrom(TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{})));
                }
                return com.github.ralmelia.spider.merge.vod.ResultFormatter.formatDetail(parseResult);
            }
        } catch (Exception ignored) {
        }
        return "";
    }
    
    /**
     * Builds the play-source names that go with a play-url list. playUrls is split on a decoded
     * delimiter, and one or two numbered names are made per part, depending on type and, for some
     * types, on the play modes in Config. An empty playUrls returns early, and a null type throws
     * at the first comparison.
     */
    public String detailContentVodPlayFrom(String playUrls, List<String> links, String type) {
        if (TextUtil.isEmpty(playUrls)) {
            return "";
        }
        List<String> parts = Arrays.asList(playUrls.split(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})));
        ArrayList<String> names = new ArrayList<String>();
        // Each branch compares type with a decoded kind name. A type that matches no branch leaves
        // names empty, so the final join returns an empty string.
        if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Fewer than two parts returns TextUtils.join over an empty array, an empty string, so
            // a single source gets no names at all.
            if (parts.size() < 2) {
                return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
            }
            // Indexes run from 1 to parts.size(). For example, three parts give names for 1, 2 and
            // 3, formatted with the default locale.
            for (int index = 1; index <= parts.size(); ++index) {
                names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The file play modes read from Config choose between two single-name layouts and the
            // doubled layout in the final else.
            if (Config.getConfigCache().getFilePlayModes().contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (parts.size() < 2) {
                    return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
                }
                for (int index = 1; index <= parts.size(); ++index) {
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                }
            } else if (Config.getConfigCache().getFilePlayModes().contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (parts.size() < 2) {
                    return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
                }
                for (int index = 1; index <= parts.size(); ++index) {
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                }
            } else {
                if (parts.size() < 2) {
                    return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
                }
                // Doubled layout: two formats per index, added first then second for index 1, then
                // for index 2 and onwards, so three parts produce six names.
                for (int index = 1; index <= parts.size(); ++index) {
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The share play modes from Config select the layout here, in the same three-way shape
            // as the file branch above.
            if (Config.getConfigCache().getSharePlayModes().contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (parts.size() < 2) {
                    return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
                }
                for (int index = 1; index <= parts.size(); ++index) {
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                }
            } else if (Config.getConfigCache().getSharePlayModes().contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (parts.size() < 2) {
                    return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
                }
                for (int index = 1; index <= parts.size(); ++index) {
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                }
            } else {
                if (parts.size() < 2) {
                    return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
                }
                for (int index = 1; index <= parts.size(); ++index) {
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (parts.size() < 2) {
                return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
            }
            for (int index = 1; index <= parts.size(); ++index) {
                names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The magnet play modes from Config select the layout in the same three-way shape.
            if (Config.getConfigCache().getMagnetPlayModes().contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (parts.size() < 2) {
                    return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
                }
                for (int index = 1; index <= parts.size(); ++index) {
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                }
            } else if (Config.getConfigCache().getMagnetPlayModes().contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (parts.size() < 2) {
                    return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
                }
                for (int index = 1; index <= parts.size(); ++index) {
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                }
            } else {
                if (parts.size() < 2) {
                    return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
                }
                for (int index = 1; index <= parts.size(); ++index) {
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                    names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (parts.size() < 2) {
                return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
            }
            for (int index = 1; index <= parts.size(); ++index) {
                names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (parts.size() < 2) {
                return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
            }
            for (int index = 1; index <= parts.size(); ++index) {
                names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (parts.size() < 2) {
                return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
            }
            for (int index = 1; index <= parts.size(); ++index) {
                names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (parts.size() < 2) {
                return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
            }
            for (int index = 1; index <= parts.size(); ++index) {
                names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (parts.size() < 2) {
                return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
            }
            for (int index = 1; index <= parts.size(); ++index) {
                names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (parts.size() < 2) {
                return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.asList(new String[]{}));
            }
            for (int index = 1; index <= parts.size(); ++index) {
                names.add(String.format(Locale.getDefault(), com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), index));
            }
        }
        // Joins the names with a decoded delimiter in the order they were added.
        return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), names);
    }
    
    /**
     * Resolves each link of the given kind into a play url and joins them. Links the kind's
     * matcher rejects are skipped, and an exception from one link skips just that link, so the
     * rest still resolve. The order of playUrls follows the order of links.
     */
    public String detailContentVodPlayUrl(final List<String> links, final String type) {
        final ArrayList playUrls = new ArrayList();
        if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            for (final String link : links) {
                // A new Matcher is made per link, because a Matcher holds the state of one input.
                final Matcher matcher = LinkHandler.pattern.matcher(link);
                if (matcher.find()) {
                    try {
                        // Group 2 is passed to resolveShare as the share id, and group 4, when
                        // read, as the folder id.
                        final String shareId = matcher.group(2);
                        String folderId;
                        // groupCount reports how many groups the pattern has, not whether group 4
                        // took part in this match. When the pattern has four groups, group 4 is
                        // read, and it is null if that group did not match.
                        if (matcher.groupCount() == 4) {
                            folderId = matcher.group(4);
                        } else {
                            folderId = "";
                        }
                        final String playUrl = com.github.ralmelia.spider.merge.callback.Presenter.getInstance().resolveShare(link, shareId, folderId).getVodPlayUrl();
                        // Empty or missing play urls are not added, so they leave no gap in the
                        // joined result.
                        if (!TextUtil.isNotEmpty(playUrl)) {
                            continue;
                        }
                        playUrls.add(playUrl);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            for (final String link : links) {
                final Matcher matcher = ProxySpider.matchPattern.matcher(link);
                if (matcher.find()) {
                    try {
                        // parseMatch receives the matcher after find has succeeded, so the groups
                        // it reads refer to this link.
                        final String playUrl = fileHandler.parseMatch(matcher, link).getVodPlayUrl();
                        if (!TextUtil.isNotEmpty(playUrl)) {
                            continue;
                        }
                        playUrls.add(playUrl);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            for (final String link : links) {
                final Matcher matcher = ShareHandler.pattern.matcher(link);
                if (matcher.find()) {
                    try {
                        final String playUrl = shareHandler.parseMatch(matcher, link).getVodPlayUrl();
                        if (!TextUtil.isNotEmpty(playUrl)) {
                            continue;
                        }
                        playUrls.add(playUrl);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            for (final String link : links) {
                if (UrlSpider.isLinkable(link)) {
                    try {
                        // These kinds resolve from the raw link string alone, without a matcher.
                        final String playUrl = torrentHandler.parseLink(link).getVodPlayUrl();
                        if (!TextUtil.isNotEmpty(playUrl)) {
                            continue;
                        }
                        playUrls.add(playUrl);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            for (final String link : links) {
                if (UrlResolver.containsMarker(link)) {
                    try {
                        final String playUrl = magnetHandler.resolve(link).getVodPlayUrl();
                        if (!TextUtil.isNotEmpty(playUrl)) {
                            continue;
                        }
                        playUrls.add(playUrl);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            for (final String link : links) {
                if (AltMediaSpider.matches(link)) {
                    try {
                        final String playUrl = ftpHandler.resolve(link).getVodPlayUrl();
                        if (!TextUtil.isNotEmpty(playUrl)) {
                            continue;
                        }
                        playUrls.add(playUrl);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            for (final String link : links) {
                if (MediaSpider.matches(link)) {
                    try {
                        // This branch adds each resolved value with no empty check, so an empty
                        // result still takes a slot in the join.
                        playUrls.add(thunderHandler.resolve(link).getVodPlayUrl());
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            for (String link : links) {
                if (Ed2kHandler.matches(link)) {
                    try {
                        // URL-decoding is tried before matching so that escaped links still match.
                        // If the one-argument URLDecoder.decode throws on a bad escape, the
                        // original text is matched instead.
                        try {
                            link = URLDecoder.decode(link);
                        } catch (Exception ignored) {
                        }
                        final Matcher matcher = Ed2kHandler.pattern.matcher(link);
                        ParseResult parseResult;
                        // When the pattern finds nothing after decoding, a fresh ParseResult is
                        // used, and its play url then meets the same empty check.
                        if (matcher.find()) {
                            parseResult = ed2kHandler.parseShare(matcher, link);
                        } else {
                            parseResult = new ParseResult();
                        }
                        final String playUrl = parseResult.getVodPlayUrl();
                        if (!TextUtil.isNotEmpty(playUrl)) {
                            continue;
                        }
                        playUrls.add(playUrl);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            for (String link : links) {
                if (DirectSpider.containsMarker(link)) {
                    try {
                        try {
                            link = URLDecoder.decode(link);
                        } catch (Exception ignored) {
                        }
                        // Same decode-then-match order as the branch above, but the result is
                        // added with no empty check.
                        final Matcher matcher = DirectSpider.matchPattern.matcher(link);
                        ParseResult parseResult;
                        if (matcher.find()) {
                            parseResult = jsonHandler.parseMatch(matcher, link);
                        } else {
                            parseResult = new ParseResult();
                        }
                        playUrls.add(parseResult.getVodPlayUrl());
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Links pass through unchanged and in their original order.
            Iterator<String> iterator = links.iterator();
            while (iterator.hasNext()) {
                playUrls.add(iterator.next());
            }
        }
        // This test stands outside the else-if chain above, so it is evaluated whichever branch
        // ran.
        if (type.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            for (final String link : links) {
                final String[] parts = link.split(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each nested TextUtils.join runs over a one-element list and returns that
                // element, so every entry is parts[0], a decoded string and parts[1] concatenated.
                // Text after a second delimiter is dropped.
                playUrls.add(TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Collections.singletonList(TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Collections.singletonList(parts[0] + com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}) + parts[1])))));
            }
        }
        // All collected play urls are joined with a decoded delimiter, so the order matches the
        // names built by detailContentVodPlayFrom.
        return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), playUrls);
    }
    
    /**
     * Chooses a cover for a set of links. An empty list gives one decoded default, more than one
     * hit gives another, and exactly one hit gives the value for that kind. count rises once for
     * every kind test that matches on every link, so two links of one kind, or one link passing
     * two tests, both reach 2.
     */
    public String genImageLogo(List<String> links) {
        if (links.isEmpty()) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        int count = 0;
        int validAliPan = 0;
        int validQuarkPan = 0;
        int validUcPan = 0;
        int validBaidu = 0;
        int validSmb = 0;
        int validAlist = 0;
        int validEd2k = 0;
        int validThunder = 0;
        int validPlayable = 0;
        int validJson = 0;
        for (final String link : links) {
            // Each test sets its flag to 1 without resetting the others; only count decides
            // whether several kinds were seen.
            if (link.contains(driveMarkerA) || link.contains(driveMarkerB)) {
                ++count;
                validAliPan = 1;
            }
            if (link.contains(driveMarkerC)) {
                ++count;
                validQuarkPan = 1;
            }
            if (link.contains(driveMarkerD) || link.contains(driveMarkerE)) {
                ++count;
                validUcPan = 1;
            }
            if (link.contains(driveMarkerF)) {
                ++count;
                validBaidu = 1;
            }
            if (link.contains(driveMarkerI)) {
                ++count;
                validSmb = 1;
            }
            if (AltMediaSpider.matches(link)) {
                ++count;
                validAlist = 1;
            }
            if (Ed2kHandler.matches(link)) {
                ++count;
                validEd2k = 1;
            }
            if (link.contains(driveMarkerG) || link.contains(driveMarkerH)) {
                ++count;
                validThunder = 1;
            }
            if (CommonUtils.isPlayableLink(link)) {
                ++count;
                validPlayable = 1;
            }
            if (DirectSpider.containsMarker(link)) {
                ++count;
                validJson = 1;
            }
        }
        // Example: links [x, y] that both contain driveMarkerC make count 2 and return here, even
        // though only one kind is involved.
        if (count > 1) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // With count at most 1, at most one flag is set, so the order of the checks below only
        // decides which single flag is found.
        final String first = links.get(0);
        // The first three kinds return a proxied value built from the first link. Every later kind
        // returns a fixed decoded string.
        if (validAliPan != 0) {
            return shareValidLink(first, com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (validQuarkPan != 0) {
            return shareValidLink(first, com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (validUcPan != 0) {
            return shareValidLink(first, com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (validBaidu != 0) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (validSmb != 0) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (validAlist != 0) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (validEd2k != 0) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (validThunder != 0) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (validPlayable != 0) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (validJson != 0) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Reached when no test matched any link, that is, when count is 0.
        return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Collects link substrings from text for each kind it contains. Each kind found runs its own
     * decoded regex over the whole text, strips a decoded substring from every match, and adds the
     * rest to a HashSet, so repeats appear once. An exception is logged, and whatever was
     * collected so far is still joined; no match gives an empty string.
     */
    public String genVodIdCommon(String text) {
        final HashSet<String> set = new HashSet<String>();
        try {
            // Playable text runs two patterns in turn, and both sets of matches go into the same
            // set.
            if (CommonUtils.isPlayableLink(text)) {
                final Matcher matcher = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
                while (matcher.find()) {
                    // Patterns are compiled on every call, not cached like linkPattern.
                    set.add(matcher.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
                final Matcher matcher2 = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
                while (matcher2.find()) {
                    set.add(matcher2.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
            }
            // The kind tests are independent ifs, not else-ifs, so text carrying several kinds
            // contributes matches from each.
            if (text.contains(driveMarkerC)) {
                final Matcher matcher = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
                while (matcher.find()) {
                    set.add(matcher.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
            }
            if (text.contains(driveMarkerD) || text.contains(driveMarkerE)) {
                final Matcher matcher = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
                while (matcher.find()) {
                    set.add(matcher.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
            }
            if (text.contains(driveMarkerF)) {
                final Matcher matcher = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
                while (matcher.find()) {
                    set.add(matcher.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
            }
            if (MediaSpider.matches(text)) {
                final Matcher matcher = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
                while (matcher.find()) {
                    set.add(matcher.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
            }
            if (text.contains(driveMarkerI)) {
                final Matcher matcher = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
                while (matcher.find()) {
                    set.add(matcher.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
            }
            if (text.contains(driveMarkerA) || text.contains(driveMarkerB)) {
                final Matcher matcher = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
                while (matcher.find()) {
                    set.add(matcher.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
            }
            if (AltMediaSpider.matches(text)) {
                final Matcher matcher = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
                while (matcher.find()) {
                    set.add(matcher.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
            }
            if (Ed2kHandler.matches(text)) {
                final Matcher matcher = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
                while (matcher.find()) {
                    set.add(matcher.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
            }
            if (DirectSpider.containsMarker(text)) {
                final Matcher matcher = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
                while (matcher.find()) {
                    set.add(matcher.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
            }
        }
        catch (Exception e) {
            SpiderDebug.log(e.getMessage());
        }
        // HashSet iteration order is unspecified, so the joined ids need not follow their order in
        // text.
        final String separator = com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        final StringBuilder builder = new StringBuilder();
        final Iterator<String> iterator = set.iterator();
        // Manual join: the delimiter goes only between elements, never before the first or after
        // the last, as TextUtils.join would do.
        if (iterator.hasNext()) {
            builder.append(iterator.next());
            while (iterator.hasNext()) {
                builder.append(separator).append(iterator.next());
            }
        }
        return builder.toString();
    }
    
    /**
     * Same collection as genVodIdCommon, but with one decoded pattern for every kind, joined with
     * TextUtils.join in HashSet order. A null text throws from matcher.
     */
    public String getDriveUrl(String text) {
        final Matcher matcher = Pattern.compile(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
        final HashSet<String> set = new HashSet<String>();
        while (matcher.find()) {
            set.add(matcher.group().replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        return TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), set);
    }
    
    /**
     * Returns the label of the first kind whose test passes, in this order, so text with markers
     * of several kinds gets the earliest kind's label; no match gives an empty string. This order
     * differs from genImageLogo, which gives the A/B pair priority.
     */
    public String getPanType(final String text) {
        if (text.contains(driveMarkerC)) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (text.contains(driveMarkerD) || text.contains(driveMarkerE)) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (text.contains(driveMarkerF)) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (text.contains(driveMarkerG) || text.contains(driveMarkerH)) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (text.contains(driveMarkerI)) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (text.contains(driveMarkerA) || text.contains(driveMarkerB)) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (AltMediaSpider.matches(text)) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (Ed2kHandler.matches(text)) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Playable links are tested only after every drive marker, so a playable url that also
        // contains a marker takes that marker's label.
        if (CommonUtils.isPlayableLink(text)) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (DirectSpider.containsMarker(text)) {
            return com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }
    
    /**
     * Each branch runs the same three calls: a builder from prefix, links appended by
     * QueryAppender, and title added by UrlBuilder.build. The kind tests therefore decide only
     * whether an id is built. Text matching none of them gives an empty string, which
     * parseVodListFromDoc still stores as the id.
     */
    public String getPanVodId(final String prefix, final String links, final String title) {
        if (links.contains(driveMarkerC)) {
            final StringBuilder builder = BuilderHelper.newBuilder(prefix);
            QueryAppender.append(new byte[]{}, new byte[]{}, builder, links);
            return UrlBuilder.build(new byte[]{}, new byte[]{}, builder, title);
        }
        if (links.contains(driveMarkerD) || links.contains(driveMarkerE)) {
            final StringBuilder builder = BuilderHelper.newBuilder(prefix);
            QueryAppender.append(new byte[]{}, new byte[]{}, builder, links);
            return UrlBuilder.build(new byte[]{}, new byte[]{}, builder, title);
        }
        if (links.contains(driveMarkerF)) {
            final StringBuilder builder = BuilderHelper.newBuilder(prefix);
            QueryAppender.append(new byte[]{}, new byte[]{}, builder, links);
            return UrlBuilder.build(new byte[]{}, new byte[]{}, builder, title);
        }
        if (links.contains(driveMarkerG) || links.contains(driveMarkerH)) {
            final StringBuilder builder = BuilderHelper.newBuilder(prefix);
            QueryAppender.append(new byte[]{}, new byte[]{}, builder, links);
            return UrlBuilder.build(new byte[]{}, new byte[]{}, builder, title);
        }
        if (links.contains(driveMarkerI)) {
            final StringBuilder builder = BuilderHelper.newBuilder(prefix);
            QueryAppender.append(new byte[]{}, new byte[]{}, builder, links);
            return UrlBuilder.build(new byte[]{}, new byte[]{}, builder, title);
        }
        if (AltMediaSpider.matches(links)) {
            final StringBuilder builder = BuilderHelper.newBuilder(prefix);
            QueryAppender.append(new byte[]{}, new byte[]{}, builder, links);
            return UrlBuilder.build(new byte[]{}, new byte[]{}, builder, title);
        }
        if (Ed2kHandler.matches(links)) {
            final StringBuilder builder = BuilderHelper.newBuilder(prefix);
            QueryAppender.append(new byte[]{}, new byte[]{}, builder, links);
            return UrlBuilder.build(new byte[]{}, new byte[]{}, builder, title);
        }
        if (links.contains(driveMarkerA) || links.contains(driveMarkerB)) {
            final StringBuilder builder = BuilderHelper.newBuilder(prefix);
            QueryAppender.append(new byte[]{}, new byte[]{}, builder, links);
            return UrlBuilder.build(new byte[]{}, new byte[]{}, builder, title);
        }
        // The last group accepts Direct, Media and playable links together.
        if (DirectSpider.containsMarker(links) || MediaSpider.matches(links) || CommonUtils.isPlayableLink(links)) {
            final StringBuilder builder = BuilderHelper.newBuilder(prefix);
            QueryAppender.append(new byte[]{}, new byte[]{}, builder, links);
            return UrlBuilder.build(new byte[]{}, new byte[]{}, builder, title);
        }
        return "";
    }
    
    /**
     * Turns each selected page item into a ParseResult. Elements are walked from last to first, so
     * the list comes out in reverse document order. An exception while reading one item drops only
     * that item.
     */
    public List<ParseResult> parseVodListFromDoc(org.jsoup.nodes.Document doc, final String prefix) {
        final ArrayList<ParseResult> list = new ArrayList<ParseResult>();
        org.jsoup.select.Elements elements = doc.select(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));

        for (int index = elements.size() - 1; index >= 0; --index) {
            try {
                final Element item = elements.get(index);
                // An item is used only if it has this link element and the element's text passes
                // validDrive.
                final Element linkElement = item.selectFirst(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (linkElement != null) {
                    final String linkText = linkElement.text();
                    if (validDrive(linkText)) {
                        final ArrayList<String> links = new ArrayList<String>();
                        // Of the link element's sub-elements, only hrefs that also pass validDrive
                        // are kept, so a kept item can still end up with an empty joined link
                        // string.
                        final Iterator<Element> iterator = linkElement.select(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).iterator();
                        while (iterator.hasNext()) {
                            final String href = iterator.next().attr(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (validDrive(href)) {
                                links.add(href);
                            }
                        }
                        final String joinedLinks = TextUtils.join(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), links);
                        String imageUrl = "";
                        final Node imageNode = item.selectFirst(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (imageNode != null) {
                            String[] split;
                            // The attribute is split on a decoded delimiter, and the first part
                            // that contains a decoded token becomes the image, with two decoded
                            // substrings removed. If no part qualifies, imageUrl stays empty.
                            for (int partCount = (split = imageNode.attr(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})).split(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))).length, i = 0; i < partCount; ++i) {
                                final String part = split[i];
                                if (part.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    imageUrl = part.replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                    break;
                                }
                            }
                        }

                        String coverUrl = imageUrl;
                        // When the config says not to use site images, the cover comes from
                        // genImageLogo over the filtered links instead.
                        if (!Config.getConfigCache().useSiteImage()) {
                            coverUrl = this.genImageLogo(links);
                        }

                        // The title is the text of the item's HTML before the first decoded
                        // delimiter, parsed again with Jsoup so tags are dropped.
                        String title = org.jsoup.Jsoup.parse(item.html().split(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))[0]).text();
                        final Matcher titleMatcher = this.linkPattern.matcher(title);
                        // Each char is boxed to Character for contains, so a character is counted
                        // only if the list holds Character elements. markCount counts every
                        // occurrence, repeats included.
                        final ArrayList markChars = CommonUtils.titleMarkChars;
                        final char[] charArray = title.toCharArray();
                        int markCount = 0;
                        for (int length = charArray.length, position = 0; position < length; ++position) {
                            if (markChars.contains(charArray[position])) {
                                ++markCount;
                            }
                        }

                        // Only plain titles get their leading part cut off
                        titleCheck: {
                            // titleMatcher.find runs only when markCount is at most 1, because of
                            // the short-circuit. A title with two or more marks, or one
                            // linkPattern finds a match in, is kept whole.
                            if (markCount <= 1 && !titleMatcher.find()) {
                                if (!title.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{})) || title.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    // On this path the title is cut only when it has the first
                                    // decoded token and lacks the second; other titles leave
                                    // through the break unchanged.
                                    if (title.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        if (!title.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            // The title becomes the second part only when the
                                            // split gives more than one part. For a split into a,
                                            // b and c, the title is b and c is dropped.
                                            final String[] titleParts = title.split(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            if (titleParts.length > 1) {
                                                title = titleParts[1];
                                            }
                                        }
                                    }
                                    break titleCheck;
                                }
                                // A different decoded delimiter is used on this path, with the
                                // same rule of keeping only the second part.
                                final String[] titleParts = title.split(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{80}, new byte[]{}));
                                if (titleParts.length > 1) {
                                    title = titleParts[1];
                                }
                            }
                        }

                        String shownDate = "";
                        // Both the shown date and the stored Date come from attributes of the same
                        // node; an item without it keeps an empty shownDate and a null date.
                        final Node dateNode = item.selectFirst(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Date date = null;
                        if (dateNode != null) {
                            final String createdText = dateNode.attr(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (!TextUtil.isEmpty(createdText)) {
                                Date parsedDate;
                                try {
                                    parsedDate = CommonUtils.sourceDateFormat.parse(createdText);
                                } catch (ParseException ignored) {
                                    parsedDate = null;
                                }
                                // Shift the parsed time by eight hours before formatting it
                                if (parsedDate != null) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(parsedDate);
                                    // Example: a parsed 10:00 is shown as 18:00, and 20:00 rolls
                                    // over to 02:00 the next day.
                                    calendar.add(Calendar.HOUR, 8);
                                    shownDate = CommonUtils.displayDateFormat.format(calendar.getTime());
                                }
                            }
                            // A second attribute is parsed without the shift to give the stored
                            // Date; a failed parse leaves date null.
                            final String dateText = dateNode.attr(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));

                            try {
                                date = CommonUtils.sourceDateFormat.parse(dateText);
                            } catch (ParseException ignored) {
                            }
                        }

                        // vodId is empty when getPanVodId recognises no kind in the joined links.
                        String vodId = this.getPanVodId(prefix, joinedLinks, title);
                        final String panType = this.getPanType(joinedLinks);
                        // The fourth field is the type label followed directly by shownDate, with
                        // nothing between them; with no date it is the label alone.
                        final ParseResult parseResult = new ParseResult(vodId, title, coverUrl, panType + shownDate);

                        parseResult.setIcon(MenuIcon.defaultIcon());
                        parseResult.setDate(date);
                        // The unfiltered link-element text becomes the content, not the filtered
                        // href list.
                        parseResult.setVodContent(linkText);
                        list.add(parseResult);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return list;
    }
    
    /**
     * Routes by flag. Three exact comparisons come first, then substring tests in a fixed order
     * where the first token the flag contains wins. Any flag left over goes to linkHandler. An
     * empty flag or id, and any exception from a handler, give an empty string.
     */
    public String playerContent(final String flag, final String id, final List<String> vipFlags) {
        if (TextUtil.isEmpty(flag)) {
            return "";
        }
        if (TextUtil.isEmpty(id)) {
            return "";
        }
        try {
            // Two different exact flags both go to jsonHandler.
            if (flag.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return jsonHandler.playerContent(flag, id, vipFlags);
            }
            if (flag.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return jsonHandler.playerContent(flag, id, vipFlags);
            }
            // This flag plays id as given; ResultFormatter carries only the url.
            if (flag.equals(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                final ResultFormatter resultFormatter = new ResultFormatter();
                resultFormatter.setUrl(id);
                return resultFormatter.toString();
            }
            // From here on contains is used, so a flag holding two tokens goes to the earlier
            // handler in this list.
            if (flag.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return fileHandler.playerContent(flag, id, vipFlags);
            }
            if (flag.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return shareHandler.playerContent(flag, id, vipFlags);
            }
            if (flag.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return torrentHandler.playerContent(flag, id, vipFlags);
            }
            if (flag.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return magnetHandler.playerContent(flag, id, vipFlags);
            }
            if (flag.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return ftpHandler.playerContent(flag, id, vipFlags);
            }
            if (flag.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return thunderHandler.playerContent(flag, id, vipFlags);
            }
            if (flag.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return ed2kHandler.playerContent(flag, id, vipFlags);
            }
            // A flag containing this token also plays id directly, with no handler involved.
            if (flag.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                final ResultFormatter resultFormatter = new ResultFormatter();
                resultFormatter.setUrl(id);
                return resultFormatter.toString();
            }
            // Fallback: flags containing none of the tokens are handed to linkHandler.
            return linkHandler.playerContent(flag, id, vipFlags);
        }
        catch (Exception ex) {
            return "";
        }
    }
    
    /**
     * True when text carries a kind whose Config switch is on. Each switch is read only after its
     * marker test passes, because && short-circuits, and Config.getConfigCache() is called again
     * for every term reached. Playable links, and text containing the last decoded token, pass
     * with no switch at all.
     */
    public boolean validDrive(final String text) {
        return (text.contains(driveMarkerA) || text.contains(driveMarkerB)) && Config.getConfigCache().isAliEnable()
                || text.contains(driveMarkerC) && Config.getConfigCache().isQuarkEnable()
                || (text.contains(driveMarkerD) || text.contains(driveMarkerE)) && Config.getConfigCache().isUcEnable()
                || text.contains(driveMarkerF) && Config.getConfigCache().isBaiduEnable()
                || text.contains(driveMarkerI) && Config.getConfigCache().isSmbEnabled()
                || AltMediaSpider.matches(text) && Config.getConfigCache().isFtpEnabled()
                || MediaSpider.matches(text) && Config.getConfigCache().isThunderEnable()
                || Ed2kHandler.matches(text) && Config.getConfigCache().isEd2kEnabled()
                || DirectSpider.containsMarker(text) && Config.getConfigCache().isJsonEnabled()
                || CommonUtils.isPlayableLink(text)
                || text.contains(com.github.ralmelia.spider.merge.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
