package com.github.ralmelia.spider;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.cipher.StringCipher;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.log.ErrorLog;
import com.github.ralmelia.spider.merge.query.QueryAppender;
import com.github.ralmelia.spider.merge.text.TextBuilder;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class JuheShortDrama extends Spider {

    private static final String signSuffix = StringCipher.decrypt(new byte[]{}, new byte[]{});

    // Character substitution table applied to the Base64 payload before signing
    private static final HashMap<Character, Character> cache = new HashMap<>();

    private HashMap baseUrls = new HashMap(categoryMap);
    private String baseUrl = "";
    private List<Platform> platforms;

    private void parseDetail(String detailUrl, ParseResult result) {
        String body = HttpClient.get(detailUrl, null, buildHeaders());
        JsonObject json = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        result.setVodName(json.get(StringCipher.decrypt(new byte[]{}, new byte[]{})).getAsString());
        result.setVodPic(json.get(StringCipher.decrypt(new byte[]{}, new byte[]{})).getAsString());
        result.setVodContent(getStringOrDefault(json, StringCipher.decrypt(new byte[]{}, new byte[]{}), ""));
        result.setVodPlayFrom(StringCipher.decrypt(new byte[]{}, new byte[]{}));

        JsonArray lines = json.getAsJsonArray(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        StringBuilder flag = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            if (i > 0) flag.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            flag.append(line.get(StringCipher.decrypt(new byte[]{}, new byte[]{})).getAsString());
            flag.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            flag.append(line.get(StringCipher.decrypt(new byte[]{}, new byte[]{})).getAsString());
        }
        result.setVodPlayUrl(flag.toString());
    }

    private ArrayList fetchList(Platform platform, String category, String page) {
        ArrayList list = new ArrayList();
        StringBuilder sb = new StringBuilder();
        sb.append(platform.host);
        sb.append(platform.listPath);
        sb.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(category.isEmpty() ? StringCipher.decrypt(new byte[]{}, new byte[]{}) : category);
        QueryAppender.append(new byte[]{}, new byte[]{}, sb, page);
        String body = HttpClient.get(TextBuilder.appendAndGet(new byte[]{}, new byte[]{}, sb), null, buildHeaders());
        JsonArray arr = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject(StringCipher.decrypt(new byte[]{}, new byte[]{})).getAsJsonArray(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        for (Iterator it = arr.iterator(); it.hasNext();) {
            JsonElement el = (JsonElement) it.next();
            JsonObject item = el.getAsJsonObject().getAsJsonObject(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            String itemId = platform.host + platform.detailPath + StringCipher.decrypt(new byte[]{}, new byte[]{}) + item.get(StringCipher.decrypt(new byte[]{}, new byte[]{})).getAsString();

            ParseResult r = new ParseResult();
            r.setVodId(StringCipher.decrypt(new byte[]{}, new byte[]{}) + itemId);
            r.setVodName(item.get(StringCipher.decrypt(new byte[]{}, new byte[]{})).getAsString());
            r.setVodPic(item.get(StringCipher.decrypt(new byte[]{}, new byte[]{})).getAsString());
            r.setVodRemarks(item.get(StringCipher.decrypt(new byte[]{}, new byte[]{})).getAsInt() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            list.add(r);
        }
        return list;
    }

    private void fetchToken() {
        try {
            HashMap headers = new HashMap();
            headers.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            headers.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            headers.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            JSONObject body = new JSONObject();
            body.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            String url = (String) this.baseUrls.get(StringCipher.decrypt(new byte[]{}, new byte[]{})) + StringCipher.decrypt(new byte[]{}, new byte[]{});
            String json = HttpClient.post(url, body.toString(), headers).getBody();
            JsonObject data = JsonParser.parseString(json).getAsJsonObject();
            if (data.has(StringCipher.decrypt(new byte[]{}, new byte[]{})) &&
                   data.getAsJsonObject(StringCipher.decrypt(new byte[]{}, new byte[]{})).has(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {

                this.baseUrl = data.getAsJsonObject(StringCipher.decrypt(new byte[]{}, new byte[]{})).get(StringCipher.decrypt(new byte[]{}, new byte[]{})).getAsString();
                SpiderDebug.log(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            ErrorLog.log(new byte[]{}, new byte[]{}, sb, e);
        }
    }

    private static HashMap buildFormParams() {
        HashMap params = new HashMap();
        params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
        params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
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
        params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
        params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
        try {
            String time = String.valueOf(System.currentTimeMillis());

            JSONObject json = new JSONObject();
            json.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            json.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            json.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            json.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), time);

            String base64 = Base64.encodeToString(json.toString().getBytes(StringCipher.decrypt(new byte[]{}, new byte[]{})), Base64.NO_WRAP);

            StringBuilder obfuscated = new StringBuilder();
            for (char c : base64.toCharArray()) {
                obfuscated.append(cache.containsKey(c) ? cache.get(c) : c);
            }

            // Signature over the substituted payload and the static suffix
            String sign = digestHex(StringCipher.decrypt(new byte[]{}, new byte[]{}) + obfuscated + StringCipher.decrypt(new byte[]{}, new byte[]{}) + signSuffix);
            params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), obfuscated.toString());
            params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), sign);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            ErrorLog.log(new byte[]{}, new byte[]{}, sb, e);
        }
        return params;
    }
}
