package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.Url.UrlBuilder;
import com.github.ralmelia.spider.merge.Vod.ParseResult;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.github.ralmelia.spider.merge.query.QueryAppender;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLEncoder;
import java.util.ArrayList;

public class JuheShortDrama extends Spider {

    private void loadDetail2(String aid, ParseResult parseResult) {
        JuheShortDrama$Platform platform = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder url = new StringBuilder();
        url.append(platform.baseUrl).append(platform.detailPath);
        String response = HttpClient.fetch(UrlBuilder.build(new byte[]{}, new byte[]{}, url, aid), null, buildFormParams());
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
        JuheShortDrama$Platform platform = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder url = new StringBuilder();
        url.append(platform.baseUrl).append(platform.detailPath);
        QueryAppender.append(new byte[]{}, new byte[]{}, url, aid);
        String response = HttpClient.fetch(TextFormatter.build(new byte[]{}, new byte[]{}, url), null, buildFormParams());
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
        JuheShortDrama$Platform platform = findPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] parts = vid.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String realVid = parts[0], aid = parts.length > 1 ? parts[1] : "";

        StringBuilder url = new StringBuilder();
        url.append(platform.baseUrl).append(platform.detailPath);
        QueryAppender.append(new byte[]{}, new byte[]{}, url, realVid);
        QueryAppender.append(new byte[]{}, new byte[]{}, url, aid);
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(System.currentTimeMillis());
        String response = HttpClient.fetch(TextFormatter.build(new byte[]{}, new byte[]{}, url), null, buildFormParams());
        JsonObject root = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

        parseResult.setVodName(root.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
        parseResult.setVodPic(getStringOrDefault(root, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        parseResult.setVodContent(getStringOrDefault(root, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        String status = getStringOrDefault(root, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String timeStr;
        if (status.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            timeStr = TextFormatter.build(new byte[]{}, new byte[]{}, new StringBuilder().append(root.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt()));
        } else {
            timeStr = TextFormatter.build(new byte[]{}, new byte[]{}, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(root.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsInt()));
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

    private static ArrayList<ParseResult> fetchPage(JuheShortDrama$Platform platform, String category, String page) {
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
            url.append(platform.baseUrl).append(platform.listPath);
            url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 30 items per page
            url.append((Integer.parseInt(page) - 1) * 30);
            QueryAppender.append(new byte[]{}, new byte[]{}, url, vid);
            url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url.append(URLEncoder.encode(aid, StringDecoder.decode(new byte[]{}, new byte[]{})));
            url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url.append(timestamp);
            String response = HttpClient.fetch(TextFormatter.build(new byte[]{}, new byte[]{}, url), null, buildFormParams());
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
}
