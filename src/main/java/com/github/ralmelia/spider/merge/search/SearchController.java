/*
 * Lists shared and personal cloud-drive folders through a web API and turns them into paged result
 * lists, detail entries with matched subtitles, and play URLs. Every listing request asks for 20
 * entries at offset (page - 1) * 20, and the recursive collectors keep fetching while the reported
 * total is larger than page * 20. Detail building records file tokens and names in the shared
 * idNameMap, and play resolution goes through encrypted POSTs whose replies are decrypted with the
 * key made for that same call. A QR login flow shows an image dialog, polls the login status every
 * second on a scheduler, and stores the resulting token in cacheStore before cancelTasks stops the
 * polling.
 */
package com.github.ralmelia.spider.merge.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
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

/**
 * One shared instance, reached through getInstance, holds the login cache, the last shown dialog
 * and the polling scheduler, so the dialog, login and play paths all read and change the same
 * state.
 */
public final class SearchController {
    /**
     * Share-link pattern used by resolveShareUrl: group 1 is taken as the share id, and an
     * optional group 3 as a path whose last segment is the file id.
     */
    public static final Pattern sharePattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Second-chance pattern tried only when sharePattern finds nothing; only its group 1 (the
     * share id) is used.
     */
    public static final Pattern shareFallbackPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Untyped map filled from several paths: buildVodInfo and buildVodDetail store file token to
     * file name (the share branch of buildVodDetail stores folder name to folder id), and
     * putCacheValue and storeEncodedValue store resolved values under caller keys.
     */
    private final HashMap idNameMap = new HashMap<>();
    /**
     * Loaded once, when the instance is built, from the file getCacheFile names; buildAuthParams
     * reads its token on every call, and the login and play paths replace its value.
     */
    public final JsonCache cacheStore = JsonCache.of(FileHelper.readFile(getCacheFile()));
    /**
     * Holds whichever dialog was shown last (QR image or input dialog); showing a new one
     * overwrites the reference, so dismissDialog closes only the newest.
     */
    private AlertDialog loadingDialog;
    /**
     * Created fresh in startPolling and shut down in cancelTasks; it stays null until polling has
     * been started once.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Reads a keyword of the form shareId[+folder part][+pass code] and returns one formatted page
     * of the share's entries, or "" on any failure. The first split piece is the share id; when
     * the keyword contains the folder marker, that piece is split again, its last segment becomes
     * the folder id and its first the share id.
     */
    public static String buildSearchResult(String keyword, String page) {
        try {
            // Default folder id, kept only when the keyword carries no folder segment.
            String folderId = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] parts = keyword.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String shareId = parts[0];
            if (keyword.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] subParts = parts[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                folderId = subParts[subParts.length - 1];
                shareId = subParts[0];
            }
            // The pass code comes from group 1 of this pattern anywhere in the keyword; without a
            // match the request is sent with an empty pass code.
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(keyword);
            String passCode;
            if (matcher.find()) {
                passCode = matcher.group(1);
            } else {
                passCode = "";
            }
            // With no folder id the listing starts from a fixed root id instead.
            VodItem vodItem = TextUtil.isEmpty(folderId) ? new VodItem(StringDecoder.decode(new byte[]{}, new byte[]{})) : new VodItem(folderId);
            QueryParams queryParams = new QueryParams();
            queryParams.setShareId(shareId);
            queryParams.setPassCode(passCode);
            // A non-numeric page throws NumberFormatException, which the outer catch turns into
            // "".
            Integer pageIndex = Integer.parseInt(page);
            SearchResponse searchResponse = requestDetail(queryParams, vodItem, pageIndex);
            // requestDetail returns null both for an empty body and for any request or parse
            // error.
            if (searchResponse == null) {
                return "";
            }
            SearchData searchData = searchResponse.getData();
            Integer total = searchData.getTotal();
            ArrayList items = new ArrayList();
            List<VodItem> list = searchData.getList();
            for (int i = 0; i < list.size(); i++) {
                VodItem entry = list.get(i);
                Integer itemType = entry.getType();
                String title = entry.getName();
                String itemTime = entry.getTime();
                // Type 0 marks a folder; every other type is treated as a file.
                boolean isFolder = itemType.intValue() == 0;
                String itemId = entry.getFileId();
                // A file's id points back at the folder it sits in (shareId, folderId, passCode),
                // so opening it shows that folder's detail; a folder's id carries its own itemId
                // so opening it drills one level down.
                String vodId = !isFolder ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId, folderId, passCode) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId, itemId, passCode);
                // The listing gives times in seconds; multiplying by 1000 gives the milliseconds
                // DateUtils.format expects, e.g. "120" becomes 120000. A non-numeric time throws
                // and the whole page returns "".
                items.add(new ParseResult(vodId, title, "", DateUtils.format(Long.valueOf(Long.parseLong(itemTime) * 1000L)), MenuIcon.defaultIcon(), isFolder));
            }
            // Page count: a total of 20 or less stays at 1; total 45 gives ceil(45 / 20.0) = 3;
            // total 40 gives exactly 2.
            int pageCount = 1;
            if (total.intValue() > 20) {
                pageCount = (int) Math.ceil(((double) total.intValue()) / 20.0d);
            }
            ResultFormatter resultBuilder = new ResultFormatter();
            resultBuilder.setList(items);
            // The page size 20 passed here matches the limit sent by requestDetail, so the
            // reported page count lines up with the offsets requested.
            resultBuilder.setPage(pageIndex, pageCount, 20, total);
            return resultBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // Walks every page of a shared folder and splits the entries into playable files and subtitles.
    private static void collectDetails(QueryParams params, VodItem folder, ArrayList items, ArrayList subtitles, Integer page, boolean deep) {
        // Results build up in the caller's lists across all recursive calls, so a failure deep in
        // the walk keeps everything gathered before it.
        try {
            // A null response ends this branch without a toast; other pages and folders already
            // collected stay in the lists.
            SearchResponse searchResponse = requestDetail(params, folder, page);
            if (searchResponse == null) {
                return;
            }
            SearchData searchData = searchResponse.getData();
            // A data code other than 1 shows a toast and stops this folder; its later pages and
            // subfolders are not fetched.
            if (searchData.getCode().intValue() != 1) {
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            Integer total = searchData.getTotal();
            List<VodItem> list = searchData.getList();
            ArrayList subFolders = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                VodItem entry = list.get(i);
                Integer itemType = entry.getType();
                String title = entry.getName();
                boolean isFolder = itemType.intValue() == 0;
                // Every entry, folder or file, records the name of the folder it was listed from.
                entry.setParentName(folder.getName());
                if (isFolder) {
                    // In shallow mode a folder is itself returned as an item; in deep mode folders
                    // are only queued so their contents replace them.
                    if (!deep) {
                        items.add(entry);
                    }
                    subFolders.add(entry);
                } else if (TextHelper.isMedia(title)) {
                    items.add(entry);
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(title))) {
                    entry.setExt(TextHelper.getExtension(title));
                    subtitles.add(entry);
                }
            }
            // Pages continue while the total exceeds what has been fetched: total 45 at page 2
            // gives 45 > 40, so page 3 is fetched; at page 3, 45 > 60 is false and paging stops.
            if (total.intValue() > page.intValue() * 20) {
                collectDetails(params, folder, items, subtitles, page.intValue() + 1, deep);
            }
            // Subfolders are walked only after every page of the current folder, depth first, each
            // from page 1 with the same params, so a whole share tree can end up in one flat list.
            if (deep) {
                for (VodItem subFolder : (ArrayList<VodItem>) subFolders) {
                    collectDetails(params, subFolder, items, subtitles, 1, deep);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Collects media files and subtitles from one personal-drive folder, following its pages but
     * not descending into subfolders. Only media entries get the folder name as parent; subtitles
     * carry just their extension.
     */
    private void collectSearchItems(ListEntry folder, ArrayList items, ArrayList subtitles, Integer page) {
        try {
            // A null page result makes getList throw, and the catch below leaves the lists as they
            // were.
            PageResult pageResult = requestPage(folder, page);
            List<ListEntry> list = pageResult.getList();
            Integer total = pageResult.getTotal();
            ArrayList subFolders = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                ListEntry entry = list.get(i);
                Integer itemType = entry.getType();
                String title = entry.getName();
                if (itemType.intValue() == 0) {
                    subFolders.add(entry);
                } else if (TextHelper.isMedia(title)) {
                    entry.setParentName(folder.getName());
                    items.add(entry);
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(title))) {
                    entry.setExt(TextHelper.getExtension(title));
                    subtitles.add(entry);
                }
            }
            // Same stop rule as collectDetails: another page is requested only while total > page
            // * 20.
            if (total.intValue() > page.intValue() * 20) {
                collectSearchItems(folder, items, subtitles, page.intValue() + 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pulls a share id, pass code and optional file id out of a share URL read from the map, then
     * requests the first page of that share or file. An empty share id returns an empty array
     * before any request.
     */
    public static Object[] resolveShareUrl(Map map) {
        String shareUrl = (String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The URL is parsed once so the pass code can be read from its query string, while the
        // patterns match the raw text.
        Uri uri = Uri.parse(shareUrl);
        Matcher matcher = sharePattern.matcher(shareUrl);
        String shareId;
        String passCode;
        String fileId = "";
        if (matcher.find()) {
            shareId = matcher.group(1);
            passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getQueryParameter returns null when the parameter is absent; it is normalised to ""
            // so the request map never gets a null pass code.
            if (passCode == null) {
                passCode = "";
            }
            // groupCount reports how many groups the pattern defines, not how many matched, so
            // group 3 can still be null when its optional part did not occur and is checked next.
            if (matcher.groupCount() >= 3) {
                String path = matcher.group(3);
                if (path != null) {
                    String[] split = path.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The file id is the last segment of the path, e.g. a path with three segments
                    // yields the third.
                    fileId = split[split.length - 1];
                }
            }
        } else {
            Matcher fallbackMatcher = shareFallbackPattern.matcher(shareUrl);
            // With neither pattern matching, both ids become empty and the check below returns
            // early.
            if (!fallbackMatcher.find()) {
                shareId = "";
                passCode = "";
            } else {
                shareId = fallbackMatcher.group(1);
                passCode = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (passCode == null) {
                    passCode = "";
                }
            }
        }
        if (TextUtil.isEmpty(shareId)) {
            return new Object[]{};
        }
        // Without a file id the request starts at the fixed root id.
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

    /**
     * Stores a resolved play URL in cacheStore, hands the cache to ActionTask with code 9 (the
     * same step the login flow runs after storing its token), shows a toast and stops polling.
     * Empty or null input does nothing.
     */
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

    /**
     * Shows a 240 dp square image, loaded from a fixed prefix plus one field of the QR response,
     * centred in a frame inside a dialog. The window background is made transparent so only the
     * image is seen, and the dialog is kept in loadingDialog so it can be dismissed later. Errors
     * such as a missing field are swallowed, and the caller starts polling anyway.
     */
    private void showImageDialog(JSONObject qrResponse) {
        try {
            int dp = AndroidUtils.dpToPx(240);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp, dp);
            PosterImageView posterImageView = new PosterImageView(Init.context());
            posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            posterImageView.load(StringDecoder.decode(new byte[]{}, new byte[]{}) + qrResponse.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            FrameLayout frameLayout = new FrameLayout(Init.context());
            layoutParams.gravity = Gravity.CENTER;
            frameLayout.addView(posterImageView, layoutParams);
            // The cancel and dismiss listeners both receive this controller, so closing the dialog
            // by either route reaches the same instance.
            this.loadingDialog = new AlertDialog.Builder(Init.getActivity()).setView(frameLayout).setOnCancelListener(new DialogCancelListener(0, this)).setOnDismissListener(new DialogDismissListener(0, this)).show();
            this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
        }
    }

    /**
     * Stops polling and runs RunnableTask code 5 for this controller. shutdownNow interrupts a
     * check in progress and drops further runs; the scheduler is null only if polling was never
     * started.
     */
    private void cancelTasks() {
        if (this.scheduler != null) {
            this.scheduler.shutdownNow();
        }
        Init.run(new RunnableTask(5, this));
    }

    /**
     * Static entry point so code outside this class can stop polling through the private
     * cancelTasks.
     */
    public static void cancelTasksFor(SearchController searchController) {
        searchController.cancelTasks();
    }

    /**
     * Closes the last shown dialog if there is one; any exception from dismissing is ignored.
     */
    public static void dismissDialog(SearchController searchController) {
        try {
            Dialog dialog = searchController.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a scrolling input dialog: one button per option string, all sharing a listener bound
     * to this controller, then a text field and an address panel from SharePanel with 16 dp
     * margins. OK passes the field to PositiveClickListener, which leads to submitInput; errors
     * are logged, not thrown.
     */
    public static void showInputDialog(SearchController searchController) {
        try {
            int dp = AndroidUtils.dpToPx(16);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(dp, dp, dp, dp);
            LinearLayout linearLayout = new LinearLayout(Init.context());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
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
            // The address panel is given the same EditText, so it and the OK button work on one
            // field.
            linearLayout.addView(SharePanel.createAddressLayout(editText), layoutParams);
            ScrollView scrollView = new ScrollView(Init.context());
            scrollView.addView(linearLayout);
            // The dialog replaces loadingDialog, so a later dismissDialog, submitInput or
            // onOptionClick closes this one.
            searchController.loadingDialog = new AlertDialog.Builder(Init.getActivity()).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setView(scrollView).setOnCancelListener(new DismissCancelListener(2)).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DismissClickListener(1)).setPositiveButton(android.R.string.ok, new PositiveClickListener(searchController, editText, 1)).show();
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            ErrorLog.log(new byte[]{}, new byte[]{}, stringBuilder, e);
        }
    }

    /**
     * Resolves a value with the token from Config's config cache, not from cacheStore, together
     * with the basic headers, and stores the result in idNameMap under the key.
     */
    public static void putCacheValue(SearchController searchController, String key, String value) {
        String token = Config.getConfigCache().getToken();
        HashMap headers = buildBasicHeaders();
        MapUtils.put(searchController.idNameMap, key, HeaderBuilder.resolveWithHeaders(token, value, headers));
    }

    /**
     * URLs that start with the fixed prefix are fetched first and the response body is used as the
     * play URL; others are used as given. A null url throws on startsWith.
     */
    public static void playOrOpen(SearchController searchController, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            searchController.openPlayUrl(HttpClient.get(url, null, null));
        } else {
            searchController.openPlayUrl(url);
        }
    }

    /**
     * Second static route to cancelTasks with the same effect as cancelTasksFor.
     */
    public static void cancelTasksQuietly(SearchController searchController) {
        searchController.cancelTasks();
    }

    /**
     * Same as putCacheValue but resolves the value without headers.
     */
    public static void storeEncodedValue(SearchController searchController, String key, String value) {
        String token = Config.getConfigCache().getToken();
        MapUtils.put(searchController.idNameMap, key, HeaderBuilder.resolve(token, value));
    }

    /**
     * Starts one scheduler thread that runs LoginCheckTask after 1 second and then every second.
     * With a fixed rate, a check that takes longer than a second delays the next run rather than
     * overlapping it.
     */
    public static void startPolling(SearchController searchController, JSONObject qrResponse, String value) {
        searchController.scheduler = Executors.newScheduledThreadPool(1);
        searchController.scheduler.scheduleAtFixedRate(new LoginCheckTask(searchController, qrResponse, value), 1L, 1L, TimeUnit.SECONDS);
    }

    /**
     * One login poll. It GETs a status URL built from three QR-response fields; statuses -1 and -2
     * stop polling with a toast, status 2 exchanges the code for a token, and any other status
     * does nothing so the next poll tries again. A failed request or bad JSON is ignored until the
     * next tick.
     */
    public static void checkLoginStatus(SearchController searchController, JSONObject qrResponse, String value) {
        String response = null;
        try {
            // The middle field is read as a long, so a non-numeric value there throws and leaves
            // response null.
            response = HttpClient.get(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), qrResponse.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(qrResponse.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}))), qrResponse.getString(StringDecoder.decode(new byte[]{}, new byte[]{}))), null, null);
        } catch (Exception e) {
        }
        if (!TextUtil.isEmpty(response)) {
            JsonCache jsonCache = searchController.cacheStore;
            try {
                int status = new JSONObject(response).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The exchange POST goes to a URL formatted with the caller's value and sends that
                // value plus one QR field as parameters.
                if (status != -1 && status != -2) {
                    if (status == 2) {
                        HashMap params = new HashMap();
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), qrResponse.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        HttpResponse httpResponse = HttpClient.post(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value), params, null);
                        // The token data sits two objects deep in the reply; four of its strings
                        // are copied into a new JSON object, and any missing one throws, leaving
                        // the cache untouched and polling running.
                        JSONObject tokenData = new JSONObject(httpResponse.getBody()).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        JSONObject tokenJson = new JSONObject();
                        tokenJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tokenData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        tokenJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tokenData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        tokenJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tokenData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        tokenJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tokenData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        String token = TextHelper.toJson(tokenJson);
                        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The token JSON replaces cacheStore's value before ActionTask code 9
                        // runs, and polling stops only after that, so a later tick cannot run the
                        // exchange a second time.
                        jsonCache.setValue(token);
                        Init.execute(new ActionTask(9, jsonCache));
                        searchController.cancelTasks();
                    }
                } else {
                    Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    searchController.cancelTasks();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Two lookups run one after the other. The first lists the drive root, finds the folder with a
     * fixed name, lists it, and POSTs the path of the entry named seriesName. The second runs
     * whatever the first did: it GETs a JSON list, finds the entry named seriesName, and POSTs its
     * path with an extra value. Each listing uses only page 1 (20 entries), and both results are
     * only logged.
     */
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
            // Linear search; when no entry has the fixed name, folderId ends as "" and the first
            // lookup stops.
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
            PageResult episodePage = searchController.requestPage(new ListEntry(folderId), 1);
            if (episodePage == null) {
                return;
            }
            List<ListEntry> episodeList = episodePage.getList();
            if (episodeList.isEmpty()) {
                return;
            }
            int episodeIndex = 0;
            String cachedUrl;
            // Same search for the episode: the first entry whose name equals seriesName exactly
            // gives its path.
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
            HashMap params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedUrl);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            HashMap headers = searchController.buildAuthParams();
            // The auth headers come in a fresh map, so adding an entry here does not change maps
            // used by other requests.
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String result = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, headers).getBody();
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        } catch (Exception e) {
        }
        try {
            // An empty seriesName skips the second lookup, and any exception in the first lookup
            // has already been swallowed, so the second one still runs.
            if (!TextUtil.isEmpty(seriesName)) {
                String response = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null, searchController.buildAuthParams());
                if (!TextUtil.isEmpty(response)) {
                    JSONArray entries = new JSONObject(response).getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String url = "";
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String name = entry.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String path = entry.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (name.equals(seriesName)) {
                            url = path;
                            break;
                        }
                    }
                    if (TextUtil.isEmpty(url)) {
                        return;
                    }
                    HashMap params = new HashMap();
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The extra value comes from reading the cache file again instead of the
                    // cacheStore field; a missing value is sent as "".
                    String extra = JsonCache.of(FileHelper.readFile(getCacheFile())).getExtra();
                    params.put(extraKey, extra != null ? extra : "");
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    HashMap headers = searchController.buildAuthParams();
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String result = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, headers).getBody();
                    SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the QR dialog, then starts polling from finally, so polling starts even if the dialog
     * cannot be shown.
     */
    public static void showQrAndPoll(SearchController searchController, JSONObject qrResponse, String value) {
        try {
            searchController.showImageDialog(qrResponse);
        } catch (Exception e) {
        } finally {
            Init.execute(new StartPollingTask(searchController, qrResponse, value));
        }
    }

    /**
     * Reads the typed text, closes the dialog while ignoring errors, and passes the text to
     * InputTask mode 1.
     */
    public static void submitInput(SearchController searchController, EditText editText) {
        String input = editText.getText().toString();
        try {
            Dialog dialog = searchController.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        Init.execute(new InputTask(searchController, input, 1));
    }

    /**
     * The clicked view is cast to Button and its label is used as the option; the dialog is closed
     * and OptionClickTask mode 1 runs with that label. postEncryptedWithParams sends the same task
     * type with mode 0.
     */
    public static void onOptionClick(SearchController searchController, View view) {
        CharSequence text = ((Button) view).getText();
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
        String option = (String) text;
        try {
            Dialog dialog = searchController.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        Init.execute(new OptionClickTask(searchController, option, 1));
    }

    /**
     * Returns the instance held by SearchControllerHolder; building it reads the cache file into
     * cacheStore.
     */
    public static SearchController getInstance() {
        return SearchControllerHolder.INSTANCE;
    }

    /**
     * Lists one folder of the logged-in drive with the auth headers: the folder id, an offset of
     * (page - 1) * 20 (page 3 gives 40), a limit of 20 and seven fixed parameters. An empty body
     * returns null; errors are logged and the body read so far is still handed to the parser.
     */
    private PageResult requestPage(ListEntry folder, Integer page) {
        String response = null;
        try {
            HashMap params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), folder.getFileId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf((page.intValue() - 1) * 20));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(20));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            response = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), params, buildAuthParams());
            if (TextUtil.isEmpty(response)) {
                return null;
            }
        } catch (Exception e) {
            SpiderDebug.log(e.getMessage());
        }
        return (PageResult) JsonParser.parse(response, PageResult.class);
    }

    /**
     * Same request shape as requestPage, but the first parameter carries the caller's fileId (the
     * search keyword when called from search) and the folder's id goes in a later parameter.
     */
    private DetailResult requestDetailPage(ListEntry folder, String fileId, Integer page) {
        String response = null;
        try {
            HashMap params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf((page.intValue() - 1) * 20));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(20));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), folder.getFileId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            response = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), params, buildAuthParams());
            if (TextUtil.isEmpty(response)) {
                return null;
            }
        } catch (Exception e) {
            SpiderDebug.log(e.getMessage());
        }
        return (DetailResult) JsonParser.parse(response, DetailResult.class);
    }

    /**
     * Lists one page of a shared folder using only the fixed headers from buildHeaders, with no
     * login token: share id, pass code, folder id, offset (page - 1) * 20 and limit 20. An empty
     * body, a network error or bad JSON all give null.
     */
    private static SearchResponse requestDetail(QueryParams params, VodItem folder, Integer page) {
        try {
            HashMap query = new HashMap();
            query.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.getShareId());
            query.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.getPassCode());
            query.put(StringDecoder.decode(new byte[]{}, new byte[]{}), folder.getFileId());
            query.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf((page.intValue() - 1) * 20));
            query.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(20));
            query.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            query.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            query.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String response = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), query, buildHeaders());
            if (TextUtil.isEmpty(response)) {
                return null;
            }
            return new Gson().fromJson(response, SearchResponse.class);
        } catch (Exception e) {
            SpiderDebug.log(e.getMessage());
            return null;
        }
    }

    /**
     * Names the file that backs cacheStore; fetchPlayUrl reads it again directly.
     */
    public static File getCacheFile() {
        return FileHelper.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Resolves a play URL for one id through an encrypted request. The id is wrapped in JSON and
     * encrypted with a key made for this call; the reply's payload is decrypted with that same
     * key, which is why the key never leaves this method. A false success flag shows the server
     * message, if any, and returns ""; any exception also returns "".
     */
    private String postEncrypted(String content) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            byte[] key = CryptoUtils.newKey();
            String json = payload.toString();
            String encrypted = CryptoUtils.encrypt(json, key);
            HashMap params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            HashMap headers = buildAuthParams();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The current Unix time in seconds is appended to the endpoint, so repeated calls use
            // different URLs.
            String response = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000L, params, headers).getBody();
            SpiderDebug.log(response);
            if (TextUtil.isEmpty(response)) {
                return "";
            }
            JSONObject result = new JSONObject(response);
            if (!result.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String message = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(message)) {
                    Toaster.postToast(message);
                }
                return "";
            }
            String decrypted = CryptoUtils.decrypt(result.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), key);
            return new JSONObject(decrypted).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Encrypted variant carrying three values. The decrypted reply gives the play URL from a
     * nested object and a series name, which is handed to OptionClickTask mode 0 before the URL is
     * returned. Failures and false success flags return "".
     */
    private String postEncryptedWithParams(String url, String accessToken, String shareId) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accessToken);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId);
            byte[] key = CryptoUtils.newKey();
            String json = payload.toString();
            String encrypted = CryptoUtils.encrypt(json, key);
            HashMap params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            HashMap headers = buildAuthParams();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String response = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000L, params, headers).getBody();
            SpiderDebug.log(response);
            if (TextUtil.isEmpty(response)) {
                return "";
            }
            JSONObject result = new JSONObject(response);
            if (!result.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String message = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(message)) {
                    Toaster.postToast(message);
                }
                return "";
            }
            JSONObject data = new JSONObject(CryptoUtils.decrypt(result.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), key));
            String playUrl = data.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String seriesName = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            TaskRunner.execute(new OptionClickTask(this, seriesName, 0));
            return playUrl;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns a new map with two fixed headers on each call, so callers may add to it; used for
     * share listings and for play results of the first protocol.
     */
    public static HashMap buildHeaders() {
        HashMap headers = new HashMap();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return headers;
    }

    /**
     * New single-header map on each call, used for plain play results and proxied downloads.
     */
    public static HashMap buildBasicHeaders() {
        HashMap headers = new HashMap();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return headers;
    }

    /**
     * Builds subtitle entries from play ids. Only strings containing the separator are used, and
     * each must split into at least five parts: name, format, type, share id and access token,
     * which are joined onto the proxy URL. A string with fewer parts throws, and the whole call
     * returns an empty list, dropping entries already built.
     */
    public static ArrayList parseShareList(String[] dataEntries) {
        try {
            ArrayList items = new ArrayList();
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
                    items.add(shareItem);
                }
            }
            return items;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Same as parseShareList for three-part strings (name, format, type); the proxy URL carries
     * only the type.
     */
    public static ArrayList parseSimpleShareList(String[] dataEntries) {
        try {
            ArrayList items = new ArrayList();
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
                    items.add(shareItem);
                }
            }
            return items;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Builds a detail entry for a personal-drive path. Paths containing the share marker become a
     * single play entry "folderId + separator + name" with no listing; others list one folder
     * through collectSearchItems and attach matched subtitles to each media file. The share branch
     * needs at least three path parts, and its index error is not caught here.
     */
    public final ParseResult buildVodDetail(String folderPath) {
        String detailPath = folderPath;
        String[] pathParts = folderPath.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isShare = folderPath.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
        HashMap playMap = this.idNameMap;
        if (isShare) {
            List playFromList = Arrays.asList(new String[]{});
            ArrayList folderNameList = new ArrayList();
            ArrayList playUrlList = new ArrayList();
            // The folder id is the third path part with the fixed substring removed; the second
            // part is used as the display name.
            String folderId = pathParts[2].replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String folderName = pathParts[1];
            folderNameList.add(BuilderHelper.newBuilder(folderId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(folderName).toString());
            playUrlList.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), folderNameList));
            // This branch maps folder name to folder id, the reverse of the token-to-name entries
            // added below.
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
        // Without a separator the whole path is used as the folder id.
        if (pathParts.length > 1) {
            detailPath = pathParts[1];
        }
        ArrayList items = new ArrayList();
        ArrayList subtitles = new ArrayList();
        collectSearchItems(new ListEntry(detailPath), items, subtitles, 1);
        // The entries must be Comparable; sorting fixes the episode order shown to the user.
        Collections.sort(items);
        List playFromList2 = Arrays.asList(new String[]{});
        ArrayList folderNameList2 = new ArrayList();
        ArrayList playUrlList2 = new ArrayList();
        for (ListEntry folderEntry : (ArrayList<ListEntry>) items) {
            StringBuilder urlBuilder = new StringBuilder().append(folderEntry.getLabel()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(folderEntry.getFileToken());
            String folderName = folderEntry.getName();
            ArrayList matchedFiles = new ArrayList();
            String titleKey = TextHelper.removeExtension(folderName).toLowerCase();
            // Subtitles whose base name overlaps the video's name belong to it.
            for (ListEntry fileEntry : (ArrayList<ListEntry>) subtitles) {
                String fileKey = TextHelper.removeExtension(fileEntry.getName()).toLowerCase();
                // Containment is checked both ways, so "ep1" matches a subtitle named "ep10" and
                // the reverse; for "ep01.mkv" with "ep01.srt" and "ep02.srt", only "ep01" matches.
                if (!titleKey.contains(fileKey) && !fileKey.contains(titleKey)) {
                    continue;
                }
                matchedFiles.add(fileEntry);
            }
            // When nothing matches, every subtitle in the folder is attached, e.g. "movie.mp4"
            // with a lone "chs.srt" still gets it.
            if (matchedFiles.isEmpty()) {
                matchedFiles.addAll(subtitles);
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
            // Records token to name so later play steps can look up the file name by token.
            playMap.put(folderEntry.getFileToken(), folderEntry.getName());
        }
        // Each play source gets the same joined episode list, keeping play URLs and play sources
        // aligned index for index.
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

    /**
     * Same keyword parsing and paging as buildSearchResult, but listing the logged-in drive
     * through requestPage. Entries whose title contains either of two fixed substrings also get a
     * play link built from their file token and their title with one substring removed.
     */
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
            // With no folder segment the listing starts at a fixed root id.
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
            ArrayList items = new ArrayList();
            for (int i = 0; i < itemList.size(); i++) {
                ListEntry curList = itemList.get(i);
                Integer curType = curList.getType();
                String title = curList.getName();
                String time = curList.getTime();
                boolean isFolder = curType.intValue() == 0;
                String shareId = curList.getFileId();
                String fileToken = curList.getFileToken();
                // Files point back at the listed folder, folders at their own id, so only folders
                // open a deeper listing.
                String vodId = !isFolder ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), keywordVal, folderId) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), keywordVal, shareId);
                if (!title.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !title.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String date = DateUtils.format(Long.parseLong(time) * 1000L);
                    MenuIcon icon = MenuIcon.defaultIcon();
                    items.add(new ParseResult(vodId, title, "", date, icon, isFolder));
                } else {
                    String date = DateUtils.format(Long.parseLong(time) * 1000L);
                    MenuIcon icon = MenuIcon.defaultIcon();
                    String playLink = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileToken, title.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    items.add(new ParseResult(vodId, title, "", date, icon, isFolder, playLink));
                }
            }
            int pageCount = 1;
            // Page count follows the same rule as buildSearchResult: total 45 gives 3 pages, any
            // total up to 20 gives 1.
            if (total.intValue() > 20) {
                pageCount = (int) Math.ceil(((double) total.intValue()) / 20.0d);
            }
            ResultFormatter resultBuilder = new ResultFormatter();
            resultBuilder.setList(items);
            resultBuilder.setPage(Integer.parseInt(page), pageCount, 20, total);
            return resultBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses a share keyword as buildSearchResult does and builds its shallow detail, so
     * subfolders show as items rather than being expanded. Any failure gives an empty ParseResult.
     */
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
            // The pass code is group 1 of the pattern if found, else "".
            ParseResult vodInfoNew = buildVodInfo(keyword, shareId, folderId, m.find() ? m.group(1) : "", false);
            vodInfoNew.setVodContent("");
            return vodInfoNew;
        } catch (Exception e) {
            return new ParseResult();
        }
    }

    /**
     * Picks a resolver by the first segment of flag. The first protocol splits idArr[0] into two
     * values, takes the file id from idArr[1], resolves through postEncryptedWithParams and uses
     * five-part subtitle entries with the fixed headers. The second takes the id from idArr[0],
     * resolves through postEncrypted and uses three-part subtitles with the basic header. An
     * unknown flag or any exception returns "".
     */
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
                // The whole id array is scanned for subtitle strings; the play ids themselves are
                // skipped unless they contain the separator.
                ArrayList ptList = parseShareList(idArr);
                if (TextUtil.isNotEmpty(playUrl)) {
                    // Only a non-empty URL is passed on with its file id, in mode 1 here and mode
                    // 0 in the second branch.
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
            } catch (Exception e) {
            }
        }
        return content;
    }

    /**
     * Proxy endpoint: resolves the URL with three request parameters, downloads the whole body
     * into memory, transforms its bytes and returns status 200, an octet-stream type and a stream
     * over the result. Errors are thrown to the caller.
     */
    public final Object[] handleProxy(Map<String, String> params) throws Exception {
        String fileId = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        byte[] body = TextHelper.transformBytes(HttpClient.fetch(postEncryptedWithParams(params.get(StringDecoder.decode(new byte[]{}, new byte[]{})), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})), fileId)).body().bytes());
        return new Object[]{200, "application/octet-stream", new ByteArrayInputStream(body)};
    }

    /**
     * Same as handleProxy for the plain protocol: one parameter, postEncrypted, and the basic
     * header on the download.
     */
    public final Object[] handleProxyPlain(Map<String, String> params) throws Exception {
        byte[] body = TextHelper.transformBytes(HttpClient.newCall(postEncrypted(params.get(StringDecoder.decode(new byte[]{}, new byte[]{}))), buildBasicHeaders()).body().bytes());
        return new Object[]{200, "application/octet-stream", new ByteArrayInputStream(body)};
    }

    /**
     * Searches the drive for the keyword from the fixed root and returns one page of entries
     * without paging info. Folder ids use the folder's file id; file ids use the file token and
     * name, and times are passed through unformatted. A null result or any error gives an empty
     * list.
     */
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
                boolean isFolder = curType.intValue() == 0;
                String shareId = curDetail.getFileId();
                String folderId = curDetail.getFileToken();
                String vodId = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), shareId);
                if (!isFolder) {
                    vodId = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), folderId, folderName);
                }
                // Titles with either fixed substring also get a play link from the token and the
                // cleaned title, as in searchPage.
                if (!folderName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !folderName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    MenuIcon icon = MenuIcon.defaultIcon();
                    playList.add(new ParseResult(vodId, folderName, "", time, icon, isFolder));
                } else {
                    MenuIcon icon = MenuIcon.defaultIcon();
                    String playLink = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), folderId, folderName.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    playList.add(new ParseResult(vodId, folderName, "", time, icon, isFolder, playLink));
                }
            }
            return playList;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Runs ActionTask code 5 with this controller through Init.run.
     */
    public final void init() {
        Init.run(new ActionTask(5, this));
    }

    /**
     * Two fixed headers plus the token cacheStore holds at call time. A new map is returned on
     * each call, so methods that add headers do not affect one another.
     */
    public final HashMap buildAuthParams() {
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.cacheStore.getToken());
        return params;
    }

    /**
     * Walks a share from the given folder (or the fixed root) through collectDetails, sorts the
     * items and builds one episode per item. Each episode carries label, share id, pass code, file
     * token and file id, followed by its subtitles. Subtitles are matched by the same two-way name
     * containment as buildVodDetail, and each one repeats the share id and pass code, which its
     * own download needs. Each item's token and name are recorded in idNameMap.
     */
    public final ParseResult buildVodInfo(String shareLink, String shareId, String folderId, String passCode, boolean deep) {
        ArrayList items = new ArrayList();
        ArrayList subtitles = new ArrayList();
        VodItem folder = TextUtil.isEmpty(folderId) ? new VodItem(StringDecoder.decode(new byte[]{}, new byte[]{})) : new VodItem(folderId);
        QueryParams params = new QueryParams();
        params.setShareId(shareId);
        params.setPassCode(passCode);
        collectDetails(params, folder, items, subtitles, 1, deep);
        Collections.sort(items);
        List playFrom = Arrays.asList(new String[]{});
        ArrayList episodes = new ArrayList();
        ArrayList playUrls = new ArrayList();
        for (VodItem item : (ArrayList<VodItem>) items) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(item.getLabel());
            // QueryAppender adds the share id and then the pass code to the episode string in that
            // order; reading the string back depends on this order.
            QueryAppender.append(new byte[]{}, new byte[]{}, urlBuilder, shareId);
            QueryAppender.append(new byte[]{}, new byte[]{}, urlBuilder, passCode);
            urlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.getFileToken()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.getFileId());
            String itemName = item.getName();
            ArrayList matchedSubtitles = new ArrayList();
            String titleKey = TextHelper.removeExtension(itemName).toLowerCase();
            for (VodItem subtitle : (ArrayList<VodItem>) subtitles) {
                String subKey = TextHelper.removeExtension(subtitle.getName()).toLowerCase();
                if (!titleKey.contains(subKey) && !subKey.contains(titleKey)) {
                    continue;
                }
                matchedSubtitles.add(subtitle);
            }
            // No name overlap means every subtitle of the share is attached to this item.
            if (matchedSubtitles.isEmpty()) {
                matchedSubtitles.addAll(subtitles);
            }
            StringBuilder subtitleBuilder = new StringBuilder();
            for (VodItem sub : (ArrayList<VodItem>) matchedSubtitles) {
                subtitleBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleBuilder.append(TextHelper.removeExtension(sub.getName()));
                subtitleBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleBuilder.append(sub.getExt());
                subtitleBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleBuilder.append(sub.getFileToken());
                subtitleBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleBuilder.append(params.getShareId());
                subtitleBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleBuilder.append(params.getPassCode());
            }
            episodes.add(urlBuilder.append(subtitleBuilder.toString()).toString());
            this.idNameMap.put(item.getFileToken(), item.getName());
        }
        for (int i = 0; i < playFrom.size(); i++) {
            playUrls.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodes));
        }
        ParseResult vodInfo = new ParseResult();
        // The original share link becomes both id and name, so the detail can be requested again
        // with the same keyword.
        vodInfo.setVodId(shareLink);
        vodInfo.setVodName(shareLink);
        vodInfo.setVodPic("");
        vodInfo.setVodContent("");
        vodInfo.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playUrls));
        vodInfo.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playFrom));
        vodInfo.setTypeName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return vodInfo;
    }
}
