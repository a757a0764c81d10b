package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.model.ParseResult;
import com.github.ralmelia.spider.merge.query.QueryAppender;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.url.UrlBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class JuheShortDrama extends Spider {

    private static final String signSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    private void loadDetail(String id, ParseResult target) {
        try {
            Platform platform = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String resourceId = URLDecoder.decode(id, StringDecoder.decode(new byte[]{}, new byte[]{}));
            StringBuilder signSource = new StringBuilder();
            QueryAppender.append(new byte[]{}, new byte[]{}, signSource, resourceId);
            String sign = digestHex(signSource.append(signSuffix).toString());
            StringBuilder url = new StringBuilder();
            url.append(platform.detailPath);
            QueryAppender.append(new byte[]{}, new byte[]{}, url, resourceId);
            JsonObject body = JsonParser
                    .parseString(HttpClient.request(UrlBuilder.build(new byte[]{}, new byte[]{}, url, sign), null, buildSignedParams()))
                    .getAsJsonObject()
                    .getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            target.setName(getStringOrDefault(body,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            target.setDescription(getStringOrDefault(
                    body,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ""));
            target.setPic(getStringOrDefault(
                    body,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            target.setRemarks(getStringOrDefault(
                    body,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    "")
                    + " "
                    + getStringOrDefault(
                    body,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            target.setTypeName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JsonArray episodes = body.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StringBuilder playUrl = new StringBuilder();
            for (int i = 0; i < episodes.size(); i++) {
                JsonObject episode = episodes.get(i).getAsJsonObject();
                if (i > 0) {
                    playUrl.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                playUrl.append(episode.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(episode.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            }
            target.setPlayUrl(playUrl.toString());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static ArrayList<ParseResult> parseList(Platform platform, String follow) {
        try {
            ArrayList<ParseResult> p = new ArrayList<>();
            String actualFollow = follow.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : follow;
            StringBuilder signSource = new StringBuilder();
            QueryAppender.append(new byte[]{}, new byte[]{}, signSource, actualFollow);
            String sign = digestHex(signSource.append(signSuffix).toString());
            StringBuilder url = new StringBuilder();
            url.append(platform.host);
            url.append(platform.listPath);
            QueryAppender.append(new byte[]{}, new byte[]{}, url, actualFollow);
            JsonObject body = JsonParser
                    .parseString(HttpClient.request(UrlBuilder.build(new byte[]{}, new byte[]{}, url, sign), null, buildSignedParams())).getAsJsonObject();
            if (body.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && body.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                for (JsonElement element : body.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JsonObject item = element.getAsJsonObject();
                    ParseResult r = new ParseResult();
                    r.setUrl(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + URLEncoder.encode(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    r.setName(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    r.setDescription(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    r.setRemarks(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    p.add(r);
                }
            }
            return p;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private ParseResult fillLatestEpisode(String key, ParseResult target) {
        String token = fetchToken();
        if (token.isEmpty()) return target;
        Platform platform = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] parts = key.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String lastSetIndex = parts[0];
        String id = parts.length > 1 ? parts[1] : "";
        HashMap<String, String> headers = buildFormParams();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        StringBuilder url = new StringBuilder();
        url.append(platform.host);
        url.append(platform.detailPath);
        QueryAppender.append(new byte[]{}, new byte[]{}, url, id);
        JsonObject body = JsonParser
                .parseString(HttpClient.request(UrlBuilder.build(new byte[]{}, new byte[]{}, url, lastSetIndex), null, headers)).getAsJsonObject();
        JsonObject detail = body.has(StringDecoder.decode(new byte[]{}, new byte[]{})) ? body.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})) : body;
        target.setName(detail.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        target.setDescription(StringDecoder.decode(new byte[]{}, new byte[]{})
                + detail.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + detail.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        target.setRemarks(StringDecoder.decode(new byte[]{}, new byte[]{})
                + getStringOrDefault(detail, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.setPic(getStringOrDefault(detail, StringDecoder.decode(new byte[]{}, new byte[]{}), getStringOrDefault(detail, StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
        target.setTypeName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonArray groups = detail.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder playUrl = new StringBuilder();
        for (int i = 0; i < groups.size(); i++) {
            JsonObject group = groups.get(i).getAsJsonObject();
            String name = TextFormatter.format(new byte[]{}, new byte[]{}, new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(group.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt()));
            String maxEpisode = "";
            if (group.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && group.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{})).size() > 0) {
                JsonArray list = group.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                JsonObject maxItem = list.get(0).getAsJsonObject();
                // keep the entry with the largest value
                for (JsonElement itemElement : list) {
                    if (itemElement.getAsJsonObject().get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt() > maxItem.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt()) {
                        maxItem = itemElement.getAsJsonObject();
                    }
                }
                maxEpisode = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + maxItem.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + maxItem.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
            }
            if (maxEpisode.isEmpty()) continue;
            if (playUrl.length() > 0) playUrl.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            playUrl.append(name);
            QueryAppender.append(new byte[]{}, new byte[]{}, playUrl, maxEpisode);
        }
        target.setPlayUrl(playUrl.toString());
        return target;
    }

}
