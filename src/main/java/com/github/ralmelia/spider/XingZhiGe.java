/*
 * Serves a video site to the crawler host. init reads a JSON config that supplies a category list
 * and a site base URL. The other methods format request URLs from that base, fetch JSON with
 * HttpClient.get and reshape it into result strings through ResultFormatter. homeContent needs
 * init to have filled categories first: while that field is null, its loop throws and the method
 * returns an empty string. Every public method here except init catches all exceptions and returns
 * "", so callers cannot tell a network, parse or missing-key failure apart.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.url.Decoder;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.util.TextUtil;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.vod.TypeItem;
import com.github.ralmelia.spider.merge.vod.ParseResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XingZhiGe extends Spider {
    /**
     * Set only by init, from the config's category list; it stays null if that key is absent or
     * empty, or if the text does not parse as a JSON array.
     */
    private JSONArray categories = null;
    /**
     * Base URL passed as the first format argument of every request template; init replaces it
     * when the config carries the matching key.
     */
    private String siteUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Builds one TypeItem per category from two string fields and no filter data; a single
     * category that lacks either field sends the whole call to the catch, which returns "".
     */
    public String homeContent(boolean filter) {
        try {
            ArrayList classes = new ArrayList();
            for (int i = 0; i < this.categories.length(); i++) {
                JSONObject category = this.categories.getJSONObject(i);
                classes.add(new TypeItem(category.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), category.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), null));
            }
            return ResultFormatter.home(classes);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * flag and vipFlags are not read. The id goes into the play template, and the playable URL is
     * taken from a string nested two objects deep in the response, so any missing level yields "".
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            String response = HttpClient.get(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.siteUrl, id), null, null);
            if (TextUtil.isEmpty(response)) {
                return "";
            }
            String playUrl = new JSONObject(response).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ResultFormatter result = new ResultFormatter();
            result.setUrl(playUrl);
            return result.toString();
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Shared by both searchContent overloads, with the page kept as a string. The inner catch
     * skips an item that lacks any of its four fields, so one bad entry does not empty the page; a
     * missing top-level array still gives "".
     */
    private String searchItems(String key, String page) {
        try {
            String response = HttpClient.get(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.siteUrl, key, page), null, null);
            if (TextUtil.isEmpty(response)) {
                return "";
            }
            JSONArray items = new JSONObject(response).getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList vods = new ArrayList();
            for (int i = 0; i < items.length(); i++) {
                try {
                    JSONObject item = items.getJSONObject(i);
                    String id = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String name = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String pic = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String remarks = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vods.add(new ParseResult(id, name, pic, remarks));
                } catch (Exception unused) {
                }
            }
            ResultFormatter result = new ResultFormatter();
            result.setList(vods);
            return result.toString();
        } catch (Exception unused2) {
            return "";
        }
    }

    /**
     * tid and pg fill the template after the base URL, while filter and extend are not read. The
     * item mapping matches searchItems: bad items are skipped and the others are kept.
     */
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // Declared outside the try and advanced at the end of each pass, so a skipped item still
        // moves the loop forward.
        int i = 0;
        try {
            String response = HttpClient.get(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.siteUrl, tid, pg), null, null);
            if (TextUtil.isEmpty(response)) {
                return "";
            }
            JSONArray items = new JSONObject(response).getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList vods = new ArrayList();
            while (i < items.length()) {
                try {
                    JSONObject item = items.getJSONObject(i);
                    String id = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String name = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String pic = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String remarks = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vods.add(new ParseResult(id, name, pic, remarks));
                } catch (Exception unused) {
                }
                i++;
            }
            ResultFormatter result = new ResultFormatter();
            result.setList(vods);
            return result.toString();
        } catch (Exception unused2) {
            return "";
        }
    }

    /**
     * Only the first id is used; an empty list throws, and the catch turns that into "".
     */
    public String detailContent(List<String> ids) {
        try {
            String id = ids.get(0);
            String response = HttpClient.get(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.siteUrl, id), null, null);
            if (TextUtil.isEmpty(response)) {
                return "";
            }
            JSONObject data = new JSONObject(response).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject info = data.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The episode array sits beside the info object under the same data object, not inside
            // it.
            JSONArray episodes = data.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String name = info.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String pic = info.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String remarks = info.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList episodeUrls = new ArrayList();
            for (int i = 0; i < episodes.length(); i++) {
                JSONObject episode = episodes.getJSONObject(i);
                // Each episode entry is two fields of the episode joined by a decoded separator.
                episodeUrls.add(episode.getString(StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) + episode.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            List playFroms = Arrays.asList(new String[]{});
            // Holds one entry per name in playFroms, each the same episode list joined with a
            // decoded separator, so the source names and URL lists line up by index.
            ArrayList playUrls = new ArrayList();
            for (int i = 0; i < playFroms.size(); i++) {
                playUrls.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodeUrls));
            }
            ParseResult vod = new ParseResult(id, name, pic, remarks);
            vod.setVodContent(info.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Source names and per-source URL lists are each joined with their own decoded
            // separator, so the two strings keep the same order.
            vod.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playFroms));
            vod.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playUrls));
            return ResultFormatter.formatDetail(vod);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * If extend is not valid JSON, the outer catch leaves both fields at their defaults.
     */
    @Override
    public void init(Context context, String extend) {
        try {
            JSONObject config = new JSONObject(extend);
            if (config.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String classes = config.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(classes)) {
                    // This inner catch confines a bad category list to categories alone, so
                    // siteUrl below is still read.
                    try {
                        // The category list is either given inline or fetched from a link first
                        if (classes.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || classes.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || classes.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Values with one of the three first prefixes go through
                            // Decoder.decode to become a link, which is logged and then fetched;
                            // the fetched body replaces the config text.
                            String link = Decoder.decode(classes);
                            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + link);
                            classes = HttpClient.get(link, null, null);
                        } else if (classes.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Values with this prefix are fetched as they stand, with no decoding.
                            classes = HttpClient.get(classes, null, null);
                        }
                        // When no prefix matches, the config text itself is parsed as the category
                        // array.
                        this.categories = new JSONArray(classes);
                    } catch (JSONException unused) {
                    }
                }
            }
            // Read on its own, after the categories, and independent of whether they loaded.
            if (config.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.siteUrl = config.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception unused2) {
        }
    }

    public String searchContent(String key, boolean quick) {
        // The quick flag is not read; the page is a fixed decoded default.
        return searchItems(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String searchContent(String key, boolean quick, String pg) {
        return searchItems(key, pg);
    }
}
