package com.github.ralmelia.spider;

import static com.github.ralmelia.spider.merge.codec.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.bean.ResultBuilder;
import com.github.ralmelia.spider.merge.bean.TypeItem;
import com.github.ralmelia.spider.merge.bean.VodItem;
import com.github.ralmelia.spider.merge.common.StringUtil;
import com.github.ralmelia.spider.merge.drive.DriveLinks;
import com.github.ralmelia.spider.merge.drive.DriveSpider;
import com.github.ralmelia.spider.merge.func.HostnameVerifierImpl;
import com.github.ralmelia.spider.merge.func.UrlCallable;
import com.github.ralmelia.spider.merge.net.Http;
import com.github.ralmelia.spider.merge.net.InnerInterceptor;
import com.github.ralmelia.spider.merge.net.OuterInterceptor;
import com.github.ralmelia.spider.merge.net.SSLSocketFactoryCompat;
import com.github.ralmelia.spider.merge.util.CallableTask;
import com.github.ralmelia.spider.merge.util.Decoder;
import com.github.ralmelia.spider.merge.util.FileUtils;
import com.github.ralmelia.spider.merge.util.MapUtils;
import com.github.ralmelia.spider.merge.util.NetUtils;
import com.github.ralmelia.spider.merge.util.ThreadUtils;
import com.github.ralmelia.spider.merge.util.ToastUtils;
import com.github.ralmelia.spider.merge.w0.C;
import com.github.ralmelia.spider.merge.w0.h;
import com.github.ralmelia.spider.merge.w0.u;
import com.github.ralmelia.spider.merge.x0.G;
import com.github.ralmelia.spider.merge.y0.g;
import com.google.gson.JsonObject;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Leijing extends DriveSpider {
    public static final int FLAG = 0;
    private static String baseUrl = decode(new byte[]{}, new byte[]{});
    private static OkHttpClient httpClient = new OkHttpClient.Builder().dns(Http.dns()).connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).hostnameVerifier(new HostnameVerifierImpl(0)).sslSocketFactory(new SSLSocketFactoryCompat(), SSLSocketFactoryCompat.trustManager).addInterceptor(new OuterInterceptor()).addInterceptor(new InnerInterceptor()).build();
    private final Pattern pageCountPattern = Pattern.compile(decode(new byte[]{}, new byte[]{}));
    private String proxyAddress = "";
    private Proxy proxy = null;
    private JSONArray categories = null;

    public static String validateUrl(String url) {
        return StringUtil.isNotEmpty(Http.getWithClient(url, null, httpClient)) ? url : null;
    }

    private String fetchPage(String typeId, String page) {
        try {
            h doc = G.f(Http.get(String.format(decode(new byte[]{}, new byte[]{}), baseUrl, typeId, page), null, getHeader()));
            List<VodItem> mVodList = parseVodListFromDoc(doc);
            int currentPage = Integer.parseInt(page);
            int count = mVodList.size();
            Matcher matcher = this.pageCountPattern.matcher(doc.a0());
            int total = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
            int pageCount = total > count ? (int) Math.ceil(((double) total) / ((double) count)) : 1;
            ResultBuilder builder = new ResultBuilder();
            builder.setList(mVodList);
            builder.setPagination(currentPage, pageCount, count, total);
            return builder.toString();
        } catch (Exception unused) {
            return "";
        }
    }

    public static Map<String, String> getHeader() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        headers.put(decode(new byte[]{}, new byte[]{}), baseUrl);
        headers.put(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        headers.put(decode(new byte[]{}, new byte[]{}), FileUtils.asString(FileUtils.read(decode(new byte[]{}, new byte[]{}))));
        return headers;
    }

    public static Object[] proxy(Map<String, String> params) {
        String type = params.get(decode(new byte[]{}, new byte[]{}));
        if (decode(new byte[]{}, new byte[]{}).equals(type)) {
            try {
                byte[] data = NetUtils.process(Http.newCall(params.get(decode(new byte[]{}, new byte[]{})), getHeader()).body().bytes());
                return new Object[]{};
            } catch (Exception unused) {
                return null;
            }
        } else return null;
    }

    @Override
    public String categoryContent(String tid, String page, boolean filter, HashMap<String, String> extend) {
        try {
            h doc = G.f(Http.get(String.format(decode(new byte[]{}, new byte[]{}), baseUrl, tid, page), null, getHeader()));
            List<VodItem> mVodList = parseVodListFromDoc(doc);
            int currentPage = Integer.parseInt(page);
            int count = mVodList.size();
            Matcher matcher = this.pageCountPattern.matcher(doc.a0());
            int total = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
            int pageCount = total > count ? (int) Math.ceil(((double) total) / ((double) count)) : 1;
            ResultBuilder builder = new ResultBuilder();
            builder.setList(mVodList);
            builder.setPagination(currentPage, pageCount, count, total);
            return builder.toString();
        } catch (Exception unused) {
            return "";
        }
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            String id = ids.get(0);
            String html = Http.get(String.format(decode(new byte[]{}, new byte[]{}), baseUrl, id), null, getHeader());
            String driveUrl = getDriveUrl(html);
            if (StringUtil.isEmpty(driveUrl)) return "";
            ArrayList<String> drives = new ArrayList<>();
            for (String drive : driveUrl.split(decode(new byte[]{}, new byte[]{}))) {
                if (DriveLinks.isSupported(drive)) {
                    if (!drives.contains(drive)) {
                        drives.add(drive);
                    }
                }
            }
            u doc = G.f(html);
            ConcurrentHashMap<String, String> urlMap = new ConcurrentHashMap<>();
            String urls = DriveSpider.get().detailContentVodPlayUrl(drives, decode(new byte[]{}, new byte[]{}));
            String vodFrom = DriveSpider.get().detailContentVodPlayFrom(urls, drives, decode(new byte[]{}, new byte[]{}));
            if (StringUtil.isNotEmpty(urls)) {
                urlMap.put(vodFrom, urls);
            }
            LinkedHashMap<String, String> map = MapUtils.toLinkedHashMap(urlMap);
            u element = doc.m0(decode(new byte[]{}, new byte[]{}));
            String name = element != null ? element.s0() : "";
            u element2 = doc.m0(decode(new byte[]{}, new byte[]{}));
            String img = element2 != null ? element2.s0() : "";
            VodItem item = new VodItem(TextUtils.join(decode(new byte[]{}, new byte[]{}), drives), name, "", img);
            u element3 = doc.m0(decode(new byte[]{}, new byte[]{}));
            String description = element3 != null ? element3.s0() : "";
            item.setDescription(description);
            item.setPlayFrom(TextUtils.join(decode(new byte[]{}, new byte[]{}), map.keySet()));
            item.setPlayUrl(TextUtils.join(decode(new byte[]{}, new byte[]{}), map.values()));
            return ResultBuilder.forDetail(item);
        } catch (Exception unused) {
            return "";
        }
    }

    public String homeContent(boolean filter) {
        try {
            ArrayList<TypeItem> classList = new ArrayList<>();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject jsonObject = categories.getJSONObject(i);
                classList.add(new TypeItem(jsonObject.getString(decode(new byte[]{}, new byte[]{})), jsonObject.getString(decode(new byte[]{}, new byte[]{})), null));
            }
            return ResultBuilder.forHome(classList, parseVodListFromDoc(G.f(Http.get(baseUrl, null, getHeader()))));
        } catch (Exception unused) {
            return "";
        }
    }

    @Override
    public void init(Context context, String extend) {
        try {
            JsonObject config = ThreadUtils.toJsonObject(extend);
            if (config.has(decode(new byte[]{}, new byte[]{})) && StringUtil.isNotEmpty(this.proxyAddress = config.get(decode(new byte[]{}, new byte[]{})).getAsString()) && (this.proxy = NetUtils.parseProxy(this.proxyAddress)) != null) {
                httpClient = new OkHttpClient.Builder().dns(Http.dns()).connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).hostnameVerifier(new HostnameVerifierImpl(0)).sslSocketFactory(new SSLSocketFactoryCompat(), SSLSocketFactoryCompat.trustManager).proxy(this.proxy).addInterceptor(new OuterInterceptor()).addInterceptor(new InnerInterceptor()).build();
            }
            if (config.has(decode(new byte[]{}, new byte[]{}))) {
                String api = config.get(decode(new byte[]{}, new byte[]{})).getAsString();
                if (StringUtil.isNotEmpty(api)) {
                    try {
                        String[] arr = api.contains(decode(new byte[]{}, new byte[]{})) ? api.split(decode(new byte[]{}, new byte[]{})) : api.split(decode(new byte[]{}, new byte[]{}));
                        if (arr.length > 1) {
                            // Probe all candidate hosts and keep the first one that answers
                            ArrayList<CallableTask> pingUrls = new ArrayList<>();
                            for (String url : arr) {
                                pingUrls.add(new CallableTask(new UrlCallable(url, 0)));
                            }
                            String url2 = (String) ThreadUtils.firstResult(pingUrls);
                            if (StringUtil.isNotEmpty(url2)) {
                                baseUrl = url2;
                                ToastUtils.show(decode(new byte[]{}, new byte[]{}) + url2);
                            }
                        } else {
                            baseUrl = api;
                        }
                    } catch (Exception unused) {
                    }
                }
            }
            if (config.has(decode(new byte[]{}, new byte[]{}))) {
                String api = config.get(decode(new byte[]{}, new byte[]{})).getAsString();
                if (StringUtil.isNotEmpty(api)) {
                    try {
                        if (api.startsWith(decode(new byte[]{}, new byte[]{})) || api.startsWith(decode(new byte[]{}, new byte[]{})) || api.startsWith(decode(new byte[]{}, new byte[]{}))) {
                            String api2 = Decoder.decode(api);
                            SpiderDebug.log(decode(new byte[]{}, new byte[]{}) + api2);
                            api = Http.get(api2, null, null);
                        } else if (api.startsWith(decode(new byte[]{}, new byte[]{}))) {
                            api = Http.get(api, null, null);
                        }
                        this.categories = new JSONArray(api);
                    } catch (JSONException unused2) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public List<VodItem> parseVodListFromDoc(h doc) {
        ArrayList<VodItem> data = new ArrayList<>();
        g elements;
        try {
            elements = doc.l0(decode(new byte[]{}, new byte[]{}));
        } catch (Exception unused) {
            return data;
        }
        try {
            for (int i = 0; i < elements.size(); i++) {
                String href;
                String text;
                C image;
                u remarkElement;
                try {
                    u element = (u) elements.get(i);
                    if (element.s0().contains(decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    u firstElementByClass = element.m0(decode(new byte[]{}, new byte[]{}));
                    if (firstElementByClass == null) {
                        continue;
                    }
                    u link = firstElementByClass.m0(decode(new byte[]{}, new byte[]{}));
                    image = element.m0(decode(new byte[]{}, new byte[]{}));
                    remarkElement = firstElementByClass.m0(decode(new byte[]{}, new byte[]{}));
                    href = link.b(decode(new byte[]{}, new byte[]{}));
                    text = link.s0();
                } catch (Exception unused) {
                    continue;
                }
                try {
                    String cover = image != null ? DriveSpider.imageProxy(image.b(decode(new byte[]{}, new byte[]{})), decode(new byte[]{}, new byte[]{})) : "";
                    String remark = "";
                    if (remarkElement != null) {
                        remark = remarkElement.s0();
                    }
                    data.add(new VodItem(href, text, cover, remark));
                } catch (Exception unused) {
                }
            }
        } catch (Exception unused3) {
        }
        return data;
    }

    public String searchContent(String key, boolean quick) {
        return fetchPage(key, decode(new byte[]{}, new byte[]{}));
    }

    public String searchContent(String key, boolean quick, String page) {
        return fetchPage(key, page);
    }
}
