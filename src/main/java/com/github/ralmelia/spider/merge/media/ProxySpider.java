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
        String kind = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(kind)) {
            String firstValue = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String secondValue = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String thirdValue = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String fourthValue = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            StringDecoder.decode(new byte[]{}, new byte[]{}).equals(fourthValue);
            
            // Copy only the allowed parameters
            Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            List<String> allowed = Arrays.asList(new String[]{});
            for (String key : params.keySet()) {
                if (allowed.contains(key)) {
                    responseHeaders.put(key, params.get(key));
                }
            }
            
            return new Object[]{HttpResponses.create(firstValue, responseHeaders)};
            
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(kind)) {
            return DialogController.getInstance().proxyStream(params);
            
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(kind)) {
            return DialogController.getInstance().proxyImage(params);
        }
        
        return null;
    }

    @Override
    public final void init(Context context, String extend) {
    }

    public final ParseResult parseMatch(Matcher matcher, String text) {
        String tag = matcher.group(1);
        String extra;
        
        if (matcher.groupCount() < 3) {
            extra = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            String thirdGroup = matcher.group(3);
            if (thirdGroup == null) {
                extra = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String[] parts = thirdGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                thirdGroup = parts[parts.length - 1];
                String[] parts2 = thirdGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                extra = parts2[0];
            }
        }
        
        Matcher m2 = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text);
        String root = "";
        if (m2.find()) {
            root = m2.group(1);
        }
        
        return DialogController.getInstance().buildDetail(text, tag, extra, root, true);
    }

    @Override
    public final String detailContent(List<String> items) {
        if (items == null || items.isEmpty() || !Config.getConfigCache().isProxySpiderEnabled()) {
            return "";
        }
        
        try {
            String text = items.get(0).trim();
            Matcher m = matchPattern.matcher(text);
            if (m.find()) {
                ParseResult res = parseMatch(m, text);
                return ResultFormatter.formatDetail(res);
            }
        } catch (Exception e) {
            // Ignore exceptions
        }
        
        return "";
    }

    @Override
    public final String playerContent(String type, String id, List<String> cookies) {
        if (TextUtil.isEmpty(type) || TextUtil.isEmpty(id)) {
            return "";
        }
        
        try {
            String[] parts = id.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return DialogController.getInstance().getPlayUrl(type, parts);
        } catch (Exception e) {
            return "";
        }
    }
}
