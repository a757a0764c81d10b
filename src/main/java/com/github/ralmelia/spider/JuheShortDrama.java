package com.github.ralmelia.spider;

import android.content.Context;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.builder.BuilderHelper;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.log.ErrorLog;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.github.ralmelia.spider.merge.query.QueryAppender;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.url.UrlBuilder;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.vod.TypeItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class JuheShortDrama extends Spider {
    private static final String signSuffix = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // Character substitution table applied to the Base64 payload before signing
    private static final HashMap<Character, Character> charSubstitutions = new HashMap<>();
    private static final HashMap defaultBaseUrls;
    private List<Platform> platforms;
    // per-instance copy of the default base URLs, overridable from the init config
    private HashMap<String, String> baseUrls = new HashMap<>(defaultBaseUrls);
    // the auth token: fetchToken() stores it here, buildHeaders() sends it
    private String authToken = "";

    static {
        // Character substitution table: each char of the first string maps to the char at the same index of the second
        String source = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String target = StringDecoder.decode(new byte[]{},
                new byte[]{});
        for (int i = 0; i < source.length(); i++) {
            charSubstitutions.put(source.charAt(i), target.charAt(i));
        }
    }

    static {
        defaultBaseUrls = new HashMap<>();
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        defaultBaseUrls.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    // One short-drama platform; path is the API base that actions are appended to.
    static class Platform {
        final String id, name, host, path, listPath, detailPath;

        Platform(String id, String name, String host, String path, String listPath, String detailPath) {
            this.id = id;
            this.name = name;
            this.host = host;
            this.path = path;
            this.listPath = listPath;
            this.detailPath = detailPath;
        }
    }

    // Searches one platform for a keyword; on any error the failure is logged and the list gathered so far is returned.
    private ArrayList<ParseResult> search(Platform platform, String kw, String page) {
        ArrayList<ParseResult> vodList = new ArrayList<>();
        try {
            if (platform.id.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url = platform.host + platform.path.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(kw, StringDecoder.decode(new byte[]{}, new byte[]{}))).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
                String response = HttpClient.get(url, buildHeaders()).getBody();
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JsonArray items = json.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem : items) {
                        JsonObject element = elem.getAsJsonObject();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setVodName(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setVodPic(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vodList.add(dramaInfo);
                    }
                }
            } else if (platform.id.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url = platform.host + platform.path + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(kw, StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) + page;
                String response = HttpClient.get(url, buildHeaders()).getBody();
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JsonArray items = json.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem : items) {
                        JsonObject element = elem.getAsJsonObject();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setVodName(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setVodPic(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vodList.add(dramaInfo);
                    }
                }
            } else if (platform.id.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url = platform.host + platform.path;
                JSONObject requestBody = new JSONObject();
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(page));
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 30);
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), kw);
                String response = HttpClient.post(url, requestBody.toString(), buildHeaders()).getBody();
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                    json.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JsonArray items = json.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem : items) {
                        JsonObject element = elem.getAsJsonObject();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setVodName(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        dramaInfo.setVodPic(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        dramaInfo.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vodList.add(dramaInfo);
                    }
                }
            } else if (platform.id.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url = platform.path + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(kw, StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) + page;
                String response = HttpClient.get(url, buildHeaders()).getBody();
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && json.get(StringDecoder.decode(new byte[]{}, new byte[]{})).isJsonArray()) {
                    JsonArray items = json.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem : items) {
                        JsonObject element = elem.getAsJsonObject();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        dramaInfo.setVodName(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        dramaInfo.setVodPic(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        dramaInfo.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vodList.add(dramaInfo);
                    }
                }
            } else if (platform.id.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url = platform.host + platform.path;
                JSONObject requestBody = new JSONObject();
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), kw);
                String response = HttpClient.post(url, requestBody.toString(), buildJsonHeaders()).getBody();
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                    json.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JsonArray items = json.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem : items) {
                        JsonObject element = elem.getAsJsonObject();
                        String vodUrl = platform.host + platform.detailPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + vodUrl);
                        dramaInfo.setVodName(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setVodPic(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        dramaInfo.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vodList.add(dramaInfo);
                    }
                }
            } else if (platform.id.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url = platform.host + platform.path;
                JSONObject requestBody = new JSONObject();
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(page));
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 30);
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), kw);
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                String response = HttpClient.post(url, requestBody.toString(), buildHeaders()).getBody();
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && json.get(StringDecoder.decode(new byte[]{}, new byte[]{})).isJsonArray()) {
                    JsonArray items = json.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem : items) {
                        JsonObject element = elem.getAsJsonObject();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setVodName(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setVodPic(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        dramaInfo.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vodList.add(dramaInfo);
                    }
                }
            }
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder().append(platform.name);
            ErrorLog.log(new byte[]{}, new byte[]{}, builder, e);
        }
        return vodList;
    }

    private static String encryptToHex(String text) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encrypted = cipher.doFinal(text.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
            StringBuilder hexString = new StringBuilder();
            for (byte b : encrypted) {
                hexString.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(b & 255)));
            }
            return hexString.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private void fillDetail(String contentId, ParseResult result) {
        Platform platform = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String detailUrl = platform.host + platform.detailPath.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), contentId);
        String json = HttpClient.get(detailUrl, null, buildFormParams());
        JsonObject detail = JsonParser.parseString(json).getAsJsonObject();
        result.setVodName(detail.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        JsonArray seriesInfo = detail.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (seriesInfo.size() > 0) {
            JsonObject firstItem = seriesInfo.get(0).getAsJsonObject();
            result.setVodPic(firstItem.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        }
        result.setVodRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder episodeList = new StringBuilder();
        for (int i = 0; i < seriesInfo.size(); i++) {
            JsonObject episode = seriesInfo.get(i).getAsJsonObject();
            if (i > 0) {
                episodeList.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            episodeList.append(episode.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            episodeList.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            episodeList.append(episode.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        }
        result.setVodPlayUrl(episodeList.toString());
    }

    private static ArrayList<ParseResult> fetchCategoryList(Platform platform, String tag, String page) {
        ArrayList<ParseResult> sr = new ArrayList<>();
        String endpoint = platform.host + platform.listPath.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), tag.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tag).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        String responseData = HttpClient.get(endpoint, null, buildFormParams());
        JsonObject root = JsonParser.parseString(responseData).getAsJsonObject();
        JsonArray series = root.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Iterator<JsonElement> iter = series.iterator();
        while (iter.hasNext()) {
            JsonElement jsonElement = iter.next();
            JsonObject item = jsonElement.getAsJsonObject();
            ParseResult pr = new ParseResult();
            pr.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            pr.setVodName(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            pr.setVodPic(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            pr.setVodRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}) + item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            sr.add(pr);
        }
        return sr;
    }

    private void fillDetailWithEpisodes(String dramaId, ParseResult result) {
        Platform platform = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder requestUrl = new StringBuilder().append(platform.host).append(platform.detailPath);
        String endpoint = UrlBuilder.build(new byte[]{}, new byte[]{}, requestUrl, dramaId);
        String responseData = HttpClient.get(endpoint, null, buildFormParams());
        JsonObject data = JsonParser.parseString(responseData).getAsJsonObject().getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonObject detailData = data.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String vodName = getStringOrDefault(detailData, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setVodName(vodName);
        String coverImg = getStringOrDefault(detailData, StringDecoder.decode(new byte[]{}, new byte[]{}), getStringOrDefault(detailData, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        result.setVodPic(coverImg);
        String vodCreatorDesc = getStringOrDefault(detailData, StringDecoder.decode(new byte[]{}, new byte[]{}), getStringOrDefault(detailData, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        result.setDirector(vodCreatorDesc);
        result.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonArray episodes = data.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder episodeStr = new StringBuilder();
        for (int i = 0; i < episodes.size(); i++) {
            JsonObject ep = episodes.get(i).getAsJsonObject();
            if (i > 0) {
                episodeStr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            episodeStr.append(ep.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            episodeStr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            episodeStr.append(ep.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        }
        result.setVodRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setVodPlayUrl(episodeStr.toString());
    }

    private static ArrayList<ParseResult> fetchPagedList(Platform platform, String tag, String pageNo) {
        ArrayList<ParseResult> sr = new ArrayList<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(platform.host).append(platform.listPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(tag.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tag);
        String endpoint = UrlBuilder.build(new byte[]{}, new byte[]{}, requestUrl, timestamp);
        int pageNum = Integer.parseInt(pageNo);
        if (pageNum > 1) {
            // later pages are addressed by an offset of 12 items per page
            endpoint = BuilderHelper.newBuilder(endpoint).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append((pageNum - 1) * 12).toString();
        }
        String responseData = HttpClient.get(endpoint, null, buildFormParams());
        JsonObject root = JsonParser.parseString(responseData).getAsJsonObject();
        if (!root.has(StringDecoder.decode(new byte[]{}, new byte[]{})) || !root.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return sr;
        }
        JsonObject data = root.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonArray list = data.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Iterator<JsonElement> iter = list.iterator();
        while (iter.hasNext()) {
            JsonElement jsonElement = iter.next();
            JsonObject item = jsonElement.getAsJsonObject();
            if (item.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && item.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{})).size() > 0) {
                item = item.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{})).get(0).getAsJsonObject();
            }
            ParseResult pr = new ParseResult();
            pr.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
            pr.setVodName(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            pr.setVodPic(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
            pr.setVodRemarks(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            sr.add(pr);
        }
        return sr;
    }

    private void fillVodInfo(String id, ParseResult result) {
        Platform platform = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));

        StringBuilder urlBuilder = new StringBuilder().append(platform.host).append(platform.path);
        String url = UrlBuilder.build(new byte[]{}, new byte[]{}, urlBuilder, id);
        String resp = HttpClient.get(url, null, buildFormParams());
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

    private ArrayList<ParseResult> loadItems(String platform, String key, String page, int pageSize) {
        try {
            ArrayList<ParseResult> list = new ArrayList<>();
            Platform config = findPlatform(platform);
            if (config == null) return list;

            // Map the platform name to the index of its handler below.
            int index;
            switch (platform.hashCode()) {
                case 648584:
                    index = platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 6 : -1;
                    break;
                case 725326:
                    index = platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 7 : -1;
                    break;
                case 843902:
                    index = platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 4 : -1;
                    break;
                case 951660:
                    index = platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                    break;
                case 964584:
                    index = platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                    break;
                case 965338:
                    index = platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                    break;
                case 985977:
                    index = platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 8 : -1;
                    break;
                case 1130446:
                    index = platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 5 : -1;
                    break;
                case 1223742:
                    index = platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                    break;
                default:
                    index = -1;
                    break;
            }

            switch (index) {
                case 0:
                    return fetchCategoryList(config, key, page);
                case 1: {
                    StringBuilder sb = BuilderHelper.newBuilder(config.host).append(config.listPath)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(key.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : key);
                    String result = HttpClient.get(UrlBuilder.build(new byte[]{}, new byte[]{}, sb, page), null, buildFormParams());
                    JsonObject obj = JsonParser.parseString(result).getAsJsonObject();
                    for (JsonElement e : obj.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        JsonObject item = e.getAsJsonObject();
                        ParseResult pr = new ParseResult();
                        pr.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setVodName(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setVodPic(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setVodRemarks(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        list.add(pr);
                    }
                    return list;
                }
                case 3:
                    return fetchList(config, key, page);
                case 4:
                    return fetchPage(config, key, page);
                case 5:
                    return fetchPagedList(config, key, page);
                case 6:
                    return parseList(config, key);
                case 2: {
                    JSONObject params = new JSONObject();
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(page));
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    JsonObject root = JsonParser.parseString(HttpClient.post(config.host + config.path, params.toString(), buildFormParams()).getBody()).getAsJsonObject();
                    JsonArray items = root.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement item : items) {
                        JsonObject vObj = item.getAsJsonObject();
                        ParseResult pr = new ParseResult();
                        pr.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setVodName(getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        pr.setVodPic(getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        pr.setVodRemarks(getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        list.add(pr);
                    }
                    return list;
                }
                case 7: {
                    JSONObject params = new JSONObject();
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(page));
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JsonObject root = JsonParser.parseString(HttpClient.post(config.host + config.path, params.toString(), buildFormParams()).getBody()).getAsJsonObject();
                    JsonArray arr = root.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement element : arr) {
                        JsonObject vObj = element.getAsJsonObject();
                        ParseResult pr = new ParseResult();
                        pr.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setVodName(vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setVodPic(getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        pr.setVodRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        list.add(pr);
                    }
                    return list;
                }
                case 8: {
                    String token = fetchRequestToken();
                    if (token.isEmpty()) return list;
                    HashMap<String, String> headers = buildFormParams();
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                    StringBuilder url = new StringBuilder();
                    url.append(config.host).append(config.path);
                    QueryAppender.append(new byte[]{}, new byte[]{}, url, page);
                    url.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(pageSize);
                    String result = HttpClient.get(url.toString(), null, headers);
                    JsonObject root = JsonParser.parseString(result).getAsJsonObject();
                    JsonArray items = root.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement item : items) {
                        JsonObject vObj = item.getAsJsonObject();
                        String title = vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
                        ParseResult pr = new ParseResult();
                        pr.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + title);
                        pr.setVodName(vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setVodPic(StringDecoder.decode(new byte[]{}, new byte[]{}) + vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setVodRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        list.add(pr);
                    }
                    return list;
                }
                default:
                    return list;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void loadSignedDetail(String id, ParseResult target) {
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
                    .parseString(HttpClient.get(UrlBuilder.build(new byte[]{}, new byte[]{}, url, sign), null, buildSignedParams()))
                    .getAsJsonObject()
                    .getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            target.setVodName(getStringOrDefault(body,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            target.setVodContent(getStringOrDefault(
                    body,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ""));
            target.setVodPic(getStringOrDefault(
                    body,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            target.setVodRemarks(getStringOrDefault(
                    body,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    "")
                    + " "
                    + getStringOrDefault(
                    body,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            target.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
            target.setVodPlayUrl(playUrl.toString());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static ArrayList<ParseResult> parseList(Platform platform, String follow) {
        try {
            ArrayList<ParseResult> vods = new ArrayList<>();
            String actualFollow = follow.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : follow;
            StringBuilder signSource = new StringBuilder();
            QueryAppender.append(new byte[]{}, new byte[]{}, signSource, actualFollow);
            String sign = digestHex(signSource.append(signSuffix).toString());
            StringBuilder url = new StringBuilder();
            url.append(platform.host);
            url.append(platform.listPath);
            QueryAppender.append(new byte[]{}, new byte[]{}, url, actualFollow);
            JsonObject body = JsonParser
                    .parseString(HttpClient.get(UrlBuilder.build(new byte[]{}, new byte[]{}, url, sign), null, buildSignedParams())).getAsJsonObject();
            if (body.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && body.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                for (JsonElement element : body.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JsonObject item = element.getAsJsonObject();
                    ParseResult vod = new ParseResult();
                    vod.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + URLEncoder.encode(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    vod.setVodName(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    vod.setVodContent(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    vod.setVodRemarks(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vods.add(vod);
                }
            }
            return vods;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private ParseResult fillLatestEpisode(String key, ParseResult target) {
        String token = fetchRequestToken();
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
                .parseString(HttpClient.get(UrlBuilder.build(new byte[]{}, new byte[]{}, url, lastSetIndex), null, headers)).getAsJsonObject();
        JsonObject detail = body.has(StringDecoder.decode(new byte[]{}, new byte[]{})) ? body.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})) : body;
        target.setVodName(detail.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        target.setVodContent(StringDecoder.decode(new byte[]{}, new byte[]{})
                + detail.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + detail.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        target.setVodRemarks(StringDecoder.decode(new byte[]{}, new byte[]{})
                + getStringOrDefault(detail, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.setVodPic(getStringOrDefault(detail, StringDecoder.decode(new byte[]{}, new byte[]{}), getStringOrDefault(detail, StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
        target.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonArray groups = detail.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder playUrl = new StringBuilder();
        for (int i = 0; i < groups.size(); i++) {
            JsonObject group = groups.get(i).getAsJsonObject();
            String name = TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder()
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
        target.setVodPlayUrl(playUrl.toString());
        return target;
    }

    private void loadDetail(String aid, ParseResult parseResult) {
        Platform platform = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder url = new StringBuilder();
        url.append(platform.host).append(platform.detailPath);
        String response = HttpClient.get(UrlBuilder.build(new byte[]{}, new byte[]{}, url, aid), null, buildFormParams());
        JsonObject root = JsonParser.parseString(response).getAsJsonObject();
        parseResult.setVodName(getStringOrDefault(root, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        parseResult.setTypeName(getStringOrDefault(root, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        parseResult.setVodPic(getStringOrDefault(root, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        parseResult.setVodContent(getStringOrDefault(root, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        parseResult.setVodRemarks(getStringOrDefault(root, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        parseResult.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonArray episodes = root.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder playInfo = new StringBuilder();
        for (int i = 0; i < episodes.size(); i++) {
            JsonObject ep = episodes.get(i).getAsJsonObject();
            if (i > 0) playInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            playInfo.append(ep.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            playInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            playInfo.append(ep.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        }
        parseResult.setVodPlayUrl(playInfo.toString());
    }
    private void loadSeries(String aid, ParseResult parseResult) {
        Platform platform = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder url = new StringBuilder();
        url.append(platform.host).append(platform.detailPath);
        QueryAppender.append(new byte[]{}, new byte[]{}, url, aid);
        String response = HttpClient.get(TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, url), null, buildFormParams());
        JsonArray dataArray = JsonParser.parseString(response).getAsJsonObject().getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (dataArray.size() > 0) {
            JsonObject first = dataArray.get(0).getAsJsonObject();
            parseResult.setVodName(first.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            parseResult.setVodPic(getStringOrDefault(first, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            parseResult.setVodRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}) + dataArray.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            parseResult.setVodContent(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStringOrDefault(first, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        parseResult.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder playList = new StringBuilder();
        for (int i = 0; i < dataArray.size(); i++) {
            JsonObject episode = dataArray.get(i).getAsJsonObject();
            if (i > 0) playList.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            playList.append(episode.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            playList.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            playList.append(episode.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt());
            playList.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            playList.append(episode.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        parseResult.setVodPlayUrl(playList.toString());
    }

    private void loadVideo(String vid, ParseResult parseResult) {
        Platform platform = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] parts = vid.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String realVid = parts[0], aid = parts.length > 1 ? parts[1] : "";

        StringBuilder url = new StringBuilder();
        url.append(platform.host).append(platform.detailPath);
        QueryAppender.append(new byte[]{}, new byte[]{}, url, realVid);
        QueryAppender.append(new byte[]{}, new byte[]{}, url, aid);
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(System.currentTimeMillis());
        String response = HttpClient.get(TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, url), null, buildFormParams());
        JsonObject root = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

        parseResult.setVodName(root.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        parseResult.setVodPic(getStringOrDefault(root, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        parseResult.setVodContent(getStringOrDefault(root, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        String status = getStringOrDefault(root, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String timeStr;
        if (status.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            timeStr = TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(root.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt()));
        } else {
            timeStr = TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(root.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt()));
        }
        parseResult.setVodRemarks(timeStr);
        parseResult.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JsonArray episodes = root.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder episodeInfo = new StringBuilder();
        for (int i = 0; i < episodes.size(); i++) {
            JsonObject ep = episodes.get(i).getAsJsonObject();
            if (i > 0) episodeInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            episodeInfo.append(ep.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt());
            episodeInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            episodeInfo.append(ep.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        }
        parseResult.setVodPlayUrl(episodeInfo.toString());
    }

    private static ArrayList<ParseResult> fetchPage(Platform platform, String category, String page) {
        try {
            ArrayList<ParseResult> results = new ArrayList<>();
            String vid = "", aid = "";
            if (!category.isEmpty()) {
                String[] parts = category.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                vid = parts[0];
                aid = parts.length > 1 ? parts[1] : "";
            }

            long timestamp = System.currentTimeMillis() / 1000;
            StringBuilder url = new StringBuilder();
            url.append(platform.host).append(platform.listPath);
            url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 30 items per page
            url.append((Integer.parseInt(page) - 1) * 30);
            QueryAppender.append(new byte[]{}, new byte[]{}, url, vid);
            url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url.append(URLEncoder.encode(aid, StringDecoder.decode(new byte[]{}, new byte[]{})));
            url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url.append(timestamp);
            String response = HttpClient.get(TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, url), null, buildFormParams());
            JsonArray rootArray = JsonParser.parseString(response).getAsJsonObject()
                    .getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (JsonElement catElement : rootArray) {
                for (JsonElement vElement : catElement.getAsJsonObject().getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JsonObject vj = vElement.getAsJsonObject().getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ParseResult pr = new ParseResult();
                    pr.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + vj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + vj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                    pr.setVodName(vj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                    pr.setVodPic(vj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                    pr.setVodRemarks(vj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    results.add(pr);
                }
            }
            return results;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void parseDetail(String detailUrl, ParseResult result) {
        String body = HttpClient.get(detailUrl, null, buildHeaders());
        JsonObject json = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setVodName(json.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        result.setVodPic(json.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        result.setVodContent(getStringOrDefault(json, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        result.setVodPlayFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JsonArray lines = json.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder playUrl = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            if (i > 0) playUrl.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            playUrl.append(line.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            playUrl.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            playUrl.append(line.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        }
        result.setVodPlayUrl(playUrl.toString());
    }

    private ArrayList fetchList(Platform platform, String category, String page) {
        ArrayList list = new ArrayList();
        StringBuilder sb = new StringBuilder();
        sb.append(platform.host);
        sb.append(platform.listPath);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(category.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : category);
        QueryAppender.append(new byte[]{}, new byte[]{}, sb, page);
        String body = HttpClient.get(TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, sb), null, buildHeaders());
        JsonArray arr = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (Iterator it = arr.iterator(); it.hasNext();) {
            JsonElement el = (JsonElement) it.next();
            JsonObject item = el.getAsJsonObject().getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String itemId = platform.host + platform.detailPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();

            ParseResult vod = new ParseResult();
            vod.setVodId(StringDecoder.decode(new byte[]{}, new byte[]{}) + itemId);
            vod.setVodName(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            vod.setVodPic(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            vod.setVodRemarks(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            list.add(vod);
        }
        return list;
    }

    private void fetchToken() {
        try {
            HashMap headers = new HashMap();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String url = this.baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{});
            String json = HttpClient.post(url, body.toString(), headers).getBody();
            JsonObject data = JsonParser.parseString(json).getAsJsonObject();
            if (data.has(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                   data.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                this.authToken = data.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            ErrorLog.log(new byte[]{}, new byte[]{}, sb, e);
        }
    }

    private static HashMap buildFormParams() {
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return params;
    }

    private static String getStringOrDefault(JsonObject obj, String field, String defaultValue) {
        if (obj.has(field) && !obj.get(field).isJsonNull()) {
            return obj.get(field).getAsString();
        }
        return defaultValue;
    }

    private Platform findPlatform(String type) {
        for (Platform p : this.platforms) {
            if (p.id.equals(type)) return p;
        }
        return null;
    }

    private static HashMap buildSignedParams() {
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            String time = String.valueOf(System.currentTimeMillis());

            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);

            String base64 = Base64.encodeToString(json.toString().getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})), Base64.NO_WRAP);

            StringBuilder obfuscated = new StringBuilder();
            for (char c : base64.toCharArray()) {
                obfuscated.append(charSubstitutions.containsKey(c) ? charSubstitutions.get(c) : c);
            }

            // Signature over the substituted payload and the static suffix
            String sign = digestHex(StringDecoder.decode(new byte[]{}, new byte[]{}) + obfuscated + StringDecoder.decode(new byte[]{}, new byte[]{}) + signSuffix);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obfuscated.toString());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            ErrorLog.log(new byte[]{}, new byte[]{}, sb, e);
        }
        return params;
    }

    private String fetchRequestToken() {
        try {
            String token = digestHex(UUID.randomUUID().toString()).substring(0, 16);
            String hashedToken = encryptToHex(String.valueOf(System.currentTimeMillis()));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            HashMap headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hashedToken);
            String json = HttpClient.post(baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString(), headers).getBody();
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
            if (obj.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && obj.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return obj.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
            }
        } catch (Exception e) {
            ErrorLog.log(new byte[]{}, new byte[]{}, new StringBuilder(), e);
        }
        return "";
    }

    private HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = buildFormParams();
        if (!authToken.isEmpty()) {
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authToken);
        }
        return headers;
    }


    // Builds the list of supported platforms from the configured base URLs.
    private void initPlatforms() {
        platforms = Arrays.asList(
                new Platform(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
                new Platform(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
                new Platform(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})), "", StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
                new Platform(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})))), TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{}))))),
                new Platform(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
                new Platform(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
                new Platform(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})))), StringDecoder.decode(new byte[]{}, new byte[]{})),
                new Platform(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
                new Platform(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private static String digestHex(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] hash = digest.digest(str.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b & 255));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> ext) {
        try {
            String sort = (ext != null && ext.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? ext.get(StringDecoder.decode(new byte[]{}, new byte[]{})) : "";
            ArrayList list = loadItems(tid, sort, pg, 24);
            ResultFormatter result = new ResultFormatter();
            result.setList(list);
            return result.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            ArrayList<TypeItem> categories = new ArrayList<>();

            LinkedHashMap filters = new LinkedHashMap<>();

            for (Platform p : platforms){
                categories.add(new TypeItem(p.id, p.name, null));
            }

            return ResultFormatter.formatHome(categories, filters);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String homeVideoContent() {
        try {
            ArrayList vods = new ArrayList<>();
            Platform p = platforms.get(new Random().nextInt(platforms.size()));

            try {
                vods.addAll(loadItems(p.id, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 10));
            } catch (Exception e) {
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }

            return ResultFormatter.formatList(vods);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            String vodId = ids.get(0);

            String[] parts = vodId.split(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            String key = parts[0];
            String id = parts.length > 1 ? parts[1] : "";

            final ParseResult detail = new ParseResult();
            detail.setVodId(vodId);

            // dispatch by platform key
            if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fillDetail(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                loadSignedDetail(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fillVodInfo(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fillDetailWithEpisodes(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                parseDetail(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                loadVideo(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                loadDetail(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                loadSeries(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fillLatestEpisode(id, detail);
            }

            return ResultFormatter.formatDetail(detail);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void init(Context context, String extend) {
        try {
            super.init(context, extend);
            if (extend != null && !extend.isEmpty()) {
                try {
                    JsonObject cfg = JsonParser.parseString(extend).getAsJsonObject();
                    for (String key : cfg.keySet()) {
                        String url = cfg.get(key).getAsString();
                        if (url != null && !url.isEmpty()) {
                            baseUrls.put(key, url);
                            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        }
                    }
                } catch (Exception e) {
                    SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }
            initPlatforms();
            fetchToken();
        } catch (Exception e) {}
    }


    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            if (flag.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String jsonStr = HttpClient.get(baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) + id, null, buildFormParams());
                JsonObject obj = JsonParser.parseString(jsonStr).getAsJsonObject();
                JsonArray data = obj.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

                String[] keywords = {};
                String playUrl = id;
                // take the first entry matching the preferred keywords in order
                for (int i = 0; i < 3; i++) {
                    String keyword = keywords[i];
                    for (JsonElement elem : data) {
                        JsonObject entry = elem.getAsJsonObject();
                        if (entry.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString().equals(keyword)) {
                            playUrl = entry.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
                            break;
                        }
                    }
                    if (!playUrl.equals(id)) break;
                }
                id = playUrl;
            } else if (flag.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                id = baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (flag.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                HashMap<String, String> params = buildFormParams();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                String html = HttpClient.get(id + StringDecoder.decode(new byte[]{}, new byte[]{}), null, params);
                Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(html);
                if (matcher.find()){
                    id = JsonParser.parseString(matcher.group(1)).getAsJsonObject().get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
                }
            } else if (flag.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JsonObject obj =  JsonParser.parseString(HttpClient.get(baseUrls.get(StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) + id, null, buildFormParams())).getAsJsonObject();
                if (obj.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && obj.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).has(id)) {
                    JsonObject episodeObj = JsonParser.parseString(obj.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .getAsJsonObject(id).get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString()).getAsJsonObject();
                    if (episodeObj.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && episodeObj.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String vid = episodeObj.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
                        id = new String(Base64.decode(vid, Base64.DEFAULT));
                    }
                }
            } else if (flag.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    JsonObject obj = JsonParser.parseString(id).getAsJsonObject();
                    if (obj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        id = obj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
                    } else if (obj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        id = obj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
                    } else if (obj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        id = obj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
                    } 
                } catch (Exception e) {
                    
                }
            }
            ResultFormatter vod = new ResultFormatter();
            vod.setCode(0);
            vod.setUrl(id);
            return vod.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String searchContent(String keyword, boolean quick) {
        try {
            return searchContent(keyword, quick, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String searchContent(String keyword, boolean quick, String pg) {
        try {
            ArrayList all = new ArrayList<>();
            ExecutorService pool = Executors.newFixedThreadPool(platforms.size());

            List<Future<ArrayList>> futures = new ArrayList<>();
            for (Platform p : platforms) {
                futures.add(pool.submit(() -> search(p, keyword, pg)));
            }

            for (Future<ArrayList> future : futures) {
                try {
                    all.addAll(future.get(6000L, TimeUnit.MILLISECONDS));
                } catch (Exception e) {
                    // timeout, skip
                }
            }

            pool.shutdown();
            return ResultFormatter.formatList(all);
        } catch (Exception e) {
            return "";
        }
    }

    // buildHeaders() for a JSON request body
    private HashMap<String, String> buildJsonHeaders() {
        HashMap<String, String> headers = buildHeaders();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    // Throws any throwable unchecked; callers write "throw rethrow(e)" so the compiler sees the branch end.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
