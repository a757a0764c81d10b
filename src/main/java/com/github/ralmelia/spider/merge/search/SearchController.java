package com.github.ralmelia.spider.merge.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.builder.BuilderHelper;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.tls.HttpResponse;
import com.github.ralmelia.spider.merge.callback.ActionTask;
import com.github.ralmelia.spider.merge.callbacks.DismissCancelListener;
import com.github.ralmelia.spider.merge.callback.InputTask;
import com.github.ralmelia.spider.merge.callbacks.DismissClickListener;
import com.github.ralmelia.spider.merge.callback.PositiveClickListener;
import com.github.ralmelia.spider.merge.callback.RunnableTask;
import com.github.ralmelia.spider.merge.callback.StringPairDispatchTask;
import com.github.ralmelia.spider.merge.widget.PosterImageView;
import com.github.ralmelia.spider.merge.util.CryptoUtils;
import com.github.ralmelia.spider.merge.util.DateUtils;
import com.github.ralmelia.spider.merge.binary.AndroidUtils;
import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.util.HeaderBuilder;
import com.github.ralmelia.spider.merge.util.MapUtils;
import com.github.ralmelia.spider.merge.util.TextHelper;
import com.github.ralmelia.spider.merge.binary.TaskRunner;
import com.github.ralmelia.spider.merge.binary.Toaster;
import com.github.ralmelia.spider.merge.binary.SharePanel;
import com.github.ralmelia.spider.merge.json.JsonParser;
import com.github.ralmelia.spider.merge.query.QueryAppender;
import com.github.ralmelia.spider.merge.log.ErrorLog;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.util.TextUtil;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.vod.MenuIcon;
import com.github.ralmelia.spider.merge.bean.ShareItem;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.model.DetailItem;
import com.github.ralmelia.spider.merge.model.DetailResult;
import com.github.ralmelia.spider.merge.model.JsonCache;
import com.github.ralmelia.spider.merge.model.ListEntry;
import com.github.ralmelia.spider.merge.model.PageResult;
import com.github.ralmelia.spider.merge.model.QueryParams;
import com.github.ralmelia.spider.merge.model.SearchData;
import com.github.ralmelia.spider.merge.model.SearchResponse;
import com.github.ralmelia.spider.merge.model.VodItem;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchController {
    public static final Pattern sharePattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final Pattern shareFallbackPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private final HashMap idNameMap = new HashMap<>();
    public final JsonCache cacheStore = JsonCache.of(FileHelper.readFile(getCacheDir()));
    private AlertDialog loadingDialog;
    private ScheduledExecutorService scheduler;

    public static String buildSearchResult(String keyword, String page) {
        try {
            String folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] parts = keyword.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String shareId = parts[0];
            if (keyword.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] subParts = parts[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                folderId = subParts[subParts.length - 1];
                shareId = subParts[0];
            }
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(keyword);
            String passCode;
            if (matcher.find()) {
                passCode = matcher.group(1);
            } else {
                passCode = "";
            }
            VodItem vodItem = TextUtil.isEmpty(folderId) ? new VodItem(StringDecoder.decode(new byte[]{}, new byte[]{})) : new VodItem(folderId);
            QueryParams queryParams = new QueryParams();
            queryParams.setShareId(shareId);
            queryParams.setPassCode(passCode);
            Integer pageIndex = Integer.parseInt(page);
            SearchResponse searchResponse = requestDetail(queryParams, vodItem, pageIndex);
            if (searchResponse == null) {
                return "";
            }
            SearchData searchData = searchResponse.getData();
            Integer total = searchData.getTotal();
            ArrayList arrayList = new ArrayList();
            List<VodItem> list = searchData.getList();
            new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                VodItem vodItem2 = list.get(i);
                Integer itemType = vodItem2.getType();
                String title = vodItem2.getName();
                String itemTime = vodItem2.getTime();
                boolean isFolder = itemType.intValue() == 0;
                String itemId = vodItem2.getFileId();
                String itemIdString = !isFolder ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId, folderId, passCode) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId, itemId, passCode);
                arrayList.add(new ParseResult(itemIdString, title, "", DateUtils.format(Long.valueOf(Long.parseLong(itemTime) * 1000L)), MenuIcon.defaultIcon(), isFolder));
            }
            int pageCount = 1;
            if (total.intValue() > 20) {
                pageCount = (int) Math.ceil(((double) total.intValue()) / 20.0d);
            }
            ResultFormatter resultBuilder = new ResultFormatter();
            resultBuilder.setList(arrayList);
            resultBuilder.setPage(pageIndex, pageCount, 20, total);
            return resultBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // Walks every page of a shared folder and splits the entries into playable files and subtitles.
    private static void collectDetails(QueryParams queryParams, VodItem vodItem, ArrayList arrayList, ArrayList arrayList2, Integer pageNum, boolean deep) {
        try {
            SearchResponse searchResponse = requestDetail(queryParams, vodItem, pageNum);
            if (searchResponse == null) {
                return;
            }
            SearchData searchData = searchResponse.getData();
            if (searchData.getCode().intValue() != 1) {
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            Integer total = searchData.getTotal();
            List<VodItem> list = searchData.getList();
            ArrayList arrayList3 = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                VodItem vodItem2 = list.get(i);
                Integer itemType = vodItem2.getType();
                String title = vodItem2.getName();
                boolean isFolder = itemType.intValue() == 0;
                vodItem2.setParentName(vodItem.getName());
                if (isFolder) {
                    if (!deep) {
                        arrayList.add(vodItem2);
                    }
                    arrayList3.add(vodItem2);
                } else if (TextHelper.isMedia(title)) {
                    arrayList.add(vodItem2);
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(title))) {
                    vodItem2.setExt(TextHelper.getExtension(title));
                    arrayList2.add(vodItem2);
                }
            }
            if (total.intValue() > pageNum.intValue() * 20) {
                collectDetails(queryParams, vodItem, arrayList, arrayList2, pageNum.intValue() + 1, deep);
            }
            if (deep) {
                for (VodItem subFolder : (ArrayList<VodItem>) arrayList3) {
                    collectDetails(queryParams, subFolder, arrayList, arrayList2, 1, deep);
                }
            }
        } catch (Exception e) {
        }
    }

    private void collectSearchItems(ListEntry listEntry, ArrayList arrayList, ArrayList arrayList2, Integer pageNum) {
        try {
            PageResult pageResult = requestPage(listEntry, pageNum);
            List<ListEntry> list = pageResult.getList();
            Integer total = pageResult.getTotal();
            ArrayList arrayList3 = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                ListEntry listEntry2 = list.get(i);
                Integer itemType = listEntry2.getType();
                String title = listEntry2.getName();
                if (itemType.intValue() == 0) {
                    arrayList3.add(listEntry2);
                } else if (TextHelper.isMedia(title)) {
                    listEntry2.setParentName(listEntry.getName());
                    arrayList.add(listEntry2);
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(title))) {
                    listEntry2.setExt(TextHelper.getExtension(title));
                    arrayList2.add(listEntry2);
                }
            }
            if (total.intValue() > pageNum.intValue() * 20) {
                collectSearchItems(listEntry, arrayList, arrayList2, pageNum.intValue() + 1);
            }
        } catch (Exception e) {
        }
    }

    public static Object[] resolveShareUrl(Map map) {
        String shareUrl = (String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Uri uri = Uri.parse(shareUrl);
        Matcher matcher = sharePattern.matcher(shareUrl);
        String shareId;
        String passCode;
        String fileId = "";
        if (matcher.find()) {
            shareId = matcher.group(1);
            passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int defaultIndex = TextUtil.DEFAULT_INDEX;
            if (passCode == null) {
                passCode = "";
            }
            if (matcher.groupCount() >= 3) {
                String path = matcher.group(3);
                if (path != null) {
                    String[] split = path.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fileId = split[split.length - 1];
                }
            }
        } else {
            Matcher fallbackMatcher = shareFallbackPattern.matcher(shareUrl);
            if (!fallbackMatcher.find()) {
                shareId = "";
                passCode = "";
            } else {
                shareId = fallbackMatcher.group(1);
                passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int defaultIndex = TextUtil.DEFAULT_INDEX;
                if (passCode == null) {
                    passCode = "";
                }
            }
        }
        if (TextUtil.isEmpty(shareId)) {
            return new Object[]{};
        }
        VodItem vodItem = TextUtil.isEmpty(fileId) ? new VodItem(StringDecoder.decode(new byte[]{}, new byte[]{})) : new VodItem(fileId);
        QueryParams queryParams = new QueryParams();
        queryParams.setShareId(shareId);
        queryParams.setPassCode(passCode);
        SearchResponse searchResponse = requestDetail(queryParams, vodItem, 1);
        if (searchResponse == null) {
            return new Object[]{};
        }
        Integer code = searchResponse.getData().getCode();
        if (code != null && code.intValue() == 1) {
            return new Object[]{};
        }
        return new Object[]{};
    }

    private void openPlayUrl(String url) {
        if (TextUtil.isEmpty(url)) {
            return;
        }
        JsonCache cache = this.cacheStore;
        cache.setValue(url);
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Init.execute(new ActionTask(9, cache));
        Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cancelTasks();
    }

    private void showImageDialog(JSONObject jSONObject) {
        try {
            int dp = AndroidUtils.dpToPx(240);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp, dp);
            PosterImageView posterImageView = new PosterImageView(Init.context());
            posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            posterImageView.load(StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            FrameLayout frameLayout = new FrameLayout(Init.context());
            layoutParams.gravity = 17;
            frameLayout.addView(posterImageView, layoutParams);
            this.loadingDialog = new AlertDialog.Builder(Init.getActivity()).setView(frameLayout).setOnCancelListener(new DialogCancelListener(0, this)).setOnDismissListener(new DialogDismissListener(0, this)).show();
            this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
        }
    }

    private void cancelTasks() {
        if (this.scheduler != null) {
            this.scheduler.shutdownNow();
        }
        Init.run(new RunnableTask(5, this));
    }

    public static void cancelTasksFor(SearchController searchController) {
        searchController.cancelTasks();
    }

    public static void dismissDialog(SearchController searchController) {
        try {
            Dialog dialog = searchController.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public static void showInputDialog(SearchController searchController) {
        try {
            int dp = AndroidUtils.dpToPx(16);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(dp, dp, dp, dp);
            LinearLayout linearLayout = new LinearLayout(Init.context());
            linearLayout.setOrientation(1);
            for (String string : Arrays.asList(new String[]{})) {
                Button button = new Button(Init.context());
                button.setAllCaps(false);
                button.setText(string);
                button.setOnClickListener(new ButtonClickListener(0, searchController));
                linearLayout.addView(button);
            }
            EditText editText = new EditText(Init.context());
            editText.setHint(StringDecoder.decode(new byte[]{}, new byte[]{}));
            linearLayout.addView(editText);
            linearLayout.addView(SharePanel.createAddressLayout(editText), layoutParams);
            ScrollView scrollView = new ScrollView(Init.context());
            scrollView.addView(linearLayout);
            searchController.loadingDialog = new AlertDialog.Builder(Init.getActivity()).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setView(scrollView).setOnCancelListener(new DismissCancelListener(2)).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DismissClickListener(1)).setPositiveButton(android.R.string.ok, new PositiveClickListener(searchController, editText, 1)).show();
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            ErrorLog.log(new byte[]{}, new byte[]{}, stringBuilder, e);
        }
    }

    public static void putCacheValue(SearchController searchController, String str, String value) {
        String string = Config.getConfigCache().getToken();
        HashMap headerMap = buildBasicHeaders();
        MapUtils.put(searchController.idNameMap, str, HeaderBuilder.resolveWithHeaders(string, value, headerMap));
    }

    public static void playOrOpen(SearchController searchController, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            searchController.openPlayUrl(HttpClient.get(url, null, null));
        } else {
            searchController.openPlayUrl(url);
        }
    }

    public static void cancelTasksQuietly(SearchController searchController) {
        searchController.cancelTasks();
    }

    public static void storeEncodedValue(SearchController searchController, String str, String value) {
        String string = Config.getConfigCache().getToken();
        MapUtils.put(searchController.idNameMap, str, HeaderBuilder.resolve(string, value));
    }

    public static void startPolling(SearchController searchController, JSONObject jSONObject, String str) {
        searchController.scheduler = Executors.newScheduledThreadPool(1);
        searchController.scheduler.scheduleAtFixedRate(new CancelTask(searchController, jSONObject, str), 1L, 1L, TimeUnit.SECONDS);
    }

    public static void checkLoginStatus(SearchController searchController, JSONObject jSONObject, String str) {
        String response = null;
        try {
            response = HttpClient.get(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(jSONObject.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}))), jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}))), null, null);
        } catch (Exception e) {
        }
        if (!TextUtil.isEmpty(response)) {
            JsonCache jsonCache = searchController.cacheStore;
            try {
                int anInt = new JSONObject(response).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (anInt != -1 && anInt != -2) {
                    if (anInt == 2) {
                        HashMap hashMap = new HashMap();
                        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        HttpResponse httpResponse = HttpClient.post(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), str), hashMap, null);
                        JSONObject jSONObject3 = new JSONObject(httpResponse.getBody()).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        JSONObject jSONObject4 = new JSONObject();
                        jSONObject4.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject3.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        jSONObject4.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject3.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        jSONObject4.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject3.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        jSONObject4.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject3.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        String token = TextHelper.toJson(jSONObject4);
                        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonCache.setValue(token);
                        Init.execute(new ActionTask(9, jsonCache));
                        searchController.cancelTasks();
                    }
                } else {
                    Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    searchController.cancelTasks();
                }
            } catch (Exception e2) {
            }
        }
    }

    public static void fetchPlayUrl(SearchController searchController, String seriesName) {
        try {
            PageResult pageResult = searchController.requestPage(new ListEntry(""), 1);
            if (pageResult == null) {
                return;
            }
            List<ListEntry> list = pageResult.getList();
            if (list.isEmpty()) {
                return;
            }
            int seriesIndex = 0;
            String folderId;
            while (true) {
                if (seriesIndex >= list.size()) {
                    folderId = "";
                    break;
                }
                ListEntry seriesItem = list.get(seriesIndex);
                if (seriesItem.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    folderId = seriesItem.getFileId();
                    break;
                }
                seriesIndex++;
            }
            if (TextUtil.isEmpty(folderId)) {
                return;
            }
            PageResult pageResult2 = searchController.requestPage(new ListEntry(folderId), 1);
            if (pageResult2 == null) {
                return;
            }
            List<ListEntry> episodeList = pageResult2.getList();
            if (episodeList.isEmpty()) {
                return;
            }
            int episodeIndex = 0;
            String cachedUrl;
            while (true) {
                if (episodeIndex >= episodeList.size()) {
                    cachedUrl = "";
                    break;
                }
                ListEntry episodeItem = episodeList.get(episodeIndex);
                if (episodeItem.getName().equals(seriesName)) {
                    cachedUrl = episodeItem.getPath();
                    break;
                }
                episodeIndex++;
            }
            if (TextUtil.isEmpty(cachedUrl)) {
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedUrl);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            HashMap headers = searchController.buildAuthParams();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String result = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), hashMap, headers).getBody();
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        } catch (Exception e) {
        }
        try {
            if (!TextUtil.isEmpty(seriesName)) {
                String request = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null, searchController.buildAuthParams());
                if (!TextUtil.isEmpty(request)) {
                    JSONArray jSONArray = new JSONObject(request).getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String url = "";
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String name = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String path = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (name.equals(seriesName)) {
                            url = path;
                            break;
                        }
                    }
                    if (TextUtil.isEmpty(url)) {
                        return;
                    }
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String extra = JsonCache.of(FileHelper.readFile(getCacheDir())).getExtra();
                    hashMap2.put(extraKey, extra != null ? extra : "");
                    hashMap2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    HashMap headers2 = searchController.buildAuthParams();
                    headers2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String result2 = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), hashMap2, headers2).getBody();
                    SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + result2);
                    return;
                }
            }
        } catch (Exception e2) {
        }
    }

    public static void runImageOrTask(SearchController searchController, JSONObject jSONObject, String str) {
        try {
            searchController.showImageDialog(jSONObject);
        } catch (Exception e) {
        } finally {
            Init.execute(new ShowTask(searchController, jSONObject, str));
        }
    }

    public static void submitInput(SearchController searchController, EditText editText) {
        String str = editText.getText().toString();
        try {
            Dialog dialog = searchController.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        Init.execute(new InputTask(searchController, str, 1));
    }

    public static void onOptionClick(SearchController searchController, View view) {
        CharSequence text = ((Button) view).getText();
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
        String str = (String) text;
        try {
            Dialog dialog = searchController.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        Init.execute(new OptionClickTask(searchController, str, 1));
    }

    public static SearchController getInstance() {
        return SearchControllerHolder.INSTANCE;
    }

    private PageResult requestPage(ListEntry listEntry, Integer page) {
        String str = null;
        try {
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), listEntry.getFileId());
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf((page.intValue() - 1) * 20));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(20));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            str = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), hashMap, buildAuthParams());
            if (TextUtil.isEmpty(str)) {
                return null;
            }
        } catch (Exception e) {
            SpiderDebug.log(e.getMessage());
        }
        return (PageResult) JsonParser.parse(str, PageResult.class);
    }

    private DetailResult requestDetailPage(ListEntry listEntry, String fileId, Integer page) {
        String str = null;
        try {
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileId);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf((page.intValue() - 1) * 20));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(20));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), listEntry.getFileId());
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            str = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), hashMap, buildAuthParams());
            if (TextUtil.isEmpty(str)) {
                return null;
            }
        } catch (Exception e) {
            SpiderDebug.log(e.getMessage());
        }
        return (DetailResult) JsonParser.parse(str, DetailResult.class);
    }

    private static SearchResponse requestDetail(QueryParams queryParams, VodItem vodItem, Integer page) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), queryParams.getShareId());
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), queryParams.getPassCode());
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vodItem.getFileId());
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf((page.intValue() - 1) * 20));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(20));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String b = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), hashMap, buildHeaders());
            if (TextUtil.isEmpty(b)) {
                return null;
            }
            return (SearchResponse) new Gson().fromJson(b, SearchResponse.class);
        } catch (Exception e) {
            SpiderDebug.log(e.getMessage());
            return null;
        }
    }

    public static File getCacheDir() {
        return FileHelper.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String postEncrypted(String content) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            byte[] key = CryptoUtils.newKey();
            String json = jSONObject.toString();
            json.getBytes(StandardCharsets.UTF_8);
            String encrypt = CryptoUtils.encrypt(json, key);
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypt);
            HashMap headers = buildAuthParams();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String a = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000L, hashMap, headers).getBody();
            SpiderDebug.log(a);
            if (TextUtil.isEmpty(a)) {
                return "";
            }
            JSONObject jSONObject2 = new JSONObject(a);
            if (!jSONObject2.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String message = jSONObject2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(message)) {
                    Toaster.postToast(message);
                }
                return "";
            }
            String decrypted = CryptoUtils.decrypt(jSONObject2.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), key);
            return new JSONObject(decrypted).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return "";
        }
    }

    private String postEncryptedWithParams(String url, String accessToken, String shareId) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accessToken);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId);
            byte[] newKey = CryptoUtils.newKey();
            String json = jSONObject.toString();
            json.getBytes(StandardCharsets.UTF_8);
            String encrypt = CryptoUtils.encrypt(json, newKey);
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypt);
            HashMap headers = buildAuthParams();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String response = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000L, hashMap, headers).getBody();
            SpiderDebug.log(response);
            if (TextUtil.isEmpty(response)) {
                return "";
            }
            JSONObject jSONObject2 = new JSONObject(response);
            if (!jSONObject2.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String string = jSONObject2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(string)) {
                    Toaster.postToast(string);
                }
                return "";
            }
            JSONObject jSONObject3 = new JSONObject(CryptoUtils.decrypt(jSONObject2.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), newKey));
            String string2 = jSONObject3.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            jSONObject3.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String string3 = jSONObject3.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            TaskRunner.execute(new OptionClickTask(this, string3, 0));
            return string2;
        } catch (Exception e) {
            return "";
        }
    }

    public static HashMap buildHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return hashMap;
    }

    public static HashMap buildBasicHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return hashMap;
    }

    public static ArrayList parseShareList(String[] dataEntries) {
        try {
            ArrayList arrayList = new ArrayList();
            for (String entry : dataEntries) {
                if (entry.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] entryParts = entry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String entryName = entryParts[0];
                    String entryId = entryParts[1];
                    String entryType = entryParts[2];
                    String shareId = entryParts[3];
                    String accessToken = entryParts[4];
                    String filePath = new StringBuilder().append(Proxy.getUrl()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryType).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(shareId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(accessToken).toString();
                    ShareItem shareItem = new ShareItem();
                    shareItem.setName(entryName);
                    shareItem.setFormat(entryId);
                    shareItem.setUrl(filePath);
                    arrayList.add(shareItem);
                }
            }
            return arrayList;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public static ArrayList parseSimpleShareList(String[] dataEntries) {
        try {
            ArrayList arrayList = new ArrayList();
            for (String entry : dataEntries) {
                if (entry.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] entryParts = entry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String entryName = entryParts[0];
                    String entryId = entryParts[1];
                    String entryType = entryParts[2];
                    String filePath = new StringBuilder().append(Proxy.getUrl()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryType).toString();
                    ShareItem shareItem = new ShareItem();
                    shareItem.setName(entryName);
                    shareItem.setFormat(entryId);
                    shareItem.setUrl(filePath);
                    arrayList.add(shareItem);
                }
            }
            return arrayList;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public final ParseResult buildVodDetail(String folderPath) {
        String detailPath = folderPath;
        String[] pathParts = folderPath.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isShare = folderPath.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
        HashMap playMap = this.idNameMap;
        if (isShare) {
            List playFromList = Arrays.asList(new String[]{});
            ArrayList folderNameList = new ArrayList();
            ArrayList playUrlList = new ArrayList();
            String folderId = pathParts[2].replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String folderName = pathParts[1];
            folderNameList.add(BuilderHelper.newBuilder(folderId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(folderName).toString());
            playUrlList.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), folderNameList));
            playMap.put(folderName, folderId);
            ParseResult detailInfo = new ParseResult();
            detailInfo.setVodId(folderPath);
            detailInfo.setVodName(folderPath);
            detailInfo.setVodPic("");
            detailInfo.setVodContent("");
            detailInfo.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playUrlList));
            detailInfo.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playFromList));
            detailInfo.setTypeName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return detailInfo;
        }
        if (pathParts.length > 1) {
            detailPath = pathParts[1];
        }
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        collectSearchItems(new ListEntry(detailPath), arrayList, arrayList2, 1);
        Collections.sort(arrayList);
        List playFromList2 = Arrays.asList(new String[]{});
        ArrayList folderNameList2 = new ArrayList();
        ArrayList playUrlList2 = new ArrayList();
        for (ListEntry folderEntry : (ArrayList<ListEntry>) arrayList) {
            StringBuilder urlBuilder = new StringBuilder().append(folderEntry.getLabel()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(folderEntry.getFileToken());
            String folderName = folderEntry.getName();
            ArrayList matchedFiles = new ArrayList();
            String titleKey = TextHelper.removeExtension(folderName).toLowerCase();
            // Subtitles whose base name overlaps the video's name belong to it.
            for (ListEntry fileEntry : (ArrayList<ListEntry>) arrayList2) {
                String fileKey = TextHelper.removeExtension(fileEntry.getName()).toLowerCase();
                if (!titleKey.contains(fileKey) && !fileKey.contains(titleKey)) {
                    continue;
                }
                matchedFiles.add(fileEntry);
            }
            if (matchedFiles.isEmpty()) {
                matchedFiles.addAll(arrayList2);
            }
            StringBuilder episodeBuilder = new StringBuilder();
            for (ListEntry matchedFile : (ArrayList<ListEntry>) matchedFiles) {
                episodeBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                episodeBuilder.append(TextHelper.removeExtension(matchedFile.getName()));
                episodeBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                episodeBuilder.append(matchedFile.getExt());
                episodeBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                episodeBuilder.append(matchedFile.getFileToken());
            }
            folderNameList2.add(urlBuilder.append(episodeBuilder.toString()).toString());
            playMap.put(folderEntry.getFileToken(), folderEntry.getName());
        }
        for (int i = 0; i < playFromList2.size(); i++) {
            playUrlList2.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), folderNameList2));
        }
        ParseResult detailInfo = new ParseResult();
        detailInfo.setVodId(detailPath);
        detailInfo.setVodName(detailPath);
        detailInfo.setVodPic("");
        detailInfo.setVodContent("");
        detailInfo.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playUrlList2));
        detailInfo.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playFromList2));
        detailInfo.setTypeName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return detailInfo;
    }

    public final String searchPage(String keyword, String page) {
        try {
            String folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] keywords = keyword.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String keywordVal = keywords[0];
            if (keyword.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] subParts = keywords[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                folderId = subParts[subParts.length - 1];
                keywordVal = subParts[0];
            }
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(keyword);
            if (matcher.find()) {
                matcher.group(1);
            }
            ListEntry listEntry;
            if (TextUtil.isEmpty(folderId)) {
                String rootId = StringDecoder.decode(new byte[]{}, new byte[]{});
                listEntry = new ListEntry(rootId);
            } else {
                listEntry = new ListEntry(folderId);
            }
            PageResult result = requestPage(listEntry, Integer.parseInt(page));
            if (result == null) {
                return "";
            }
            List<ListEntry> itemList = result.getList();
            Integer total = result.getTotal();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < itemList.size(); i++) {
                ListEntry curList = itemList.get(i);
                Integer curType = curList.getType();
                String title = curList.getName();
                String time = curList.getTime();
                boolean z = curType.intValue() == 0;
                String shareId = curList.getFileId();
                String fileToken = curList.getFileToken();
                String vodId = !z ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), keywordVal, folderId) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), keywordVal, shareId);
                if (!title.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !title.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String date = DateUtils.format(Long.parseLong(time) * 1000L);
                    MenuIcon factory = MenuIcon.defaultIcon();
                    arrayList.add(new ParseResult(vodId, title, "", date, factory, z));
                } else {
                    String date = DateUtils.format(Long.parseLong(time) * 1000L);
                    MenuIcon factory = MenuIcon.defaultIcon();
                    String playLink = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileToken, title.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    arrayList.add(new ParseResult(vodId, title, "", date, factory, z, playLink));
                }
            }
            int pageCount = 1;
            if (total.intValue() > 20) {
                pageCount = (int) Math.ceil(((double) total.intValue()) / 20.0d);
            }
            ResultFormatter resultBuilder = new ResultFormatter();
            resultBuilder.setList(arrayList);
            resultBuilder.setPage(Integer.parseInt(page), pageCount, 20, total);
            return resultBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public final ParseResult getVodDetail(String keyword) {
        try {
            String folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] folderArr = keyword.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String shareId = folderArr[0];
            if (keyword.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] subParts = folderArr[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                folderId = subParts[subParts.length - 1];
                shareId = subParts[0];
            }
            Matcher m = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(keyword);
            ParseResult vodInfoNew = buildVodInfo(keyword, shareId, folderId, m.find() ? m.group(1) : "", false);
            vodInfoNew.setVodContent("");
            return vodInfoNew;
        } catch (Exception e) {
            return new ParseResult();
        }
    }

    public final String getPlayContent(String flag, String[] idArr) {
        String proxyProtocol = flag.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
        boolean isFirst = proxyProtocol.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String content = "";
        if (isFirst) {
            try {
                String[] idParts = idArr[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String tabId = idParts[0];
                String playlist = idParts[1];
                String fileId = idArr[1];
                String playUrl = postEncryptedWithParams(tabId, playlist, fileId);
                ArrayList ptList = parseShareList(idArr);
                if (TextUtil.isNotEmpty(playUrl)) {
                    TaskRunner.execute(new StringPairDispatchTask(this, fileId, playUrl, 1));
                }
                ResultFormatter resultBuilder = new ResultFormatter();
                resultBuilder.setUrl(playUrl);
                resultBuilder.setSubs(ptList);
                resultBuilder.setHeader(buildHeaders());
                content = resultBuilder.toString();
            } catch (Exception e) {
            }
            return content;
        }
        if (proxyProtocol.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                String fileId = idArr[0];
                String playContent = postEncrypted(fileId);
                ArrayList ptList = parseSimpleShareList(idArr);
                if (TextUtil.isNotEmpty(playContent)) {
                    TaskRunner.execute(new StringPairDispatchTask(this, fileId, playContent, 0));
                }
                ResultFormatter resultBuilder = new ResultFormatter();
                resultBuilder.setUrl(playContent);
                resultBuilder.setSubs(ptList);
                resultBuilder.setHeader(buildBasicHeaders());
                content = resultBuilder.toString();
            } catch (Exception e2) {
            }
        }
        return content;
    }

    public final Object[] handleProxy(Map<String, String> params) throws Exception {
        String fileId = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        byte[] body = TextHelper.transformBytes(HttpClient.fetch(postEncryptedWithParams(params.get(StringDecoder.decode(new byte[]{}, new byte[]{})), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})), fileId)).body().bytes());
        return new Object[]{200, "application/octet-stream", new ByteArrayInputStream(body)};
    }

    public final Object[] handleProxyPlain(Map<String, String> params) throws Exception {
        byte[] body = TextHelper.transformBytes(HttpClient.newCall(postEncrypted(params.get(StringDecoder.decode(new byte[]{}, new byte[]{}))), buildBasicHeaders()).body().bytes());
        return new Object[]{200, "application/octet-stream", new ByteArrayInputStream(body)};
    }

    public final ArrayList search(String keyword, String page) {
        try {
            String rootId = StringDecoder.decode(new byte[]{}, new byte[]{});
            DetailResult detailResult = requestDetailPage(new ListEntry(rootId), keyword, Integer.parseInt(page));
            if (detailResult == null) {
                return new ArrayList();
            }
            List<DetailItem> itemList = detailResult.getList();
            ArrayList playList = new ArrayList();
            for (int i = 0; i < itemList.size(); i++) {
                DetailItem curDetail = itemList.get(i);
                Integer curType = curDetail.getType();
                String folderName = curDetail.getName();
                String time = curDetail.getTime();
                boolean z = curType.intValue() == 0;
                String shareId = curDetail.getFileId();
                String folderId = curDetail.getFileToken();
                String vodId = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), shareId);
                if (!z) {
                    vodId = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), folderId, folderName);
                }
                if (!folderName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !folderName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    MenuIcon factory = MenuIcon.defaultIcon();
                    playList.add(new ParseResult(vodId, folderName, "", time, factory, z));
                } else {
                    MenuIcon factory = MenuIcon.defaultIcon();
                    String playLink = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), folderId, folderName.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    playList.add(new ParseResult(vodId, folderName, "", time, factory, z, playLink));
                }
            }
            return playList;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public final void init() {
        Init.run(new ActionTask(5, this));
    }

    public final HashMap buildAuthParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.cacheStore.getToken());
        return hashMap;
    }

    public final ParseResult buildVodInfo(String shareLink, String shareId, String folderId, String name, boolean fl) {
        ArrayList arrayList = new ArrayList();
        ArrayList aList2 = new ArrayList();
        VodItem vi = TextUtil.isEmpty(folderId) ? new VodItem(StringDecoder.decode(new byte[]{}, new byte[]{})) : new VodItem(folderId);
        QueryParams qp = new QueryParams();
        qp.setShareId(shareId);
        qp.setPassCode(name);
        collectDetails(qp, vi, arrayList, aList2, 1, fl);
        Collections.sort(arrayList);
        List pl = Arrays.asList(new String[]{});
        ArrayList al = new ArrayList();
        ArrayList pa = new ArrayList();
        for (VodItem item : (ArrayList<VodItem>) arrayList) {
            StringBuilder sb = new StringBuilder();
            sb.append(item.getLabel());
            QueryAppender.append(new byte[]{}, new byte[]{}, sb, shareId);
            QueryAppender.append(new byte[]{}, new byte[]{}, sb, name);
            StringBuilder sb2 = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.getFileToken()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.getFileId());
            String itemName = item.getName();
            ArrayList ems = new ArrayList();
            String lo = TextHelper.removeExtension(itemName).toLowerCase();
            for (VodItem item2 : (ArrayList<VodItem>) aList2) {
                String subKey = TextHelper.removeExtension(item2.getName()).toLowerCase();
                if (!lo.contains(subKey) && !subKey.contains(lo)) {
                    continue;
                }
                ems.add(item2);
            }
            if (ems.isEmpty()) {
                ems.addAll(aList2);
            }
            StringBuilder s = new StringBuilder();
            for (VodItem sub : (ArrayList<VodItem>) ems) {
                s.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                s.append(TextHelper.removeExtension(sub.getName()));
                s.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                s.append(sub.getExt());
                s.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                s.append(sub.getFileToken());
                s.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                s.append(qp.getShareId());
                s.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                s.append(qp.getPassCode());
            }
            al.add(sb2.append(s.toString()).toString());
            this.idNameMap.put(item.getFileToken(), item.getName());
        }
        for (int i = 0; i < pl.size(); i++) {
            pa.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), al));
        }
        ParseResult vodInfo = new ParseResult();
        vodInfo.setVodId(shareLink);
        vodInfo.setVodName(shareLink);
        vodInfo.setVodPic("");
        vodInfo.setVodContent("");
        vodInfo.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), pa));
        vodInfo.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), pl));
        vodInfo.setTypeName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return vodInfo;
    }
}
