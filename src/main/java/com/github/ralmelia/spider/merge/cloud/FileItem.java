/*
 * Gson-mapped cloud file entry, plus two local fields, label and alias, that are set after
 * parsing. displayTitle and sortKey both build a space-joined string from the file name and, when
 * present, the label. compareTo orders items by sortKey, so sorting a list of these follows that
 * key. getSizeText stays empty for a zero size.
 */
package com.github.ralmelia.spider.merge.cloud;

import android.text.TextUtils;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.binary.CommonUtils;
import com.github.ralmelia.spider.merge.util.TextUtil;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;

public final class FileItem implements Comparable {

    @SerializedName("category")
    private Integer category;

    @SerializedName("file_type")
    private Integer fileType;

    @SerializedName("file")
    private Boolean file;

    @SerializedName("dir")
    private Boolean dir;

    @SerializedName("last_update_at")
    private Long lastUpdateAt;

    @SerializedName("fid")
    private String fid;

    @SerializedName("file_name")
    private String fileName;

    @SerializedName("share_fid_token")
    private String shareFidToken;

    @SerializedName("obj_category")
    private String objCategory;

    @SerializedName("pdir_fid")
    private String parentId;

    @SerializedName("size")
    private double size;

    /**
     * label and alias are not read from the JSON; a non-empty label goes into both the title and
     * the sort key.
     */
    private String label;
    private String alias;

    public FileItem(String fid) {
        this.fid = fid;
    }

    public final String displayTitle() {
        if (TextUtil.isNotEmpty(this.label)) {
            // Joins name, label and size text with spaces, trims, then removes every occurrence of
            // two decoded strings; an empty size text only leaves a trailing space, and trim drops
            // it.
            return TextUtils.join(" ", Arrays.asList(this.fileName, this.label, getSizeText())).trim().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return TextUtils.join(" ", Arrays.asList(this.fileName, getSizeText())).trim().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getFileId() {
        return this.fid;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast means comparing with any other type throws ClassCastException; the order is
        // plain String order of sortKey.
        return sortKey().compareTo(((FileItem) obj).sortKey());
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getShareFidToken() {
        return this.shareFidToken;
    }

    public final String getSizeText() {
        // Size 0.0 yields "" so titles show no size; otherwise the CommonUtils.formatSize result
        // follows a decoded prefix and goes to TextFormatter.appendDecoded.
        return this.size == 0.0d ? "" : TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(CommonUtils.formatSize(this.size)));
    }

    public final String sortKey() {
        // With the global sort-all setting on, the label is ignored and items sort by name alone.
        // Otherwise a labelled item's key is the label, a space, then CommonUtils.toSortName of
        // the name, so items group by label first.
        if (Config.getConfigCache().isSortAll()) {
            return TextUtils.join(" ", Collections.singletonList(CommonUtils.toSortName(this.fileName))).trim();
        }
        return TextUtil.isNotEmpty(this.label) ? TextUtils.join(" ", Arrays.asList(this.label, CommonUtils.toSortName(this.fileName))).trim() : TextUtils.join(" ", Collections.singletonList(CommonUtils.toSortName(this.fileName))).trim();
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setFileId(String fileId) {
        this.fid = fileId;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setShareFidToken(String shareFidToken) {
        this.shareFidToken = shareFidToken;
    }

    public final void setSize(double size) {
        this.size = size;
    }
}
