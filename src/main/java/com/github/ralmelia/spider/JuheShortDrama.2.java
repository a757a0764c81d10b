package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.Http.HttpClient;
import com.github.ralmelia.spider.merge.Log.ErrorLog;
import com.github.ralmelia.spider.merge.Vod.ParseResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class JuheShortDrama extends Spider {

    private String baseUrl = "";

    // Searches one platform for a keyword; on any error the failure is logged and the list gathered so far is returned.
    private ArrayList<ParseResult> search(Platform platform, String kw, String page) {
        ArrayList<ParseResult> vodList = new ArrayList<>();
        try {
            if (platform.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url0 = platform.host + platform.path.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(kw, StringDecoder.decode(new byte[]{}, new byte[]{}))).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
                String response0 = HttpClient.get(url0, buildHeaders());
                JsonObject jsonObject0 = JsonParser.parseString(response0).getAsJsonObject();
                if (jsonObject0.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JsonArray jsonArray0 = jsonObject0.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem0 : jsonArray0) {
                        JsonObject element = elem0.getAsJsonObject();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setName(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setPic(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vodList.add(dramaInfo);
                    }
                }
            } else if (platform.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url1 = platform.host + platform.path + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(kw, StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) + page;
                String response1 = HttpClient.get(url1, buildHeaders());
                JsonObject jsonObject1 = JsonParser.parseString(response1).getAsJsonObject();
                if (jsonObject1.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JsonArray jsonArray1 = jsonObject1.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem1 : jsonArray1) {
                        JsonObject element = elem1.getAsJsonObject();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setName(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setPic(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vodList.add(dramaInfo);
                    }
                }
            } else if (platform.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url2 = platform.host + platform.path;
                JSONObject requestBody2 = new JSONObject();
                requestBody2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(page));
                requestBody2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 30);
                requestBody2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                requestBody2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                requestBody2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), kw);
                String response2 = HttpClient.post(url2, requestBody2.toString(), buildHeaders()).getBody();
                JsonObject jsonObject2 = JsonParser.parseString(response2).getAsJsonObject();
                if (jsonObject2.has(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                    jsonObject2.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JsonArray jsonArray2 = jsonObject2.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem2 : jsonArray2) {
                        JsonObject element = elem2.getAsJsonObject();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setName(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        dramaInfo.setPic(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        dramaInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vodList.add(dramaInfo);
                    }
                }
            } else if (platform.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url3 = platform.path + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(kw, StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) + page;
                String response3 = HttpClient.get(url3, buildHeaders());
                JsonObject jsonObject3 = JsonParser.parseString(response3).getAsJsonObject();
                if (jsonObject3.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && jsonObject3.get(StringDecoder.decode(new byte[]{}, new byte[]{})).isJsonArray()) {
                    JsonArray jsonArray3 = jsonObject3.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem3 : jsonArray3) {
                        JsonObject element = elem3.getAsJsonObject();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        dramaInfo.setName(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        dramaInfo.setPic(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        dramaInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vodList.add(dramaInfo);
                    }
                }
            } else if (platform.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url4 = platform.host + platform.path;
                JSONObject requestBody4 = new JSONObject();
                requestBody4.put(StringDecoder.decode(new byte[]{}, new byte[]{}), kw);
                String response4 = HttpClient.post(url4, requestBody4.toString(), buildJsonHeaders()).getBody();
                JsonObject jsonObject4 = JsonParser.parseString(response4).getAsJsonObject();
                if (jsonObject4.has(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                    jsonObject4.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    JsonArray jsonArray4 = jsonObject4.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem4 : jsonArray4) {
                        JsonObject element = elem4.getAsJsonObject();
                        String vodUrl = platform.host + platform.categoryId + StringDecoder.decode(new byte[]{}, new byte[]{}) + element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + vodUrl);
                        dramaInfo.setName(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setPic(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        dramaInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        vodList.add(dramaInfo);
                    }
                }
            } else if (platform.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String url5 = platform.host + platform.path;
                JSONObject requestBody5 = new JSONObject();
                requestBody5.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                requestBody5.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(page));
                requestBody5.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 30);
                requestBody5.put(StringDecoder.decode(new byte[]{}, new byte[]{}), kw);
                requestBody5.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                String response5 = HttpClient.post(url5, requestBody5.toString(), buildHeaders()).getBody();
                JsonObject jsonObject5 = JsonParser.parseString(response5).getAsJsonObject();
                if (jsonObject5.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && jsonObject5.get(StringDecoder.decode(new byte[]{}, new byte[]{})).isJsonArray()) {
                    JsonArray jsonArray5 = jsonObject5.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement elem5 : jsonArray5) {
                        JsonObject element = elem5.getAsJsonObject();
                        ParseResult dramaInfo = new ParseResult();
                        dramaInfo.setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setName(element.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        dramaInfo.setPic(getStringOrDefault(element, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        dramaInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
}
