package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.codec.Decoder;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.log.ErrorLog;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.github.ralmelia.spider.merge.Vod.ResultFormatter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class JuheShortDrama extends Spider {
    private static final HashMap cache = new HashMap<>();
    private HashMap baseUrls = new HashMap<>(categoryMap);
    private String baseUrl = "";

    private String fetchToken2() {
        try {
            String token = digestHex(UUID.randomUUID().toString()).substring(0, 16);
            String hashedToken = encryptToHex(String.valueOf(System.currentTimeMillis()));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Decoder.decode(new byte[]{}, new byte[]{}), token);
            HashMap h = new HashMap<>();
            h.put(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}));
            h.put(Decoder.decode(new byte[]{}, new byte[]{}), hashedToken);
            String json = HttpClient.post((String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})) + Decoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString(), h).getBody();
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
            if (obj.has(Decoder.decode(new byte[]{}, new byte[]{})) && obj.getAsJsonObject(Decoder.decode(new byte[]{}, new byte[]{})).has(Decoder.decode(new byte[]{}, new byte[]{}))) {
                return obj.getAsJsonObject(Decoder.decode(new byte[]{}, new byte[]{})).get(Decoder.decode(new byte[]{}, new byte[]{})).getAsString();
            }
        } catch (Exception e) {
            ErrorLog.log(new byte[]{}, new byte[]{}, new StringBuilder(), e);
        }
        return "";
    }

    private HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = buildFormParams();
        if (!baseUrl.isEmpty()) {
            headers.put(Decoder.decode(new byte[]{}, new byte[]{}), baseUrl);
        }
        return headers;
    }

    private List<Platform> platforms;

    // Builds the list of supported platforms from the configured base URLs.
    private void initPlatforms() {
        platforms = Arrays.asList(
                new Platform(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), (String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{})),
                new Platform(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), (String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{})),
                new Platform(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), (String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})), "", Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{})),
                new Platform(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), (String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})), Decoder.decode(new byte[]{}, new byte[]{}), TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append((String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})))), TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append((String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{}))))),
                new Platform(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), (String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{})),
                new Platform(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), (String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{})),
                new Platform(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), (String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})), Decoder.decode(new byte[]{}, new byte[]{}), TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append((String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})))), Decoder.decode(new byte[]{}, new byte[]{})),
                new Platform(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), (String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{})),
                new Platform(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), (String) baseUrls.get(Decoder.decode(new byte[]{}, new byte[]{})), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{})));
    }

    private static String digestHex(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance(Decoder.decode(new byte[]{}, new byte[]{}));
            byte[] hash = digest.digest(str.getBytes(Decoder.decode(new byte[]{}, new byte[]{})));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format(Decoder.decode(new byte[]{}, new byte[]{}), b & 255));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String categoryContent(String str, String pg, boolean filter, HashMap<String, String> ext) {
        try {
            String sort = (ext != null && ext.containsKey(Decoder.decode(new byte[]{}, new byte[]{}))) ? ext.get(Decoder.decode(new byte[]{}, new byte[]{})) : "";
            ArrayList list = loadItems(str, sort, pg, 24);
            ResultFormatter result = new ResultFormatter();
            result.setList(list);
            return result.toString();
        } catch (Exception e) {
            return "";
        }
    }

}
