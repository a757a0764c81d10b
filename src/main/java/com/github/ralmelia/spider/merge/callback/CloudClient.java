/*
 * Implements a client for a cloud drive API on behalf of one saved account, covering shared links,
 * the account's own files, keyword search, playback links and a QR-code login. At construction it
 * restores a share-token store and a login record from cache files, derives a device id if none is
 * saved, and refreshes the access token once it is past its stored end time. Nearly every API call
 * follows the same order: build a signed body with buildSignedBody, trade it for a signature
 * through getSignature (cached per key), then send the request with buildBaseHeaders or the
 * authorized buildHeaders. Listing helpers page through JSON results into DriveFile lists of
 * playable items and subtitles, and the public methods format these as ParseResult or
 * ResultFormatter JSON. Login requests a code, opens it in an app or shows it as a QR image, then
 * polls once a second on a one-thread scheduler until storeAccount saves the tokens and
 * stopScheduler ends the polling.
 */
package com.github.ralmelia.spider.merge.callback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.callbacks.UiTask;
import com.github.ralmelia.spider.merge.callbacks.SaveTask;
import com.github.ralmelia.spider.merge.callbacks.BackgroundTask;
import com.github.ralmelia.spider.merge.callback.DispatchTask;
import com.github.ralmelia.spider.merge.callbacks.PollTask;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.builder.BuilderHelper;
import com.github.ralmelia.spider.merge.query.QueryAppender;
import com.github.ralmelia.spider.merge.url.UrlBuilder;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;
import com.github.ralmelia.spider.merge.vod.MenuIcon;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.tls.HttpClient;
import com.github.ralmelia.spider.merge.tls.HttpResponse;
import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.binary.CommonUtils;
import com.github.ralmelia.spider.merge.util.TextHelper;
import com.github.ralmelia.spider.merge.util.HeaderBuilder;
import com.github.ralmelia.spider.merge.binary.TaskRunner;
import com.github.ralmelia.spider.merge.binary.UrlQrUtils;
import com.github.ralmelia.spider.merge.binary.AndroidUtils;
import com.github.ralmelia.spider.merge.binary.Toaster;
import com.github.ralmelia.spider.merge.util.TextUtil;
import com.github.ralmelia.spider.merge.drive2.TokenStore;
import com.github.ralmelia.spider.merge.drive2.DriveFile;
import com.github.ralmelia.spider.merge.drive2.SearchResponse;
import com.github.ralmelia.spider.merge.drive2.TokenInfo;
import com.github.ralmelia.spider.merge.drive2.AccessToken;
import com.github.ralmelia.spider.merge.drive2.LoginRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach the shared instance through getInstance. The public constructor still reads both
 * cache files and may send a blocking token-refresh request, so each extra instance repeats that
 * work.
 */
public final class CloudClient {
    /**
     * Set by showImagePreview when the QR image dialog is shown. dismissDialog and
     * dismissAndProceed only dismiss it if it is non-null.
     */
    private AlertDialog loadingDialog;
    /**
     * Replaced by a new executor each time startPolling runs. stopScheduler shuts down whichever
     * executor is stored here at that moment.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Keyed by fileId plus a decoded suffix. The value is the play-info entries joined with a
     * decoded separator, written by resolvePlayUrl and resolveFromParts.
     */
    private final HashMap playCache;
    /**
     * Same keys as playCache. The value is the expiry string that parseExpire pulls from the
     * proxied play URL, or now plus one hour in seconds.
     */
    private final HashMap playExpiry;
    /**
     * Static and shared by every instance. It is sent in headers, in each signed body, in the
     * token refresh and in both login requests.
     */
    private static final String deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Taken from the saved account, or generated and saved on first run, so it stays the same
     * across restarts. It is captured once, so later changes to account.getDeviceId are not seen.
     */
    private final String deviceToken;
    private final String packageName;
    private final String appKey;
    /**
     * Filled with ten salts in a fixed order. buildSignedBody digests them one after another, so
     * changing their order or count changes every signature.
     */
    private final ArrayList<String> signSalts;
    /**
     * Maps a signature cache key to the wall-clock milliseconds after which the cached signature
     * in tokenCache must be fetched again.
     */
    private final HashMap tokenExpiry;
    /**
     * Maps the same cache key as tokenExpiry to the signature string that getSignature returned
     * from the server.
     */
    private final HashMap tokenCache;
    /**
     * Holds a single TokenInfo for the last share opened. getToken reads it and replaces it, then
     * persists it with SaveTask code 6.
     */
    private final TokenStore cache;
    /**
     * Public and mutable. It is persisted with SaveTask code 5 after a refresh or login, and its
     * token response is null until the first successful login.
     */
    public LoginRequest account;
    public static final int OK_CODE = 0;
    /**
     * Passed as the first format argument of the share-listing, share-info and keyword-search
     * URLs, giving the page size asked of the server.
     */
    private static final Integer pageLimit = 200;

    /**
     * Every final field is assigned before the refresh block below starts. That order is required
     * because the refresh block returns early on several paths, and Java rejects a constructor
     * that can return with a final field unassigned.
     */
    public CloudClient() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        this.packageName = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.appKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.tokenExpiry = new HashMap();
        this.tokenCache = new HashMap();
        // When the cache file is missing or unreadable, the parse below throws or yields null.
        // Both cases fall through to a fresh, empty TokenStore, so the cache field is never null.
        String tokenJson = FileHelper.readFile(getCacheFile());
        TokenStore tokenStore = null;
        try {
            tokenStore = new GsonBuilder().disableHtmlEscaping().create().fromJson(tokenJson, TokenStore.class);
        } catch (Exception ignored) {
        }
        if (tokenStore == null){
            tokenStore = new TokenStore();
        }
        this.cache =tokenStore;

        // Same fallback for the saved login: a bad or absent account file gives an empty
        // LoginRequest, not a failure.
        String accountJson = FileHelper.readFile(getAccountFile());
        LoginRequest savedAccount = null;
        try {
            savedAccount = new Gson().fromJson(accountJson, LoginRequest.class);
        }catch (Exception ignored){
        }

        if (savedAccount == null){
            savedAccount = new LoginRequest();
        }
        this.account = savedAccount;

        // A device id is created only when the saved one is empty. It is the lowercased digest of
        // a decoded seed, stored on the account and saved in the background so later runs reuse
        // it.
        String device = savedAccount.getDeviceId();
        if (!TextUtil.isNotEmpty(device)) {
            String seed = StringDecoder.decode(new byte[]{}, new byte[]{});
            device = CommonUtils.digest(seed).toLowerCase();
            savedAccount.setDeviceId(device);
            Init.execute(new SaveTask(5, savedAccount));
        }

        this.deviceToken = device;
        ArrayList<String> salts = new ArrayList<>();
        this.signSalts = salts;
        salts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        salts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        salts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        salts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        salts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        salts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        salts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        salts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        salts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        salts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // playCache and playExpiry are assigned here, before the refresh try block, so that the
        // early returns inside it cannot leave them unassigned.
        this.playCache = new HashMap();
        this.playExpiry = new HashMap();
        LoginRequest loginRequest = this.account;
        // refresh the stored login once it has expired
        try {
            // If there is no token response yet, the getRefreshToken call throws a
            // NullPointerException. The catch at the end swallows it, so a fresh account simply
            // skips the refresh.
            AccessToken accessToken = loginRequest.getTokenResp();
            String refreshToken = accessToken.getRefreshToken();
            if (TextUtil.isEmpty(refreshToken)) {
                return;
            }

            // expiresEnd is in seconds. A null value throws on unboxing and is swallowed, which
            // also skips the refresh.
            Long expiresEnd = accessToken.getExpiresEnd();
            long now = System.currentTimeMillis() / 1000L;
            // expiresEnd is stored 1800 seconds before the real expiry, so the refresh runs half
            // an hour early. Until then the constructor returns here.
            if (now < expiresEnd)return;
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject requestData = new JSONObject();
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), refreshToken);
            // Base headers are used instead of buildHeaders because the stored access token is
            // treated as stale. A user agent saved at login replaces the default one when present.
            HashMap<String, String> headerMap = this.buildBaseHeaders();
            String userAgent = accessToken.getUserAgent();
            if (TextUtil.isNotEmpty(userAgent)){
                headerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userAgent);
            }
            // This request goes straight through requestSigned without asking getSignature first.
            // An empty body ends the refresh and keeps the old token.
            String responseData = this.requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}), requestData, headerMap);
            if (TextUtil.isEmpty(responseData))return;
            JSONObject responseJson = new JSONObject(responseData);
            // A response carrying the error key is only logged. The old token stays in place and
            // nothing is saved.
            if (responseJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // Each getString or getLong throws when its field is missing. The catch then drops the
            // whole response and nothing is saved, so a token is never half updated.
            String tokenType = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String newAccessToken = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String newRefreshToken = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String subject = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long expiresIn = responseJson.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(tokenType) && TextUtil.isNotEmpty(newAccessToken)) {
                // The existing token object is updated in place. A new one is created only if none
                // exists.
                AccessToken newToken = loginRequest.getTokenResp();
                if (newToken == null) {
                    newToken = new AccessToken();
                }
                newToken.setTokenType(tokenType);
                newToken.setAccessToken(newAccessToken);
                newToken.setRefreshToken(newRefreshToken);
                newToken.setSubject(subject);
                newToken.setExpiresIn(expiresIn);
                // Example: with expiresIn 7200 at now = 1,000,000 seconds, expiresEnd becomes
                // 1,000,000 + 7200 − 1800 = 1,005,400, so a refresh is due 5400 seconds later.
                newToken.setExpiresEnd((System.currentTimeMillis() / 1000L) + expiresIn - 1800L);
                loginRequest.setTokenResp(newToken);
                Init.execute(new SaveTask(5, loginRequest));
            } else {
                // Reached when the response parsed but its token type or access token is empty.
                // The user is told through a toast and the stored token is kept.
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Lists a shared folder using a share token and adds results to the caller's items and
     * subtitles lists. A later page is fetched by calling itself with the next page token. When
     * recursive is true, subfolders are walked after the page chain, each starting with an empty
     * token. Any exception ends the current call quietly, and whatever was already added stays in
     * the lists.
     */
    private void collectSearchResults(String shareId, String shareToken, DriveFile parent,
                                      ArrayList<DriveFile> items, ArrayList<DriveFile> subtitles,
                                      String pageToken, boolean recursive, boolean includeFolders) {
        try {
            // Each page builds a fresh signed body. getSignature returns a cached signature for
            // the same key until it expires, so later pages usually skip the signature request.
            JSONObject signRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String signature = this.getSignature(signRequest);
            if (TextUtil.isEmpty(signature)){
                return;
            }
            HashMap<String, String> headers = this.buildBaseHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            String parentFileId = parent.getFileId();
            // The format arguments go in this order: page size, share id, parent folder id, page
            // token and URL-encoded share token. The share token is encoded because it is placed
            // inside the query string.
            url = String.format(url,pageLimit , shareId, parentFileId, pageToken, URLEncoder.encode(shareToken));
            String responseData = this.postRequest(url, headers);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);
            JSONObject responseJson = new JSONObject(responseData);
            // On an error response, the JSON is handed to JsonRetryTask on the task runner, and
            // this page adds nothing.
            if (responseJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TaskRunner.post(new JsonRetryTask(responseJson, 0));
                return;
            }
            String responseCode = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A response code other than the expected one is handed to JsonTask, and the listing
            // stops here.
            if (!responseCode.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TaskRunner.post(new JsonTask(responseJson, 0));
                return;
            }
            JSONArray fileArray = responseJson.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<DriveFile> subFolders = new ArrayList<>();
            for (int idx = 0; idx < fileArray.length(); idx++) {
                JSONObject fileObj = fileArray.getJSONObject(idx);
                fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String category = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The kind string is tested by substring. Because the folder test comes first, a
                // kind matching both tests is treated as a folder.
                boolean isFolder = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFile = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String parentFolderId = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileId = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileName = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String timestamp = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String thumbnailUrl = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileExtension = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String mimeType = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Size is read with getDouble, which throws when the field is missing. One entry
                // without a size therefore ends the whole call, and entries already added before
                // it remain.
                double size =fileObj.getDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
                DriveFile newFile = new DriveFile(parentFolderId);
                newFile.setFileId(fileId);
                newFile.setName(fileName);
                newFile.setSize(size);
                newFile.setParentId(parentFolderId);
                newFile.setUpdatedAt(timestamp);
                newFile.setKind(category);
                newFile.setThumbnailUrl(thumbnailUrl);
                newFile.setExtension(fileExtension);
                newFile.setMimeType(mimeType);
                // Folders are kept only if the caller asked for them, and queued for descent only
                // when recursive. Files are kept only when their name is media, with the parent's
                // name as prefix. Entries of any other kind go to subtitles if their extension is
                // a subtitle type, with that extension stored as the hash.
                if (isFolder) {
                    if (includeFolders) {
                        items.add(newFile);
                    }
                    if (recursive) {
                        subFolders.add(newFile);
                    }
                } else if (isFile) {
                    if (TextHelper.isMedia(fileName)) {
                        newFile.setPrefix(parent.getName());
                        items.add(newFile);
                    }
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(fileName))) {
                    newFile.setHash(TextHelper.getExtension(fileName));
                    subtitles.add(newFile);
                }
            }
            // A non-empty value here means another page exists. If the field is absent, getString
            // throws and the catch ends the listing after this page.
            String nextParentId = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(nextParentId)) {
                String nextPageToken = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Later pages are fetched before this page's subfolders are visited. For a
                // two-page folder the order is page 1, then page 2 with its own subfolders, then
                // page 1's subfolders.
                this.collectSearchResults(shareId,shareToken,parent,items,subtitles,nextPageToken,recursive,includeFolders);
            }
            if (recursive) {
                for (DriveFile driveFile : subFolders) {
                    this.collectSearchResults(shareId,shareToken,driveFile,items,subtitles,"",recursive,includeFolders);
                }
            }
        } catch (Exception ignored){
        }
    }

    /**
     * Lists a folder in the account's own drive with authorized headers, following page tokens by
     * calling itself. It never descends into subfolders: includeFolders only decides whether
     * folder entries appear in items. An exception ends the call quietly and keeps what was
     * already collected.
     */
    private void collectFileList(DriveFile parent, ArrayList<DriveFile> items, ArrayList<DriveFile> subtitles, String pageToken, boolean includeFolders) {
        try {
            JSONObject signRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String signature = this.getSignature(signRequest);
            if (TextUtil.isEmpty(signature))return;

            // buildHeaders adds the Authorization value, so this listing needs a logged-in
            // account. Without one, the exception is swallowed and nothing is listed.
            HashMap<String, String> headers = this.buildHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The URL takes two format arguments here, the folder id and the page token. An empty
            // folder id is what the root callers pass.
            url = String.format(url,parent.getFileId(),pageToken);
            String responseData = this.postRequest(url, headers);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);
            JSONObject responseJson = new JSONObject(responseData);
            if (responseJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // An error response is handed to JsonSwitchTask with code 1, and nothing from this
                // page is added.
                TaskRunner.post(new JsonSwitchTask(responseJson, 1));
                return;
            }
            JSONArray fileArray = responseJson.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<DriveFile> subFolders = new ArrayList<>();
            for (int idx = 0; idx < fileArray.length(); idx++) {
                JSONObject fileObj = fileArray.getJSONObject(idx);
                fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String category = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFolder = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFile = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String parentFolderId = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileId = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileName = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String timestamp = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String thumbnailUrl = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileExtension = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String mimeType = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                double size =fileObj.getDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
                DriveFile newFile = new DriveFile(parentFolderId);
                newFile.setFileId(fileId);
                newFile.setName(fileName);
                newFile.setSize(size);
                newFile.setParentId(parentFolderId);
                newFile.setUpdatedAt(timestamp);
                newFile.setKind(category);
                newFile.setThumbnailUrl(thumbnailUrl);
                newFile.setExtension(fileExtension);
                newFile.setMimeType(mimeType);
                if (isFolder) {
                    if (includeFolders) {
                        items.add(newFile);
                    }
                    subFolders.add(newFile);
                } else if (isFile) {
                    if (TextHelper.isMedia(fileName)) {
                        newFile.setPrefix(parent.getName());
                        items.add(newFile);
                    }
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(fileName))) {
                    newFile.setHash(TextHelper.getExtension(fileName));
                    subtitles.add(newFile);
                }
            }
            // Paging works as in collectSearchResults: a non-empty value triggers the next page
            // with the token read from the response, and a missing field ends the listing through
            // the catch.
            String nextParentId = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(nextParentId)) {
                this.collectFileList(parent, items, subtitles, responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), includeFolders);
            }
        } catch (Exception ignored){
        }
    }

    /**
     * Runs a keyword search over the account's own space, following a marker from page to page.
     * Unlike the other collectors, every folder match is added to items. Media and subtitle
     * entries are sorted out as in the other listings.
     */
    private void collectFolderItems(String keyword, DriveFile parent, ArrayList<DriveFile> items, ArrayList<DriveFile> subtitles, String marker) {
        try {
            JSONObject signRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String signature = this.getSignature(signRequest);
            if (TextUtil.isEmpty(signature))return;

            HashMap<String, String> headers = this.buildHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The space id is the subject of the current token. With no token response this
            // throws, and the catch returns with nothing collected.
            String spaceId = account.getTokenResp().getSubject();
            // Format arguments go in this order: keyword, page size, space id, page marker.
            url = String.format(url,keyword,pageLimit,spaceId,marker);
            String responseData = this.postRequest(url, headers);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);
            JSONObject responseJson = new JSONObject(responseData);
            if (responseJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // An error response is handed to JsonMultiTask with code 1, and the search stops.
                TaskRunner.post(new JsonMultiTask(responseJson, 1));
                return;
            }
            // Unlike the listing endpoints, the items of this response are nested one object
            // deeper, under a payload object.
            JSONObject payload = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray fileArray = payload.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<DriveFile> subFolders = new ArrayList<>();
            for (int idx = 0; idx < fileArray.length(); idx++) {
                JSONObject fileObj = fileArray.getJSONObject(idx);
                fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String category = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFolder = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFile = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String parentFolderId = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileId = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileName = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String timestamp = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String thumbnailUrl = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileExtension = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String mimeType = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                double size =fileObj.getDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
                DriveFile newFile = new DriveFile(parentFolderId);
                newFile.setFileId(fileId);
                newFile.setName(fileName);
                newFile.setSize(size);
                newFile.setParentId(parentFolderId);
                newFile.setUpdatedAt(timestamp);
                newFile.setKind(category);
                newFile.setThumbnailUrl(thumbnailUrl);
                newFile.setExtension(fileExtension);
                newFile.setMimeType(mimeType);
                if (isFolder) {
                    items.add(newFile);
                    subFolders.add(newFile);
                } else if (isFile) {
                    if (TextHelper.isMedia(fileName)) {
                        newFile.setPrefix(parent.getName());
                        items.add(newFile);
                    }
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(fileName))) {
                    newFile.setHash(TextHelper.getExtension(fileName));
                    subtitles.add(newFile);
                }
            }
            // When the marker field is non-empty, the search continues with that marker. When it
            // is missing, getString throws and the search ends through the catch.
            if (TextUtil.isNotEmpty(responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                String nextMarker = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.collectFolderItems(keyword, parent , items,subtitles, nextMarker);
            }
        } catch (Exception ignored){
        }
    }

    /**
     * Signs a body whose data is a decoded prefix followed by formData. It then builds the request
     * URL by passing formData through QueryAppender and adding a decoded suffix, and sends it as a
     * GET through postRequest. It returns null when no signature could be obtained.
     */
    public final String postFormData(String formData) throws JSONException {
        JSONObject signRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}) + formData);
        String signature = this.getSignature(signRequest);
        if (TextUtil.isEmpty(signature))return null;

        HashMap<String, String> headers = this.buildHeaders();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
        StringBuilder url = new StringBuilder();
        QueryAppender.append(new byte[]{}, new byte[]{}, url, formData);
        return this.postRequest(url.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), headers);
    }

    /**
     * The first segment of key, split on a decoded delimiter, picks the path. One constant sends
     * the call to resolvePlayUrl with parts 0, 1 and 4. A second constant reads play info for
     * parts[0] directly. Any other value returns an empty string.
     */
    public final String resolveFromParts(String key, String[] parts) {
        String result = "";
        if (key.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0].equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // parts must hold at least five entries on this path. A shorter array throws
            // ArrayIndexOutOfBoundsException, which is not caught here and reaches the caller.
            String shareId = parts[0];
            String fileId = parts[1];
            return this.resolvePlayUrl(shareId, fileId, parts[4]);
        } else if (!key.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0].equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return result;
        } else {
            String fileId = parts[0];
            try {
                String cacheKey = fileId + StringDecoder.decode(new byte[]{}, new byte[]{});
                List<String> playInfoList = this.parsePlayInfo(fileId);
                // An empty list, returned on any failure inside parsePlayInfo, leaves the result
                // as the empty string with nothing cached.
                if (!playInfoList.isEmpty()) {
                    this.playCache.put(cacheKey, TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playInfoList));
                    this.playExpiry.put(cacheKey, CloudClient.parseExpire(playInfoList.get(1)));
                    // parsePlayInfo returns a label and a proxied URL. With those two entries, the
                    // second one becomes the single url of the formatted result, sent with the
                    // base headers.
                    if (playInfoList.size() <= 2) {
                        ResultFormatter formatter = new ResultFormatter();
                        formatter.setUrl(playInfoList.get(1));
                        formatter.setHeader(this.buildBaseHeaders());
                        result = formatter.toString();
                    } else {
                        ResultFormatter formatter = new ResultFormatter();
                        formatter.setUrls(playInfoList);
                        formatter.setHeader(this.buildBaseHeaders());
                        result = formatter.toString();
                    }
                }
            } catch (Exception ignored) {
                // An exception gives null, which callers can tell apart from the empty string
                // meaning no play info was returned.
                result = null;
            }
            return result;
        }
    }

    /**
     * Same as the first path of resolveFromParts, but a short array or any other exception gives
     * an empty string instead of propagating.
     */
    public final String resolveUrl(String[] args) {
        try {
            String shareId = args[0];
            String fileId = args[1];
            return this.resolvePlayUrl(shareId, fileId, args[4]);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Passes this client to UiTask with code 6 through Init.run. All work happens inside that
     * task.
     */
    public final void refreshAccount() {
        Init.run(new UiTask(6, this));
    }

    /**
     * Searches the account by keyword and formats the matches as a single-page list. Folder
     * entries get an id made of a decoded prefix and the file id, marked as folders. Media entries
     * get an id made of a prefix, the file id, a separator, the name and a suffix.
     */
    public final String searchAll(String key) {
        ResultFormatter result = new ResultFormatter();
        ArrayList<ParseResult> items = new ArrayList<>();
        try {
            ArrayList<DriveFile> files = new ArrayList<>();
            ArrayList<DriveFile> subtitles = new ArrayList<>();
            // An empty DriveFile stands for the search root. Its name is what collectFolderItems
            // copies into each media entry's prefix.
            this.collectFolderItems(key,  new DriveFile(""), files, subtitles, "");
            for (int idx = 0; idx < files.size(); idx++) {
                DriveFile file = files.get(idx);
                String kind = file.getKind();
                boolean isFolder = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFile = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileId = file.getFileId();
                String fileName = file.getName();
                if (isFolder) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId;
                    // The cover URL is preferred. When it is empty, the icon URL is used instead.
                    String vodPic = file.getCoverUrl();
                    if (TextUtil.isEmpty(vodPic)){
                        vodPic = file.getIconUrl();
                    }
                    String vodRemarks = file.getRemarks();
                    ParseResult parseResult = new ParseResult(url, fileName, vodPic, vodRemarks, true);
                    parseResult.setIcon(MenuIcon.defaultIcon());
                    items.add(parseResult);
                } else if (isFile) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName +
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                    String vodPic = file.getCoverUrl();
                    if (TextUtil.isEmpty(vodPic)){
                        vodPic = file.getIconUrl();
                    }
                    // The prefix and remarks are joined with a space and trimmed, so an empty part
                    // leaves no stray space. For example, an empty prefix with remarks "1.2G"
                    // gives " 1.2G", which trims to "1.2G".
                    String vodRemarks = TextUtils.join(" ", Arrays.asList(file.getPrefix(), file.getRemarks())).trim();
                    ParseResult item = new ParseResult(url, fileName, vodPic, vodRemarks);
                    item.setIcon(MenuIcon.defaultIcon());
                    items.add(item);
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(fileName))) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName +
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                    String vodPic = file.getCoverUrl();
                    if (TextUtil.isEmpty(vodPic)){
                        vodPic = file.getIconUrl();
                    }
                    String vodRemarks = file.getRemarks();
                    ParseResult item = new ParseResult(url, fileName, vodPic, vodRemarks);
                    item.setIcon(MenuIcon.defaultIcon());
                    items.add(item);
                }
            }
            result.setList(items);
            // The page fields are always set to one, so the whole result is reported as a single
            // page however many entries it holds.
            result.setPage(1, 1, 1, 1);
            return result.toString();
        } catch (Exception ignored){
            // Any exception, including one from building an entry, discards the partial list and
            // returns an empty string.
            return "";
        }
    }

    /**
     * Builds a detail record for a shared link. The key gives the share id, an optional folder id
     * and a pass code. Episodes are the media files directly in that folder, sorted, each carrying
     * its share id, file id, parent id, size text, pass code and matched subtitles.
     */
    public final ParseResult searchDetail(String key) {
        try {
            // When the key contains the marker and its first segment splits into several pieces,
            // the first piece is the share id and the last is the folder id. For example, pieces
            // [s, x, f] give share s and folder f. Otherwise the whole first segment is the share
            // id and the folder id stays empty.
            List<String> parsedKey = Arrays.asList(key.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String firstPart = parsedKey.get(0);
            String folderId = "";
            String shareId;
            if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})).length > 1) {
                List<String> urlContent = Arrays.asList(parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                shareId = urlContent.get(0);
                folderId = urlContent.get(urlContent.size() - 1);
            } else {
                shareId = firstPart;
            }
            String passCode;
            // Group 1 of the decoded pattern is taken as the pass code. When there is no match, an
            // empty pass code is sent.
            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher matcher = pattern.matcher(key);
            if (matcher.find()) {
                passCode = matcher.group(1);
            } else {
                passCode = "";
            }
            TokenInfo tokenInfo = this.getToken(shareId, passCode);
            // No share token gives null. An exception further down instead gives an empty
            // ParseResult, so callers see two different failure values.
            if (tokenInfo == null) {
                return null;
            } else {
                String shareToken = tokenInfo.getToken();
                ArrayList<DriveFile> files = new ArrayList<>();
                ArrayList<DriveFile> subtitles = new ArrayList<>();
                // This listing does not recurse and leaves folders out, so only media directly in
                // the chosen folder become episodes.
                this.collectSearchResults(shareId,shareToken,new DriveFile(folderId),files,subtitles,"",false,false);
                Collections.sort(files);
                List<String> playFrom = Arrays.asList(new String[]{});
                List<String> playUrls = new ArrayList<>();
                List<String> episodes = new ArrayList<>();
                for (DriveFile file : files) {
                    // Each episode string joins, with decoded separators, the display name, share
                    // id, file id, parent id, size text and pass code, then appends the subtitle
                    // summary for that file.
                    episodes.add(file.getDisplayName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + shareId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getFileId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getParentId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getSizeText()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + passCode
                            + buildItemSummary(file.getName(), subtitles));
                }
                for (int i = 0; i < playFrom.size(); i++) {
                    playUrls.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodes));
                }

                // One more signed request fetches the folder's own record. Its name becomes the
                // type name, or an empty string if the lookup fails.
                DriveFile firstFile = this.getFirstFile(shareId, folderId);
                ParseResult vod = new ParseResult();
                vod.setVodId(key);
                vod.setVodName(key);
                vod.setVodPic("");
                vod.setTypeName(firstFile == null ? "" : firstFile.getName());
                vod.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playUrls));
                vod.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playFrom));
                vod.setVodTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return vod;
            }
        } catch (Exception ignored) {
        }
        return new ParseResult();
    }

    /**
     * Builds a detail record without a share token. Keys containing the marker become one episode
     * built from the key's own parts, with no network call. Other keys list media in the account's
     * own drive folder through collectFileList.
     */
    public final ParseResult getDetail(String key) {
        try {
            if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] keyParts = key.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<String> playFrom = Arrays.asList(new String[]{});
                List<String> episodes = new ArrayList<>();
                List<String> playUrls = new ArrayList<>();
                // The key must split into at least three parts. Otherwise the index throws and the
                // catch returns an empty ParseResult. The third part has a decoded substring
                // removed and is placed before the second part, the folder name.
                String folderId = keyParts[2].replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                String folderName = keyParts[1];
                episodes.add(folderId + StringDecoder.decode(new byte[]{}, new byte[]{}) + folderName);
                playUrls.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodes));

                ParseResult vod = new ParseResult();
                vod.setVodId(key);
                vod.setVodName(key);
                vod.setVodPic("");
                vod.setTypeName("");
                vod.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playUrls));
                vod.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playFrom));
                vod.setVodTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return vod;
            }

            List<String> parsedKey = Arrays.asList(key.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String firstPart = parsedKey.get(0);
            String folderId="";
            String shareId;
            // The share id and folder id are parsed the same way as in searchDetail. Only the
            // folder id is used below, since the account's own drive needs no share token.
            if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})).length > 1) {
                List<String> urlContent = Arrays.asList(parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                shareId = urlContent.get(0);
                folderId = urlContent.get(urlContent.size()-1);
            }else {
                shareId = firstPart;
            }

            ArrayList<DriveFile> files = new ArrayList<>();
            ArrayList<DriveFile> subtitles = new ArrayList<>();
            this.collectFileList(new DriveFile(folderId), files, subtitles, "",false);
            Collections.sort(files);
            List<String> playFrom = Arrays.asList(new String[]{});
            List<String> playUrls = new ArrayList<>();
            List<String> episodes = new ArrayList<>();
            for (DriveFile file : files) {
                // Episodes here carry only the display name, the file id and the subtitle summary,
                // with no share id or pass code, because playback uses the account's own drive.
                episodes.add(file.getDisplayName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getFileId() + buildItemSummary(file.getName(), subtitles));
            }

            for (int i = 0; i < playFrom.size(); i++) {
                playUrls.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodes));
            }
            ParseResult vod = new ParseResult();
            vod.setVodId(key);
            vod.setVodName(key);
            vod.setVodPic("");
            vod.setTypeName("");
            vod.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playUrls));
            vod.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playFrom));
            vod.setVodTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return vod;
        } catch (Exception ignored) {
            return new ParseResult();
        }
    }

    /**
     * Lists one folder of the account's own drive, folders included, as a single-page list. Each
     * entry id is the share id from the key joined to the file id by a decoded separator, so a
     * chosen folder can be passed back in as the next key.
     */
    public final String getFolderList(String key) {
        try {
            List<String> parsedKey = Arrays.asList(key.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String shareId = parsedKey.get(0);
            String folderId="";
            if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})).length > 1) {
                List<String> urlContent = Arrays.asList(parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                shareId = urlContent.get(0);
                folderId = urlContent.get(urlContent.size()-1);
            }
            ArrayList<DriveFile> files = new ArrayList<>();
            ArrayList<DriveFile> subtitles = new ArrayList<>();
            this.collectFileList(new DriveFile(folderId), files, subtitles, "", true);
            // Sorting happens only inside a named folder. The root listing, with an empty folder
            // id, keeps the order the server returned.
            if (TextUtil.isNotEmpty(folderId)){
                Collections.sort(files);
            }

            List<ParseResult> items = new ArrayList<>();
            for (int idx = 0; idx < files.size(); idx++) {
                DriveFile file = files.get(idx);
                String kind = file.getKind();
                boolean isFolder = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFile = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileId = file.getFileId();
                String fileName = file.getName();
                if (isFolder) {
                    // Folders, media and subtitle entries all get the same id shape. Only folders
                    // are flagged as folders in the ParseResult.
                    String url = shareId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId;
                    String vodPic = file.getCoverUrl();
                    if (TextUtil.isEmpty(vodPic)){
                        vodPic = file.getIconUrl();
                    }
                    String vodRemarks = file.getRemarks();
                    ParseResult parseResult = new ParseResult(url, fileName,vodPic, vodRemarks, true);
                    parseResult.setIcon(MenuIcon.defaultIcon());
                    items.add(parseResult);
                } else if (isFile) {
                    String url = shareId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId;
                    String vodPic = file.getCoverUrl();
                    if (TextUtil.isEmpty(vodPic)){
                        vodPic = file.getIconUrl();
                    }
                    String vodRemarks = TextUtils.join(" ", Arrays.asList(file.getPrefix(), file.getRemarks())).trim();
                    ParseResult item = new ParseResult(url, fileName, vodPic,vodRemarks);
                    item.setIcon(MenuIcon.defaultIcon());
                    items.add(item);
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(fileName))) {
                    String url = shareId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId;
                    String vodPic = file.getCoverUrl();
                    if (TextUtil.isEmpty(vodPic)){
                        vodPic = file.getIconUrl();
                    }
                    String vodRemarks = file.getRemarks();
                    ParseResult item = new ParseResult(url, fileName, vodPic,vodRemarks);
                    item.setIcon(MenuIcon.defaultIcon());
                    items.add(item);
                }
            }
            ResultFormatter result = new ResultFormatter();
            result.setList(items);
            result.setPage(1, 1, 1, 1);
            return result.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Lists a shared folder, folders included, as a single-page list. Each entry id carries the
     * share id, the file id and the pass code, so the next call can get a share token again. It
     * returns null when no share token is available and an empty string on any exception.
     */
    public final String searchJson(String key) {
        try {
            List<String> parsedKey = Arrays.asList(key.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String shareId= parsedKey.get(0);
            String folderId = "";

            if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})).length > 1) {
                List<String> urlContent = Arrays.asList(parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                shareId = urlContent.get(0);
                folderId = urlContent.get(urlContent.size() - 1);
            }

            String passCode;
            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher matcher = pattern.matcher(key);
            if (matcher.find()) {
                passCode = matcher.group(1);
            } else {
                passCode = "";
            }

            TokenInfo tokenInfo = this.getToken(shareId, passCode);
            if (tokenInfo == null) {
                return null;
            } else {
                String shareToken = tokenInfo.getToken();
                ArrayList<DriveFile> files = new ArrayList<>();
                ArrayList<DriveFile> subtitles = new ArrayList<>();
                // No recursion, and folders are included, so the list mirrors one level of the
                // share.
                this.collectSearchResults(shareId,shareToken,new DriveFile(folderId),files,subtitles,"",false,true);

                if (TextUtil.isNotEmpty(folderId)) {
                    Collections.sort(files);
                }
                List<ParseResult> items = new ArrayList<>();
                for (int idx = 0; idx < files.size(); idx++) {
                    DriveFile file = files.get(idx);
                    String kind = file.getKind();
                    boolean isFolder = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    boolean isFile = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String fileId = file.getFileId();
                    String fileName = file.getName();
                    if (isFolder) {
                        // The pass code is appended to every entry id so that opening the entry
                        // later can repeat the token request for this share.
                        String url = shareId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId + StringDecoder.decode(new byte[]{}, new byte[]{}) + passCode;
                        String vodPic = file.getCoverUrl();
                        if (TextUtil.isEmpty(vodPic)){
                            vodPic = file.getIconUrl();
                        }
                        String vodRemarks = file.getRemarks();
                        ParseResult parseResult = new ParseResult(url, fileName, vodPic, vodRemarks, true);
                        parseResult.setIcon(MenuIcon.defaultIcon());
                        items.add(parseResult);
                    } else if (isFile) {
                        String url = shareId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId + StringDecoder.decode(new byte[]{}, new byte[]{}) + passCode;
                        String vodPic = file.getCoverUrl();
                        if (TextUtil.isEmpty(vodPic)){
                            vodPic = file.getIconUrl();
                        }
                        String vodRemarks = TextUtils.join(" ", Arrays.asList(file.getPrefix(), file.getRemarks())).trim();
                        ParseResult item = new ParseResult(url, fileName, vodPic, vodRemarks);
                        item.setIcon(MenuIcon.defaultIcon());
                        items.add(item);
                    } else if (TextHelper.isSubtitle(TextHelper.getExtension(fileName))) {
                        String url = shareId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId + StringDecoder.decode(new byte[]{}, new byte[]{}) + passCode;
                        String vodPic = file.getCoverUrl();
                        if (TextUtil.isEmpty(vodPic)){
                            vodPic = file.getIconUrl();
                        }
                        String vodRemarks = file.getRemarks();
                        ParseResult item = new ParseResult(url, fileName, vodPic, vodRemarks);
                        item.setIcon(MenuIcon.defaultIcon());
                        items.add(item);
                    }
                }
                ResultFormatter result = new ResultFormatter();
                result.setList(items);
                result.setPage(1, 1, 1, 1);
                return result.toString();
            }
        } catch (Exception ignored){
        }
        return "";
    }

    /**
     * Returns the base header fields plus an Authorization value of the form "type token". For
     * example, type "Bearer" and token "abc" give "Bearer abc". The account must hold a token
     * response, or this throws a NullPointerException.
     */
    public final HashMap<String, String> buildHeaders() {
        HashMap<String, String> result = new HashMap<>();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceToken);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});

        LoginRequest login = this.account;
        String authorization = login.getTokenResp().getTokenType()+ " " +login.getTokenResp().getAccessToken();
        result.put(key, authorization);

        // only the header names are logged, the values include the access token
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + result.keySet());
        return result;
    }

    /**
     * Holds the three fixed header values plus the static device id and this install's device
     * token, with no Authorization. It is used for signature, token and share requests that do not
     * need the login.
     */
    public final HashMap<String, String> buildBaseHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceToken);
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + headers);
        return headers;
    }

    /**
     * Sends one event string wrapped in a one-element array under a decoded key, using authorized
     * headers plus a signature. It returns quietly when no signature is obtained. Every other
     * failure, including checked JSONException, is rethrown unchanged through rethrow.
     */
    public final void reportEvent(String data) {
        try {
            JSONObject requestData = new JSONObject();
            JSONArray eventDataArray = new JSONArray();
            eventDataArray.put(data);
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventDataArray);
            // The authorized headers are built before signing, so without a login this throws at
            // once and rethrow passes the exception on.
            HashMap<String, String> headers = this.buildHeaders();

            JSONObject signRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String signature = this.getSignature(signRequest);
            if (TextUtil.isEmpty(signature))return;
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            String responseData = this.requestSigned(url, requestData, headers);
            SpiderDebug.log( StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Like searchDetail, but the caller supplies the parsed parts, and the listing recurses. All
     * media under the folder's whole subtree become one flat, sorted episode list. It returns null
     * when no share token is available.
     */
    public final ParseResult buildSearchResult(String vodId, String shareId, String passCode, String folderId) {
        TokenInfo tokenInfo = this.getToken(shareId, passCode);
        if (tokenInfo == null) {
            return null;
        } else {
            ArrayList<DriveFile> files = new ArrayList<>();
            ArrayList<DriveFile> subtitles = new ArrayList<>();
            // recursive is true and includeFolders is false, so subfolders are walked but only
            // their media files come back.
            this.collectSearchResults(shareId,tokenInfo.getToken(),new DriveFile(folderId),files,subtitles,"",true,false);
            Collections.sort(files);
            List<String> playFrom = Arrays.asList(new String[]{});
            List<String> playUrls = new ArrayList<>();
            List<String> episodes = new ArrayList<>();
            for (DriveFile file : files) {
                StringBuilder playUrlBuilder = new StringBuilder();
                playUrlBuilder.append(file.getDisplayName());
                // QueryAppender writes the share id onto the builder after the display name. The
                // remaining fields follow with decoded separators in the same order as in
                // searchDetail.
                QueryAppender.append(new byte[]{}, new byte[]{}, playUrlBuilder, shareId);
                episodes.add(playUrlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(file.getFileId()).
                        append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(file.getParentId()).
                        append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(file.getSizeText()).
                        append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(passCode).
                        append(buildItemSummary(file.getName(), subtitles)).toString());
            }
            for (int i = 0; i < playFrom.size(); i++) {
                playUrls.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodes));
            }

            // The type name again comes from a separate lookup of the folder record, which may
            // return null.
            DriveFile firstFile = this.getFirstFile(shareId,folderId);

            ParseResult vod = new ParseResult();
            vod.setVodId(vodId);
            vod.setVodName(vodId);
            vod.setVodPic("");
            vod.setTypeName(firstFile != null ? firstFile.getName() : "");
            vod.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playUrls));
            vod.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playFrom));
            vod.setVodTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return vod;
        }
    }

    /**
     * Picks the subtitles for one media file by comparing lowercased names without extensions.
     * Either name containing the other counts as a match. For example, "ep01" and "ep01.en" match
     * because the second contains the first. When nothing matches, every subtitle is attached. No
     * subtitles gives an empty string.
     */
    private static String buildItemSummary(String fileName, ArrayList<DriveFile> subtitles) {
        ArrayList<DriveFile> matched = new ArrayList<>();
        String nameKey = TextHelper.removeExtension(fileName).toLowerCase();
        for (DriveFile subtitle : subtitles) {
            String subtitleKey = TextHelper.removeExtension(subtitle.getName()).toLowerCase();
            if (nameKey.contains(subtitleKey) || subtitleKey.contains(nameKey)) {
                matched.add(subtitle);
            }
        }
        if (matched.isEmpty()) {
            matched.addAll(subtitles);
        }

        StringBuilder summaryBuilder = new StringBuilder();
        for (DriveFile subtitle : matched) {
            // Each subtitle adds a group made of decoded separators with its base name, its hash,
            // its file id and its parent id. The hash holds the extension that the collectors set
            // on subtitle entries.
            summaryBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            summaryBuilder.append(TextHelper.removeExtension(subtitle.getName()));
            summaryBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            summaryBuilder.append(subtitle.getHash());
            summaryBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            summaryBuilder.append(subtitle.getFileId());
            summaryBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            summaryBuilder.append(subtitle.getParentId());
        }
        return summaryBuilder.toString();
    }

    /**
     * Fetches the record of one folder in a share with a signed POST that names the folder id and
     * share id. It returns the first item, or null on an empty response, an empty item list or any
     * exception.
     */
    private DriveFile getFirstFile(String shareId, String folderId) {
        try {
            JSONObject signRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String signature = this.getSignature(signRequest);
            if (TextUtil.isEmpty(signature)) return null;
            HashMap<String, String> headers = this.buildBaseHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            JSONObject requestBody = new JSONObject();
            JSONArray fileIds = new JSONArray();
            fileIds.put(folderId);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileIds);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId);
            String responseData = this.requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody, headers);
            if (TextUtil.isEmpty(responseData))return null;
            SearchResponse searchResponse = new Gson().fromJson(responseData,SearchResponse.class);
            searchResponse.getNextMarker();
            List<DriveFile> files = searchResponse.getItems();
            // If the response has no item list, getItems may give null, and the exception this
            // causes is caught and turned into null.
            if (files.isEmpty())return null;
            return files.get(0);
        } catch (Exception ignored){
            return null;
        }
    }

    /**
     * Builds the body sent to getSignature. The body holds the action data, the device id and the
     * device token, plus a meta object. That object carries the derived signature, the app key,
     * the package name, the timestamp as a string and, once logged in, the subject.
     */
    public final JSONObject buildSignedBody(String data) throws JSONException {
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceToken);
        JSONObject signInfo = new JSONObject();
        // The same millisecond timestamp goes into the digest input and into the meta object. A
        // different value in either place would give a signature that does not match its own
        // timestamp.
        Long timestamp = System.currentTimeMillis();
        // The digest input is the device id, app key, package name, device token and timestamp,
        // concatenated in that order.
        String digest = BuilderHelper.newBuilder(deviceId).append(this.appKey).append(this.packageName)
                .append(this.deviceToken).append(timestamp).toString();
        // chained digest over every salt
        for (String signSalt : this.signSalts) {
            // Each round digests the previous result with the next salt appended. With salts s1 to
            // s10, d1 = digest(base + s1), d2 = digest(d1 + s2), and so on, and d10 is the result.
            digest = CommonUtils.digest(digest + signSalt);
        }
        StringBuilder sb = new StringBuilder();
        // The final digest is passed through UrlBuilder.build, and the string it returns is the
        // signature stored in the meta object.
        String signature = UrlBuilder.build(new byte[]{}, new byte[]{}, sb, digest);
        signInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
        signInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.appKey);
        signInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.packageName);
        signInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(timestamp));

        LoginRequest login = this.account;
        // Before the first login there is no token response, so the subject is left out of the
        // meta object.
        if (login.getTokenResp() != null) {
            String subject = login.getTokenResp().getSubject();
            signInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subject);
        }
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signInfo);
        return result;
    }

    /**
     * Resolves the cache file that holds the serialized TokenStore, which the constructor reads at
     * startup.
     */
    public static File getCacheFile() {
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        return FileHelper.getCacheFile(name);
    }

    /**
     * Resolves the cache file that holds the serialized LoginRequest, which the constructor reads
     * at startup.
     */
    public static File getAccountFile() {
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        return FileHelper.getCacheFile(name);
    }

    public static CloudClient getInstance() {
        return CloudClientHolder.instance;
    }

    /**
     * Sends playPath through postFormData and reads the play URL from the JSON reply. It returns a
     * fixed two-entry list: a decoded label, then the URL wrapped by HeaderBuilder.proxyUrl using
     * the configured thread count. An error key, a null reply or any exception gives an empty
     * list.
     */
    private List<String> parsePlayInfo(String playPath) {
        try {
            String result = this.postFormData(playPath);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            JSONObject resultJson = new JSONObject(result);
            if (resultJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new ArrayList<>();
            }
            List<String> videoUrlList = new ArrayList<>();
            videoUrlList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String playUrl = resultJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            videoUrlList.add(HeaderBuilder.proxyUrl(Config.getConfigCache().getThreads(), playUrl));
            // Arrays.asList gives a fixed-size list. Callers may read or join it but cannot add or
            // remove entries.
            return Arrays.asList(new String[]{videoUrlList.get(0), videoUrlList.get(1)});
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    /**
     * Adds the decoded base address when the URL does not already start with it. It then sends a
     * GET despite the name, logs the status, URL and body, and returns the body.
     */
    public final String postRequest(String url, HashMap<String, String> headers) {
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(url);
        }
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        HttpResponse response = HttpClient.get(url,headers);
        StringBuilder log = new StringBuilder();
        log.append(response.getCode());
        QueryAppender.append(new byte[]{}, new byte[]{}, log, url);
        SpiderDebug.log(log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(response.getBody()).toString());
        return response.getBody();
    }

    /**
     * Same base-address handling as postRequest, but sends the JSON body as a POST. For example, a
     * path without the base address gets it prepended, and a full URL passes through unchanged.
     */
    private String requestSigned(String path, JSONObject postData, HashMap<String, String> requestHeaders) {
        String url = path;
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(url);
        }

        // request and response bodies carry tokens, so they are not logged
        StringBuilder requestLog = new StringBuilder();
        QueryAppender.append(new byte[]{}, new byte[]{}, requestLog, url);
        SpiderDebug.log(requestLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());

        HttpResponse response = HttpClient.post(url, postData.toString(), requestHeaders);
        StringBuilder responseLog = new StringBuilder();
        responseLog.append(response.getCode());
        QueryAppender.append(new byte[]{}, new byte[]{}, responseLog, url);
        SpiderDebug.log(responseLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());

        return response.getBody();
    }

    /**
     * shutdownNow stops the one-second polling. The field keeps the stopped executor, and a second
     * shutdown of it does nothing. UiTask code 4 then runs through Init.run whether or not a
     * scheduler existed.
     */
    private void stopScheduler() {
        if (this.scheduler != null) {
            this.scheduler.shutdownNow();
        }
        Init.run(new UiTask(4, this));
    }

    /**
     * Keeps one share token at a time. The stored token is reused only for the same share id while
     * the current time is within its expiry. The cache is keyed by share id alone, so a different
     * pass code for that share still reuses the stored token.
     */
    private TokenInfo getToken(String shareId, String passCode) {
        TokenStore tokenStore = this.cache;
        TokenInfo tokenInfo = tokenStore.getTokenInfo();
        if (tokenInfo != null && shareId.equals(tokenInfo.getShareId())) {
            Long expiry = tokenInfo.getExpireTime();
            // A missing expiry counts as zero, which is always in the past, so the token is
            // fetched again.
            if (expiry == null) {
                expiry = 0L;
            }
            if (System.currentTimeMillis() <= expiry) {
                return tokenInfo;
            }
        }
        try {
            JSONObject shareSignRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String shareSignature = this.getSignature(shareSignRequest);
            if (TextUtil.isEmpty(shareSignature)) return null;

            HashMap<String, String> headers = this.buildBaseHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareSignature);
            String shareInfoUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The share-info URL reuses the listing format, with an empty folder id and an empty
            // page token in the middle and the pass code last.
            String requestUrl = String.format(shareInfoUrl,pageLimit, shareId, "","", passCode);
            String shareInfoResponse = this.postRequest(requestUrl, headers);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + shareInfoResponse);

            JSONObject shareInfoJson = new JSONObject(shareInfoResponse);
            // An error response is handed to JsonExceptionTask with code 0. A wrong response code
            // goes to JsonTask with code 1. Both give null.
            if (shareInfoJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TaskRunner.post(new JsonExceptionTask(shareInfoJson, 0));
                return null;
            }
            String responseCode = shareInfoJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!responseCode.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TaskRunner.post(new JsonTask(shareInfoJson, 1));
                return null;
            }
            String shareToken = shareInfoJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isEmpty(shareToken)) return null;

            TokenInfo newTokenInfo = new TokenInfo();
            newTokenInfo.setToken(shareToken);
            // The token gets a fixed local lifetime of 7,200,000 ms, two hours, whatever the
            // server says. For example, a token fetched at t ms is reused until t + 7,200,000.
            long expirationTime = System.currentTimeMillis() + 7200000L;
            newTokenInfo.setExpireTime(expirationTime);
            newTokenInfo.setShareId(shareId);
            // The new token replaces the single stored one and is saved in the background, so
            // opening another share evicts the previous share's token.
            tokenStore.setTokenInfo(newTokenInfo);
            Init.execute(new SaveTask(6, tokenStore));
            return newTokenInfo;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a server-issued signature for a signed body, cached by a string field of that body.
     * On a miss it posts the body with base headers and stores the signature along with its
     * expiry. It returns null on any failure, and every caller then stops its request.
     */
    public final String getSignature(JSONObject requestBody) {
        String cacheKey;
        try {
            cacheKey = requestBody.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return null;
        }
        HashMap expiryMap = this.tokenExpiry;
        boolean containsKey;
        try {
            containsKey = expiryMap.containsKey(cacheKey);
        } catch (Exception e) {
            return null;
        }
        HashMap signatureMap = this.tokenCache;
        try {
            // reuse a cached signature until it expires
            if (containsKey && signatureMap.containsKey(cacheKey)) {
                // A hit needs both maps to hold the key and the current time to be at or before
                // the stored expiry. A null expiry is treated as a miss.
                Long expiry = (Long) expiryMap.get(cacheKey);
                if (expiry != null && System.currentTimeMillis() <= expiry) {
                    return (String) signatureMap.get(cacheKey);
                }
            }
            String responseData = this.requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody, this.buildBaseHeaders());
            if (TextUtil.isEmpty(responseData)) {
                return null;
            }
            JSONObject responseJson = new JSONObject(responseData);
            String signature = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The lifetime read from the reply is in seconds, and 30 seconds are cut off. For
            // example, 300 gives (300 − 30) × 1000 = 270,000 ms, so the signature is reused for
            // 4.5 minutes.
            expiryMap.put(cacheKey,
                    (responseJson.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) - 30) * 1000L
                            + System.currentTimeMillis());
            signatureMap.put(cacheKey, signature);
            return signature;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Sends the code from the login-code JSON, a fixed value and the device id as form fields. Any
     * non-empty reply goes to storeAccount. Only JSONException is caught here, so other exceptions
     * from the request reach the caller.
     */
    public static void checkLogin(CloudClient cloudClient, JSONObject jsonObject) {
        try {
            String code = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            String responseData = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, null).getBody();
            if (!TextUtil.isEmpty(responseData)) {
                cloudClient.storeAccount(responseData, jsonObject);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Stops the login polling through stopScheduler. cancelPolling below does exactly the same.
     */
    public static void stopPolling(CloudClient cloudClient) {
        cloudClient.stopScheduler();
    }

    /**
     * Tries to open the code URL with a view intent aimed at this client's package name. If that
     * throws, for example because no such activity exists, the URL is shown as a QR image instead.
     * DispatchTask code 2 is queued in the finally block, so it runs on both paths.
     */
    public static void openInApp(CloudClient cloudClient, JSONObject jsonObject) {
        String codeUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Intent sendIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendIntent.setPackage(cloudClient.packageName);
            sendIntent.setData(Uri.parse(codeUrl));
            Init.getActivity().startActivity(sendIntent);
        } catch (Exception e) {
            cloudClient.showImagePreview(codeUrl);
        } finally {
            Init.execute(new DispatchTask(cloudClient, jsonObject, 2));
        }
    }

    /**
     * Builds login form fields that include a code value. The value is a decoded format filled
     * with three characters drawn by SecureRandom from a decoded alphabet, for example a, b and c
     * in that order. The reply is posted, then MultiTask code 3 runs through Init.run with the
     * reply JSON. An empty alphabet would make nextInt throw.
     */
    public static void requestLoginCode(CloudClient cloudClient) {
        HashMap<String, String> headers = new HashMap<>();
        // This header is sent with an empty value.
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        HashMap<String, String> params = new HashMap<>();
        String codeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String chars = StringDecoder.decode(new byte[]{}, new byte[]{});
        Random random = new SecureRandom();
        String codeFormat = StringDecoder.decode(new byte[]{}, new byte[]{});
        List<Character> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            picked.add(Character.valueOf(chars.charAt(random.nextInt(chars.length()))));
        }
        params.put(codeKey, String.format(codeFormat, picked.get(0), picked.get(1), picked.get(2)));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cloudClient.deviceToken);
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + params);
        String response = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, headers).getBody();
        if (!TextUtil.isEmpty(response)) {
            try {
                JSONObject responseJson = new JSONObject(response);
                // One of the sent form values is copied into the reply JSON before it is passed
                // on, so later steps can read it from that single object.
                responseJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                Init.run(new MultiTask(cloudClient, responseJson, 3));
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Dismisses the QR dialog if one was shown, ignoring errors such as a dialog that is no longer
     * attached.
     */
    public static void dismissDialog(CloudClient cloudClient) {
        try {
            Dialog dialog = cloudClient.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same dismissal as dismissDialog, then queues BackgroundTask code 8 through Init.execute,
     * even if dismissing failed.
     */
    public static void dismissAndProceed(CloudClient cloudClient) {
        try {
            Dialog dialog = cloudClient.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        Init.execute(new BackgroundTask(8, cloudClient));
    }

    public static void cancelPolling(CloudClient cloudClient) {
        cloudClient.stopScheduler();
    }

    /**
     * Creates a new one-thread scheduler and stores it in the field, so stopScheduler can find it.
     * PollTask code 4 runs after one second and then every second until stopScheduler shuts the
     * executor down.
     */
    public static void startPolling(CloudClient cloudClient, JSONObject jsonObject) {
        (cloudClient.scheduler = Executors.newScheduledThreadPool(1))
                .scheduleAtFixedRate(new PollTask(cloudClient, jsonObject, 4), 1L, 1L, TimeUnit.SECONDS);
    }

    /**
     * Shows the code URL as a 240 dp square QR image, centered in a dialog with a transparent
     * window background. Cancel and dismiss are routed to CancelDispatcher and DismissDispatcher
     * with code 2. Any exception is swallowed, in which case no dialog appears and the field keeps
     * its previous value.
     */
    private void showImagePreview(String codeUrl) {
        try {
            int px = AndroidUtils.dpToPx(240);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(px, px);
            ImageView qrcodeView = new ImageView(Init.context());
            qrcodeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            qrcodeView.setImageBitmap(UrlQrUtils.createQrCode(px, codeUrl));
            FrameLayout frameLayout = new FrameLayout(Init.context());
            params.gravity = Gravity.CENTER;
            frameLayout.addView(qrcodeView, params);
            this.loadingDialog = new AlertDialog.Builder(Init.getActivity()).setView(frameLayout).setOnCancelListener(new CancelDispatcher(2, this)).setOnDismissListener(new DismissDispatcher(2, this)).show();
            this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
        }
    }

    /**
     * Handles the login poll reply. A reply containing a decoded marker stops polling and shows a
     * toast. A reply with the error key returns quietly so polling goes on. A full token set is
     * saved, shown with a toast and ends polling. A reply whose type or token is empty only shows
     * a toast.
     */
    private void storeAccount(String responseData, JSONObject responseJson) {
        LoginRequest login = this.account;
        try {
            JSONObject result = new JSONObject(responseData);
            if (responseData.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                stopScheduler();
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return;
            }
            String tokenType = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String accessToken = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String refreshToken = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String subject = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long expiresIn = result.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(tokenType) && TextUtil.isNotEmpty(accessToken)) {
                AccessToken tokenResp = login.getTokenResp();
                if (tokenResp == null) {
                    tokenResp = new AccessToken();
                }
                tokenResp.setTokenType(tokenType);
                tokenResp.setAccessToken(accessToken);
                tokenResp.setRefreshToken(refreshToken);
                tokenResp.setSubject(subject);
                tokenResp.setExpiresIn(expiresIn);
                // Uses the same 1800-second early margin as the constructor's refresh, so the next
                // startup refreshes half an hour before the real expiry.
                tokenResp.setExpiresEnd(System.currentTimeMillis() / 1000L + expiresIn - 1800L);
                // The user agent is read from the login-code JSON passed in, not from the token
                // reply. The constructor's refresh later sends it back as a header.
                tokenResp.setUserAgent(responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                login.setTokenResp(tokenResp);
                Init.execute(new SaveTask(5, login));
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                stopScheduler();
            } else {
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts a play task for a shared file, waits until a status query returns play info, then
     * turns that into a playable result. It caches the result under the file id, posts SwitchTask
     * code 3 and formats the URL with base headers. It returns null when there is no task id or no
     * play info, and an empty string when parsing yields nothing or an exception is thrown.
     */
    public final String resolvePlayUrl(String shareId, String fileId, String passCode) {
        try {
            String cacheKey = fileId + StringDecoder.decode(new byte[]{}, new byte[]{});
            String taskId = requestPlayTask(shareId,fileId,passCode);
            if (TextUtil.isEmpty(taskId)){
                return null;
            }
            String playInfo = "";
            // poll until the transcoding result is available
            int retryCount = 50;
            // The counter runs from 50 down to 0, so there are at most 51 queries, each failure
            // followed by a 200 ms sleep. That bounds the wait at about 51 × 200 = 10,200 ms
            // before null is returned.
            while (retryCount >= 0) {
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                playInfo = queryStatus(taskId, fileId);
                if (TextUtil.isNotEmpty(playInfo)) break;
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    // Catching the interruption clears the thread's interrupt flag, and the loop
                    // simply carries on with the next query.
                    e.printStackTrace();
                }
                retryCount--;
            }
            if (TextUtil.isEmpty(playInfo)) return null;
            List<String> playInfoData = parsePlayInfo(playInfo);
            if (playInfoData.isEmpty()) {
                return "";
            }
            this.playCache.put(cacheKey, TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playInfoData));
            // The second entry is the proxied play URL. Its expiry is read from it with
            // parseExpire and stored under the same key as the cached play info.
            this.playExpiry.put(cacheKey, parseExpire(playInfoData.get(1)));
            TaskRunner.post(new SwitchTask(this, playInfo, 3));
            if (playInfoData.size() <= 2) {
                ResultFormatter formatter = new ResultFormatter();
                formatter.setUrl(playInfoData.get(1));
                formatter.setHeader(this.buildBaseHeaders());
                return formatter.toString();
            } else {
                ResultFormatter formatter = new ResultFormatter();
                formatter.setUrls(playInfoData);
                formatter.setHeader(this.buildBaseHeaders());
                return formatter.toString();
            }

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the value of the first decoded query parameter when present. Otherwise it returns
     * the part of the second parameter's value before a decoded separator. With neither, it
     * returns one hour from now in seconds: at now = 1,000,000,000 s this gives "1000003600".
     */
    private static String parseExpire(String url){
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
        if (sanitizer.hasParameter(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return sanitizer.getValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (sanitizer.hasParameter(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return sanitizer.getValue(StringDecoder.decode(new byte[]{}, new byte[]{})).split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
        } else {
            return String.valueOf((System.currentTimeMillis() / 1000L) + 3600L);
        }
    }

    /**
     * Asks for the status of a play task with a signed GET. When the response code matches, a data
     * field holding a JSON string is parsed, and the entry for fileId is returned. Any other
     * outcome gives null, which tells resolvePlayUrl to keep polling.
     */
    private String queryStatus(String taskId, String fileId) {
        try {
            JSONObject signRequestData = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId);
            String signToken = this.getSignature(signRequestData);
            if (TextUtil.isEmpty(signToken)) return null;

            HashMap<String, String> requestHeaders = this.buildHeaders();
            requestHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signToken);
            String responseData = this.postRequest(StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId, requestHeaders);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);

            JSONObject responseJson = new JSONObject(responseData);
            String responseCode = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (responseCode.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject dataObject = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONObject transcodingJob = new JSONObject(dataObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return transcodingJob.getString(fileId);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Creates a play task for one file in a share. It gets the share token first, then a
     * signature, and posts a body with the token, share id, a one-item file id array, an empty
     * string, a true flag, a metadata object naming the file and an empty array. It returns the
     * task id from the reply, or null on any failure.
     */
    private String requestPlayTask(String shareId, String fileId, String passCode) {
        try {
            TokenInfo tokenInfo = this.getToken(shareId, passCode);
            if (tokenInfo == null) return null;

            String shareToken = tokenInfo.getToken();
            JSONObject signRequestData = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String signToken = this.getSignature(signRequestData);
            if (TextUtil.isEmpty(signToken)) return null;

            JSONObject playFormData = new JSONObject();
            playFormData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareToken);
            playFormData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareId);

            JSONArray fileIdsArray = new JSONArray();
            fileIdsArray.put(fileId);
            playFormData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileIdsArray);
            playFormData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            playFormData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

            JSONObject metadataObj = new JSONObject();
            metadataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileId);
            playFormData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), metadataObj);

            JSONArray headingsArray = new JSONArray();
            playFormData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), headingsArray);

            HashMap<String, String> requestHeaders = this.buildHeaders();
            requestHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signToken);
            String responseData = this.requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}), playFormData, requestHeaders);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);

            JSONObject responseJson = new JSONObject(responseData);
            // An error response goes to JsonExceptionTask with code 1, and an unexpected code goes
            // to JsonMultiTask with code 2. Either way, resolvePlayUrl gets null and returns at
            // once.
            if (responseJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TaskRunner.post(new JsonExceptionTask(responseJson, 1));
                return null;
            }

            String responseCode = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!responseCode.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TaskRunner.post(new JsonMultiTask(responseJson, 2));
                return null;
            }

            return responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Throws any Throwable without declaring it. At the call site T is inferred as an unchecked
     * type, and the unchecked cast lets a checked exception such as JSONException pass unchanged.
     * The RuntimeException return type only lets callers write throw rethrow(th), which marks the
     * point as unreachable for the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

}
