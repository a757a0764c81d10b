package com.github.ralmelia.spider.merge.callback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;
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

public final class CloudClient {
    private AlertDialog loadingDialog;
    private ScheduledExecutorService scheduler;
    private final HashMap playCache;
    private final HashMap playExpiry;
    private static final String deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String deviceToken;
    private final String packageName;
    private final String appKey;
    private final ArrayList<String> signSalts;
    private final HashMap tokenExpiry;
    private final HashMap tokenCache;
    private final TokenStore cache;
    public LoginRequest account;
    public static final int OK_CODE = 0;
    private static final Integer pageLimit = 200;

    public CloudClient() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        this.packageName = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.appKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.tokenExpiry = new HashMap();
        this.tokenCache = new HashMap();
        String json = FileHelper.readFile(getCacheFile());
        TokenStore accountCache = null;
        try {
            accountCache = (TokenStore) new GsonBuilder().disableHtmlEscaping().create().fromJson(json, TokenStore.class);
        } catch (Exception ignored) {
        }
        if (accountCache == null){
            accountCache = new TokenStore();
        }
        this.cache =accountCache;

        String json2 = FileHelper.readFile(getAccountFile());
        LoginRequest accountCache2 = null;
        try {
            accountCache2 = (LoginRequest) new Gson().fromJson(json2, LoginRequest.class);
        }catch (Exception ignored){
        }

        if (accountCache2 == null){
            accountCache2 = new LoginRequest();
        }
        this.account = accountCache2;

        String device = accountCache2.getDeviceId();
        if (!TextUtil.isNotEmpty(device)) {
            String seed = StringDecoder.decode(new byte[]{}, new byte[]{});
            device = CommonUtils.digest(seed).toLowerCase();
            accountCache2.setDeviceId(device);
            Init.execute(new SaveTask(5, accountCache2));
        }

        this.deviceToken = device;
        ArrayList<String> arrayList = new ArrayList<>();
        this.signSalts = arrayList;
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.playCache = new HashMap();
        this.playExpiry = new HashMap();
        LoginRequest loginRequest = this.account;
        // refresh the stored login once it has expired
        try {
            AccessToken accessToken = loginRequest.getTokenResp();
            String refreshToken = accessToken.getRefreshToken();
            if (TextUtil.isEmpty(refreshToken)) {
                return;
            }

            Long expiresIn = accessToken.getExpiresEnd();
            long currentTimeMillis = System.currentTimeMillis() / 1000L;
            if (currentTimeMillis < expiresIn)return;
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject requestData = new JSONObject();
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), refreshToken);
            HashMap<String, String> headerMap = this.buildBaseHeaders();
            String str = accessToken.getUserAgent();
            if (TextUtil.isNotEmpty(str)){
                headerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            }
            String responseData = this.requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}), requestData, headerMap);
            if (TextUtil.isEmpty(responseData))return;
            JSONObject responseJson = new JSONObject(responseData);
            if (responseJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            String accessTokenStr = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String newRefreshToken = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String userId = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String namespace = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long expiresInTs = responseJson.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(accessTokenStr) && TextUtil.isNotEmpty(newRefreshToken)) {
                AccessToken newToken = loginRequest.getTokenResp();
                if (newToken == null) {
                    newToken = new AccessToken();
                }
                newToken.setTokenType(accessTokenStr);
                newToken.setAccessToken(newRefreshToken);
                newToken.setRefreshToken(userId);
                newToken.setSubject(namespace);
                newToken.setExpiresIn(expiresInTs);
                newToken.setExpiresEnd((System.currentTimeMillis() / 1000L) + expiresInTs - 1800L);
                loginRequest.setTokenResp(newToken);
                Init.execute(new SaveTask(5, loginRequest));
            } else {
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {
        }
    }

    private void collectSearchResults(String searchKey, String targetId, DriveFile parent,
                                      ArrayList<DriveFile> resultItems, ArrayList<DriveFile> folderItems,
                                      String parentId, boolean recursive, boolean filterByKeyword) {
        try {
            JSONObject signRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String signature = this.getSignature(signRequest);
            if (TextUtil.isEmpty(signature)){
                return;
            }
            HashMap<String, String> headers = this.buildBaseHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            String parentFileId = parent.getFileId();
            url = String.format(url,pageLimit , searchKey, parentFileId, parentId, URLEncoder.encode(targetId));
            String responseData = this.postRequest(url, headers);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);
            JSONObject responseJson = new JSONObject(responseData);
            if (responseJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TaskRunner.post(new JsonRetryTask(responseJson, 0));
                return;
            }
            String responseCode = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!responseCode.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TaskRunner.post(new JsonTask(responseJson, 0));
                return;
            }
            JSONArray fileArray = responseJson.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<DriveFile> folderList = new ArrayList<>();
            for (int idx = 0; idx < fileArray.length(); idx++) {
                JSONObject fileObj = fileArray.getJSONObject(idx);
                fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String category = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFile = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFolder = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
                if (isFile) {
                    if (filterByKeyword) {
                        resultItems.add(newFile);
                    }
                    if (recursive) {
                        folderList.add(newFile);
                    }
                } else if (isFolder) {
                    if (TextHelper.isMedia(fileName)) {
                        newFile.setPrefix(parent.getName());
                        resultItems.add(newFile);
                    }
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(fileName))) {
                    newFile.setHash(TextHelper.getExtension(fileName));
                    folderItems.add(newFile);
                }
            }
            String nextParentId = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(nextParentId)) {
                String nextPageToken = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.collectSearchResults(searchKey,targetId,parent,resultItems,folderItems,nextPageToken,recursive,filterByKeyword);
            }
            if (recursive) {
                for (DriveFile driveFile : folderList) {
                    this.collectSearchResults(searchKey,targetId,driveFile,resultItems,folderItems,"",recursive,filterByKeyword);
                }
            }
        } catch (Exception ignored){
        }
    }

    private void collectFileList(DriveFile parent, ArrayList<DriveFile> resultItems, ArrayList<DriveFile> folderItems, String parentId, boolean recursive) {
        try {
            JSONObject signRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String signature = this.getSignature(signRequest);
            if (TextUtil.isEmpty(signature))return;

            HashMap<String, String> headers = this.buildHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            url = String.format(url,parent.getFileId(),parentId);
            String responseData = this.postRequest(url, headers);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);
            JSONObject responseJson = new JSONObject(responseData);
            if (responseJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TaskRunner.post(new JsonSwitchTask(responseJson, 1));
                return;
            }
            JSONArray fileArray = responseJson.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<DriveFile> folderList = new ArrayList<>();
            for (int idx = 0; idx < fileArray.length(); idx++) {
                JSONObject fileObj = fileArray.getJSONObject(idx);
                fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String category = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFile = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFolder = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
                if (isFile) {
                    if (recursive) {
                        resultItems.add(newFile);
                    }
                    folderList.add(newFile);
                } else if (isFolder) {
                    if (TextHelper.isMedia(fileName)) {
                        newFile.setPrefix(parent.getName());
                        resultItems.add(newFile);
                    }
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(fileName))) {
                    newFile.setHash(TextHelper.getExtension(fileName));
                    folderItems.add(newFile);
                }
            }
            String nextParentId = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(nextParentId)) {
                this.collectFileList(parent, resultItems, folderItems, responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), recursive);
            }
        } catch (Exception ignored){
        }
    }

    private void collectFolderItems(String keyword, DriveFile parent, ArrayList<DriveFile> resultItems, ArrayList<DriveFile> folderItems, String marker) {
        try {
            JSONObject signRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String signature = this.getSignature(signRequest);
            if (TextUtil.isEmpty(signature))return;

            HashMap<String, String> headers = this.buildHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            String spaceId = account.getTokenResp().getSubject();
            url = String.format(url,keyword,pageLimit,spaceId,marker);
            String responseData = this.postRequest(url, headers);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);
            JSONObject responseJson = new JSONObject(responseData);
            if (responseJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TaskRunner.post(new JsonMultiTask(responseJson, 1));
                return;
            }
            JSONObject payload = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray fileArray = payload.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<DriveFile> folderList = new ArrayList<>();
            for (int idx = 0; idx < fileArray.length(); idx++) {
                JSONObject fileObj = fileArray.getJSONObject(idx);
                fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String category = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFile = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFolder = category.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
                if (isFile) {
                    resultItems.add(newFile);
                    folderList.add(newFile);
                } else if (isFolder) {
                    if (TextHelper.isMedia(fileName)) {
                        newFile.setPrefix(parent.getName());
                        resultItems.add(newFile);
                    }
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(fileName))) {
                    newFile.setHash(TextHelper.getExtension(fileName));
                    folderItems.add(newFile);
                }
            }
            if (TextUtil.isNotEmpty(responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                String nextMarker = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.collectFolderItems(keyword, parent , resultItems,folderItems, nextMarker);
            }
        } catch (Exception ignored){
        }
    }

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

    public final String resolveFromParts(String key, String[] parts) {
        String result = "";
        if (key.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0].equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String str = parts[0];
            String str2 = parts[1];
            String str3 = parts[2];
            String str4 = parts[3];
            return this.resolvePlayUrl(str, str2, parts[4]);
        } else if (!key.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0].equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return result;
        } else {
            String fileId = parts[0];
            try {
                String cachKey = fileId + StringDecoder.decode(new byte[]{}, new byte[]{});
                List<String> playInfoList = this.parsePlayInfo(fileId);
                if (!playInfoList.isEmpty()) {
                    this.playCache.put(cachKey, TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playInfoList));
                    this.playExpiry.put(cachKey, CloudClient.parseExpire(playInfoList.get(1)));
                    if (playInfoList.size() <= 2) {
                        ResultFormatter videoDto = new ResultFormatter();
                        videoDto.setUrl(playInfoList.get(1));
                        videoDto.setHeader(this.buildBaseHeaders());
                        result = videoDto.toString();
                    } else {
                        ResultFormatter videoDto2 = new ResultFormatter();
                        videoDto2.setUrls(playInfoList);
                        videoDto2.setHeader(this.buildBaseHeaders());
                        result = videoDto2.toString();
                    }
                }
            } catch (Exception ignored) {
                result = null;
            }
            return result;
        }
    }

    public final String resolveUrl(String[] args) {
        try {
            String str = args[0];
            String str2 = args[1];
            String str3 = args[2];
            String str4 = args[3];
            return this.resolvePlayUrl(str, str2, args[4]);
        } catch (Exception unused) {
            return "";
        }
    }

    public final void refreshAccount() {
        Init.run(new UiTask(6, this));
    }

    public final String searchAll(String key) {
        ResultFormatter result = new ResultFormatter();
        ArrayList<ParseResult> items = new ArrayList<>();
        try {
            ArrayList<DriveFile> resultItems = new ArrayList<>();
            ArrayList<DriveFile> folderItems = new ArrayList<>();
            this.collectFolderItems(key,  new DriveFile(""), resultItems, folderItems, "");
            for (int idx = 0; idx < resultItems.size(); idx++) {
                DriveFile file = (DriveFile) resultItems.get(idx);
                String kind = file.getKind();
                boolean isFile = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFolder = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileId = file.getFileId();
                String fileName = file.getName();
                if (isFile) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId;
                    String vodPic = file.getCoverUrl();
                    if (TextUtil.isEmpty(vodPic)){
                        vodPic = file.getIconUrl();
                    }
                    String vodRemarks = file.getRemarks();
                    ParseResult parseResult = new ParseResult(url, fileName, vodPic, vodRemarks, true);
                    parseResult.setIcon(MenuIcon.defaultIcon());
                    items.add(parseResult);
                } else if (isFolder) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName +
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                    String vodPic = file.getCoverUrl();
                    if (TextUtil.isEmpty(vodPic)){
                        vodPic = file.getIconUrl();
                    }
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
            result.setPage(1, 1, 1, 1);
            return result.toString();
        } catch (Exception ignored){
            return "";
        }
    }

    public final ParseResult searchDetail(String key) {
        try {
            List<String> parsedKey = Arrays.asList(key.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String search_adir = parsedKey.get(0);
            String searchContent = "";
            String urlKey;
            if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})).length > 1) {
                List<String> urlContent = Arrays.asList(parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                urlKey = urlContent.get(0);
                searchContent = urlContent.get(urlContent.size() - 1);
            } else {
                urlKey = search_adir;
            }
            String search_key;
            Pattern compile = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher matcher = compile.matcher(key);
            if (matcher.find()) {
                search_key = matcher.group(1);
            } else {
                search_key = "";
            }
            TokenInfo info = this.getToken(urlKey, search_key);
            if (info == null) {
                return null;
            } else {
                String spaceId = info.getToken();
                ArrayList<DriveFile> resultItems = new ArrayList<>();
                ArrayList<DriveFile> folderItems = new ArrayList<>();
                this.collectSearchResults(urlKey,spaceId,new DriveFile(searchContent),resultItems,folderItems,"",false,false);
                Collections.sort(resultItems);
                List<String> episodes = Arrays.asList(new String[]{});
                List<String> urlList = new ArrayList<>();
                List<String> temp = new ArrayList<>();
                for (DriveFile file : resultItems) {
                    temp.add(file.getDisplayName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + urlKey
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getFileId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getParentId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getSizeText()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + search_key
                            + buildItemSummary(file.getName(), folderItems));
                }
                for (int i = 0; i < episodes.size(); i++) {
                    urlList.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), temp));
                }

                DriveFile first = this.getFirstFile(urlKey, searchContent);
                ParseResult videoDto = new ParseResult();
                videoDto.setVodId(key);
                videoDto.setVodName(key);
                videoDto.setVodPic("");
                videoDto.setTypeName(first == null ? "" : first.getName());
                videoDto.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), urlList));
                videoDto.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodes));
                videoDto.setVodTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return videoDto;
            }
        } catch (Exception ignored) {
        }
        return new ParseResult();
    }

    public final ParseResult getDetail(String key) {
        try {
            if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] keyParts = key.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<String> episodes = Arrays.asList(new String[]{});
                List<String> temp = new ArrayList<>();
                List<String> episodeUrls = new ArrayList<>();
                String url = keyParts[2].replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                String urlStr = keyParts[1];
                temp.add(url + StringDecoder.decode(new byte[]{}, new byte[]{}) + urlStr);
                episodeUrls.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), temp));

                ParseResult videoDto = new ParseResult();
                videoDto.setVodId(key);
                videoDto.setVodName(key);
                videoDto.setVodPic("");
                videoDto.setTypeName("");
                videoDto.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodeUrls));
                videoDto.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodes));
                videoDto.setVodTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return videoDto;
            }

            List<String> parsedKey = Arrays.asList(key.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String search_adir = parsedKey.get(0);
            String searchContent="";
            String urlKey;
            if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})).length > 1) {
                List<String> urlContent = Arrays.asList(parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                urlKey = urlContent.get(0);
                searchContent = urlContent.get(urlContent.size()-1);
            }else {
                urlKey = search_adir;
            }

            ArrayList<DriveFile> resultItems = new ArrayList<>();
            ArrayList<DriveFile> folderItems = new ArrayList<>();
            this.collectFileList(new DriveFile(searchContent), resultItems, folderItems, "",false);
            Collections.sort(resultItems);
            List<String> episodes = Arrays.asList(new String[]{});
            List<String> urlList = new ArrayList<>();
            List<String> temp = new ArrayList<>();
            for (DriveFile file : resultItems) {
                temp.add(file.getDisplayName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getFileId() + buildItemSummary(file.getName(), folderItems));
            }

            for (int a = 0; a < episodes.size(); a++) {
                urlList.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), temp));
            }
            ParseResult videoDto = new ParseResult();
            videoDto.setVodId(key);
            videoDto.setVodName(key);
            videoDto.setVodPic("");
            videoDto.setTypeName("");
            videoDto.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), urlList));
            videoDto.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodes));
            videoDto.setVodTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return videoDto;
        } catch (Exception ignored) {
            return new ParseResult();
        }
    }

    public final String getFolderList(String str) {
        try {
            List<String> urlKeys = Arrays.asList(str.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String urlKey = urlKeys.get(0);
            String searchContent="";
            if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && urlKeys.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})).length > 1) {
                List<String> urlContent = Arrays.asList(urlKeys.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                urlKey = urlContent.get(0);
                searchContent = urlContent.get(urlContent.size()-1);
            }
            ArrayList<DriveFile> resultItems = new ArrayList<>();
            ArrayList<DriveFile> folderItems = new ArrayList<>();
            this.collectFileList(new DriveFile(searchContent), resultItems, folderItems, "", true);
            if (TextUtil.isNotEmpty(searchContent)){
                Collections.sort(resultItems);
            }

            List<ParseResult> items = new ArrayList<>();
            for (int idx = 0; idx < resultItems.size(); idx++) {
                DriveFile file = (DriveFile) resultItems.get(idx);
                String kind = file.getKind();
                boolean isFile = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFolder = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String fileId = file.getFileId();
                String fileName = file.getName();
                if (isFile) {
                    String url = urlKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId;
                    String vodPic = file.getCoverUrl();
                    if (TextUtil.isEmpty(vodPic)){
                        vodPic = file.getIconUrl();
                    }
                    String vodRemarks = file.getRemarks();
                    ParseResult parseResult = new ParseResult(url, fileName,vodPic, vodRemarks, true);
                    parseResult.setIcon(MenuIcon.defaultIcon());
                    items.add(parseResult);
                } else if (isFolder) {
                    String url = urlKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId;
                    String vodPic = file.getCoverUrl();
                    if (TextUtil.isEmpty(vodPic)){
                        vodPic = file.getIconUrl();
                    }
                    String vodRemarks = TextUtils.join(" ", Arrays.asList(file.getPrefix(), file.getRemarks())).trim();
                    ParseResult item = new ParseResult(url, fileName, vodPic,vodRemarks);
                    item.setIcon(MenuIcon.defaultIcon());
                    items.add(item);
                } else if (TextHelper.isSubtitle(TextHelper.getExtension(fileName))) {
                    String url = urlKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId;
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
        } catch (Exception unused) {
            return "";
        }
    }

    public final String searchJson(String key) {
        try {
            List<String> parsedKey = Arrays.asList(key.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String urlKey= parsedKey.get(0);
            String searchContent = "";

            if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})).length > 1) {
                List<String> urlContent = Arrays.asList(parsedKey.get(0).split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                urlKey = urlContent.get(0);
                searchContent = urlContent.get(urlContent.size() - 1);
            }

            String search_key;
            Pattern compile = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher matcher = compile.matcher(key);
            if (matcher.find()) {
                search_key = matcher.group(1);
            } else {
                search_key = "";
            }

            TokenInfo info = this.getToken(urlKey, search_key);
            if (info == null) {
                return null;
            } else {
                String folderId = info.getToken();
                ArrayList<DriveFile> resultItems = new ArrayList<>();
                ArrayList<DriveFile> folderItems = new ArrayList<>();
                this.collectSearchResults(urlKey,folderId,new DriveFile(searchContent),resultItems,folderItems,"",false,true);

                if (TextUtil.isNotEmpty(searchContent)) {
                    Collections.sort(resultItems);
                }
                List<ParseResult> items = new ArrayList<>();
                for (int idx = 0; idx < resultItems.size(); idx++) {
                    DriveFile file = (DriveFile) resultItems.get(idx);
                    String kind = file.getKind();
                    boolean isFile = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    boolean isFolder = kind.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String fileId = file.getFileId();
                    String fileName = file.getName();
                    if (isFile) {
                        String url = urlKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId + StringDecoder.decode(new byte[]{}, new byte[]{}) + search_key;
                        String vodPic = file.getCoverUrl();
                        if (TextUtil.isEmpty(vodPic)){
                            vodPic = file.getIconUrl();
                        }
                        String vodRemarks = file.getRemarks();
                        ParseResult parseResult = new ParseResult(url, fileName, vodPic, vodRemarks, true);
                        parseResult.setIcon(MenuIcon.defaultIcon());
                        items.add(parseResult);
                    } else if (isFolder) {
                        String url = urlKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId + StringDecoder.decode(new byte[]{}, new byte[]{}) + search_key;
                        String vodPic = file.getCoverUrl();
                        if (TextUtil.isEmpty(vodPic)){
                            vodPic = file.getIconUrl();
                        }
                        String vodRemarks = TextUtils.join(" ", Arrays.asList(file.getPrefix(), file.getRemarks())).trim();
                        ParseResult item = new ParseResult(url, fileName, vodPic, vodRemarks);
                        item.setIcon(MenuIcon.defaultIcon());
                        items.add(item);
                    } else if (TextHelper.isSubtitle(TextHelper.getExtension(fileName))) {
                        String url = urlKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId + StringDecoder.decode(new byte[]{}, new byte[]{}) + search_key;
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

    public final HashMap<String, String> buildHeaders() {
        HashMap<String, String> result = new HashMap<>();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceToken);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});

        LoginRequest accountCache = this.account;
        String authorization = accountCache.getTokenResp().getTokenType()+ " " +accountCache.getTokenResp().getAccessToken();
        result.put(key, authorization);

        // only the header names are logged, the values include the access token
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + result.keySet());
        return result;
    }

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

    public final void reportEvent(String data) {
        try {
            JSONObject requestData = new JSONObject();
            JSONArray eventDataArray = new JSONArray();
            eventDataArray.put(data);
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventDataArray);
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

    public final ParseResult buildSearchResult(String searchKey, String shareToken, String blank, String parentId) {
        TokenInfo tokenInfo = this.getToken(shareToken, blank);
        if (tokenInfo == null) {
            return null;
        } else {
            ArrayList<DriveFile> resultItems = new ArrayList<>();
            ArrayList<DriveFile> folderItems = new ArrayList<>();
            this.collectSearchResults(shareToken,tokenInfo.getToken(),new DriveFile(parentId),resultItems,folderItems,"",true,false);
            Collections.sort(resultItems);
            List<String> episodes = Arrays.asList(new String[]{});
            List<String> urlList = new ArrayList<>();
            List<String> temp = new ArrayList<>();
            for (DriveFile file : resultItems) {
                StringBuilder playUrlBuilder = new StringBuilder();
                playUrlBuilder.append(file.getDisplayName());
                QueryAppender.append(new byte[]{}, new byte[]{}, playUrlBuilder, shareToken);
                temp.add(playUrlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(file.getFileId()).
                        append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(file.getParentId()).
                        append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(file.getSizeText()).
                        append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(blank).
                        append(buildItemSummary(file.getName(), folderItems)).toString());
            }
            for (int i = 0; i < episodes.size(); i++) {
                urlList.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), temp));
            }

            DriveFile first = this.getFirstFile(shareToken,parentId);

            ParseResult videoDto = new ParseResult();
            videoDto.setVodId(searchKey);
            videoDto.setVodName(searchKey);
            videoDto.setVodPic("");
            videoDto.setTypeName(first != null ? first.getName() : "");
            videoDto.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), urlList));
            videoDto.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodes));
            videoDto.setVodTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return videoDto;
        }
    }

    private static String buildItemSummary(String serverId, ArrayList<DriveFile> items) {
        ArrayList<DriveFile> matchedItems = new ArrayList<>();
        String normalizedServerId = TextHelper.removeExtension(serverId).toLowerCase();
        for (DriveFile item : items) {
            String normalizedFileName = TextHelper.removeExtension(item.getName()).toLowerCase();
            if (normalizedServerId.contains(normalizedFileName) || normalizedFileName.contains(normalizedServerId)) {
                matchedItems.add(item);
            }
        }
        if (matchedItems.isEmpty()) {
            matchedItems.addAll(items);
        }

        StringBuilder summaryBuilder = new StringBuilder();
        for (DriveFile matchedItem : matchedItems) {
            summaryBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            summaryBuilder.append(TextHelper.removeExtension(matchedItem.getName()));
            summaryBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            summaryBuilder.append(matchedItem.getHash());
            summaryBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            summaryBuilder.append(matchedItem.getFileId());
            summaryBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            summaryBuilder.append(matchedItem.getParentId());
        }
        return summaryBuilder.toString();
    }

    private DriveFile getFirstFile(String sign, String folderId) {
        try {
            JSONObject signRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String signature = this.getSignature(signRequest);
            if (TextUtil.isEmpty(signature)) return null;
            HashMap<String, String> headers = this.buildBaseHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            JSONObject requestBody = new JSONObject();
            JSONArray imageArray = new JSONArray();
            imageArray.put(folderId);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imageArray);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            String responseData = this.requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody, headers);
            if (TextUtil.isEmpty(responseData))return null;
            SearchResponse searchResponse = (SearchResponse) new Gson().fromJson(responseData,SearchResponse.class);
            searchResponse.getNextMarker();
            List<DriveFile> dataList = searchResponse.getItems();
            if (dataList.isEmpty())return null;
            return dataList.get(0);
        } catch (Exception ignored){
            return null;
        }
    }

    public final JSONObject buildSignedBody(String data) throws JSONException {
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceToken);
        JSONObject items = new JSONObject();
        Long timestamp = System.currentTimeMillis();
        String urlo = BuilderHelper.newBuilder(deviceId).append(this.appKey).append(this.packageName)
                .append(this.deviceToken).append(timestamp).toString();
        // chained digest over every salt
        for (String signSalt : this.signSalts) {
            urlo = CommonUtils.digest(urlo + signSalt);
        }
        StringBuilder sb = new StringBuilder();
        String signature = UrlBuilder.build(new byte[]{}, new byte[]{}, sb, urlo);
        items.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
        items.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.appKey);
        items.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.packageName);
        items.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(timestamp));

        LoginRequest accountCache = this.account;
        if (accountCache.getTokenResp() != null) {
            String str = accountCache.getTokenResp().getSubject();
            items.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        }
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), items);
        return result;
    }

    public static File getCacheFile() {
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        return FileHelper.getCacheFile(name);
    }

    public static File getAccountFile() {
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        return FileHelper.getCacheFile(name);
    }

    public static CloudClient getInstance() {
        return CloudClientHolder.instance;
    }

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
            return Arrays.asList(new String[]{videoUrlList.get(0), videoUrlList.get(1)});
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    public final String postRequest(String url, HashMap<String, String> headers) {
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(url);
        }
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        HttpResponse r = HttpClient.get(url,headers);
        StringBuilder sb = new StringBuilder();
        sb.append(r.getCode());
        QueryAppender.append(new byte[]{}, new byte[]{}, sb, url);
        SpiderDebug.log(sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(r.getBody()).toString());
        return r.getBody();
    }

    private String requestSigned(String aPathUrl, JSONObject postData, HashMap<String, String> requestHeaders) {
        String url = aPathUrl;
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(url);
        }

        // request and response bodies carry tokens, so they are not logged
        StringBuilder sb1 = new StringBuilder();
        QueryAppender.append(new byte[]{}, new byte[]{}, sb1, url);
        SpiderDebug.log(sb1.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());

        HttpResponse r = HttpClient.post(url, postData.toString(), requestHeaders);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(r.getCode());
        QueryAppender.append(new byte[]{}, new byte[]{}, sb2, url);
        SpiderDebug.log(sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());

        return r.getBody();
    }

    private void stopScheduler() {
        if (this.scheduler != null) {
            this.scheduler.shutdownNow();
        }
        Init.run(new UiTask(4, this));
    }

    private TokenInfo getToken(String urlKey, String searchContent) {
        TokenStore accountCache = this.cache;
        TokenInfo infoModel = accountCache.getTokenInfo();
        if (infoModel != null && urlKey.equals(infoModel.getShareId())) {
            Long expiry = infoModel.getExpireTime();
            if (expiry == null) {
                expiry = 0L;
            }
            if (System.currentTimeMillis() <= expiry) {
                return infoModel;
            }
        }
        try {
            JSONObject shareSignRequest = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String shareSignature = this.getSignature(shareSignRequest);
            if (TextUtil.isEmpty(shareSignature)) return null;

            HashMap<String, String> headers = this.buildBaseHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareSignature);
            String shareInfoUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            String requestUrl = String.format(shareInfoUrl,pageLimit, urlKey, "","", searchContent);
            String shareInfoResponse = this.postRequest(requestUrl, headers);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + shareInfoResponse);

            JSONObject shareInfoJson = new JSONObject(shareInfoResponse);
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

            TokenInfo newInfo = new TokenInfo();
            newInfo.setToken(shareToken);
            long expirationTime = System.currentTimeMillis() + 7200000L;
            newInfo.setExpireTime(expirationTime);
            newInfo.setShareId(urlKey);
            accountCache.setTokenInfo(newInfo);
            Init.execute(new SaveTask(6, accountCache));
            return newInfo;

        } catch (Exception e) {
            return null;
        }
    }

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
            expiryMap.put(cacheKey,
                    (responseJson.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) - 30) * 1000L
                            + System.currentTimeMillis());
            signatureMap.put(cacheKey, signature);
            return signature;
        } catch (Exception e) {
        }
        return null;
    }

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

    public static void stopPolling(CloudClient cloudClient) {
        cloudClient.stopScheduler();
    }

    public static void openInApp(CloudClient cloudClient, JSONObject jsonObject) {
        String size = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Intent sendIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendIntent.setPackage(cloudClient.packageName);
            sendIntent.setData(Uri.parse(size));
            Init.getActivity().startActivity(sendIntent);
        } catch (Exception unused) {
            cloudClient.showImagePreview(size);
        } finally {
            Init.execute(new DispatchTask(cloudClient, jsonObject, 2));
        }
    }

    public static void requestLoginCode(CloudClient cloudClient) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        HashMap<String, String> params = new HashMap<>();
        String codeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String chars = StringDecoder.decode(new byte[]{}, new byte[]{});
        Random random = new SecureRandom();
        String codeFormat = StringDecoder.decode(new byte[]{}, new byte[]{});
        List<Character> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add(Character.valueOf(chars.charAt(random.nextInt(chars.length()))));
        }
        params.put(codeKey, String.format(codeFormat, list.get(0), list.get(1), list.get(2)));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cloudClient.deviceToken);
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + params);
        String responseCode = HttpClient.post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, headers).getBody();
        if (!TextUtil.isEmpty(responseCode)) {
            try {
                JSONObject responseJson = new JSONObject(responseCode);
                responseJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                Init.run(new MultiTask(cloudClient, responseJson, 3));
            } catch (JSONException ignored) {
            }
        }
    }

    public static void dismissDialog(CloudClient cloudClient) {
        try {
            Dialog dialog = cloudClient.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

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

    public static void startPolling(CloudClient cloudClient, JSONObject jsonObject) {
        (cloudClient.scheduler = Executors.newScheduledThreadPool(1))
                .scheduleAtFixedRate(new PollTask(cloudClient, jsonObject, 4), 1L, 1L, TimeUnit.SECONDS);
    }

    private void showImagePreview(String code_url) {
        try {
            int px = AndroidUtils.dpToPx(240);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(px, px);
            ImageView qrcodeView = new ImageView(Init.context());
            qrcodeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            qrcodeView.setImageBitmap(UrlQrUtils.createQrCode(px, code_url));
            FrameLayout frameLayout = new FrameLayout(Init.context());
            params.gravity = 17;
            frameLayout.addView(qrcodeView, params);
            this.loadingDialog = new AlertDialog.Builder(Init.getActivity()).setView(frameLayout).setOnCancelListener(new CancelDispatcher(2, this)).setOnDismissListener(new DismissDispatcher(2, this)).show();
            this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception unused) {
        }
    }

    private void storeAccount(String responseData, JSONObject responseJson) {
        LoginRequest accountDto = this.account;
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (responseData.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                stopScheduler();
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return;
            }
            String jsonAt = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String jsonRt = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String jsonTt = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String jsonKt = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long expiresIn = jsonObject.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtil.isNotEmpty(jsonAt) && TextUtil.isNotEmpty(jsonRt)) {
                AccessToken tokenResp = accountDto.getTokenResp();
                if (tokenResp == null) {
                    tokenResp = new AccessToken();
                }
                tokenResp.setTokenType(jsonAt);
                tokenResp.setAccessToken(jsonRt);
                tokenResp.setRefreshToken(jsonTt);
                tokenResp.setSubject(jsonKt);
                tokenResp.setExpiresIn(expiresIn);
                tokenResp.setExpiresEnd(System.currentTimeMillis() / 1000L + expiresIn - 1800L);
                tokenResp.setUserAgent(responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                accountDto.setTokenResp(tokenResp);
                Init.execute(new SaveTask(5, accountDto));
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                stopScheduler();
            } else {
                Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {
        }
    }

    public final String resolvePlayUrl(String fileId, String searchKey, String playFileId) {
        try {
            String cacheKey = searchKey + StringDecoder.decode(new byte[]{}, new byte[]{});
            String authToken = requestPlayToken(fileId,searchKey,playFileId);
            if (TextUtil.isEmpty(authToken)){
                return null;
            }
            String playInfo = "";
            // poll until the transcoding result is available
            int retryCount = 50;
            while (retryCount >= 0) {
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                playInfo = queryStatus(authToken, searchKey);
                if (TextUtil.isNotEmpty(playInfo)) break;
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                retryCount--;
            }
            if (TextUtil.isEmpty(playInfo)) return null;
            List<String> playInfoData = parsePlayInfo(playInfo);
            if (playInfoData.isEmpty()) {
                return "";
            }
            this.playCache.put(cacheKey, TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playInfoData));
            this.playExpiry.put(cacheKey, parseExpire(playInfoData.get(1)));
            TaskRunner.post(new SwitchTask(this, playInfo, 3));
            if (playInfoData.size() <= 2) {
                ResultFormatter responseFormat = new ResultFormatter();
                responseFormat.setUrl(playInfoData.get(1));
                responseFormat.setHeader(this.buildBaseHeaders());
                return responseFormat.toString();
            } else {
                ResultFormatter responseFormat2 = new ResultFormatter();
                responseFormat2.setUrls(playInfoData);
                responseFormat2.setHeader(this.buildBaseHeaders());
                return responseFormat2.toString();
            }

        } catch (Exception e) {
            return "";
        }
    }

    private static String parseExpire(String urlParam){
        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(urlParam);
        if (urlQuerySanitizer.hasParameter(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return urlQuerySanitizer.getValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (urlQuerySanitizer.hasParameter(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return urlQuerySanitizer.getValue(StringDecoder.decode(new byte[]{}, new byte[]{})).split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
        } else {
            return String.valueOf((System.currentTimeMillis() / 1000L) + 3600L);
        }
    }

    private String queryStatus(String taskData, String driveId) {
        try {
            JSONObject signRequestData = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}) + taskData);
            String signToken = this.getSignature(signRequestData);
            if (TextUtil.isEmpty(signToken)) return null;

            HashMap<String, String> requestHeaders = this.buildHeaders();
            requestHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signToken);
            String responseData = this.postRequest(StringDecoder.decode(new byte[]{}, new byte[]{}) + taskData, requestHeaders);
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);

            JSONObject responseJson = new JSONObject(responseData);
            String responseCode = responseJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (responseCode.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject dataObject = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONObject transcodingJobObj = new JSONObject(dataObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return transcodingJobObj.getString(driveId);
            }
        } catch (Exception e) {
        }
        return null;
    }

    private String requestPlayToken(String shareId, String fileId, String sharePwd) {
        try {
            TokenInfo tokenInfo = this.getToken(shareId, sharePwd);
            if (tokenInfo == null) return null;

            String serverId = tokenInfo.getToken();
            JSONObject signRequestData = this.buildSignedBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String signToken = this.getSignature(signRequestData);
            if (TextUtil.isEmpty(signToken)) return null;

            JSONObject playFormData = new JSONObject();
            playFormData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), serverId);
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

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

}
