package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Builder.BuilderHelper;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.Http.HttpClient;
import com.github.ralmelia.spider.merge.Join.JoinHelper;
import com.github.ralmelia.spider.merge.Vod.ParseResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class JuheShortDrama extends Spider {
    private static final HashMap cache = new HashMap<>();
    private List<Platform> platforms;
    private String baseUrl = "";

    private static String encryptToHex(String text) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(1, secretKey);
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
        Platform nx = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String detailUrl = nx.host + nx.detailPath.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), contentId);
        String json = HttpClient.get(detailUrl, null, buildFormParams());
        JsonObject jo = JsonParser.parseString(json).getAsJsonObject();
        result.setId(jo.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        JsonArray seriesInfo = jo.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (seriesInfo.size() > 0) {
            JsonObject firstItem = seriesInfo.get(0).getAsJsonObject();
            result.setCover(firstItem.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        }
        result.setRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}) + jo.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setArea(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
        result.setEpisodes(episodeList.toString());
    }

    private static ArrayList<ParseResult> fetchCategoryList(Platform nx, String tag, String genre) {
        ArrayList<ParseResult> sr = new ArrayList<>();
        String endpoint = nx.host + nx.listPath.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), tag.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tag).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), genre);
        String responseData = HttpClient.get(endpoint, null, buildFormParams());
        JsonObject root = JsonParser.parseString(responseData).getAsJsonObject();
        JsonArray series = root.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Iterator<JsonElement> iter = series.iterator();
        while (iter.hasNext()) {
            JsonElement jsonElement = iter.next();
            JsonObject item = jsonElement.getAsJsonObject();
            ParseResult pr = new ParseResult();
            pr.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}) + item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            pr.setId(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            pr.setCover(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
            pr.setRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}) + item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            sr.add(pr);
        }
        return sr;
    }

    private void fillDetailWithEpisodes(String dramaId, ParseResult result) {
        Platform nx = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder requestUrl = new StringBuilder().append(nx.detailPath);
        String endpoint = JoinHelper.appendDecoded(new byte[]{}, new byte[]{}, requestUrl, dramaId);
        String responseData = HttpClient.get(endpoint, null, buildFormParams());
        JsonObject data = JsonParser.parseString(responseData).getAsJsonObject().getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonObject detailData = data.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String vodId = getStringOrDefault(detailData, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setId(vodId);
        String coverImg = getStringOrDefault(detailData, StringDecoder.decode(new byte[]{}, new byte[]{}), getStringOrDefault(detailData, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        result.setCover(coverImg);
        String vodCreatorDesc = getStringOrDefault(detailData, StringDecoder.decode(new byte[]{}, new byte[]{}), getStringOrDefault(detailData, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        result.setDirector(vodCreatorDesc);
        result.setArea(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
        result.setRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setEpisodes(episodeStr.toString());
    }

    private static ArrayList<ParseResult> fetchPagedList(Platform nx, String tag, String pageNo) {
        ArrayList<ParseResult> sr = new ArrayList<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(nx.host).append(nx.listPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(tag.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tag);
        String endpoint = JoinHelper.appendDecoded(new byte[]{}, new byte[]{}, requestUrl, timestamp);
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
            pr.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
            pr.setId(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            pr.setCover(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
            pr.setRemarks(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            sr.add(pr);
        }
        return sr;
    }
}
