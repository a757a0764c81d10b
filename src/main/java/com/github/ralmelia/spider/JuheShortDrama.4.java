package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.url.UrlBuilder;
import com.github.ralmelia.spider.merge.Vod.ParseResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JuheShortDrama extends Spider {

    private void fillVodInfo(String baseUrl, ParseResult result) {
        Platform dramaNice = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));

        StringBuilder urlBuilder = new StringBuilder().append(dramaNice.host).append(dramaNice.apiPath);
        String url = UrlBuilder.build(new byte[]{}, new byte[]{}, urlBuilder, baseUrl);
        String resp = HttpClient.fetch(url, null, buildFormParams());
        JsonObject vodInfo = JsonParser.parseString(resp).getAsJsonObject().getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

        result.setVodName(getStringOrDefault(vodInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        result.setTypeName(getStringOrDefault(vodInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        result.setVodPic(getStringOrDefault(vodInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        result.setVodRemarks(getStringOrDefault(vodInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        result.setVodContent(getStringOrDefault(vodInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        result.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Join every key/value pair of the nested object into one string
        JsonObject vodPlayObj = vodInfo.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (String key : vodPlayObj.keySet()) {
            if (!isFirst) sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(vodPlayObj.get(key).getAsString());
            isFirst = false;
        }
        result.setVodPlayUrl(sb.toString());
    }
}
