/*
 * Handles share texts for detail and play requests through the DialogController singleton, and
 * serves local proxy requests through the static proxy method. proxy reads a kind value from the
 * request parameters and either builds an HTTP response from a body and a filtered header map or
 * forwards the whole map to DialogController's stream or image handler. detailContent runs only
 * when the cached config enables this spider, matching the first id against matchPattern and
 * passing the matcher to parseMatch. playerContent splits the id and asks DialogController for the
 * play address.
 */
package com.github.ralmelia.spider.merge.media;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.binary.HttpResponses;
import com.github.ralmelia.spider.merge.callback.DialogController;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.util.TextUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Proxy spider for merge system.
 * 代理爬虫实现，用于合并系统。
 */
public final class ProxySpider extends Spider {

    public static final Pattern matchPattern = Pattern.compile(
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static ProxySpider getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Proxy handler, dispatching on the kind parameter.
     * 代理处理器，按类型参数分发。
     */
    public static Object[] proxy(Map<String, String> params) throws Exception {
        // A missing kind key gives null, which equals none of the constants below and falls
        // through to the null return.
        String kind = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(kind)) {
            String body = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String secondValue = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String thirdValue = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String fourthValue = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            StringDecoder.decode(new byte[]{}, new byte[]{}).equals(fourthValue);
            
            // Copy only the allowed parameters
            Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            List<String> allowed = Arrays.asList(new String[]{});
            // Only keys found in allowed are copied; every other parameter stays out of the
            // response headers.
            for (String key : params.keySet()) {
                if (allowed.contains(key)) {
                    responseHeaders.put(key, params.get(key));
                }
            }
            
            // The response is returned wrapped in a one-element array.
            return new Object[]{HttpResponses.create(body, responseHeaders)};
            
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(kind)) {
            // Stream and image requests pass the full, unfiltered parameter map to
            // DialogController and return its array as is.
            return DialogController.getInstance().proxyStream(params);
            
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(kind)) {
            return DialogController.getInstance().proxyImage(params);
        }
        
        // Null means no branch handled the kind, so callers have to check for it before using the
        // result.
        return null;
    }

    @Override
    public final void init(Context context, String extend) {
    }

    /**
     * Unlike DirectSpider, the folder id falls back to a fixed StringDecoder value rather than an
     * empty string when group 3 is missing or did not match.
     */
    public final ParseResult parseMatch(Matcher matcher, String text) {
        String shareId = matcher.group(1);
        String folderId;
        
        if (matcher.groupCount() < 3) {
            folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            String thirdGroup = matcher.group(3);
            if (thirdGroup == null) {
                folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // Two splits are applied: the last segment of the path is taken first, then only
                // its part before the second separator is kept, so text trailing the folder id is
                // dropped.
                String[] parts = thirdGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                thirdGroup = parts[parts.length - 1];
                String[] subParts = thirdGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                folderId = subParts[0];
            }
        }
        
        // The root value comes from a separate search over the whole text; without a hit an empty
        // string is passed to buildDetail.
        Matcher rootMatcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
        String root = "";
        if (rootMatcher.find()) {
            root = rootMatcher.group(1);
        }
        
        return DialogController.getInstance().buildDetail(text, shareId, folderId, root, true);
    }

    @Override
    public final String detailContent(List<String> ids) {
        // Null or empty input, or the spider switched off in the cached config, returns an empty
        // string before any parsing is done.
        if (ids == null || ids.isEmpty() || !Config.getConfigCache().isProxySpiderEnabled()) {
            return "";
        }
        
        try {
            String text = ids.get(0).trim();
            Matcher m = matchPattern.matcher(text);
            if (m.find()) {
                ParseResult res = parseMatch(m, text);
                return ResultFormatter.formatDetail(res);
            }
        } catch (Exception e) {
            // Ignore exceptions
        }
        
        // Reached both when the text does not match and when parsing or building threw.
        return "";
    }

    @Override
    public final String playerContent(String flag, String id, List<String> vipFlags) {
        // An empty flag or id is rejected up front; failures while splitting or resolving also end
        // in an empty string.
        if (TextUtil.isEmpty(flag) || TextUtil.isEmpty(id)) {
            return "";
        }
        
        try {
            String[] parts = id.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return DialogController.getInstance().getPlayUrl(flag, parts);
        } catch (Exception e) {
            return "";
        }
    }
}
