/*
 * Holds one login token for a remote service and uses it to list shared folders and build playback
 * results. The constructor loads a cached PlayItem into config. A token can then come from a QR
 * dialog polled once a second, from a typed or fetched code, or from checkLogin, and each of these
 * saves it back into config. buildDetail walks folder pages depth-first into a ParseResult, and
 * buildPlayResult and decodeBody turn a per-file token into a play URL or a byte stream. The
 * static methods are entry points that the task and listener classes call with the helper they
 * were given.
 */
package com.github.ralmelia.spider.merge.callback;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.bean.ShareItem;
import com.github.ralmelia.spider.merge.callbacks.ActionDispatchTask;
import com.github.ralmelia.spider.merge.callbacks.PollTask;
import com.github.ralmelia.spider.merge.callbacks.SubmitClickListener;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.tls.HttpResponse;
import com.github.ralmelia.spider.merge.model.Entry;
import com.github.ralmelia.spider.merge.model.EntryList;
import com.github.ralmelia.spider.merge.model.EntryPage;
import com.github.ralmelia.spider.merge.model.QrRequest;
import com.github.ralmelia.spider.merge.model.QrResult;
import com.github.ralmelia.spider.merge.binary.AndroidUtils;
import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.binary.SharePanel;
import com.github.ralmelia.spider.merge.binary.Toaster;
import com.github.ralmelia.spider.merge.binary.UrlQrUtils;
import com.github.ralmelia.spider.merge.callbacks.NeutralClickListener;
import com.github.ralmelia.spider.merge.callbacks.SubmitTask;
import com.github.ralmelia.spider.merge.log.ErrorLog;
import com.github.ralmelia.spider.merge.model.AuthData;
import com.github.ralmelia.spider.merge.model.PlayItem;
import com.github.ralmelia.spider.merge.query.QueryAppender;
import com.github.ralmelia.spider.merge.url.UrlBuilder;
import com.github.ralmelia.spider.merge.util.HeaderBuilder;
import com.github.ralmelia.spider.merge.util.TextHelper;
import com.github.ralmelia.spider.merge.util.TextUtil;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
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

import org.json.JSONObject;

public final class QrLoginHelper {
    /**
     * Starting origin for requests. buildDetail replaces it with the origin of the line URL it
     * receives, and buildHeaders, buildBaseHeaders and requestEntries read it when they are
     * called, so the latest buildDetail decides where later requests go.
     */
    private String host = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Whichever dialog was shown last, QR or text input. dismissDialog closes it but leaves the
     * reference in place.
     */
    private AlertDialog dialog;
    /**
     * Null until startScheduler runs. stopScheduler checks for null before it shuts the executor
     * down.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Token store shared by every login path and by both header builders. The constructor
     * guarantees it is never null.
     */
    public final PlayItem config;

    public QrLoginHelper() {
        // Gson gives null for null or empty JSON, and a parse error is caught. In both cases
        // config falls back to a fresh PlayItem.
        String cacheJson = FileHelper.readFile(getCacheFile());
        PlayItem playItem = null;
        try {
            playItem = new Gson().fromJson(cacheJson, PlayItem.class);
        } catch (Exception e) {
            // ignore parse errors
        }
        this.config = playItem != null ? playItem : new PlayItem();
    }

    private void saveCode(String code) {
        // An empty code is ignored, so polling keeps running and the old token stays.
        if (TextUtil.isEmpty(code)) return;
        PlayItem item = config;
        item.setToken(code);
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The token is saved before polling stops, so a later read of the cache file sees it.
        item.save();
        Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stopScheduler();
    }

    /**
     * Reads two fields from a nested object and formats them into the QR payload. Any missing key
     * or UI failure is logged, and then no dialog appears.
     */
    private void showQrDialog(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String uuid = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String addr = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // One pixel size is used for both the bitmap and the view, so the code is drawn
            // without scaling. 240dp is 480px on a 2x-density screen.
            int size = AndroidUtils.dpToPx(240);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);

            ImageView imageView = new ImageView(Init.context());
            imageView.setImageBitmap(UrlQrUtils.createQrCode(size, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), addr, uuid)));

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            FrameLayout frameLayout = new FrameLayout(Init.context());
            layoutParams.gravity = Gravity.CENTER;
            frameLayout.addView(imageView, layoutParams);

            // Stored in the field so dismissDialog and the dispatchers can close it later. Cancel
            // and dismiss both route through code 3.
            dialog = new AlertDialog.Builder(Init.getActivity()).setView(frameLayout)
                    .setOnCancelListener(new CancelDispatcher(3, this))
                    .setOnDismissListener(new DismissDispatcher(3, this))
                    .show();

            // The window background is made transparent so only the QR image shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            SpiderDebug.log(e.getMessage());
        }
    }

    /**
     * shutdownNow interrupts a PollTask that is running. ActionDispatchTask code 6 is dispatched
     * even when no scheduler was ever started.
     */
    private void stopScheduler() {
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        Init.run(new ActionDispatchTask(6, this));
    }

    /**
     * The finally block queues PollTask mode 2 even if showing the dialog throws, so polling can
     * start without a visible QR.
     */
    public static void showQr(QrLoginHelper helper, JSONObject param) {
        try {
            helper.showQrDialog(param);
        } catch (Exception ignored) {
        } finally {
            Init.execute(new PollTask(helper, param, 2));
        }
    }

    /**
     * An empty body or any failure is silently dropped. Only a parsed JSON reply reaches PollTask
     * mode 1.
     */
    public static void checkLoginStatus(QrLoginHelper helper) {
        try {
            String content = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null, helper.buildBaseHeaders());
            if (!TextUtil.isEmpty(content)) {
                JSONObject result = new JSONObject(content);
                Init.run(new PollTask(helper, result, 1));
            }
        } catch (Exception ignored) {}
    }

    /**
     * Two values from the request map select a file. The token fetchToken returns is fetched as a
     * URL, and its bytes are transformed and returned as a status, MIME type and stream triple.
     * Exceptions reach the caller.
     */
    public final Object[] decodeBody(Map<String, String> body) throws Exception {
        String path = body.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        byte[] data = TextHelper.transformBytes(HttpClient.fetch(fetchToken(path,
                body.get(StringDecoder.decode(new byte[]{}, new byte[]{})))).body().bytes());
        return new Object[]{200, "application/octet-stream", new ByteArrayInputStream(data)};
    }

    /**
     * Hands closing work to SubmitTask mode 0 through Init.run rather than dismissing here.
     */
    public final void dismissSafely() {
        Init.run(new SubmitTask(this, null, 0));
    }

    /**
     * Returns an empty ParseResult when the line URL has no host. Otherwise the share listing is
     * flattened into one episode string per video, with its matched subtitles attached.
     */
    public final ParseResult buildDetail(String lineUrl, String shareId, String folderId, String passCode) {
        Uri uri = Uri.parse(lineUrl);
        String host = uri.getHost();
        if (TextUtil.isEmpty(host)) return new ParseResult();
        // rebuild the site origin used by later requests
        String origin = uri.getScheme() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (!host.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}).concat(host) : host);
        // This changes the shared host field, which affects every later header and listing request
        // made by this helper.
        if (TextUtil.isNotEmpty(origin)) this.host = origin;
        QrRequest request = new QrRequest();
        request.setAppId(shareId);
        request.setTicket(passCode);
        ArrayList<Entry> videos = new ArrayList<>();
        ArrayList<Entry> subtitles = new ArrayList<>();
        // Fills both lists by recursing from folderId through every subfolder and every page.
        collectEntries(request, new Entry(folderId), videos, subtitles);
        // Sorts by Entry's own ordering, so episode order follows that comparison and not listing
        // order.
        Collections.sort(videos);
        List<String> playFrom = Arrays.asList(new String[]{});
        ArrayList<String> episodes = new ArrayList<>();
        ArrayList<String> playUrls = new ArrayList<>();
        // Each episode starts with the prefix and share id, then name, size, rate and suffix
        // joined by separators. Subtitle segments are appended afterwards.
        for (Entry video : videos) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(video.getPrefix());
            QueryAppender.append(new byte[]{}, new byte[]{}, urlBuilder, shareId);
            urlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(video.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(video.getSize()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(video.getRate()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(video.getSuffix());
            String source = video.getUrl();
            ArrayList<Entry> matchedSubs = new ArrayList<>();
            // A subtitle matches when either lowercased key contains the other. For example, the
            // keys "ep01" and "show ep01" match because the second contains the first.
            String vodKey = TextHelper.removeExtension(source).toLowerCase();
            for (Entry sub : subtitles) {
                String subKey = TextHelper.removeExtension(sub.getUrl()).toLowerCase();
                if (vodKey.contains(subKey) || subKey.contains(vodKey)) {
                    matchedSubs.add(sub);
                }
            }
            // When nothing matches, every subtitle in the share is attached, so a video is never
            // left without subtitles when the share has some.
            if (matchedSubs.isEmpty()) matchedSubs.addAll(subtitles);
            StringBuilder subtitleBuilder = new StringBuilder();
            for (Entry sub : matchedSubs) {
                subtitleBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleBuilder.append(TextHelper.removeExtension(sub.getUrl()));
                subtitleBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleBuilder.append(sub.getExtra());
                subtitleBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleBuilder.append(sub.getName());
                subtitleBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleBuilder.append(sub.getSize());
                subtitleBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleBuilder.append(sub.getRate());
                subtitleBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleBuilder.append(sub.getSuffix());
            }
            // The subtitle segments are appended to the same builder, so one string carries the
            // video and its subtitles.
            episodes.add(urlBuilder.append(subtitleBuilder.toString()).toString());
        }
        // Adds one joined copy of all episodes for each playFrom entry.
        for (int i = 0; i < playFrom.size(); i++) {
            playUrls.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodes));
        }
        // The line URL serves as both id and name, and the picture is left empty.
        ParseResult parseResult = new ParseResult();
        parseResult.setVodId(lineUrl);
        parseResult.setVodName(lineUrl);
        parseResult.setVodPic("");
        parseResult.setTypeName(null);
        parseResult.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playUrls));
        parseResult.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playFrom));
        parseResult.setVodTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return parseResult;
    }

    public static void stopTimer(QrLoginHelper helper) {
        helper.stopScheduler();
    }

    /**
     * Closes any dialog and posts the uid, the device id and a flag. The token is kept only when
     * the nested field is non-empty, and a missing key is swallowed, leaving config unchanged.
     */
    public final void checkLogin() {
        PlayItem item = config;
        try {
            dismissDialog();
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getUid());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getDeviceId());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            String response = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), body.toString(), buildBaseHeaders()).getBody();
            // An empty reply only shows a toast, and the stored token stays as it was.
            if (TextUtil.isEmpty(response)) {
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            JSONObject data = new JSONObject(response);
            String token = data.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(token)) {
                item.setToken(token);
                item.save();
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {}
    }

    /**
     * Builds the full header set. One value is a prefix joined with config.getToken() at call
     * time, so a newly saved token applies to the next request. A null token would appear as the
     * text "null".
     */
    private HashMap buildHeaders() {
        HashMap headers = new HashMap();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getToken());
        return headers;
    }

    /**
     * Posts the app id and scope to get a per-file result. Null means an empty body or a logged
     * exception, and callers treat both the same way.
     */
    private QrResult requestQrCode(String appId, String scope) {
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scope);
            HashMap headers = buildHeaders();
            HttpResponse resp = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), body.toString(), headers);
            if (TextUtil.isEmpty(resp.getBody())) return null;
            String raw = resp.getBody();
            return new Gson().fromJson(raw, QrResult.class);
        } catch (Exception e) {
            ErrorLog.log(new byte[]{}, new byte[]{}, new StringBuilder(), e);
            return null;
        }
    }

    /**
     * The URL is formatted from host, app id, ticket, folder name and page number in that order.
     * Null covers an empty body or any error.
     */
    private EntryList requestEntries(QrRequest req, Entry item, Integer pageNum) {
        try {
            HashMap headers = buildBaseHeaders();
            String url = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), host, req.getAppId(), req.getTicket(), item.getName(), pageNum);
            String body = HttpClient.get(url, null, headers);
            if (TextUtil.isEmpty(body)) return null;
            return new Gson().fromJson(body, EntryList.class);
        } catch (Exception e) {
            SpiderDebug.log(e.getMessage());
            return null;
        }
    }

    /**
     * Static because the constructor needs the path before any instance state exists.
     */
    public static File getCacheFile() {
        return FileHelper.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unwraps result, then data, then token, and returns null at the first missing or empty step.
     * Callers use the value directly as a URL.
     */
    private String fetchToken(String appId, String scope) {
        try {
            QrResult result = requestQrCode(appId, scope);
            if (result == null) return null;
            AuthData data = result.getData();
            if (data == null) return null;
            String token = data.getToken();
            if (TextUtil.isEmpty(token)) return null;
            return token;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only two headers and no token, so listing and status calls carry no login.
     */
    private HashMap buildBaseHeaders() {
        HashMap headers = new HashMap();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
        return headers;
    }

    /**
     * Turns separator-joined subtitle records into ShareItems. Entries without the marker are
     * skipped. An entry that splits into fewer than six parts throws
     * ArrayIndexOutOfBoundsException, and parts after the sixth are ignored.
     */
    public static ArrayList parseItems(String[] items) {
        ArrayList subtitles = new ArrayList();
        for (String entry : items) {
            if (entry.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] parts = entry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String title = parts[0];
                String format = parts[1];
                String name = parts[2];
                String size = parts[3];
                String rate = parts[4];
                String suffix = parts[5];

                StringBuilder urlBuilder = new StringBuilder();
                // The play URL is built from the proxy base, a separator and the first array
                // element, followed by name, size, rate and suffix.
                urlBuilder.append(Proxy.getUrl());
                urlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                urlBuilder.append(items[0]);

                QueryAppender.append(new byte[]{}, new byte[]{}, urlBuilder, name);
                QueryAppender.append(new byte[]{}, new byte[]{}, urlBuilder, size);
                QueryAppender.append(new byte[]{}, new byte[]{}, urlBuilder, rate);
                String playUrl = UrlBuilder.build(new byte[]{}, new byte[]{}, urlBuilder, suffix);

                ShareItem subtitle = new ShareItem();
                subtitle.setName(title);
                subtitle.setFormat(format);
                subtitle.setUrl(playUrl);
                subtitles.add(subtitle);
            }
        }
        return subtitles;
    }

    /**
     * Paging always starts at page 1.
     */
    private void collectEntries(QrRequest req, Entry parent, ArrayList videos, ArrayList subtitles) {
        collectEntryPages(req, parent, videos, subtitles, 1);
    }

    /**
     * Collection is depth-first, with subfolders (type 0) expanded before the rest of the current
     * page. An item whose type is null throws when unboxed, and the catch then ends this folder's
     * listing.
     */
    private void collectEntryPages(QrRequest req, Entry parent, ArrayList videos, ArrayList subtitles, Integer page) {
        try {
            EntryList list = requestEntries(req, parent, page);
            if (list == null) return;
            EntryPage data = list.getData();
            for (Entry item : data.getEntries()) {
                Integer type = item.getType();
                String name = item.getUrl();
                if (type == 0) collectEntries(req, item, videos, subtitles);
                // Type 2 or a media file name counts as a video. Parent URL and name are recorded
                // so the episode can be traced back to its folder.
                if (type == 2 || TextHelper.isMedia(name)) {
                    item.setReferer(parent.getUrl());
                    item.setBase(parent.getName());
                    videos.add(item);
                }
                // Checked separately, so one item may land in both lists.
                String subName = TextHelper.getExtension(name);
                if (TextHelper.isSubtitle(subName)) {
                    item.setSubtitle(subName);
                    subtitles.add(item);
                }
            }
            // keep requesting the next page while a continuation marker is returned
            String nextPage = data.getNext();
            // Each further page adds one recursion level. Paging stops when the marker is empty or
            // equals the end value, ignoring case.
            if (TextUtil.isNotEmpty(nextPage) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(nextPage)) collectEntryPages(req, parent, videos, subtitles, page + 1);
        } catch (Exception ignored) {}
    }

    private void dismissDialog() {
        try {
            // Errors from a window that is already gone are swallowed.
            if (dialog != null) dialog.dismiss();
        } catch (Exception ignored) {}
    }

    /**
     * Closes the current dialog, then runs SubmitTask mode 1 through Init.execute.
     */
    public static void restartQr(QrLoginHelper helper) {
        helper.dismissDialog();
        Init.execute(new SubmitTask(helper, null, 1));
    }

    /**
     * Text starting with the prefix is treated as a URL whose response body becomes the code.
     * Other text is saved as typed, and an empty result is ignored by saveCode.
     */
    public static void handleInput(QrLoginHelper helper, String text) {
        if (text.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            helper.saveCode(HttpClient.get(text, null, null));
        } else {
            helper.saveCode(text);
        }
    }

    /**
     * Returns an empty string unless the flag's first segment matches the expected value. parts[2]
     * is the app id, parts[4] is the scope, and the whole array goes to parseItems.
     */
    public final String buildPlayResult(String flag, String[] parts) {
        String prefix = flag.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
        if (prefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) == false) {
            return "";
        }
        // With one thread or fewer the raw token is the URL. For example, threads = 4 wraps it
        // through HeaderBuilder.proxyUrl(4, token).
        if (Config.getConfigCache().getThreads() <= 1) {
            ResultFormatter result = new ResultFormatter();
            String appId = parts[2];
            String token = fetchToken(appId, parts[4]);
            result.setUrl(token);
            result.setSubs(parseItems(parts));
            result.setHeader(buildHeaders());
            return result.toString();
        }
        ResultFormatter result = new ResultFormatter();
        String appId = parts[2];
        String token = fetchToken(appId, parts[4]);
        String playUrl = HeaderBuilder.proxyUrl(Config.getConfigCache().getThreads(), token);
        result.setUrl(playUrl);
        result.setSubs(parseItems(parts));
        result.setHeader(buildHeaders());
        return result.toString();

    }

    public static void hideDialog(QrLoginHelper helper) {
        helper.dismissDialog();
    }

    /**
     * One worker runs PollTask mode 0 after a one-second delay and then every second, until
     * stopScheduler shuts it down.
     */
    public static void startScheduler(QrLoginHelper helper, JSONObject param) {
        helper.scheduler = Executors.newScheduledThreadPool(1);
        helper.scheduler.scheduleAtFixedRate(new PollTask(helper, param, 0), 1, 1, TimeUnit.SECONDS);
    }

    /**
     * Unlike stopScheduler, this dispatches code 6 with Init.execute and leaves the scheduler
     * running.
     */
    public static void dismissDialogLater(QrLoginHelper helper) {
        helper.dismissDialog();
        Init.execute(new ActionDispatchTask(6, helper));
    }

    /**
     * Formats the returned code into a status URL. A missing key or empty token is ignored, so the
     * next poll tick tries again, and only a real token is saved and stops polling.
     */
    public static void handleCheckResult(QrLoginHelper helper, JSONObject response) {
        PlayItem item = helper.config;
        try {
            JSONObject data = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String code = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String statusStr = HttpClient.get(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), code), null, helper.buildBaseHeaders());
            if (TextUtil.isEmpty(statusStr)) return;
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject statusData = new JSONObject(statusStr);
            String token = statusData.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(token)) {
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                item.setToken(token);
                item.save();
                helper.stopScheduler();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Any open dialog is closed first, so the field points only at the new one. Neutral, negative
     * and OK go to listener modes 1, 0 and submit mode 1.
     */
    public static void showInputDialog(QrLoginHelper helper) {
        helper.dismissDialog();
        try {
            // 16dp margins on every side of the input field and of the address layout beneath it.
            int margin = AndroidUtils.dpToPx(16);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            LinearLayout layout = new LinearLayout(Init.context());
            layout.setOrientation(LinearLayout.VERTICAL);
            EditText input = new EditText(Init.context());
            layout.addView(input, params);
            layout.addView(SharePanel.createAddressLayout(input), params);
            helper.dialog = new AlertDialog.Builder(Init.getActivity()).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setView(layout).setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new NeutralClickListener(1, helper)).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new NeutralClickListener(0, helper)).setPositiveButton(android.R.string.ok, new SubmitClickListener(helper, input, 1)).show();
        } catch (Exception ignored) {}
    }

    /**
     * The text is read before dismissing so it is captured while the dialog is still open, then
     * handed to SubmitTask mode 2.
     */
    public static void submitInput(QrLoginHelper helper, EditText edit) {
        String text = edit.getText().toString();
        helper.dismissDialog();
        Init.execute(new SubmitTask(helper, text, 2));
    }

    public static void stop(QrLoginHelper helper) {
        helper.stopScheduler();
    }

    /**
     * Returns the instance held in QrLoginHolder, so every caller shares one config, dialog and
     * scheduler.
     */
    public static QrLoginHelper getInstance() {
        return QrLoginHolder.instance;
    }
}
