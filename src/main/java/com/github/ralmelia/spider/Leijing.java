/*
 * Scrapes a video site and turns its pages into the result strings the host app expects. init
 * reads a JSON config that can rebuild the shared HTTP client with a proxy, choose baseUrl from
 * several hosts by racing probes, and load a category array given inline or fetched from a link.
 * The home, category and search methods fetch HTML with getHeader's headers, extract items through
 * parseVodListFromDoc and derive a page count from a regex match. detailContent collects drive
 * links from a detail page and hands them to MultiDriveSpider to build play sources. baseUrl,
 * httpClient and categories are set by init, so init should run before the content methods.
 */
package com.github.ralmelia.spider;

import static com.github.ralmelia.spider.merge.codec.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.vod.TypeItem;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.util.TextUtil;
import com.github.ralmelia.spider.merge.callbacks.PlatformHostnameVerifier;
import com.github.ralmelia.spider.merge.callbacks.ValueCallable;
import com.github.ralmelia.spider.merge.media.MultiDriveSpider;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.net.InnerInterceptor;
import com.github.ralmelia.spider.merge.net.OuterInterceptor;
import com.github.ralmelia.spider.merge.util.CallableTask;
import com.github.ralmelia.spider.merge.url.Decoder;
import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.util.MapUtils;
import com.github.ralmelia.spider.merge.util.NetUtils;
import com.github.ralmelia.spider.merge.binary.TaskRunner;
import com.github.ralmelia.spider.merge.binary.Toaster;
import com.github.ralmelia.spider.merge.tls.TlsSocketFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Leijing extends MultiDriveSpider {
    public static int flag = 0;
    /**
     * Static, so every instance shares it. init replaces it with the configured or
     * fastest-answering host, and it prefixes every formatted page URL and fills one request
     * header.
     */
    private static String baseUrl = decode(new byte[]{}, new byte[]{});
    /**
     * Static and shared. In this class only probeUrl sends requests through it; init swaps in a
     * copy with the same settings plus a proxy when one is configured.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder().dns(HttpClient.dns()).connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).hostnameVerifier(new PlatformHostnameVerifier(0)).sslSocketFactory(new TlsSocketFactory(), TlsSocketFactory.trustAll).addInterceptor(new OuterInterceptor()).addInterceptor(new InnerInterceptor()).build();
    /**
     * Group 1 must hold digits, because it is passed to Integer.parseInt; a non-numeric capture
     * throws and the calling method returns an empty string.
     */
    private final Pattern pageCountPattern = Pattern.compile(decode(new byte[]{}, new byte[]{}));
    private String proxyAddress = "";
    private Proxy proxy = null;
    /**
     * Stays null until init parses a valid JSON array; while null, homeContent lists no categories
     * but still returns home items.
     */
    private JSONArray categories = null;

    /**
     * Returns the URL itself when a GET through httpClient yields a non-empty body, and null
     * otherwise, so a caller can treat a non-null result as a reachable host.
     */
    public static String probeUrl(String url) {
        return TextUtil.isNotEmpty(HttpClient.getWithClient(url, null, httpClient)) ? url : null;
    }

    /**
     * Search listing: formats the decoded URL template with baseUrl, the search key and the page,
     * then uses the same pagination arithmetic as categoryContent. A non-numeric page throws, so
     * the result is an empty string.
     */
    private String fetchPage(String key, String page) {
        try {
            Document doc = Jsoup.parse(HttpClient.get(String.format(decode(new byte[]{}, new byte[]{}), baseUrl, key, page), null, getHeader()));
            List<ParseResult> vods = parseVodListFromDoc(doc);
            int currentPage = Integer.parseInt(page);
            int count = vods.size();
            Matcher matcher = this.pageCountPattern.matcher(doc.html());
            int total = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
            // Pages are total divided by items on this page, rounded up: total 95 with 20 items
            // gives ceil(4.75) = 5. If total is 0 or no larger than count, the result is 1, and
            // count 0 also gives 1, so there is never a division by zero.
            int pageCount = total > count && count > 0 ? (int) Math.ceil(((double) total) / ((double) count)) : 1;
            ResultFormatter builder = new ResultFormatter();
            builder.setList(vods);
            builder.setPage(currentPage, pageCount, count, total);
            return builder.toString();
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Builds a new map on every call, so the file behind the last header is read again for each
     * request. One header carries the current baseUrl, so it follows changes that init makes.
     */
    public static Map<String, String> getHeader() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        headers.put(decode(new byte[]{}, new byte[]{}), baseUrl);
        headers.put(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        headers.put(decode(new byte[]{}, new byte[]{}), FileHelper.readFile(new File(decode(new byte[]{}, new byte[]{}))));
        return headers;
    }

    /**
     * Serves only the request type that matches the decoded value. It downloads the URL taken from
     * params with the site headers, passes the bytes through NetUtils.process and returns status
     * 200, a decoded string and a stream over the processed bytes. Any other type, and any
     * failure, gives null.
     */
    public static Object[] proxy(Map<String, String> params) {
        String type = params.get(decode(new byte[]{}, new byte[]{}));
        if (decode(new byte[]{}, new byte[]{}).equals(type)) {
            try {
                byte[] data = NetUtils.process(HttpClient.newCall(params.get(decode(new byte[]{}, new byte[]{})), getHeader()).body().bytes());
                return new Object[]{200, decode(new byte[]{}, new byte[]{}), new ByteArrayInputStream(data)};
            } catch (Exception unused) {
                return null;
            }
        } else return null;
    }

    @Override
    public String categoryContent(String tid, String page, boolean filter, HashMap<String, String> extend) {
        try {
            Document doc = Jsoup.parse(HttpClient.get(String.format(decode(new byte[]{}, new byte[]{}), baseUrl, tid, page), null, getHeader()));
            List<ParseResult> vods = parseVodListFromDoc(doc);
            int currentPage = Integer.parseInt(page);
            int count = vods.size();
            Matcher matcher = this.pageCountPattern.matcher(doc.html());
            int total = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
            int pageCount = total > count && count > 0 ? (int) Math.ceil(((double) total) / ((double) count)) : 1;
            ResultFormatter builder = new ResultFormatter();
            builder.setList(vods);
            builder.setPage(currentPage, pageCount, count, total);
            return builder.toString();
        } catch (Exception unused) {
            return "";
        }
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            String id = ids.get(0);
            String html = HttpClient.get(String.format(decode(new byte[]{}, new byte[]{}), baseUrl, id), null, getHeader());
            String driveUrl = getDriveUrl(html);
            if (TextUtil.isEmpty(driveUrl)) return "";
            ArrayList<String> drives = new ArrayList<>();
            // Splits the drive string on a decoded separator and keeps each piece that validDrive
            // accepts and that is not already in the list. First-seen order is kept, so the item
            // id and the play sources follow the page's order.
            for (String drive : driveUrl.split(decode(new byte[]{}, new byte[]{}))) {
                if (validDrive(drive)) {
                    if (!drives.contains(drive)) {
                        drives.add(drive);
                    }
                }
            }
            Document doc = Jsoup.parse(html);
            // ConcurrentHashMap rejects null keys, so a null vodFrom throws and ends in an empty
            // result. The map holds at most one entry here.
            ConcurrentHashMap<String, String> urlMap = new ConcurrentHashMap<>();
            String urls = MultiDriveSpider.get().detailContentVodPlayUrl(drives, decode(new byte[]{}, new byte[]{}));
            String vodFrom = MultiDriveSpider.get().detailContentVodPlayFrom(urls, drives, decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(urls)) {
                urlMap.put(vodFrom, urls);
            }
            // The keys and values are joined from the same ordered map, so each play source lines
            // up by position with its URL list.
            LinkedHashMap<String, String> map = MapUtils.toLinkedHashMap(urlMap);
            Element element = doc.selectFirst(decode(new byte[]{}, new byte[]{}));
            String name = element != null ? element.text() : "";
            Element element2 = doc.selectFirst(decode(new byte[]{}, new byte[]{}));
            String img = element2 != null ? element2.text() : "";
            // The item id is the kept drives joined together. Name, image and description each
            // fall back to an empty string when their selector matches nothing.
            ParseResult item = new ParseResult(TextUtils.join(decode(new byte[]{}, new byte[]{}), drives), name, img, "");
            Element element3 = doc.selectFirst(decode(new byte[]{}, new byte[]{}));
            String description = element3 != null ? element3.text() : "";
            item.setVodContent(description);
            item.setVodPlayFrom(TextUtils.join(decode(new byte[]{}, new byte[]{}), map.keySet()));
            item.setVodPlayUrl(TextUtils.join(decode(new byte[]{}, new byte[]{}), map.values()));
            return ResultFormatter.formatDetail(item);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Each category object needs both decoded fields; getString throws on a missing one, and then
     * the whole method returns an empty string, home items included.
     */
    public String homeContent(boolean filter) {
        try {
            ArrayList<TypeItem> classList = new ArrayList<>();
            for (int i = 0; categories != null && i < categories.length(); i++) {
                JSONObject jsonObject = categories.getJSONObject(i);
                classList.add(new TypeItem(jsonObject.getString(decode(new byte[]{}, new byte[]{})), jsonObject.getString(decode(new byte[]{}, new byte[]{})), null));
            }
            // Home items come from parsing the page at baseUrl itself, with no path or page added.
            return ResultFormatter.forHome(classList, parseVodListFromDoc(Jsoup.parse(HttpClient.get(baseUrl, null, getHeader()))));
        } catch (Exception unused) {
            return "";
        }
    }

    @Override
    public void init(Context context, String extend) {
        try {
            JsonObject config = JsonParser.parseString(extend).getAsJsonObject();
            // The assignments inside the condition run in order: proxyAddress is stored whenever
            // the key is non-empty, even when no proxy parses from it. httpClient is rebuilt only
            // when parseProxy returns non-null.
            if (config.has(decode(new byte[]{}, new byte[]{})) && TextUtil.isNotEmpty(this.proxyAddress = config.get(decode(new byte[]{}, new byte[]{})).getAsString()) && (this.proxy = NetUtils.parseProxy(this.proxyAddress)) != null) {
                httpClient = new OkHttpClient.Builder().dns(HttpClient.dns()).connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).hostnameVerifier(new PlatformHostnameVerifier(0)).sslSocketFactory(new TlsSocketFactory(), TlsSocketFactory.trustAll).proxy(this.proxy).addInterceptor(new OuterInterceptor()).addInterceptor(new InnerInterceptor()).build();
            }
            if (config.has(decode(new byte[]{}, new byte[]{}))) {
                String api = config.get(decode(new byte[]{}, new byte[]{})).getAsString();
                if (TextUtil.isNotEmpty(api)) {
                    try {
                        // The separator is chosen by whether the string contains the first decoded
                        // token; if it does not, the second decoded token is used.
                        String[] hosts = api.contains(decode(new byte[]{}, new byte[]{})) ? api.split(decode(new byte[]{}, new byte[]{})) : api.split(decode(new byte[]{}, new byte[]{}));
                        if (hosts.length > 1) {
                            // Probe all candidate hosts and keep the first one that answers
                            ArrayList<CallableTask> probes = new ArrayList<>();
                            for (String url : hosts) {
                                probes.add(new CallableTask(new ValueCallable(url, 0)));
                            }
                            // When no probe yields a non-empty URL, baseUrl keeps its previous
                            // value and no toast is posted.
                            String firstUrl = (String) TaskRunner.firstResult(probes);
                            if (TextUtil.isNotEmpty(firstUrl)) {
                                baseUrl = firstUrl;
                                Toaster.postToast(decode(new byte[]{}, new byte[]{}) + firstUrl);
                            }
                        } else {
                            // A single host is used as given, without probing.
                            baseUrl = api;
                        }
                    } catch (Exception unused) {
                    }
                }
            }
            if (config.has(decode(new byte[]{}, new byte[]{}))) {
                String classes = config.get(decode(new byte[]{}, new byte[]{})).getAsString();
                if (TextUtil.isNotEmpty(classes)) {
                    try {
                        // Values that start with any of the three decoded prefixes go through
                        // Decoder before they are fetched, values that start with the fourth are
                        // fetched directly, and anything else is parsed as inline JSON.
                        if (classes.startsWith(decode(new byte[]{}, new byte[]{})) || classes.startsWith(decode(new byte[]{}, new byte[]{})) || classes.startsWith(decode(new byte[]{}, new byte[]{}))) {
                            String link = Decoder.decode(classes);
                            SpiderDebug.log(decode(new byte[]{}, new byte[]{}) + link);
                            classes = HttpClient.get(link, null, null);
                        } else if (classes.startsWith(decode(new byte[]{}, new byte[]{}))) {
                            classes = HttpClient.get(classes, null, null);
                        }
                        // Invalid JSON is caught just below and leaves any earlier categories in
                        // place. Other failures, such as a failed fetch, fall through to the outer
                        // catch.
                        this.categories = new JSONArray(classes);
                    } catch (JSONException unused2) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Never returns null. A selector failure returns an empty list, and each bad element is
     * skipped, so one malformed entry does not drop the rest.
     */
    public List<ParseResult> parseVodListFromDoc(Document doc) {
        ArrayList<ParseResult> data = new ArrayList<>();
        Elements elements;
        try {
            elements = doc.select(decode(new byte[]{}, new byte[]{}));
        } catch (Exception unused) {
            return data;
        }
        try {
            for (int i = 0; i < elements.size(); i++) {
                String href;
                String text;
                Node image;
                Element remarkElement;
                try {
                    Element element = elements.get(i);
                    // Skips entries whose text contains the decoded marker, as well as those
                    // without the inner container.
                    if (element.text().contains(decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    Element firstElementByClass = element.selectFirst(decode(new byte[]{}, new byte[]{}));
                    if (firstElementByClass == null) {
                        continue;
                    }
                    Element link = firstElementByClass.selectFirst(decode(new byte[]{}, new byte[]{}));
                    image = element.selectFirst(decode(new byte[]{}, new byte[]{}));
                    remarkElement = firstElementByClass.selectFirst(decode(new byte[]{}, new byte[]{}));
                    // A missing link element makes this throw, and the catch then skips the entry.
                    href = link.attr(decode(new byte[]{}, new byte[]{}));
                    text = link.text();
                } catch (Exception unused) {
                    continue;
                }
                try {
                    // The cover is routed through MultiDriveSpider.imageProxy; an entry with no
                    // image element gets an empty cover.
                    String cover = image != null ? MultiDriveSpider.imageProxy(image.attr(decode(new byte[]{}, new byte[]{})), decode(new byte[]{}, new byte[]{})) : "";
                    String remark = "";
                    if (remarkElement != null) {
                        remark = remarkElement.text();
                    }
                    // An item is added only after all its fields are built, so a failure here
                    // drops just this entry.
                    data.add(new ParseResult(href, text, cover, remark));
                } catch (Exception unused) {
                }
            }
        } catch (Exception unused3) {
        }
        return data;
    }

    public String searchContent(String key, boolean quick) {
        // Searches with a decoded default page value.
        return fetchPage(key, decode(new byte[]{}, new byte[]{}));
    }

    public String searchContent(String key, boolean quick, String page) {
        // Passes the caller's page through, so a non-numeric page ends in an empty result.
        return fetchPage(key, page);
    }
}
