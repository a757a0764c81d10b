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
    private JSONArray categories = null;
    private String siteUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    public String homeContent(boolean z) {
        try {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < this.categories.length(); i++) {
                JSONObject jSONObject = this.categories.getJSONObject(i);
                arrayList.add(new TypeItem(jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), null));
            }
            return ResultFormatter.home(arrayList);
        } catch (Exception unused) {
            return "";
        }
    }

    public String playerContent(String str, String str2, List<String> list) {
        try {
            String request = HttpClient.get(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.siteUrl, str2), null, null);
            if (TextUtil.isEmpty(request)) {
                return "";
            }
            String string = new JSONObject(request).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ResultFormatter resultBuilder = new ResultFormatter();
            resultBuilder.setUrl(string);
            return resultBuilder.toString();
        } catch (Exception unused) {
            return "";
        }
    }

    private String searchItems(String str, String str2) {
        try {
            String request = HttpClient.get(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.siteUrl, str, str2), null, null);
            if (TextUtil.isEmpty(request)) {
                return "";
            }
            JSONArray jSONArray = new JSONObject(request).getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                try {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String string2 = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String string3 = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String string4 = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrayList.add(new ParseResult(string, string2, string3, string4));
                } catch (Exception unused) {
                }
            }
            ResultFormatter resultBuilder = new ResultFormatter();
            resultBuilder.setList(arrayList);
            return resultBuilder.toString();
        } catch (Exception unused2) {
            return "";
        }
    }

    @Override
    public String categoryContent(String str, String str2, boolean z, HashMap<String, String> hashMap) {
        int i = 0;
        try {
            String request = HttpClient.get(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.siteUrl, str, str2), null, null);
            if (TextUtil.isEmpty(request)) {
                return "";
            }
            JSONArray jSONArray = new JSONObject(request).getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList arrayList = new ArrayList();
            while (i < jSONArray.length()) {
                try {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String string2 = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String string3 = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String string4 = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrayList.add(new ParseResult(string, string2, string3, string4));
                } catch (Exception unused) {
                }
                i++;
            }
            ResultFormatter resultBuilder = new ResultFormatter();
            resultBuilder.setList(arrayList);
            return resultBuilder.toString();
        } catch (Exception unused2) {
            return "";
        }
    }

    public String detailContent(List<String> list) {
        try {
            String str = list.get(0);
            String request = HttpClient.get(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.siteUrl, str), null, null);
            if (TextUtil.isEmpty(request)) {
                return "";
            }
            JSONObject jSONObject = new JSONObject(request).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jSONObject2 = jSONObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray jSONArray = jSONObject.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String string = jSONObject2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String string2 = jSONObject2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String string3 = jSONObject2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                arrayList.add(jSONObject3.getString(StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject3.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            List asList = Arrays.asList(new String[]{});
            ArrayList arrayList2 = new ArrayList();
            for (int i2 = 0; i2 < asList.size(); i2++) {
                arrayList2.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), arrayList));
            }
            ParseResult vodInfo = new ParseResult(str, string, string2, string3);
            vodInfo.setVodContent(jSONObject2.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            vodInfo.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), asList));
            vodInfo.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), arrayList2));
            return ResultFormatter.formatDetail(vodInfo);
        } catch (Exception unused) {
            return "";
        }
    }

    @Override
    public void init(Context context, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String string = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(string)) {
                    try {
                        // The category list is either given inline or fetched from a link first
                        if (string.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || string.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || string.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String decode = Decoder.decode(string);
                            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + decode);
                            string = HttpClient.get(decode, null, null);
                        } else if (string.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            string = HttpClient.get(string, null, null);
                        }
                        this.categories = new JSONArray(string);
                    } catch (JSONException unused) {
                    }
                }
            }
            if (jSONObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.siteUrl = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception unused2) {
        }
    }

    public String searchContent(String str, boolean z) {
        return searchItems(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String searchContent(String str, boolean z, String str2) {
        return searchItems(str, str2);
    }
}
