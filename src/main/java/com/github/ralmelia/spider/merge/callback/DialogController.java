/*
 * Drives a cloud-share client: it signs GET and POST requests, keeps an auth body and one session
 * per share, walks shared folders page by page, and turns the results into ResultFormatter JSON or
 * ParseResult objects. Listing methods such as buildDetail and loadList fetch the session first
 * and reset tokenMap and lastUrlMap, so the play requests that follow can find per-file tokens.
 * Resolved URLs go into resultCache, with an expiry stamp in expiryCache, and are fetched again
 * once less than a minute remains. Cookie entry and QR login run through dialogs, a one-second
 * poll worker and the settings file.
 */
package com.github.ralmelia.spider.merge.callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.vod.MenuIcon;
import com.github.ralmelia.spider.merge.bean.ShareItem;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.util.TextUtil;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.tls.HttpResponse;
import com.github.ralmelia.spider.merge.json.JsonParser;
import com.github.ralmelia.spider.merge.model.AuthBody;
import com.github.ralmelia.spider.merge.model.AuthCache;
import com.github.ralmelia.spider.merge.model.DetailInfo;
import com.github.ralmelia.spider.merge.model.PlayInfo;
import com.github.ralmelia.spider.merge.model.SessionInfo;
import com.github.ralmelia.spider.merge.model.ShareFile;
import com.github.ralmelia.spider.merge.model.SourceList;
import com.github.ralmelia.spider.merge.model.StreamGroup;
import com.github.ralmelia.spider.merge.model.StreamLink;
import com.github.ralmelia.spider.merge.model.TaskData;
import com.github.ralmelia.spider.merge.model.TaskResult;
import com.github.ralmelia.spider.merge.model.UserInfo;
import com.github.ralmelia.spider.merge.model.UserSettings;
import com.github.ralmelia.spider.merge.net.UrlUtil;
import com.github.ralmelia.spider.merge.pattern.Patterns;
import com.github.ralmelia.spider.merge.query.QueryAppender;
import com.github.ralmelia.spider.merge.tasks.InputClickListener;
import com.github.ralmelia.spider.merge.tasks.InputTask;
import com.github.ralmelia.spider.merge.tasks.NeutralClickListener;
import com.github.ralmelia.spider.merge.tasks.PairTask;
import com.github.ralmelia.spider.merge.tasks.PollTask;
import com.github.ralmelia.spider.merge.tasks.SaveCacheTask;
import com.github.ralmelia.spider.merge.tasks.SaveSettingsTask;
import com.github.ralmelia.spider.merge.tasks.SpiderTask;
import com.github.ralmelia.spider.merge.callbacks.TypedCallTask;
import com.github.ralmelia.spider.merge.util.DateUtils;
import com.github.ralmelia.spider.merge.binary.UrlQrUtils;
import com.github.ralmelia.spider.merge.binary.AndroidUtils;
import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.util.HeaderBuilder;
import com.github.ralmelia.spider.merge.util.MapUtils;
import com.github.ralmelia.spider.merge.util.TextHelper;
import com.github.ralmelia.spider.merge.binary.TaskRunner;
import com.github.ralmelia.spider.merge.binary.Toaster;
import com.github.ralmelia.spider.merge.binary.SharePanel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DialogController {

    /**
     * Holds the auth body and the one cached session, loaded from a cache file in the constructor.
     * requestAuth and fetchSession update it and persist it through SaveCacheTask.
     */
    private final AuthCache cacheStore;
    /**
     * Holds the cookie sent with every request and the user whose VIP status picks branches in
     * fetchSources and getPlayUrl. syncSettings refreshes the user, and every change is persisted
     * through SaveSettingsTask.
     */
    public final UserSettings settings;

    // written by the background refetch while playback reads them
    private final Map resultCache;
    /**
     * Holds expiry stamps in epoch seconds, as strings, under the same keys as resultCache. An
     * entry counts as fresh while its stamp is more than 60 seconds ahead.
     */
    private final Map expiryCache;
    /**
     * Receives proxy entries from HeaderBuilder.buildProxy through saveValue and its sibling
     * methods, keyed by whatever id the caller passes.
     */
    private final HashMap urlMap = new HashMap();
    /**
     * Maps a file id to its file name and is filled while detail lists are built. getPlayUrl
     * passes the stored name to TextHelper.isSpecial to set the result's flag.
     */
    private final HashMap nameMap = new HashMap();
    /**
     * Maps the type of a stream group to the label that resolveUrls puts before the group's URL.
     * Groups whose type is not a key here are skipped. Its six entries are set in the constructor.
     */
    private final HashMap typeMap;
    /**
     * Holds the last session token seen for each share id. When fetchSession returns a different
     * token, the resolve paths call restartCollect to refill tokenMap.
     */
    private final HashMap lastUrlMap;
    /**
     * Maps a share id to the extra value that fetchSession sends with the session request; a
     * missing entry sends an empty string.
     */
    private final HashMap refererMap;
    /**
     * Holds per-file tokens from the folder walk, which fetchPlayInfo and fetchSourcesFor need. It
     * is cleared whenever a new share is listed or the session token changes, and collectPages
     * locks on it while adding entries.
     */
    private final HashMap tokenMap;
    /**
     * Holds file ids whose label contains one decoded marker but not another. getPlayUrl appends
     * an extra parameter to the URL of these files.
     */
    private final HashMap flaggedIds;

    /**
     * The dialog shown last, either the input dialog or the QR code. The confirm, submit and hide
     * handlers dismiss it.
     */
    private AlertDialog dialog;
    /**
     * A single-thread scheduler for PollTask, created by startPolling and shut down by
     * resetWorker.
     */
    private ScheduledExecutorService worker;

    public static final int zero = 0;
    /**
     * The number of items requested per page; the page loops and page counts below all multiply or
     * divide by it.
     */
    private static final Integer pageSize = 100;

    /**
     * Reads the auth cache and the settings from their files, and falls back to new objects
     * whenever Gson yields null. A settings file that fails to parse is ignored, but a parse error
     * in the auth file escapes the constructor.
     */
    public DialogController() {
        String cacheText = FileHelper.readFile(FileHelper.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{})));
        AuthCache cache = new GsonBuilder().disableHtmlEscaping().create().fromJson(cacheText, AuthCache.class);
        this.cacheStore = cache != null ? cache : new AuthCache();

        String settingsText = FileHelper.readFile(FileHelper.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{})));
        UserSettings parsed = null;
        try { parsed = new Gson().fromJson(settingsText, UserSettings.class); } catch (Exception ignored) {}
        this.settings = parsed != null ? parsed : new UserSettings();

        // Only the two URL caches are synchronized, because resolve calls and their background
        // refetch tasks read and write them from different threads. The other maps are plain
        // HashMaps.
        resultCache = Collections.synchronizedMap(new HashMap());
        expiryCache = Collections.synchronizedMap(new HashMap());
        typeMap = new HashMap();
        lastUrlMap = new HashMap();
        refererMap = new HashMap();
        tokenMap = new HashMap();
        flaggedIds = new HashMap();
        typeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A decoded constant used as the root folder id for restartCollect and loadPageList, as the
     * default category key, and as a fixed field of the play-task request.
     */
    private static final String defaultToken = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Performs a GET despite its name. The path gets a decoded base address unless it already
     * starts with a decoded prefix. The request carries buildHeaders, and the raw body is returned
     * after the status and body are logged. Callers parse that body as JSON with a code field.
     */
    private String signUrl(String url) {
        String fullUrl = url;
        if (!fullUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fullUrl = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(fullUrl);
        }
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + fullUrl);
        HttpResponse response = HttpClient.get(fullUrl, buildHeaders());
        StringBuilder builder = new StringBuilder();
        builder.append(response.getCode());
        QueryAppender.append(new byte[]{}, new byte[]{}, builder, fullUrl);
        SpiderDebug.log(builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(response.getBody()).toString());
        return response.getBody();
    }

    /**
     * Takes the expiry from a query parameter of the URL. Without that parameter the stamp is one
     * hour from now in seconds: at second 1,000,000 it yields 1003600, which isExpired treats as
     * fresh for 59 minutes.
     */
    private static String parseExpiry(String url) {
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
        if (sanitizer.hasParameter(StringDecoder.decode(new byte[]{}, new byte[]{}))) return sanitizer.getValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return String.valueOf(System.currentTimeMillis() / 1000L + 3600L);
    }

    /**
     * Returns the first source URL for one file, from the cache while it is fresh. Without a
     * source key, the play key is obtained in two steps, the session and then fetchPlayInfo. With
     * a source key, that key is used as the play key directly. Any failure returns an empty
     * string.
     */
    private String resolveFirstUrl(String sessionId, String keyPrefix, String sourceId, String sourceKey, boolean fetchAgain, boolean notify) {
        try {
            String cacheKey = keyPrefix + StringDecoder.decode(new byte[]{}, new byte[]{});
            // A cache hit needs a stamp more than 60 seconds ahead. If the URL itself is missing,
            // requireNonNull throws and the outer catch returns an empty string instead of
            // fetching again.
            if (expiryCache.containsKey(cacheKey) && expiryCache.get(cacheKey) != null && !isExpired((String) expiryCache.get(cacheKey))) {
                String cached = (String) resultCache.get(cacheKey);
                Objects.requireNonNull(cached);
                return cached;
            }

            String resolvedSourceId = sourceId;
            String resolvedSourceKey = sourceKey;
            String playKey;
            if (TextUtil.isEmpty(sourceKey)) {
                SessionInfo session = fetchSession(sessionId);
                if (session == null) return "";
                String sessionToken = session.getToken();
                String lastToken = (String) lastUrlMap.get(sessionId);
                // A changed session token means the stored file tokens are stale, so
                // restartCollect has to refill tokenMap before the lookup that follows.
                if (!(lastToken == null ? "" : lastToken).equals(sessionToken)) {
                    restartCollect(sessionId, sessionToken);
                }
                String keyToken = (String) tokenMap.get(keyPrefix);
                // The file token comes from tokenMap, so a file that the folder walk never reached
                // is sent with a null token.
                PlayInfo playInfo = fetchPlayInfo(sessionToken, sessionId, keyPrefix, keyToken, defaultToken);
                if (playInfo == null) return "";
                playKey = playInfo.getKey();
                resolvedSourceId = keyToken;
                resolvedSourceKey = playKey;
            } else {
                playKey = sourceKey;
                resolvedSourceId = sourceId;
                resolvedSourceKey = sourceKey;
            }

            List<SourceList> sources = fetchSources(playKey);
            // Nothing is cached when no source comes back, so the next call asks the server again.
            if (sources.isEmpty()) return "";
            String firstUrl = sources.get(0).getUrl();
            expiryCache.put(cacheKey, parseExpiry(firstUrl));
            resultCache.put(cacheKey, firstUrl);

            // The background call refreshes the list that resolveUrls keeps under keyPrefix
            // itself, which is separate from this method's entry under keyPrefix plus a suffix.
            // Both flags are false there, so the two methods never keep scheduling each other.
            if (fetchAgain) {
                // The lambda needs effectively final copies of the resolved ids.
                String capturedSourceId = resolvedSourceId;
                String capturedSourceKey = resolvedSourceKey;
                TaskRunner.execute(() -> {
                    try { resolveUrls(sessionId, keyPrefix, capturedSourceId, capturedSourceKey, false, false); } catch (Exception ignored) {}
                });
            }
            if (notify) {
                // ShareTask receives the play key. A failure to schedule it does not change the
                // URL returned.
                try { TaskRunner.execute(new ShareTask(this, playKey, 0)); } catch (Exception ignored) {}
            }
            return firstUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Resolves the first URL in one request: the share id, the session token and the file's token
     * from tokenMap go straight to fetchSourcesFor, with no play-task step. The result is cached
     * the same way as in resolveFirstUrl, and every failure ends in an empty string.
     */
    private String findFirstUrl(String sessionId, String keyPrefix) {
        try {
            String cacheKey = keyPrefix + StringDecoder.decode(new byte[]{}, new byte[]{});
            if (expiryCache.containsKey(cacheKey) && expiryCache.get(cacheKey) != null && !isExpired((String) expiryCache.get(cacheKey))) {
                String cached = (String) resultCache.get(cacheKey);
                Objects.requireNonNull(cached);
                return cached;
            }
            SessionInfo session = fetchSession(sessionId);
            if (session == null) return "";
            String sessionToken = session.getToken();
            String lastToken = (String) lastUrlMap.get(sessionId);
            if (!(lastToken == null ? "" : lastToken).equals(sessionToken)) {
                restartCollect(sessionId, sessionToken);
            }
            String keyToken = (String) tokenMap.get(keyPrefix);
            List<SourceList> sources = fetchSourcesFor(keyPrefix, sessionId, sessionToken, keyToken);
            if (!sources.isEmpty()) {
                String firstUrl = sources.get(0).getUrl();
                expiryCache.put(cacheKey, parseExpiry(firstUrl));
                resultCache.put(cacheKey, firstUrl);
                return firstUrl;
            }
        } catch (Exception ignored) {}
        return "";
    }

    /**
     * Builds an alternating list of labels and URLs, one pair per stream group whose type is a key
     * in typeMap, such as [labelA, urlA, labelB, urlB]. The list is cached as one joined string
     * under cacheKey itself, and an empty list means failure.
     */
    private List<String> resolveUrls(String sessionId, String cacheKey, String sourceId, String sourceKey, boolean fetchAgain, boolean notify) {
        try {
            if (expiryCache.containsKey(cacheKey) && expiryCache.get(cacheKey) != null) {
                String expiry = (String) expiryCache.get(cacheKey);
                // An entry is fresh when it has no stamp or its stamp is more than 60 seconds
                // ahead. The stored string is split back into the alternating list, so the
                // separator must not appear in labels or URLs.
                if (TextUtils.isEmpty(expiry) || Long.parseLong(expiry) - System.currentTimeMillis() / 1000L > 60L) {
                    return Arrays.asList(((String) resultCache.get(cacheKey)).split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            String playKey;
            String resolvedSourceId = sourceId;
            String resolvedSourceKey = sourceKey;
            if (TextUtil.isEmpty(sourceKey)) {
                SessionInfo session = fetchSession(sessionId);
                if (session == null) return new ArrayList();
                String sessionToken = session.getToken();
                String lastToken = (String) lastUrlMap.get(sessionId);
                if (!(lastToken == null ? "" : lastToken).equals(sessionToken)) {
                    restartCollect(sessionId, sessionToken);
                }
                String tokenValue = (String) tokenMap.get(cacheKey);
                PlayInfo playInfo = fetchPlayInfo(sessionToken, sessionId, cacheKey, tokenValue, defaultToken);
                if (playInfo == null) return new ArrayList();
                playKey = playInfo.getKey();
                resolvedSourceId = tokenValue;
                resolvedSourceKey = playKey;
            } else {
                playKey = sourceKey;
                resolvedSourceId = sourceId;
                resolvedSourceKey = sourceKey;
            }

            DetailInfo detail = fetchDetail(playKey);
            if (detail == null) return new ArrayList();
            List<StreamGroup> groups = detail.getItems();
            List<String> collected = new ArrayList();
            for (StreamGroup group : groups) {
                String label = group.getType();
                StreamLink link = group.getLink();
                if (link == null) continue;
                String targetUrl;
                if (typeMap.containsKey(label)) {
                    String typeLabel = (String) typeMap.get(label);
                    collected.add(typeLabel);
                    targetUrl = link.getFormat();
                    // With more than one thread configured, a URL whose format lacks a decoded
                    // marker goes through HeaderBuilder.proxyUrl; other URLs are added unchanged.
                    if (Config.getConfigCache().getThreads() > 1 && !targetUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String directUrl = link.getUrl();
                        collected.add(HeaderBuilder.proxyUrl(Config.getConfigCache().getThreads(), directUrl));
                    } else {
                        collected.add(link.getUrl());
                    }
                }
            }
            // Returning before the cache writes keeps an empty result out of the cache.
            if (collected.isEmpty()) return new ArrayList();
            if (fetchAgain) {
                String capturedSourceId = resolvedSourceId;
                String capturedSourceKey = resolvedSourceKey;
                // The background call fills resolveFirstUrl's own cache entry for the same key,
                // with both flags off.
                TaskRunner.execute(() -> {
                    try { resolveFirstUrl(sessionId, cacheKey, capturedSourceId, capturedSourceKey, false, false); } catch (Exception ignored) {}
                });
            }
            if (notify) {
                try { TaskRunner.execute(new DispatchTask(this, playKey, 1)); } catch (Exception ignored) {}
            }
            resultCache.put(cacheKey, TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), collected));
            // The stamp comes from index 1, the first URL after its label. A non-empty list always
            // holds at least one pair, so that index exists.
            expiryCache.put(cacheKey, parseExpiryOrDefault(collected.get(1)));
            return collected;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * Requests the sources for one play key. For non-VIP users a freshly requested auth body is
     * added to the request. The headers start as buildHeaders, with one header set and one
     * removed. Any failure, including a null user or an unparseable reply, gives an empty list.
     */
    private List<SourceList> fetchSources(String playKey) {
        try {
            if (TextUtil.isEmpty(playKey)) return new ArrayList();
            JSONObject body = new JSONObject();
            JSONArray keys = new JSONArray();
            keys.put(playKey);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keys);
            if (!settings.getUser().isVip()) {
                AuthBody auth = requestAuth();
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), auth.getBody());
            }
            HashMap<String, String> headers = buildHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String responseStr = postSigned(StringDecoder.decode(new byte[]{}, new byte[]{}), body, headers);
            return new Gson().fromJson(responseStr, SourceList.class).getList();
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Works like fetchSources but is keyed by the file instead of a play key. It sends the file
     * id, its token, the share id and the session token, and always adds an auth body whatever the
     * user's status.
     */
    private List<SourceList> fetchSourcesFor(String keyPrefix, String sessionId, String sessionToken, String keyToken) {
        try {
            JSONObject body = new JSONObject();
            JSONArray keys = new JSONArray();
            keys.put(keyPrefix);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keys);
            JSONArray tokens = new JSONArray();
            tokens.put(keyToken);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tokens);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionToken);
            AuthBody auth = requestAuth();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), auth.getBody());
            HashMap<String, String> headers = buildHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String responseStr = postSigned(StringDecoder.decode(new byte[]{}, new byte[]{}), body, headers);
            return new Gson().fromJson(responseStr, SourceList.class).getList();
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Asks for the detail of one play key and returns its data part, or null when the key is
     * empty. Errors are rethrown unchanged, and resolveUrls catches them.
     */
    private DetailInfo fetchDetail(String playKey) throws JSONException {
        try {
            if (TextUtil.isEmpty(playKey)) return null;
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), playKey);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            HashMap<String, String> headers = buildHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String responseStr = postSigned(StringDecoder.decode(new byte[]{}, new byte[]{}), body, headers);
            return new Gson().fromJson(responseStr, DetailInfo.class).getData();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Looks up a play key in two steps. The first post starts a task for the file and returns a
     * task id. The task is then polled through signUrl until it reports keys, and the first key is
     * stored into the returned PlayInfo. Returns null when the task id is missing or anything
     * throws.
     */
    private PlayInfo fetchPlayInfo(String sessionToken, String sessionId, String keyPrefix, String keyToken, String defaultToken) {
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultToken);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionToken);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DialogController.defaultToken);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray keys = new JSONArray();
            keys.put(keyPrefix);
            JSONArray tokens = new JSONArray();
            tokens.put(keyToken);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keys);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tokens);

            // The current time in milliseconds is appended to the path on each call.
            String responseStr = postSigned(StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis(), body, null);
            PlayInfo playResponse = new Gson().fromJson(responseStr, PlayInfo.class);
            playResponse.getCode();
            PlayInfo playData = playResponse.getData();
            if (playData == null) return null;
            String playType = playData.getTaskId();
            if (TextUtil.isEmpty(playType)) return null;

            // polls the task until it yields a key, up to four attempts
            for (int retry = 3; retry >= 0; retry--) {
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String signedUrl = signUrl(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), playType, Long.valueOf(System.currentTimeMillis())));
                TaskResult realUrlResponse = new Gson().fromJson(signedUrl, TaskResult.class);
                realUrlResponse.getCode();
                TaskResult realData = realUrlResponse.getData();
                if (realData != null) {
                    TaskData videoData = realData.getResult();
                    if (videoData != null) {
                        List<String> urls = videoData.getKeys();
                        if (!urls.isEmpty()) {
                            playData.setKey(urls.get(0));
                            return playData;
                        }
                        // The one-second pause follows only a result whose key list is empty; a
                        // reply without data or without a result is retried at once.
                        try { Thread.sleep(1000L); } catch (InterruptedException e) { e.printStackTrace(); }
                    }
                }
            }
            // After four polls without keys, the data from the first response is returned with
            // whatever key it carried.
            return playData;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Requests a new auth body on every call, sending a cookie header and a body stamped with the
     * current time. The stored expiry is moved two hours (7,200,000 ms) earlier before it is
     * cached and persisted, so 10,000,000 becomes 2,800,000. A reply without data gives an empty
     * AuthBody instead of null, so callers can still call getBody.
     */
    private AuthBody requestAuth() {
        JSONObject body = null;
        try {
            body = new JSONObject();
            long currentTime = System.currentTimeMillis();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentTime);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException ignored) {}

        String authUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        HashMap<String, String> authHeaders = new HashMap();
        authHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        authHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        authHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cookieKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String cookieValue = settings.getCookie();
        authHeaders.put(cookieKey, cookieValue != null ? cookieValue : "");
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + authHeaders.keySet());
        String authResponse = postSigned(authUrl, body, authHeaders);
        AuthBody parser = (AuthBody) JsonParser.parse(authResponse, AuthBody.class);
        parser.getCode();
        AuthBody authData = parser.getData();
        if (authData == null) return new AuthBody();
        authData.setExpiresAt(authData.getExpiresAt() - 7200000L);
        cacheStore.setAuth(authData);
        Init.execute(new SaveCacheTask(5, cacheStore));
        return authData;
    }

    /**
     * Reuses the cached session only for the same share id and while now is not past its expiry. A
     * null expiry counts as 0, so it always leads to a new fetch. Only one session is kept, so
     * switching shares replaces it. A fresh session is stamped to expire two hours after the fetch
     * and is persisted. Any failure returns null.
     */
    private SessionInfo fetchSession(String keyId) {
        SessionInfo cachedSession = cacheStore.getSession();
        if (cachedSession != null && keyId.equals(cachedSession.getShareId()) && System.currentTimeMillis() <= (cachedSession.getExpiresAt() == null ? 0L : cachedSession.getExpiresAt())) {
            return cachedSession;
        }

        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyId);
            String referer = (String) refererMap.get(keyId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), referer == null ? "" : referer);
        } catch (JSONException ignored) {}

        try {
            String sessionUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
            String responseStr = postSigned(sessionUrl, body, null);
            SessionInfo sessionResponse = new Gson().fromJson(responseStr, SessionInfo.class);
            sessionResponse.getCode();
            SessionInfo session = sessionResponse.getData();
            if (session == null) return null;
            session.setExpiresAt(System.currentTimeMillis() + 7200000L);
            session.setShareId(keyId);
            cacheStore.setSession(session);
            Init.execute(new SaveCacheTask(5, cacheStore));
            return session;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns each part that contains a decoded separator into a ShareItem with a name, a format and
     * a local proxy URL. Each such part needs at least four fields, or the index error reaches the
     * caller. The proxy path takes parts[0], the first element of the whole array, not the current
     * part.
     */
    public static ArrayList buildItems(String[] parts) {
        ArrayList items = new ArrayList();
        for (String part : parts) {
            if (part.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] fields = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String itemName = fields[0];
                String itemTitle = fields[1];
                String itemKey = fields[2];
                String itemExtra = fields[3];
                StringBuilder builder = new StringBuilder();
                builder.append(Proxy.getUrl());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(parts[0]);
                QueryAppender.append(new byte[]{}, new byte[]{}, builder, itemKey);
                String playUrl = com.github.ralmelia.spider.merge.url.UrlBuilder.build(new byte[]{}, new byte[]{}, builder, itemExtra);
                ShareItem item = new ShareItem();
                item.setName(itemName);
                item.setFormat(itemTitle);
                item.setUrl(playUrl);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Tries two expiry parameters in order, and the second one is cut at a decoded separator with
     * its first piece used. Without either, the stamp is one hour from now in seconds.
     */
    private static String parseExpiryOrDefault(String url) {
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
        if (sanitizer.hasParameter(StringDecoder.decode(new byte[]{}, new byte[]{}))) return sanitizer.getValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sanitizer.hasParameter(StringDecoder.decode(new byte[]{}, new byte[]{}))) return sanitizer.getValue(StringDecoder.decode(new byte[]{}, new byte[]{})).split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
        return String.valueOf(System.currentTimeMillis() / 1000L + 3600L);
    }

    // true when the stamp (in seconds) lies less than a minute ahead
    private static boolean isExpired(String expiryStamp) {
        // An empty stamp never expires, and a non-numeric one throws. For example, stamp 1000 at
        // second 950 is 50 seconds ahead, not more than 60, so it counts as expired.
        return !TextUtils.isEmpty(expiryStamp) && Long.parseLong(expiryStamp) - System.currentTimeMillis() / 1000L <= 60L;
    }

    /**
     * Lists one page of a shared folder and sorts its entries. Flagged entries go to the walk
     * list, and also to interior unless fetchAll is set. Media entries, and entries numbered 1, go
     * to interior with the parent name, and subtitle files go to extraItems with their extension.
     * Every entry's token goes into tokenMap. Further pages follow by recursion, and with fetchAll
     * each subfolder is walked from page 1 as a parallel task. Any error silently ends that branch
     * and leaves partial lists.
     */
    private void collectPages(String sessionId, String sessionToken, ShareFile item, ArrayList interior, ArrayList extraItems, Integer pageNum, boolean fetchAll) {
        try {
            // The session token is URL-encoded because it is formatted into the query string.
            String encodedToken = URLEncoder.encode(sessionToken);
            String signResult = signUrl(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId, encodedToken, item.getFileId(), pageNum, pageSize));
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + signResult);
            JSONObject result = new JSONObject(signResult);
            int code = result.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code != 200) {
                // A non-200 code hands the whole reply to JsonTask type 1 and stops this folder.
                TaskRunner.execute(new JsonTask(result, 1));
                return;
            }

            JSONObject data = result.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject pageInfo = result.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray episodes = data.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList toExpand = new ArrayList();
            // the subfolders of a full fetch are walked side by side: one of them adds at a time
            synchronized (tokenMap) {
                for (int i = 0; i < episodes.length(); i++) {
                    JSONObject episode = episodes.getJSONObject(i);
                    boolean fullFlag = episode.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int episodeNum = episode.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String episodeName = episode.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String episodeId = episode.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String episodeKey = episode.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String episodeToken = episode.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    double rating = episode.getDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String label = episode.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ShareFile newItem = new ShareFile(episodeName);
                    newItem.setFileId(episodeId);
                    newItem.setName(episodeKey);
                    newItem.setToken(episodeToken);
                    newItem.setSize(rating);
                    if (fullFlag) {
                        if (!fetchAll) {
                            interior.add(newItem);
                        }
                        toExpand.add(newItem);
                    } else if (episodeNum == 1 || TextHelper.isMedia(episodeKey)) {
                        if (label.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (!label.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                flaggedIds.put(episodeId, label);
                            }
                        }
                        newItem.setParentName(item.getName());
                        interior.add(newItem);
                    } else if (TextHelper.isSubtitle(TextHelper.getExtension(episodeKey))) {
                        newItem.setExtension(TextHelper.getExtension(episodeKey));
                        extraItems.add(newItem);
                    }
                    tokenMap.put(episodeId, episodeToken);
                }
            }

            int totalItems = pageInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Pages continue while the total is more than the pages so far can hold. With a total
            // of 250, page 1 covers 100 and page 2 covers 200, so a third page is fetched, and 300
            // then stops the loop.
            if (totalItems > pageSize * pageNum) {
                collectPages(sessionId, sessionToken, item, interior, extraItems,
                        pageNum + 1, fetchAll);
            }
            if (fetchAll) {
                ArrayList tasks = new ArrayList();
                for (ShareFile expandItem : (ArrayList<ShareFile>) toExpand) {
                    tasks.add((Runnable) () -> collectPages(sessionId, sessionToken, expandItem, interior, extraItems,
                            1, fetchAll));
                }
                TaskRunner.executeAll(tasks);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Lists a folder by its id alone, without a share id or session token. Entries get an empty
     * token and tokenMap is left unchanged, flagged entries are not put into interior, and error
     * replies go to JsonTask type 0. Pages continue by the same total rule as in collectPages.
     */
    private void collectPagesSimple(ShareFile item, ArrayList interior, ArrayList extraItems, Integer pageNum) {
        try {
            String signResult = signUrl(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getFileId(), pageNum, pageSize));
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + signResult);
            JSONObject result = new JSONObject(signResult);
            int code = result.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code != 200) {
                TaskRunner.execute(new JsonTask(result, 0));
                return;
            }

            JSONObject data = result.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject pageInfo = result.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray episodes = data.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList toExpand = new ArrayList();
            for (int i = 0; i < episodes.length(); i++) {
                JSONObject episode = episodes.getJSONObject(i);
                boolean fullFlag = episode.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int episodeNum = episode.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String episodeName = episode.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String episodeId = episode.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String episodeKey = episode.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                double rating = episode.getDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String label = episode.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ShareFile newItem = new ShareFile(episodeName);
                newItem.setFileId(episodeId);
                newItem.setName(episodeKey);
                newItem.setToken("");
                newItem.setSize(rating);
                if (fullFlag) {
                    toExpand.add(newItem);
                } else if (episodeNum == 1 || TextHelper.isMedia(episodeKey)) {
                    if (label.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (!label.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            flaggedIds.put(episodeId, label);
                        }
                    }
                    newItem.setParentName(item.getName());
                    interior.add(newItem);
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(episodeKey))) {
                    newItem.setExtension(TextHelper.getExtension(episodeKey));
                    extraItems.add(newItem);
                }
            }

            int totalItems = pageInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (totalItems > pageSize * pageNum) {
                collectPagesSimple(item, interior, extraItems, pageNum + 1);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Posts a JSON body and returns the raw response body. The path gets a decoded base address
     * unless it already starts with a decoded prefix, and a null header map means buildHeaders is
     * used. The body must not be null, since its text is logged and sent. Request and response are
     * both logged.
     */
    private String postSigned(String path, JSONObject body, HashMap<String, String> headers) {
        String fullUrl = path;
        if (!fullUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fullUrl = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(fullUrl);
        }
        HashMap<String, String> useHeaders = headers == null ? buildHeaders() : headers;
        StringBuilder requestLog = new StringBuilder();
        QueryAppender.append(new byte[]{}, new byte[]{}, requestLog, fullUrl);
        SpiderDebug.log(requestLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(body.toString()).toString());
        HttpResponse response = HttpClient.post(fullUrl, body.toString(), useHeaders);
        StringBuilder responseLog = new StringBuilder();
        responseLog.append(response.getCode());
        QueryAppender.append(new byte[]{}, new byte[]{}, responseLog, fullUrl);
        SpiderDebug.log(responseLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(response.getBody()).toString());
        return response.getBody();
    }

    /**
     * Stores in urlMap, under the given key, a proxy entry built from the thread count, the header
     * id and the current headers. updateStatus, bindPair and the storeHeaders methods below do
     * exactly the same with their own key.
     */
    public static void saveValue(DialogController controller, String url, String headerId) {
        MapUtils.put(controller.urlMap,
                url,
                HeaderBuilder.buildProxy(
                        Config.getConfigCache().getThreads(),
                        headerId,
                        controller.buildHeaders())
        );
    }

    public static void updateStatus(DialogController controller, String itemId, String headerId) {
        MapUtils.put(controller.urlMap,
                itemId,
                HeaderBuilder.buildProxy(
                        Config.getConfigCache().getThreads(),
                        headerId,
                        controller.buildHeaders())
        );
    }

    /**
     * Clears tokenMap and records the new token, then walks the whole share from its root with
     * fetchAll so every file's token is stored again. The walk runs on the caller's thread and its
     * item lists are thrown away, so only tokenMap and flaggedIds keep its results.
     */
    private void restartCollect(String sessionId, String sessionToken) {
        tokenMap.clear();
        lastUrlMap.put(sessionId, sessionToken);
        ArrayList unused = new ArrayList();
        ArrayList unused2 = new ArrayList();
        collectPages(sessionId, sessionToken, new ShareFile(defaultToken), unused, unused2, 1, true);
    }

    /**
     * Builds the input dialog: a text field with SharePanel's address layout under it, 16 dp
     * margins, and three buttons. Neutral goes to NeutralClickListener, negative to
     * SwitchClickListener, and OK to InputClickListener, which reads the field. The method creates
     * views, so it has to run on the main thread. It keeps the dialog for later dismissal, and any
     * failure is dropped without a trace.
     */
    public static void showInputDialog(DialogController instance) {
        try {
            int marginPx = AndroidUtils.dpToPx(16);
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.setMargins(marginPx, marginPx, marginPx, marginPx);
            LinearLayout layout = new LinearLayout(Init.context());
            layout.setOrientation(LinearLayout.VERTICAL);
            EditText editText = new EditText(Init.context());
            layout.addView(editText, params);
            layout.addView(SharePanel.createAddressLayout(editText), params);

            String dialogTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            String neutralText = StringDecoder.decode(new byte[]{}, new byte[]{});
            String negativeText = StringDecoder.decode(new byte[]{}, new byte[]{});
            DialogInterface.OnClickListener neutralListener = new NeutralClickListener(2, instance);
            DialogInterface.OnClickListener negativeListener = new SwitchClickListener(1, instance);
            DialogInterface.OnClickListener submitListener = new InputClickListener(instance, editText, 4);
            instance.dialog = new AlertDialog.Builder(Init.getActivity())
                    .setTitle(dialogTitle)
                    .setView(layout)
                    .setNeutralButton(neutralText, neutralListener)
                    .setNegativeButton(negativeText, negativeListener)
                    .setPositiveButton(android.R.string.ok, submitListener)
                    .show();
        } catch (Exception ignored) {}
    }

    /**
     * Either starts an external activity for the URL wrapped in a decoded prefix and suffix, or
     * shows the URL as a QR code. In both cases, even after a failure, the finally block schedules
     * SpiderTask type 3 with the URL.
     */
    public static void showResult(DialogController instance, String url, boolean fromDialog) {
        try {
            if (fromDialog) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setClassName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{})));
                Activity activity = Init.getActivity();
                activity.startActivity(intent);
            } else {
                instance.showImageDialog(url);
            }
        } catch (Exception ignored) {
        } finally {
            Init.execute(new SpiderTask(instance, url, 3));
        }
    }

    /**
     * Runs PollTask every second, after a one-second delay, on a new single-thread scheduler;
     * resetWorker is what stops it.
     */
    public static void startPolling(DialogController instance, String seedUrl) {
        instance.worker = Executors.newScheduledThreadPool(1);
        instance.worker.scheduleAtFixedRate(new PollTask(instance, seedUrl, 3), 1L, 1L, TimeUnit.SECONDS);
    }

    /**
     * Takes the input as the new cookie. It is saved and a toast confirms it. Both URL caches are
     * cleared so later plays resolve again with the new cookie, and then the poll worker is
     * stopped. Empty input changes nothing.
     */
    private void applyConfig(String input) {
        if (TextUtil.isEmpty(input)) return;
        settings.setCookie(input);
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Init.execute(new SaveSettingsTask(4, settings));
        Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        expiryCache.clear();
        resultCache.clear();
        resetWorker();
    }

    public static void cancel(DialogController instance) {
        instance.resetWorker();
    }

    /**
     * Shows a 240 dp square QR code, centered, for the given data wrapped in a decoded prefix and
     * suffix. Cancel and dismiss both go to listeners bound to this controller. The transparent
     * background is set after show, on the window of the shown dialog.
     */
    private void showImageDialog(String base64Data) {
        try {
            int size = AndroidUtils.dpToPx(240);
            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(size, size);
            ImageView imageView = new ImageView(Init.context());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(UrlQrUtils.createQrCode(size,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + base64Data + StringDecoder.decode(new byte[]{}, new byte[]{})));
            FrameLayout frame = new FrameLayout(Init.context());
            imgParams.gravity = Gravity.CENTER;
            frame.addView(imageView, imgParams);
            this.dialog = new AlertDialog.Builder(Init.getActivity())
                    .setView(frame)
                    .setOnCancelListener(new HostCancelListener(this))
                    .setOnDismissListener(new HostDismissListener(this))
                    .show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception ignored) {}
    }

    /**
     * Dismisses the current dialog, if any, and then queues RequestTask with false;
     * dismissAndRefresh does the same with true.
     */
    public static void onConfirm(DialogController instance) {
        try {
            Dialog dlg = instance.dialog;
            if (dlg != null) dlg.dismiss();
        } catch (Exception ignored) {}
        Init.execute(new RequestTask(instance, false, 0));
    }

    /**
     * Stops the poll worker, interrupting a running PollTask, and runs StateTask type 1 through
     * Init.run. The field keeps the stopped scheduler, and shutdownNow on an already stopped
     * scheduler does nothing.
     */
    private void resetWorker() {
        ScheduledExecutorService scheduler = this.worker;
        if (scheduler != null) scheduler.shutdownNow();
        Init.run(new StateTask(this, 1));
    }

    /**
     * Input that starts with a decoded prefix is treated as an address, and its response body,
     * fetched without headers, becomes the cookie text. Any other input is applied directly.
     */
    public static void applyInput(DialogController instance, String input) {
        if (input.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            instance.applyConfig(HttpClient.get(input, null, null));
        } else {
            instance.applyConfig(input);
        }
    }

    /**
     * Sends the report for the id and drops any exception; showMessage and reportQuietlyOnce call
     * the same method the same way.
     */
    public static void reportQuietly(DialogController instance, String reportId) {
        try {
            instance.reportWithRetry(reportId);
        } catch (Exception ignored) {}
    }

    public static void bindPair(DialogController instance, String key, String headerId) {
        MapUtils.put(instance.urlMap,
                key,
                HeaderBuilder.buildProxy(
                        Config.getConfigCache().getThreads(),
                        headerId,
                        instance.buildHeaders())
        );
    }

    /**
     * The text is read before the dialog is dismissed, then passed to ShareTask type 1 on Init's
     * executor.
     */
    public static void submitInput(DialogController instance, EditText editText) {
        String input = editText.getText().toString();
        try {
            Dialog dlg = instance.dialog;
            if (dlg != null) dlg.dismiss();
        } catch (Exception ignored) {}
        Init.execute(new ShareTask(instance, input, 1));
    }

    public static void hideDialog(DialogController instance) {
        try {
            Dialog dlg = instance.dialog;
            if (dlg != null) dlg.dismiss();
        } catch (Exception ignored) {}
    }

    public static void onDismissed(DialogController instance) {
        instance.resetWorker();
    }

    public static void storeHeadersByName(DialogController instance, String key, String headerId) {
        MapUtils.put(instance.urlMap,
                key,
                HeaderBuilder.buildProxy(
                        Config.getConfigCache().getThreads(),
                        headerId,
                        instance.buildHeaders())
        );
    }

    public static void showMessage(DialogController instance, String reportId) {
        try {
            instance.reportWithRetry(reportId);
        } catch (Exception ignored) {}
    }

    /**
     * Polls a login endpoint with a random UUID appended. Code 50004002 shows a toast and stops
     * polling. Code 2000000 reads a verify code and calls a verify URL, then builds a cookie from
     * the first piece of each value of one response header, split into a name and a value. The
     * cookie is saved to settings and polling stops. Other codes, empty replies and any exception
     * change nothing, so the next poll tries again.
     */
    public static void loginWithUuid(DialogController instance, String baseAddr) {
        StringBuilder urlBuilder = new StringBuilder();
        QueryAppender.append(new byte[]{}, new byte[]{}, urlBuilder, baseAddr);
        String loginEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
        urlBuilder.append(loginEndpoint).append(UUID.randomUUID());
        String loginResult = HttpClient.get(urlBuilder.toString(), null, null);
        if (TextUtil.isEmpty(loginResult)) return;

        UserSettings pSetting = instance.settings;
        try {
            JSONObject loginJson = new JSONObject(loginResult);
            int retCode = loginJson.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            switch (retCode) {
                case 50004002:
                    Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    instance.resetWorker();
                    break;
                case 2000000:
                    String verifyCode = loginJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    StringBuilder verifyUrlBuilder = new StringBuilder();
                    verifyUrlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(verifyCode).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Response verifyResponse = HttpClient.newCall(verifyUrlBuilder.toString(), null);
                    if (verifyResponse == null) return;
                    List cookies = verifyResponse.headers(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    verifyResponse.close();
                    JSONObject cookieObj = new JSONObject();
                    for (Object rawCookie : cookies) {
                        String cookieStr = (String) rawCookie;
                        String firstCookie = cookieStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                        String[] cookiePair = firstCookie.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A piece with no second field throws here, and the catch then drops the
                        // whole login result.
                        cookieObj.put(cookiePair[0].trim(), cookiePair[1]);
                    }
                    String resultStr = TextHelper.toCookie(cookieObj);
                    SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String successMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Toaster.postToast(successMsg);
                    pSetting.setCookie(resultStr);
                    Init.execute(new SaveSettingsTask(4, pSetting));
                    instance.resetWorker();
                    break;
            }
        } catch (Exception e) {
            return;
        }
    }

    public static void dismissAndRefresh(DialogController instance) {
        try {
            Dialog d = instance.dialog;
            if (d != null) d.dismiss();
        } catch (Exception ignored) {}
        Init.execute(new RequestTask(instance, true, 0));
    }

    public static void storeHeadersTag(DialogController instance, String tag, String headerId) {
        MapUtils.put(instance.urlMap,
                tag,
                HeaderBuilder.buildProxy(
                        Config.getConfigCache().getThreads(),
                        headerId,
                        instance.buildHeaders())
        );
    }

    public static void storeHeadersBody(DialogController instance, String body, String headerId) {
        MapUtils.put(instance.urlMap,
                body,
                HeaderBuilder.buildProxy(
                        Config.getConfigCache().getThreads(),
                        headerId,
                        instance.buildHeaders())
        );
    }

    public static void reportQuietlyOnce(DialogController instance, String reportId) {
        try {
            instance.reportWithRetry(reportId);
        } catch (Exception ignored) {}
    }

    /**
     * Sends the same report three times, one second apart, whatever each reply is; a failed
     * attempt is simply skipped. The body holds the id in an array, the number 2 and an empty
     * array.
     */
    private void reportWithRetry(String id) {
        int retries = 3;
        for (int attempt = 0; attempt < retries; ++attempt) {
            try {
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONObject body = new JSONObject();
                JSONArray ids = new JSONArray();
                ids.put(id);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ids);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray());
                String reportResult = postSigned(StringDecoder.decode(new byte[]{}, new byte[]{}), body, null);
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + reportResult);
                Thread.sleep(1000L);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Builds the subtitle part of a play entry. It chooses extras whose lowercase name without
     * extension contains the title's, or is contained in it: title Ep01.mkv matches Ep01.srt but
     * not Ep02.srt. When none match, every extra is used. An extra with an empty base name matches
     * any title, and no extras give an empty string.
     */
    private static String buildItemSummary(String title, ArrayList strs) {

        ArrayList candidates = new ArrayList();
        String cleanTitle = TextHelper.removeExtension(title).toLowerCase();
        for (Object obj : strs) {
            ShareFile item = (ShareFile) obj;
            String itemName = TextHelper.removeExtension(item.getName()).toLowerCase();
            if (cleanTitle.contains(itemName) || itemName.contains(cleanTitle)) {
                candidates.add(item);
            }
        }
        if (candidates.isEmpty()) candidates.addAll(strs);

        StringBuilder sb = new StringBuilder();
        for (Object obj : candidates) {
            ShareFile item = (ShareFile) obj;
            String keyEntry = StringDecoder.decode(new byte[]{}, new byte[]{});
            sb.append(keyEntry).append(TextHelper.removeExtension(item.getName()))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.getExtension())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.getFileId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.getToken());
        }
        return sb.toString();
    }


    public static DialogController getInstance() {
        return DialogControllerHolder.INSTANCE;
    }

    /**
     * Returns a new map on each call, so callers such as fetchSources can set and remove headers
     * without affecting anyone else. The cookie comes from settings, or is an empty string when
     * unset, and only the header names are logged.
     */
    public final HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cookieKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String cookie = settings.getCookie();
        headers.put(cookieKey, cookie != null ? cookie : "");
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + headers.keySet());
        return headers;
    }

    /**
     * Builds the detail for one share folder. It clears the per-share maps, records the referer,
     * then fetches the session and stores its token before walking the folder. Later play calls
     * therefore see an unchanged token and skip restartCollect. With in set, subfolders are walked
     * fully. Returns null when there is no session.
     */
    public final ParseResult buildDetail(String keyPrefix, String batchIds, String keyName, String refUrl, boolean in) {
        TaskRunner.execute(new StateTask(this, 0));
        String id = batchIds;
        String keyName2 = keyName;
        // Clearing both maps here means a new share starts with no stale tokens from the previous
        // one.
        lastUrlMap.clear();
        refererMap.put(id, refUrl);
        tokenMap.clear();

        SessionInfo session = fetchSession(id);
        if (session == null) return null;
        String sessionToken = session.getToken();
        lastUrlMap.put(id, sessionToken);

        ArrayList done = new ArrayList();
        ArrayList extras = new ArrayList();
        collectPages(id, sessionToken, new ShareFile(keyName2), done, extras, 1, in);
        // When the config asks for it, sorting uses ShareFile's natural order.
        if (Config.getConfigCache().isSortAll()) Collections.sort(done);

        List<String> flags;
        // The flag list decides how many copies of the joined entries go into the play URL, one
        // per source line, and it is also joined as the play-from text.
        if (Config.getConfigCache().getFlags().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) flags = Arrays.asList(new String[]{});
        else if (Config.getConfigCache().getFlags().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) flags = Arrays.asList(new String[]{});
        else flags = Arrays.asList(new String[]{});

        ArrayList parts = new ArrayList();
        ArrayList buffer = new ArrayList();
        for (Object obj : done) {
            ShareFile bean = (ShareFile) obj;
            StringBuilder partBuilder = new StringBuilder();
            partBuilder.append(bean.getTitle());
            QueryAppender.append(new byte[]{}, new byte[]{}, partBuilder, id);
            // Each entry holds the title with the share id added by QueryAppender, the file id,
            // the file token and the matching subtitles, joined with decoded separators.
            parts.add(partBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(bean.getFileId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(bean.getToken())
                    .append(buildItemSummary(bean.getName(), extras)).toString());
            // nameMap keeps each file's name for the flag that getPlayUrl sets.
            nameMap.put(bean.getFileId(), bean.getName());
        }

        String partJoined = TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), parts);
        for (int i = 0; i < flags.size(); i++) buffer.add(partJoined);

        ParseResult vod = new ParseResult();
        vod.setVodId(keyPrefix);
        vod.setVodName(keyPrefix);
        vod.setVodPic(session.getShareInfo().getCoverUrl());
        vod.setVodContent(session.getDescription());
        vod.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), buffer));
        vod.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), flags));
        vod.setTypeName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return vod;
    }

    /**
     * Lists a folder known only by its id: the second piece of the key when the split gives more
     * than one, or else the whole key. Entries hold the title, the file id and the subtitles but
     * no token, and the picture and content are left empty.
     */
    public final ParseResult loadItemsById(String keyPair) {
        String[] splits = keyPair.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cleanKey = splits.length > 1 ? splits[1] : keyPair;
        ArrayList done = new ArrayList();
        ArrayList extras = new ArrayList();
        ShareFile cand = new ShareFile(cleanKey);
        collectPagesSimple(cand, done, extras, 1);

        List<String> flags;
        if (Config.getConfigCache().getFlags().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) flags = Arrays.asList(new String[]{});
        else if (Config.getConfigCache().getFlags().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) flags = Arrays.asList(new String[]{});
        else flags = Arrays.asList(new String[]{});

        ArrayList parts = new ArrayList();
        ArrayList buffer = new ArrayList();
        for (Object obj : done) {
            ShareFile bean = (ShareFile) obj;
            String partString = bean.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getFileId() + buildItemSummary(bean.getName(), extras);
            parts.add(partString);
            nameMap.put(bean.getFileId(), bean.getName());
        }

        String partJoined = TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), parts);
        for (int i = 0; i < flags.size(); i++) buffer.add(partJoined);

        ParseResult vod = new ParseResult();
        vod.setVodId(cleanKey);
        vod.setVodName(cleanKey);
        vod.setVodPic("");
        vod.setVodContent("");
        vod.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), buffer));
        vod.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), flags));
        vod.setTypeName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return vod;
    }

    /**
     * Lists one page of a folder. When the key has no second piece, the folder is the root, given
     * by defaultToken, and it uses one request format while any other folder uses another. Flagged
     * entries show their name and others their id. Keys containing either decoded marker get a
     * subtitle built from the name and the key with a marker removed. A non-200 code goes to
     * JsonTask type 0, and it and any error return an empty string.
     */
    public final String loadPageList(String titleAndId, String pageNum) {
        try {
            int itemInt = 1;
            String[] titleParts = titleAndId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String seedId = defaultToken;
            String keyword;
            if (titleParts.length > 1) {
                keyword = titleParts[1];
            } else {
                keyword = seedId;
            }
            TaskRunner.execute(new StateTask(this, 0));

            String signResult;
            if (keyword.equals(seedId)) {
                signResult = signUrl(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), keyword, pageNum, pageSize));
            } else {
                signResult = signUrl(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), keyword, pageNum, pageSize));
            }

            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + signResult);
            JSONObject resultObj = new JSONObject(signResult);
            int retCode = resultObj.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (retCode != 200) {
                TaskRunner.execute(new JsonTask(resultObj, 0));
                return "";
            }

            JSONObject data = resultObj.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject advPage = resultObj.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int total = advPage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray docArr = data.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList result = new ArrayList();

            int i = 0;
            while (i < docArr.length()) {
                JSONObject docObj = docArr.getJSONObject(i);
                long docTime = docObj.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String docName = docObj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String docId = docObj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String docKey = docObj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean fullFlag = docObj.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

                String nameLine = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), docName);
                if (!fullFlag) {
                    nameLine = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), docId);
                }

                String displayName = nameLine;
                if (!docKey.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !docKey.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String timeStr = DateUtils.format(docTime);
                    MenuIcon factory2 = MenuIcon.defaultIcon();
                    ParseResult vod = new ParseResult(displayName, docKey, "", timeStr, factory2, fullFlag);
                    result.add(vod);
                } else {
                    String timeStr = DateUtils.format(docTime);
                    MenuIcon factory = MenuIcon.defaultIcon();
                    String subtitle = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), docName,
                            docKey.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    ParseResult vod = new ParseResult(nameLine, docKey, "", timeStr, factory, fullFlag, subtitle);
                    result.add(vod);
                }
                i++;
            }
            // The page count stays 1 up to 100 items and is rounded up beyond that, so 250 items
            // give 3 pages.
            if (total > pageSize) {
                double dTotal = total;
                double dSize = pageSize;
                itemInt = (int) Math.ceil(dTotal / dSize);
            }

            ResultFormatter builder = new ResultFormatter();
            builder.setList(result);builder.setPage(Integer.parseInt(pageNum), itemInt, pageSize, total);
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Lists one page of a share. The first slice of the key is the share id, and when it holds a
     * decoded marker it is cut further, with the last piece used as the folder key. A regex on the
     * whole key supplies the referer value. Like buildDetail, it resets the per-share maps and
     * records the session token before the request. Returns null without a session and an empty
     * string on other failures.
     */
    public final String loadList(String nameAndId, String pageNum) {
        String cateKey = defaultToken;
        String resultJson;

        try {
            String[] slices = nameAndId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String titleSlice = slices[0];
            if (nameAndId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] subs = slices[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cateKey = subs[subs.length - 1];
                titleSlice = subs[0];
            }

            Pattern idPat = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher idMatcher = idPat.matcher(nameAndId);
            String extractedId = idMatcher.find() ? idMatcher.group(1) : "";
            lastUrlMap.clear();
            refererMap.put(titleSlice, extractedId);
            tokenMap.clear();

            SessionInfo sess = fetchSession(titleSlice);
            if (sess == null) return null;

            String sessionToken = sess.getToken();
            lastUrlMap.put(titleSlice, sessionToken);
            String queryParam = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), titleSlice, URLEncoder.encode(sessionToken), cateKey, pageNum, pageSize);
            String queryUrl = signUrl(queryParam);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + queryUrl);

            JSONObject resultObj = new JSONObject(queryUrl);
            int retCode = resultObj.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (retCode != 200) {
                TaskRunner.execute(new JsonTask(resultObj, 0));
                return "";
            }
            JSONObject data = resultObj.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject pageInfo = resultObj.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int total = pageInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

            JSONArray docArr = data.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList result = new ArrayList();

            int i = 0;
            while (i < docArr.length()) {
                JSONObject docObj = docArr.getJSONObject(i);
                long docTime = docObj.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean fullFlag = docObj.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int docNum = docObj.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String cleanName = docObj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String docName = docObj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String globalId = docObj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String docToken = docObj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                double docRating = docObj.getDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Flagged entries put docName into the id text and others put cleanName; the share
                // id and the referer value go into both forms.
                String mainSuffix = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), titleSlice, docName, extractedId);
                if (!fullFlag) {
                    mainSuffix = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), titleSlice, cleanName, extractedId);
                }
                String timeStr = DateUtils.format(Long.valueOf(docTime));
                MenuIcon factory = MenuIcon.defaultIcon();
                result.add(new ParseResult(mainSuffix, globalId, "", timeStr, factory, fullFlag));
                tokenMap.put(docName, docToken);
                i++;
            }

            final int itemsPerPage = pageSize;
            double pageInt;
            // The page rule matches loadPageList's: 1 page up to 100 items, and the rounded-up
            // quotient beyond, so 101 items give 2.
            if (total <= itemsPerPage) {
                pageInt = 1;
            } else {
                double currentPageTotal = total;
                double perPage = itemsPerPage;
                pageInt = (int) Math.ceil(currentPageTotal / perPage);
            }

            ResultFormatter builder = new ResultFormatter();
            builder.setList(result);
            int pageVal = Integer.parseInt(pageNum);
            int sizeVal = pageSize;

            builder.setPage(pageVal, (int) pageInt, sizeVal, total);
            resultJson = builder.toString();
        } catch (Exception e) {
            resultJson = "";
        }
        return resultJson;
    }

    /**
     * Parses the key as loadList does and builds the detail with in set to false, so subfolders
     * are listed without being walked. The content is cleared, and a null detail or any other
     * error yields an empty ParseResult.
     */
    public final ParseResult loadDetailByTitle(String keyName) {
        try {
            String cateKey = defaultToken;
            String[] slices = keyName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String keyName1 = slices[0];
            if (keyName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] subs = slices[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cateKey = subs[subs.length - 1];
                keyName1 = subs[0];
            }

            Pattern idPat = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher idMatcher = idPat.matcher(keyName);
            ParseResult vod = buildDetail(keyName, keyName1, cateKey, idMatcher.find() ? idMatcher.group(1) : "", false);
            vod.setVodContent("");
            return vod;
        } catch (Exception ignored) {
            return new ParseResult();
        }
    }

    /**
     * Picks one of four play paths by the first piece of the flag. Two are multi-URL paths through
     * resolveUrls, one for a share file and one for a play key alone. The other two are single-URL
     * paths: findFirstUrl for a share file and resolveFirstUrl for a key alone. An unmatched flag
     * returns an empty string.
     */
    public final String getPlayUrl(String flag, String[] params) {
        String resultStr = "";
        if (flag.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0].equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            List<String> urls = resolveUrls(params[0], params[1], params[2], null, true, true);
            if (urls.isEmpty()) return "";
            ArrayList items = buildItems(params);
            // A list of one label and one URL, such as [label, url], is sent as the single URL at
            // index 1; longer lists go out whole as alternating labels and URLs.
            if (urls.size() <= 2) {
                ResultFormatter builder = new ResultFormatter();
                builder.setUrl(urls.get(1));
                builder.setSubs(buildItems(params));
                builder.setHeader(buildHeaders());
                resultStr = builder.toString();
            } else {
                ResultFormatter builder = new ResultFormatter();
                builder.setUrls(urls);
                builder.setSubs(items);
                builder.setHeader(buildHeaders());
                resultStr = builder.toString();
            }
        } else if (flag.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0].equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String keyId = params[1];
            // The file name stored by the detail listing decides the result's flag.
            boolean emptyCheck = TextHelper.isSpecial((String) nameMap.get(keyId));
            // With more than one thread, the URL goes through HeaderBuilder.proxyUrl; the VIP and
            // non-VIP branches differ only in the task scheduled for the URL.
            if (Config.getConfigCache().getThreads() > 1) {
                if (settings.getUser().isVip()) {
                    String keyPrefix = params[0];
                    String id = params[1];
                    String hdp = params[2];
                    String videoUrl = findFirstUrl(keyPrefix, id);
                    // Files flagged during the folder walk get an extra parameter on their URL.
                    if (flaggedIds.containsKey(keyId)) videoUrl = UrlUtil.appendParam(videoUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The follow-up task runs only for a non-empty URL, while the result is built
                    // even when the URL is empty.
                    if (TextUtil.isNotEmpty(videoUrl))
                        TaskRunner.execute(new StringPairDispatchTask(this, keyId, videoUrl, 2));
                    ResultFormatter builder = new ResultFormatter();
                    builder.setUrl(HeaderBuilder.proxyUrl(Config.getConfigCache().getThreads(),
                            videoUrl));
                    builder.setSubs(buildItems(params));
                    builder.setHeader(buildHeaders());
                    builder.setFlag(emptyCheck);
                    resultStr = builder.toString();
                } else {
                    String keyPrefix = params[0];
                    String id = params[1];
                    String hdp = params[2];
                    String videoUrl = findFirstUrl(keyPrefix, id);
                    if (flaggedIds.containsKey(keyId)) videoUrl = UrlUtil.appendParam(videoUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (TextUtil.isNotEmpty(videoUrl))
                        TaskRunner.execute(new ShowTask(this, keyId, videoUrl));
                    ResultFormatter builder = new ResultFormatter();
                    builder.setUrl(HeaderBuilder.proxyUrl(Config.getConfigCache().getThreads(),
                            videoUrl));
                    builder.setSubs(buildItems(params));
                    builder.setHeader(buildHeaders());
                    builder.setFlag(emptyCheck);
                    resultStr = builder.toString();
                }
            } else {
                String keyPrefix = params[0];
                String id = params[1];
                String hdp = params[2];
                String videoUrl = findFirstUrl(keyPrefix, id);
                if (flaggedIds.containsKey(keyId)) videoUrl = UrlUtil.appendParam(videoUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(videoUrl))
                    TaskRunner.execute(new ArgTask(this, keyId, videoUrl, 2));
                ResultFormatter builder = new ResultFormatter();
                builder.setUrl(videoUrl);
                builder.setSubs(buildItems(params));
                builder.setHeader(buildHeaders());
                builder.setFlag(emptyCheck);
                resultStr = builder.toString();
            }
        } else if (flag.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0].equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String keyPrefix = params[0];
            // Because the key is passed as the source key, resolveUrls skips the session and
            // play-task steps and asks for the detail directly.
            List<String> urls = resolveUrls("", keyPrefix, "", keyPrefix, true, false);
            if (urls.isEmpty()) return "";
            ArrayList items = buildItems(params);
            if (urls.size() <= 2) {
                ResultFormatter builder = new ResultFormatter();
                builder.setUrl(urls.get(1));
                builder.setSubs(buildItems(params));
                builder.setHeader(buildHeaders());
                resultStr = builder.toString();
            } else {
                ResultFormatter builder = new ResultFormatter();
                builder.setUrls(urls);
                builder.setSubs(items);
                builder.setHeader(buildHeaders());
                resultStr = builder.toString();
            }
        } else if (flag.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0].equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String keyId = params[0];
            boolean isTargetId = TextHelper.isSpecial((String) nameMap.get(keyId));
            if (Config.getConfigCache().getThreads() > 1) {
                if (settings.getUser().isVip()) {

                    // The key serves as the source key, so resolveFirstUrl asks for the sources
                    // directly, without a session.
                    String videoUrl = resolveFirstUrl("", keyId, "", keyId, true, false);
                    if (flaggedIds.containsKey(keyId)) videoUrl = UrlUtil.appendParam(videoUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (TextUtil.isNotEmpty(videoUrl))
                        TaskRunner.execute(new PlayTask(this, keyId, videoUrl));
                    ResultFormatter builder = new ResultFormatter();
                    builder.setUrl(HeaderBuilder.proxyUrl(Config.getConfigCache().getThreads(),
                            videoUrl));
                    builder.setSubs(buildItems(params));
                    builder.setHeader(buildHeaders());
                    builder.setFlag(isTargetId);
                    resultStr = builder.toString();
                } else {
                    String videoUrl = resolveFirstUrl("", keyId, "", keyId, true, false);
                    if (flaggedIds.containsKey(keyId)) videoUrl = UrlUtil.appendParam(videoUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (TextUtil.isNotEmpty(videoUrl))
                        TaskRunner.execute(new PairTask(this, keyId, videoUrl, 1));
                    ResultFormatter builder = new ResultFormatter();
                    builder.setUrl(HeaderBuilder.proxyUrl(Config.getConfigCache().getThreads(),
                            videoUrl));
                    builder.setSubs(buildItems(params));
                    builder.setHeader(buildHeaders());
                    builder.setFlag(isTargetId);
                    resultStr = builder.toString();
                }
            } else {
                String videoUrl = resolveFirstUrl("", keyId, "", keyId, true, false);
                if (flaggedIds.containsKey(keyId)) videoUrl = UrlUtil.appendParam(videoUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtil.isNotEmpty(videoUrl))
                    TaskRunner.execute(new StringPairTask(this, keyId, videoUrl, 0));
                ResultFormatter builder = new ResultFormatter();
                builder.setUrl(videoUrl);
                builder.setSubs(buildItems(params));
                builder.setHeader(buildHeaders());
                builder.setFlag(isTargetId);
                resultStr = builder.toString();
            }
        }

        return resultStr;
    }

    /**
     * Resolves the first URL without the background refresh but with the ShareTask notice.
     * resolveFirstUrl itself already returns an empty string on failure.
     */
    public final String resolveUrlSafe(String[] params) {
        String unused2;
        try {
            unused2 = this.resolveFirstUrl(params[0], params[1], params[2], null, false, true);
        } catch (Exception e2) {
            unused2 = "";
        }
        return unused2;
    }

    /**
     * Reads an id from one map entry with Patterns.ID and returns null when none is found;
     * otherwise it posts a session request for that id.
     */
    public final Object[] proxyImage(Map<String, String> map) {
        String url = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String id = "";
        Matcher matcher = Patterns.ID.matcher(url);
        if (matcher.find()) {
            id = matcher.group(1);
        }
        if (TextUtil.isEmpty(id)) return null;
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } catch (JSONException e2) {
        }
        String timeStamp = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        String ahSessionStr = postSigned(timeStamp, body, null);
        SessionInfo ahSession = ((SessionInfo) JsonParser.parse(ahSessionStr, SessionInfo.class)).getData();
        if (ahSession != null && !TextUtil.isEmpty(ahSession.getToken())) {
            return new Object[]{};
        }
        return new Object[]{};

    }

    /**
     * Resolves a file's first URL the way resolveFirstUrl does, from the cache or through the
     * session, play task and sources. It then downloads the URL whole into memory and passes the
     * bytes through TextHelper.transformBytes. It returns status 200, a binary content type and a
     * stream over the result. Resolution errors are only printed, but the download runs outside
     * the try, so its failures reach the caller.
     */
    public final Object[] proxyStream(Map<String, String> params) throws Exception {
        String extendId = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String idKey = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String namePrefix = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String finalUrl = "";
        try {
            String cacheKey = extendId + StringDecoder.decode(new byte[]{}, new byte[]{});
            if (expiryCache.containsKey(cacheKey) && expiryCache.get(cacheKey) != null && !isExpired((String) expiryCache.get(cacheKey))) {
                String cachedUrl = (String) resultCache.get(cacheKey);
                Objects.requireNonNull(cachedUrl);
                finalUrl = cachedUrl;
            } else {
                SessionInfo session = fetchSession(idKey);
                if (session != null) {
                    String token = session.getToken();
                    String lastToken = (String) lastUrlMap.get(idKey);
                    if (!(lastToken == null ? "" : lastToken).equals(token)) restartCollect(idKey, token);
                    PlayInfo playInfo = fetchPlayInfo(token, idKey, extendId, (String) tokenMap.get(extendId), defaultToken);
                    if (playInfo != null) {
                        String playKey = playInfo.getKey();
                        List<SourceList> sources = fetchSources(playKey);
                        if (!sources.isEmpty()) {
                            String url = sources.get(0).getUrl();
                            expiryCache.put(cacheKey, parseExpiry(url));
                            resultCache.put(cacheKey, url);
                            // InputTask gets the play key only after a fresh lookup, never on a
                            // cache hit.
                            TaskRunner.execute(new InputTask(this, playKey, 3));
                            finalUrl = url;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] data = TextHelper.transformBytes(HttpClient.fetch(finalUrl).body().bytes());
        return new Object[]{200, "application/octet-stream", new ByteArrayInputStream(data)};
    }

    /**
     * Fetches the user info, stores its data as the settings user that the VIP checks read, and
     * persists the settings. Errors are passed to ErrorLog.
     */
    public final void syncSettings() {
        try {
            String json = signUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            UserInfo sub = new Gson().fromJson(json, UserInfo.class);
            sub.getCode();
            settings.setUser(sub.getData());
            Init.execute(new SaveSettingsTask(4, settings));
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            com.github.ralmelia.spider.merge.log.ErrorLog.log(new byte[]{}, new byte[]{}, builder, e);
        }
    }

    /**
     * Lists the first page of a target, asking for pageSize items, and converts the docs with
     * getVodInfos. A non-200 code goes to JsonTask type 0, and it and any error give an empty
     * list.
     */
    public final ArrayList loadListRaw(String target) {
        try {
            TaskRunner.execute(new StateTask(this, 0));
            String listUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            String signed = signUrl(String.format(listUrl, target, pageSize));
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + signed);
            JSONObject json = new JSONObject(signed);
            int code = json.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code != 200) {
                TaskRunner.execute(new JsonTask(json, 0));
                return new ArrayList();
            }
            JSONArray docs = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return getVodInfos(docs);
        } catch (Exception e) {
            return new ArrayList();
        }

    }

    /**
     * Turns docs into ParseResults the same way loadPageList does: flagged entries are named by
     * their name and others by their id, and keys with either decoded marker get a subtitle.
     */
    private static ArrayList getVodInfos(JSONArray docs) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < docs.length(); i++) {
            JSONObject doc = docs.getJSONObject(i);
            long timestamp = doc.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String name = doc.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String id = doc.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String tokenKey = doc.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean isFull = doc.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String title = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            if (!isFull) title = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            if (!tokenKey.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !tokenKey.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String formattedDate = DateUtils.format(timestamp);
                MenuIcon factory = MenuIcon.defaultIcon();
                list.add(new ParseResult(title, tokenKey, "", formattedDate, factory, isFull));
            } else {
                String formattedDate = DateUtils.format(timestamp);
                MenuIcon factory = MenuIcon.defaultIcon();
                String subtitle = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), name,
                        tokenKey.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                list.add(new ParseResult(title, tokenKey, "", formattedDate, factory, isFull, subtitle));
            }
        }
        return list;
    }

    /**
     * Hands this controller to TypedCallTask type 7 through Init.run.
     */
    public final void startSetup() {
        Init.run(new TypedCallTask(7, this));
    }
}
