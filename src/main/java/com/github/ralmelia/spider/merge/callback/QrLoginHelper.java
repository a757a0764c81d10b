package com.github.ralmelia.spider.merge.callback;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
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
    private String host = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AlertDialog dialog;
    private ScheduledExecutorService scheduler;

    public final PlayItem config;

    public QrLoginHelper() {
        String content = FileHelper.readFile(getCacheFile());
        PlayItem playItem = null;
        try {
            playItem = new Gson().fromJson(content, PlayItem.class);
        } catch (Exception e) {
            // ignore parse errors
        }
        this.config = playItem != null ? playItem : new PlayItem();
    }

    private void saveCode(String code) {
        if (TextUtil.isEmpty(code)) return;
        PlayItem item = config;
        item.setToken(code);
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        item.save();
        Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stopScheduler();
    }

    private void showQrDialog(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String uuid = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String addr = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int size = AndroidUtils.dpToPx(240);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);

            ImageView imageView = new ImageView(Init.context());
            imageView.setImageBitmap(UrlQrUtils.createQrCode(size, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), addr, uuid)));

            ImageView qrView = imageView;
            qrView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            FrameLayout frameLayout = new FrameLayout(Init.context());
            layoutParams.gravity = 17;
            frameLayout.addView(qrView, layoutParams);

            dialog = new AlertDialog.Builder(Init.getActivity()).setView(frameLayout)
                    .setOnCancelListener(new CancelDispatcher(3, this))
                    .setOnDismissListener(new DismissDispatcher(3, this))
                    .show();

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            SpiderDebug.log(e.getMessage());
        }
    }

    private void stopScheduler() {
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        Init.run(new ActionDispatchTask(6, this));
    }

    public static void showQr(QrLoginHelper helper, JSONObject param) {
        try {
            helper.showQrDialog(param);
        } catch (Exception ignored) {
        } finally {
            Init.execute(new PollTask(helper, param, 2));
        }
    }

    public static void checkLoginStatus(QrLoginHelper helper) {
        try {
            String content = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null, helper.buildBaseHeaders());
            if (!TextUtil.isEmpty(content)) {
                JSONObject result = new JSONObject(content);
                Init.run(new PollTask(helper, result, 1));
            }
        } catch (Exception ignored) {}
    }

    public final Object[] decodeBody(Map<String, String> body) throws Exception {
        String appId = body.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String ticket = body.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String path = body.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String alist = body.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        byte[] data = TextHelper.transformBytes(HttpClient.fetch(fetchToken(path,
                body.get(StringDecoder.decode(new byte[]{}, new byte[]{})))).body().bytes());
        return new Object[]{200, "application/octet-stream", new ByteArrayInputStream(data)};
    }

    public final void dismissSafely() {
        Init.run(new SubmitTask(this, null, 0));
    }

    public final ParseResult buildDetail(String lineUrl, String title, String shareId, String mCover) {
        Uri uri = Uri.parse(lineUrl);
        String host = uri.getHost();
        if (TextUtil.isEmpty(host)) return new ParseResult();
        // rebuild the site origin used by later requests
        String configResp = uri.getScheme() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (!host.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}).concat(host) : host);
        String configJson = configResp;
        if (TextUtil.isNotEmpty(configJson)) this.host = configJson;
        QrRequest request = new QrRequest();
        request.setAppId(title);
        request.setTicket(mCover);
        ArrayList<Entry> allItems = new ArrayList<>();
        ArrayList<Entry> allSubtitles = new ArrayList<>();
        collectEntries(request, new Entry(shareId), allItems, allSubtitles);
        Collections.sort(allItems);
        List<String> groups = Arrays.asList(new String[]{});
        ArrayList<String> name = new ArrayList<>();
        ArrayList<String> subt = new ArrayList<>();
        for (Entry e : allItems) {
            StringBuilder vod = new StringBuilder();
            vod.append(e.getPrefix());
            QueryAppender.append(new byte[]{}, new byte[]{}, vod, title);
            vod.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(e.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(e.getSize()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(e.getRate()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(e.getSuffix());
            String source = e.getUrl();
            ArrayList<Entry> matchedSubs = new ArrayList<>();
            String vodKey = TextHelper.removeExtension(source).toLowerCase();
            for (Entry sub : allSubtitles) {
                String subKey = TextHelper.removeExtension(sub.getUrl()).toLowerCase();
                if (vodKey.contains(subKey) || subKey.contains(vodKey)) {
                    matchedSubs.add(sub);
                }
            }
            if (matchedSubs.isEmpty()) matchedSubs.addAll(allSubtitles);
            StringBuilder subtitleBuilder = new StringBuilder();
            for (Entry sub : matchedSubs) {
                StringBuilder sb = subtitleBuilder;
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(TextHelper.removeExtension(sub.getUrl()));
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(sub.getExtra());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(sub.getName());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(sub.getSize());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(sub.getRate());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(sub.getSuffix());
            }
            name.add(vod.append(subtitleBuilder.toString()).toString());
        }
        for (int k = 0; k < groups.size(); k++) {
            subt.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), name));
        }
        ParseResult parseResult = new ParseResult();
        parseResult.setVodId(lineUrl);
        parseResult.setVodName(lineUrl);
        parseResult.setVodPic("");
        parseResult.setTypeName(null);
        parseResult.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), subt));
        parseResult.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), groups));
        parseResult.setVodTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return parseResult;
    }

    public static void stopTimer(QrLoginHelper helper) {
        helper.stopScheduler();
    }

    public final void checkLogin() {
        PlayItem item = config;
        try {
            dismissDialog();
            JSONObject response = new JSONObject();
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getUid());
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getDeviceId());
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            String respBody = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString(), buildBaseHeaders()).getBody();
            if (TextUtil.isEmpty(respBody)) {
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            JSONObject data = new JSONObject(respBody);
            String token = data.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(token)) {
                item.setToken(token);
                item.save();
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {}
    }

    private HashMap buildHeaders() {
        HashMap headers = new HashMap();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getToken());
        return headers;
    }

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

    public static File getCacheFile() {
        return FileHelper.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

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

    private HashMap buildBaseHeaders() {
        HashMap headers = new HashMap();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
        return headers;
    }

    public static ArrayList parseItems(String[] items) {
        ArrayList out = new ArrayList();
        for (String config : items) {
            if (config.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] parts = config.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String name = parts[0];
                String cover = parts[1];
                String shareId2 = parts[2];
                String path = parts[3];
                String pwd = parts[4];
                String url = parts[5];

                StringBuilder sb = new StringBuilder();
                sb.append(Proxy.getUrl());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(items[0]);

                QueryAppender.append(new byte[]{}, new byte[]{}, sb, shareId2);
                QueryAppender.append(new byte[]{}, new byte[]{}, sb, path);
                QueryAppender.append(new byte[]{}, new byte[]{}, sb, pwd);
                String param = UrlBuilder.build(new byte[]{}, new byte[]{}, sb, url);

                ShareItem episode = new ShareItem();
                episode.setName(name);
                episode.setFormat(cover);
                episode.setUrl(param);
                out.add(episode);
            }
        }
        return out;
    }

    private void collectEntries(QrRequest req, Entry parent, ArrayList videos, ArrayList subtitles) {
        collectEntriesDepth(req, parent, videos, subtitles, 1);
    }

    private void collectEntriesDepth(QrRequest req, Entry parent, ArrayList videos, ArrayList subtitles, Integer depth) {
        try {
            EntryList list = requestEntries(req, parent, depth);
            if (list == null) return;
            EntryPage data = list.getData();
            for (Entry item : data.getEntries()) {
                Integer type = item.getType();
                String name = item.getUrl();
                if (type == 0) collectEntries(req, item, videos, subtitles);
                if (type == 2 || TextHelper.isMedia(name)) {
                    item.setReferer(parent.getUrl());
                    item.setBase(parent.getName());
                    videos.add(item);
                }
                String subName = TextHelper.getExtension(name);
                if (TextHelper.isSubtitle(subName)) {
                    item.setSubtitle(subName);
                    subtitles.add(item);
                }
            }
            // keep requesting the next page while a continuation marker is returned
            String nextPage = data.getNext();
            if (TextUtil.isNotEmpty(nextPage) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(nextPage)) collectEntriesDepth(req, parent, videos, subtitles, depth + 1);
        } catch (Exception ignored) {}
    }

    private void dismissDialog() {
        try {
            if (dialog != null) dialog.dismiss();
        } catch (Exception ignored) {}
    }

    public static void restartQr(QrLoginHelper helper) {
        helper.dismissDialog();
        Init.execute(new SubmitTask(helper, null, 1));
    }

    public static void handleInput(QrLoginHelper helper, String text) {
        if (text.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            helper.saveCode(HttpClient.get(text, null, null));
        } else {
            helper.saveCode(text);
        }
    }

    public final String buildPlayResult(String payload, String[] parts) {
        String prefix = payload.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
        if (prefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) == false) {
            return "";
        }
        if (Config.getConfigCache().getThreads() <= 1) {
            ResultFormatter result = new ResultFormatter();
            String shareId = parts[0];
            String cover = parts[1];
            String appId = parts[2];
            String scope = parts[3];
            String token = fetchToken(appId, parts[4]);
            result.setUrl(token);
            result.setSubs(parseItems(parts));
            result.setHeader(buildHeaders());
            return result.toString();
        }
        ResultFormatter result2 = new ResultFormatter();
        String shareId = parts[0];
        String cover = parts[1];
        String appId = parts[2];
        String scope = parts[3];
        String token = fetchToken(appId, parts[4]);
        String playUrl = HeaderBuilder.proxyUrl(Config.getConfigCache().getThreads(), token);
        result2.setUrl(playUrl);
        result2.setSubs(parseItems(parts));
        result2.setHeader(buildHeaders());
        return result2.toString();

    }

    public static void hideDialog(QrLoginHelper helper) {
        helper.dismissDialog();
    }

    public static void startScheduler(QrLoginHelper helper, JSONObject param) {
        helper.scheduler = Executors.newScheduledThreadPool(1);
        helper.scheduler.scheduleAtFixedRate(new PollTask(helper, param, 0), 1, 1, TimeUnit.SECONDS);
    }

    public static void dismissDialogLater(QrLoginHelper helper) {
        helper.dismissDialog();
        Init.execute(new ActionDispatchTask(6, helper));
    }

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

    public static void showInputDialog(QrLoginHelper helper) {
        helper.dismissDialog();
        try {
            int pad = AndroidUtils.dpToPx(16);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
            lp.setMargins(pad, pad, pad, pad);
            LinearLayout container = new LinearLayout(Init.context());
            container.setOrientation(1);
            EditText view = new EditText(Init.context());
            container.addView(view, lp);
            container.addView(SharePanel.createAddressLayout(view), lp);
            helper.dialog = new AlertDialog.Builder(Init.getActivity()).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setView(container).setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new NeutralClickListener(1, helper)).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new NeutralClickListener(0, helper)).setPositiveButton(android.R.string.ok, new SubmitClickListener(helper, view, 1)).show();
        } catch (Exception ignored) {}
    }

    public static void submitInput(QrLoginHelper helper, EditText edit) {
        String text = edit.getText().toString();
        helper.dismissDialog();
        Init.execute(new SubmitTask(helper, text, 2));
    }

    public static void stop(QrLoginHelper helper) {
        helper.stopScheduler();
    }

    public static QrLoginHelper getInstance() {
        return QrLoginHolder.instance;
    }
}
