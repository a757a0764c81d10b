package com.github.ralmelia.spider;

import android.content.Context;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Vod.Category;
import com.github.ralmelia.spider.merge.Vod.ParseResult;
import com.github.ralmelia.spider.merge.Vod.ResultFormatter;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JuheShortDrama extends Spider {

    private static final HashMap cache = new HashMap<>();
    private List<Platform> platforms;
    // per-instance copy of the default base URLs, overridable from the init config
    private HashMap<String, String> baseUrls = new HashMap<>(categoryMap);
    private String token = "";
 
    @Override
    public String homeContent(boolean filter) {
        try {
            ArrayList<Category> categories = new ArrayList<>();

            LinkedHashMap filters = new LinkedHashMap<>();

            for (Platform p : platforms){
                categories.add(new Category(p.key, p.name, null));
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
                vods.addAll(loadItems(p.key, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 10));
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
            detail.setInput(vodId);

            // dispatch by platform key
            if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fillDetail(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                loadDetail(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fillSearchResult(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fillDetailWithEpisodes(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                parseDetail(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                loadVideo(id, detail);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                loadDetail2(id, detail);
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
                        JsonObject o = elem.getAsJsonObject();
                        if (o.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString().equals(keyword)) {
                            playUrl = o.get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString();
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
                String s = HttpClient.get(id + StringDecoder.decode(new byte[]{}, new byte[]{}), null, params);
                Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(s);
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


}
