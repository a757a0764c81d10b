/*
 * Holds the spider's user-tunable options in one mutable object, and Gson maps its fields to JSON
 * keys. Each key is the one given by the field's @SerializedName, and several keys differ from the
 * Java field name. Because the class has only the implicit no-arg constructor, Gson runs the field
 * initializers, so keys missing from the JSON keep the defaults written here. Callers read and
 * change values through getters and setters, then call save, which turns the whole object into
 * JSON with toString and writes it to the cache location from Config. Per-source play selections
 * can be read and written through their own accessors or through the string-keyed getPlaySelect
 * and setPlaySelect pair.
 */
package com.github.ralmelia.spider.merge.config;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.binary.FileHelper;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.github.ralmelia.spider.merge.util.TextUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * Declared final, so no subclass can add fields that toString would also serialize; the JSON shape
 * is exactly the fields listed here.
 */
public final class Settings {

    /**
     * No initializer, so this stays null unless the JSON supplies "code"; getCode then returns
     * null.
     */
    @SerializedName(value = "code")
    private String code;
    /**
     * Like the other String fields up to aliyunOpenApiUrl, this has no default and is null until
     * the JSON or a setter gives it a value.
     */
    @SerializedName(value = "singbox_subscription")
    private String singboxSubscription;
    @SerializedName(value = "tgSearchAppId")
    private String tgSearchAppId;
    @SerializedName(value = "tgSearchAppHash")
    private String tgSearchAppHash;
    @SerializedName(value = "tgSearchAppSession")
    private String tgSearchAppSession;
    @SerializedName(value = "tgSearchAppSessionV1")
    private String tgSearchAppSessionV1;
    @SerializedName(value = "pansouLocalProxy")
    private String pansouLocalProxy;
    @SerializedName(value = "pansouLocalChannels")
    private String pansouLocalChannels;
    @SerializedName(value = "aliyun_open_api_url")
    private String aliyunOpenApiUrl;
    /**
     * Boxed Integer with no default, so it stays null when the key is absent; unlike the
     * play-thread counts below, it has no fallback number.
     */
    @SerializedName(value = "aliyun_thread")
    private Integer aliyunThread;
    @SerializedName(value = "alist_thread")
    private Integer alistThread;
    @SerializedName(value = "quark_thread")
    private Integer quarkThread;
    @SerializedName(value = "wogg_site")
    private String woggSite;
    /**
     * Primitive boolean, so it is false when the key is absent. It is a separate field from
     * cloud189PlayThread, despite the similar name.
     */
    @SerializedName(value = "cloud189_thread_play")
    private boolean cloud189ThreadPlay;
    /**
     * The default comes from StringDecoder.decode, which runs each time a Settings is created,
     * before Gson overwrites the field from JSON.
     */
    @SerializedName(value = "pan_search_sort")
    private String panSearchSort = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "pan_play_sort")
    private String panPlaySort = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Play-thread counts are boxed Integer with per-source defaults: 10 here, 50 for uc, 10 for
     * ali, baidu and thunder, and 1 for the cloud189, cloud123, cloud115 and cloud139 sources. A
     * setter can still store null, which a caller unboxing to int would hit as a
     * NullPointerException.
     */
    @SerializedName(value = "quarkPlayThread")
    private Integer quarkPlayThread = 10;
    @SerializedName(value = "ucPlayThread")
    private Integer ucPlayThread = 50;
    @SerializedName(value = "aliPlayThread")
    private Integer aliPlayThread = 10;
    @SerializedName(value = "baiduPlayThread")
    private Integer baiduPlayThread = 10;
    @SerializedName(value = "cloud189PlayThread")
    private Integer cloud189PlayThread = 1;
    @SerializedName(value = "cloud123PlayThread")
    private Integer cloud123PlayThread = 1;
    @SerializedName(value = "cloud115PlayThread")
    private Integer cloud115PlayThread = 1;
    @SerializedName(value = "cloud139PlayThread")
    private Integer cloud139PlayThread = 1;
    @SerializedName(value = "thunderPlayThread")
    private Integer thunderPlayThread = 10;
    /**
     * Every per-source enable flag defaults to true, so a source stays on unless the JSON or a
     * setter turns it off.
     */
    @SerializedName(value = "quarkEnable")
    private boolean quarkEnable = true;
    @SerializedName(value = "ucEnable")
    private boolean ucEnable = true;
    @SerializedName(value = "baiduEnable")
    private boolean baiduEnable = true;
    @SerializedName(value = "aliEnable")
    private boolean aliEnable = true;
    @SerializedName(value = "thunderEnable")
    private boolean thunderEnable = true;
    @SerializedName(value = "cloud189Enable")
    private boolean cloud189Enable = true;
    @SerializedName(value = "cloud139Enable")
    private boolean cloud139Enable = true;
    @SerializedName(value = "cloud123Enable")
    private boolean cloud123Enable = true;
    @SerializedName(value = "cloud115Enable")
    private boolean cloud115Enable = true;
    /**
     * Defaults are true for refresh and folder and false for local, and each can be overridden by
     * JSON or by its setter.
     */
    @SerializedName(value = "pan_sou_refresh")
    private boolean panSouRefresh = true;
    @SerializedName(value = "pan_sou_folder")
    private boolean panSouFolder = true;
    @SerializedName(value = "pan_sou_local")
    private boolean panSouLocal = false;
    @SerializedName(value = "pan_sou_api")
    private String panSouApi = "";
    /**
     * Stored as given; getPanSouApiFallback may extend this value when it is read and write the
     * result back into this field.
     */
    @SerializedName(value = "pan_sou_api_fallback")
    private String panSouApiFallback = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Defaults to a decoded value and is changed at runtime through setCurrentPanSouApi; save
     * persists whatever value is current.
     */
    @SerializedName(value = "current_pan_sou_api")
    private String currentPanSouApi = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "pan_sou_api_alt")
    private String panSouApiAlt = "";
    @SerializedName(value = "pan_sou_src")
    private String panSouSrc = StringDecoder.decode(new byte[]{}, new byte[]{});

    @SerializedName(value = "initSingBoxSwitch")
    private boolean initSingBoxSwitch = false;
    @SerializedName(value = "initTgSearchSwitch")
    private boolean initTgSearchSwitch = false;
    @SerializedName(value = "tgSearchProxy")
    private String tgSearchProxy = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "tgSearchChannelOnly")
    private boolean tgSearchChannelOnly = true;
    @SerializedName(value = "tgsearchLocal")
    private boolean tgsearchLocal = false;
    @SerializedName(value = "tgsearchImage")
    private boolean tgsearchImage = false;
    @SerializedName(value = "tgSearchApi")
    private String tgSearchApi = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "initPanSouSwitch")
    private boolean initPanSouSwitch = false;
    /**
     * Primitive int with default 32, so it is never null, unlike the boxed thread counts.
     */
    @SerializedName(value = "pansouLocalAbi")
    private int pansouLocalAbi = 32;
    /**
     * The seven per-source play-select strings that follow are reached by name through
     * getPlaySelect and setPlaySelect as well as by their own accessors. No select field exists
     * for the cloud115 or thunder sources.
     */
    @SerializedName(value = "quarkPlaySelect")
    private String quarkPlaySelect = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "ucPlaySelect")
    private String ucPlaySelect = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "baiduPlaySelect")
    private String baiduPlaySelect = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "aliPlaySelect")
    private String aliPlaySelect = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "cloud189PlaySelect")
    private String cloud189PlaySelect = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "cloud139PlaySelect")
    private String cloud139PlaySelect = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "cloud123PlaySelect")
    private String cloud123PlaySelect = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * When false, remoteConfigPath is still stored and saved; this flag and the path are
     * independent fields with separate setters.
     */
    @SerializedName(value = "remoteConfig")
    private boolean remoteConfig = false;
    @SerializedName(value = "remoteConfigPath")
    private String remoteConfigPath = "";
    @SerializedName(value = "initAiGoSwitch")
    private boolean initAiGoSwitch = false;
    @SerializedName(value = "aigoLocalAbi")
    private int aigoLocalAbi = 32;
    @SerializedName(value = "aigoSpeedSwitch")
    private boolean aigoSpeedSwitch = false;
    @SerializedName(value = "voxJxApi")
    private String voxJxApi = "";

    @SerializedName(value = "outPlayerNameExt")
    private String outPlayerNameExt = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "currentOutPlayer")
    private String currentOutPlayer = StringDecoder.decode(new byte[]{}, new byte[]{});
    @SerializedName(value = "outPlayerSwitch")
    private boolean outPlayerSwitch = false;

    /**
     * The WebDAV URL, username and password pairs default to empty strings, and toString writes
     * them into the cached JSON along with every other field.
     */
    @SerializedName(value = "jianguoyun_webdav")
    private String jianguoyunWebdav = "";
    @SerializedName(value = "jianguoyun_webdav_username")
    private String jianguoyunWebdavUsername = "";
    @SerializedName(value = "jianguoyun_webdav_password")
    private String jianguoyunWebdavPassword = "";
    @SerializedName(value = "alist_webdav")
    private String alistWebdav = "";
    @SerializedName(value = "alist_webdav_username")
    private String alistWebdavUsername = "";
    @SerializedName(value = "alist_webdav_password")
    private String alistWebdavPassword = "";
    /**
     * Defaults to false and is changed only through JSON or setSortAll.
     */
    @SerializedName(value = "sortAll")
    private boolean sortAll = false;

    /**
     * Returns null until the JSON or setPansouLocalProxy provides a value, because the field has
     * no initializer.
     */
    public final String getPansouLocalProxy() {
        return pansouLocalProxy;
    }

    public final void setCloud123Enable(boolean cloud123Enable) {
        this.cloud123Enable = cloud123Enable;
    }

    public final String getQuarkPlaySelect() {
        return quarkPlaySelect;
    }

    /**
     * Accepts null because the field is a boxed Integer; getCloud123PlayThread would then return
     * null instead of the default 1.
     */
    public final void setCloud123PlayThread(Integer cloud123PlayThread) {
        this.cloud123PlayThread = cloud123PlayThread;
    }

    public final Integer getQuarkPlayThread() {
        return quarkPlayThread;
    }

    public final void setCloud139Enable(boolean cloud139Enable) {
        this.cloud139Enable = cloud139Enable;
    }

    public final String getRemoteConfigPath() {
        return remoteConfigPath;
    }

    public final void setCloud139PlayThread(Integer cloud139PlayThread) {
        this.cloud139PlayThread = cloud139PlayThread;
    }

    public final String getSingboxSubscription() {
        return singboxSubscription;
    }

    public final void setCloud189Enable(boolean cloud189Enable) {
        this.cloud189Enable = cloud189Enable;
    }

    public final String getTgSearchApi() {
        return tgSearchApi;
    }

    public final void setCloud189PlayThread(Integer cloud189PlayThread) {
        this.cloud189PlayThread = cloud189PlayThread;
    }

    public final String getTgSearchAppHash() {
        return tgSearchAppHash;
    }

    /**
     * Writes the boolean cloud189ThreadPlay field, not the Integer count that
     * setCloud189PlayThread writes.
     */
    public final void setCloud189ThreadPlay(boolean cloud189ThreadPlay) {
        this.cloud189ThreadPlay = cloud189ThreadPlay;
    }

    public final String getTgSearchAppId() {
        return tgSearchAppId;
    }

    public final void setCurrentOutPlayer(String currentOutPlayer) {
        this.currentOutPlayer = currentOutPlayer;
    }

    public final String getTgSearchAppSession() {
        return tgSearchAppSession;
    }

    public final void setCurrentPanSouApi(String currentPanSouApi) {
        this.currentPanSouApi = currentPanSouApi;
    }

    public final String getTgSearchAppSessionV1() {
        return tgSearchAppSessionV1;
    }

    public final void setInitAiGoSwitch(boolean initAiGoSwitch) {
        this.initAiGoSwitch = initAiGoSwitch;
    }

    public final String getTgSearchProxy() {
        return tgSearchProxy;
    }

    public final void setInitPanSouSwitch(boolean initPanSouSwitch) {
        this.initPanSouSwitch = initPanSouSwitch;
    }

    public final Integer getThunderPlayThread() {
        return thunderPlayThread;
    }

    public final void setInitSingBoxSwitch(boolean initSingBoxSwitch) {
        this.initSingBoxSwitch = initSingBoxSwitch;
    }

    public final String getUcPlaySelect() {
        return ucPlaySelect;
    }

    public final void setInitTgSearchSwitch(boolean initTgSearchSwitch) {
        this.initTgSearchSwitch = initTgSearchSwitch;
    }

    public final Integer getUcPlayThread() {
        return ucPlayThread;
    }

    public final void setJianguoyunWebdav(String jianguoyunWebdav) {
        this.jianguoyunWebdav = jianguoyunWebdav;
    }

    public final String getVoxJxApi() {
        return voxJxApi;
    }

    public final void setJianguoyunWebdavPassword(String jianguoyunWebdavPassword) {
        this.jianguoyunWebdavPassword = jianguoyunWebdavPassword;
    }

    public final String getWoggSite() {
        return woggSite;
    }

    public final void setJianguoyunWebdavUsername(String jianguoyunWebdavUsername) {
        this.jianguoyunWebdavUsername = jianguoyunWebdavUsername;
    }

    public final boolean isAigoSpeedSwitch() {
        return aigoSpeedSwitch;
    }

    public final void setOutPlayerNameExt(String outPlayerNameExt) {
        this.outPlayerNameExt = outPlayerNameExt;
    }

    public final boolean isAliEnable() {
        return aliEnable;
    }

    public final void setOutPlayerSwitch(boolean outPlayerSwitch) {
        this.outPlayerSwitch = outPlayerSwitch;
    }

    public final boolean isBaiduEnable() {
        return baiduEnable;
    }

    // Source names are matched by their hash first, then by equals
    public final void setPlaySelect(String source, String select) {
        // A null source throws NullPointerException here, before any comparison. A source whose
        // hash matches none of the seven labels goes to default and leaves every field unchanged.
        switch (source.hashCode()) {
            case 728851:
                // The break after each if means a string that shares the hash but fails equals
                // updates nothing; it does not fall through into the next case.
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Stores select as given, including null or empty, with no check that it is a
                    // valid choice.
                    this.quarkPlaySelect = select;
                }
                break;
            case 2702:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.ucPlaySelect = select;
                }
                break;
            case 964584:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.baiduPlaySelect = select;
                }
                break;
            case 1229677:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.aliPlaySelect = select;
                }
                break;
            case 989197:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.cloud139PlaySelect = select;
                }
                break;
            case 48690:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.cloud123PlaySelect = select;
                }
                break;
            case 740339:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.cloud189PlaySelect = select;
                }
                break;
            default:
                break;
        }
    }

    public final boolean isCloud115Enable() {
        return cloud115Enable;
    }

    public final void setPanPlaySort(String panPlaySort) {
        this.panPlaySort = panPlaySort;
    }

    public final boolean isCloud123Enable() {
        return cloud123Enable;
    }

    public final void setPanSearchSort(String panSearchSort) {
        this.panSearchSort = panSearchSort;
    }

    public final boolean isCloud139Enable() {
        return cloud139Enable;
    }

    public final void setPanSouApiAlt(String panSouApiAlt) {
        this.panSouApiAlt = panSouApiAlt;
    }

    public final boolean isCloud189Enable() {
        return cloud189Enable;
    }

    public final void setPanSouFolder(boolean panSouFolder) {
        this.panSouFolder = panSouFolder;
    }

    public final boolean isCloud189ThreadPlay() {
        return cloud189ThreadPlay;
    }

    public final void setPanSouLocal(boolean panSouLocal) {
        this.panSouLocal = panSouLocal;
    }

    public final boolean isInitAiGoSwitch() {
        return initAiGoSwitch;
    }

    public final void setPanSouRefresh(boolean panSouRefresh) {
        this.panSouRefresh = panSouRefresh;
    }

    public final boolean isInitPanSouSwitch() {
        return initPanSouSwitch;
    }

    public final void setPanSouSrc(String panSouSrc) {
        this.panSouSrc = panSouSrc;
    }

    public final int getAigoLocalAbi() {
        return aigoLocalAbi;
    }

    public final boolean isInitSingBoxSwitch() {
        return initSingBoxSwitch;
    }

    /**
     * Stores the raw value; the suffix check happens later, when getPanSouApiFallback is read.
     */
    public final void setPanSouApiFallback(String panSouApiFallback) {
        this.panSouApiFallback = panSouApiFallback;
    }

    public final Integer getAliPlayThread() {
        return aliPlayThread;
    }

    public final boolean isInitTgSearchSwitch() {
        return initTgSearchSwitch;
    }

    public final void setPansouLocalAbi(int pansouLocalAbi) {
        this.pansouLocalAbi = pansouLocalAbi;
    }

    public final String getAlistWebdav() {
        return alistWebdav;
    }

    public final boolean isOutPlayerSwitch() {
        return outPlayerSwitch;
    }

    /**
     * Stores the argument unchanged; the only default for this field is null, from the missing
     * initializer.
     */
    public final void setPansouLocalChannels(String channels) {
        this.pansouLocalChannels = channels;
    }

    public final String getAlistWebdavPassword() {
        return alistWebdavPassword;
    }

    public final boolean isPanSouFolder() {
        return panSouFolder;
    }

    public final void setPansouLocalProxy(String proxy) {
        this.pansouLocalProxy = proxy;
    }

    // alist webdav
    public final String getAlistWebdavUsername() {
        return alistWebdavUsername;
    }

    public final boolean isPanSouLocal() {
        return panSouLocal;
    }

    public final void setQuarkEnable(boolean quarkEnable) {
        this.quarkEnable = quarkEnable;
    }

    public final Integer getBaiduPlayThread() {
        return baiduPlayThread;
    }

    public final boolean isPanSouRefresh() {
        return panSouRefresh;
    }

    public final void setQuarkPlayThread(Integer quarkPlayThread) {
        this.quarkPlayThread = quarkPlayThread;
    }

    public final Integer getCloud115PlayThread() {
        return cloud115PlayThread;
    }

    public final boolean isQuarkEnable() {
        return quarkEnable;
    }

    public final void setRemoteConfig(boolean remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public final Integer getCloud123PlayThread() {
        return cloud123PlayThread;
    }

    public final boolean isRemoteConfig() {
        return remoteConfig;
    }

    public final void setRemoteConfigPath(String remoteConfigPath) {
        this.remoteConfigPath = remoteConfigPath;
    }

    public final String getCloud139PlaySelect() {
        return cloud139PlaySelect;
    }

    public final boolean isSortAll() {
        return sortAll;
    }

    public final void setSingboxSubscription(String singboxSubscription) {
        this.singboxSubscription = singboxSubscription;
    }

    public final Integer getCloud139PlayThread() {
        return cloud139PlayThread;
    }

    public final boolean isTgSearchChannelOnly() {
        return tgSearchChannelOnly;
    }

    /**
     * Like every setter here, this changes only the in-memory value until save is called.
     */
    public final void setSortAll(boolean sortAll) {
        this.sortAll = sortAll;
    }

    public final Integer getCloud189PlayThread() {
        return cloud189PlayThread;
    }

    public final boolean isTgsearchImage() {
        return tgsearchImage;
    }

    public final void setTgSearchApi(String tgSearchApi) {
        this.tgSearchApi = tgSearchApi;
    }

    public final String getCode() {
        return code;
    }

    public final boolean isTgsearchLocal() {
        return tgsearchLocal;
    }

    public final void setTgSearchAppHash(String tgSearchAppHash) {
        this.tgSearchAppHash = tgSearchAppHash;
    }

    public final String getCurrentOutPlayer() {
        return currentOutPlayer;
    }

    public final boolean isThunderEnable() {
        return thunderEnable;
    }

    public final void setTgSearchAppId(String tgSearchAppId) {
        this.tgSearchAppId = tgSearchAppId;
    }

    public final String getCurrentPanSouApi() {
        return currentPanSouApi;
    }

    public final boolean isUcEnable() {
        return ucEnable;
    }

    public final void setTgSearchAppSession(String tgSearchAppSession) {
        this.tgSearchAppSession = tgSearchAppSession;
    }

    public final String getJianguoyunWebdav() {
        return jianguoyunWebdav;
    }

    /**
     * Persists the entire object at once. A setter changes only the in-memory value, so the change
     * reaches the cache file only when save runs afterwards. Fields that are still null are left
     * out of the JSON, because toString does not enable null serialization.
     */
    public final void save() {
        FileHelper.writeString(Config.getCache(), this.toString());
    }

    public final void setTgSearchAppSessionV1(String tgSearchAppSessionV1) {
        this.tgSearchAppSessionV1 = tgSearchAppSessionV1;
    }

    public final String getJianguoyunWebdavPassword() {
        return jianguoyunWebdavPassword;
    }

    public final void setAigoLocalAbi(int aigoLocalAbi) {
        this.aigoLocalAbi = aigoLocalAbi;
    }

    public final void setTgSearchChannelOnly(boolean tgSearchChannelOnly) {
        this.tgSearchChannelOnly = tgSearchChannelOnly;
    }

    public final String getJianguoyunWebdavUsername() {
        return jianguoyunWebdavUsername;
    }

    public final void setAigoSpeedSwitch(boolean aigoSpeedSwitch) {
        this.aigoSpeedSwitch = aigoSpeedSwitch;
    }

    public final void setTgSearchProxy(String tgSearchProxy) {
        this.tgSearchProxy = tgSearchProxy;
    }

    public final String getOutPlayerNameExt() {
        return outPlayerNameExt;
    }

    public final void setAliEnable(boolean aliEnable) {
        this.aliEnable = aliEnable;
    }

    public final void setTgsearchImage(boolean tgsearchImage) {
        this.tgsearchImage = tgsearchImage;
    }

    // Source names are matched by their hash first, then by equals
    public final String getPlaySelect(String source) {
        // Matches source the same way as setPlaySelect, so a null source throws
        // NullPointerException. The case order differs from the setter, which has no effect,
        // because a switch selects by value, not by position.
        switch (source.hashCode()) {
            case 728851:
                // When the hash matches but equals fails, execution breaks out and falls to the
                // final return, giving the same result as an unknown source.
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // May return null if setPlaySelect or setQuarkPlaySelect-style JSON stored
                    // null, even though the field default is non-null.
                    return quarkPlaySelect;
                }
                break;
            case 2702:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return ucPlaySelect;
                }
                break;
            case 964584:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return baiduPlaySelect;
                }
                break;
            case 1229677:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return aliPlaySelect;
                }
                break;
            case 740339:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return cloud189PlaySelect;
                }
                break;
            case 989197:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return cloud139PlaySelect;
                }
                break;
            case 48690:
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return cloud123PlaySelect;
                }
                break;
            default:
                break;
        }
        // Unknown sources and hash collisions both get an empty string, so callers cannot tell
        // them apart from a select explicitly set to "".
        return "";
    }

    public final void setAliPlayThread(Integer aliPlayThread) {
        this.aliPlayThread = aliPlayThread;
    }

    public final void setTgsearchLocal(boolean tgsearchLocal) {
        this.tgsearchLocal = tgsearchLocal;
    }

    public final String getPanPlaySort() {
        return panPlaySort;
    }

    public final void setAlistWebdav(String alistWebdav) {
        this.alistWebdav = alistWebdav;
    }

    public final void setThunderEnable(boolean thunderEnable) {
        this.thunderEnable = thunderEnable;
    }

    public final String getPanSearchSort() {
        return panSearchSort;
    }

    public final void setAlistWebdavPassword(String alistWebdavPassword) {
        this.alistWebdavPassword = alistWebdavPassword;
    }

    public final void setThunderPlayThread(Integer thunderPlayThread) {
        this.thunderPlayThread = thunderPlayThread;
    }

    public final String getPanSouApiAlt() {
        return panSouApiAlt;
    }

    public final void setAlistWebdavUsername(String alistWebdavUsername) {
        this.alistWebdavUsername = alistWebdavUsername;
    }

    public final void setUcEnable(boolean ucEnable) {
        this.ucEnable = ucEnable;
    }

    public final String getPanSouSrc() {
        return panSouSrc;
    }

    public final void setBaiduEnable(boolean baiduEnable) {
        this.baiduEnable = baiduEnable;
    }

    public final void setUcPlayThread(Integer ucPlayThread) {
        this.ucPlayThread = ucPlayThread;
    }

    // Appends the expected suffix once when the value does not contain it yet
    public final String getPanSouApiFallback() {
        // Only a value that TextUtil.isNotEmpty accepts is considered, so an empty or missing
        // fallback is returned as it is. The contains check keeps repeated calls from appending
        // again when the stored value already holds the marker text.
        if (TextUtil.isNotEmpty(panSouApiFallback) && !panSouApiFallback.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The builder starts with the current value, so appendDecoded builds the new string
            // from the old value as its prefix.
            StringBuilder builder = new StringBuilder().append(panSouApiFallback);
            // Reading this getter changes the field. After it runs, save writes the extended
            // value, and setPanSouApiFallback with a value lacking the marker causes the next read
            // to extend it again.
            panSouApiFallback = TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, builder);
        }
        return panSouApiFallback;
    }

    public final void setBaiduPlayThread(Integer baiduPlayThread) {
        this.baiduPlayThread = baiduPlayThread;
    }

    public final void setVoxJxApi(String voxJxApi) {
        this.voxJxApi = voxJxApi;
    }

    public final int getPansouLocalAbi() {
        return pansouLocalAbi;
    }

    public final void setCloud115Enable(boolean cloud115Enable) {
        this.cloud115Enable = cloud115Enable;
    }

    public final void setWoggSite(String woggSite) {
        this.woggSite = woggSite;
    }

    public final String getPansouLocalChannels() {
        return pansouLocalChannels;
    }

    public final void setCloud115PlayThread(Integer cloud115PlayThread) {
        this.cloud115PlayThread = cloud115PlayThread;
    }

    /**
     * Gson maps fields by reflection, so these fields are serialized like the ones above even
     * though they are declared after the methods. None of them has a setter, so only the JSON can
     * change them.
     */
    @SerializedName(value = "smbEnable")
    private boolean smbEnable = true;
    @SerializedName(value = "ftpEnable")
    private boolean ftpEnable = true;
    @SerializedName(value = "ed2kEnable")
    private boolean ed2kEnable = true;
    @SerializedName(value = "jsonEnable")
    private boolean jsonEnable = true;
    /**
     * The JSON key is "mediaEnable" while the field is mediaEnabled; JSON must use the key, and a
     * "mediaEnabled" key would be ignored.
     */
    @SerializedName(value = "mediaEnable")
    private boolean mediaEnabled = true;
    /**
     * As with mediaEnabled, the JSON key drops the trailing "d" of the field name.
     */
    @SerializedName(value = "proxySpiderEnable")
    private boolean proxySpiderEnabled = true;
    @SerializedName(value = "urlSpiderEnable")
    private boolean urlSpiderEnabled = true;
    @SerializedName(value = "useSiteImage")
    private boolean useSiteImage = true;
    /**
     * Primitive int defaulting to 1, so getThreads always returns a number, even when the key is
     * absent.
     */
    @SerializedName(value = "threads")
    private int threads = 1;
    /**
     * Defaults to an empty string, not null, so toString always writes the "token" key.
     */
    @SerializedName(value = "token")
    private String token = "";
    @SerializedName(value = "flags")
    private String flags = "";
    @SerializedName(value = "filePlayModes")
    private String filePlayModes = "";
    @SerializedName(value = "sharePlayModes")
    private String sharePlayModes = "";
    @SerializedName(value = "magnetPlayModes")
    private String magnetPlayModes = "";

    /**
     * Reads the field smbEnable; the getter name adds "d", but the JSON key is still "smbEnable".
     */
    public final boolean isSmbEnabled() {
        return smbEnable;
    }

    public final boolean isFtpEnabled() {
        return ftpEnable;
    }

    public final boolean isEd2kEnabled() {
        return ed2kEnable;
    }

    public final boolean isJsonEnabled() {
        return jsonEnable;
    }

    public final boolean isMediaEnabled() {
        return mediaEnabled;
    }

    public final boolean isProxySpiderEnabled() {
        return proxySpiderEnabled;
    }

    public final boolean isUrlSpiderEnabled() {
        return urlSpiderEnabled;
    }

    /**
     * Named without an "is" or "get" prefix; it simply returns the useSiteImage flag, which
     * defaults to true.
     */
    public final boolean useSiteImage() {
        return useSiteImage;
    }

    public final int getThreads() {
        return threads;
    }

    public final String getToken() {
        return token;
    }

    public final String getFlags() {
        return flags;
    }

    public final String getFilePlayModes() {
        return filePlayModes;
    }

    public final String getSharePlayModes() {
        return sharePlayModes;
    }

    public final String getMagnetPlayModes() {
        return magnetPlayModes;
    }

    @Override
    public final String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // Serializes every non-transient field of this object using its @SerializedName key. Null
        // fields such as an unset code are omitted, so reading the JSON back restores their
        // defaults, which for those fields is also null.
        return gson.toJson(this);
    }
}
