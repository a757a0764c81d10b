package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.Http.HttpClient;
import com.github.ralmelia.spider.merge.Query.QueryAppender;
import com.github.ralmelia.spider.merge.Text.BuilderHelper;
import com.github.ralmelia.spider.merge.Url.UrlBuilder;
import com.github.ralmelia.spider.merge.Vod.ParseResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class JuheShortDrama extends Spider {
    private String baseUrl = "";

    private ArrayList<ParseResult> loadItems(String platform, String key, String keyword, int tab) {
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
                    return fetchCategoryList(config, key, keyword);
                case 1: {
                    StringBuilder sb = BuilderHelper.of(config.host).append(config.listPath)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(key.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : key);
                    String result = HttpClient.get(UrlBuilder.build(new byte[]{}, new byte[]{}, sb, keyword), null, buildFormParams());
                    JsonObject obj = JsonParser.parseString(result).getAsJsonObject();
                    for (JsonElement e : obj.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        JsonObject item = e.getAsJsonObject();
                        ParseResult pr = new ParseResult();
                        pr.setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setName(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setPic(item.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setRemarks(getStringOrDefault(item, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        list.add(pr);
                    }
                    return list;
                }
                case 3:
                    return fetchList(config, key, keyword);
                case 4:
                    return loadPlatformItems(config, key, keyword);
                case 5:
                    return fetchPagedList(config, key, keyword);
                case 6:
                    return fetchItemsByKey(config, key);
                case 2: {
                    JSONObject params = new JSONObject();
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(keyword));
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tab);
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    JsonObject root = JsonParser.parseString(HttpClient.post(config.host + config.apiPath, params.toString(), buildFormParams()).getBody()).getAsJsonObject();
                    JsonArray items = root.getAsJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement item : items) {
                        JsonObject vObj = item.getAsJsonObject();
                        ParseResult pr = new ParseResult();
                        pr.setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setName(getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        pr.setPic(getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        pr.setRemarks(getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        list.add(pr);
                    }
                    return list;
                }
                case 7: {
                    JSONObject p = new JSONObject();
                    p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(keyword));
                    p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tab);
                    p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JsonObject root = JsonParser.parseString(HttpClient.post(config.host + config.apiPath, p.toString(), buildFormParams()).getBody()).getAsJsonObject();
                    JsonArray arr = root.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement element : arr) {
                        JsonObject vObj = element.getAsJsonObject();
                        ParseResult pr = new ParseResult();
                        pr.setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setName(vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setPic(getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        pr.setRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        list.add(pr);
                    }
                    return list;
                }
                case 8: {
                    String token = fetchToken2();
                    if (token.isEmpty()) return list;
                    HashMap<String, String> headers = buildFormParams();
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                    StringBuilder u = new StringBuilder();
                    u.append(config.host).append(config.apiPath);
                    QueryAppender.append(new byte[]{}, new byte[]{}, u, keyword);
                    u.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(tab);
                    String result = HttpClient.get(u.toString(), null, headers);
                    JsonObject root = JsonParser.parseString(result).getAsJsonObject();
                    JsonArray items = root.getAsJsonArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (JsonElement item : items) {
                        JsonObject vObj = item.getAsJsonObject();
                        String title = vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
                        ParseResult pr = new ParseResult();
                        pr.setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + title);
                        pr.setName(vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setPic(StringDecoder.decode(new byte[]{}, new byte[]{}) + vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + vObj.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString());
                        pr.setRemarks(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStringOrDefault(vObj, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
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
}
