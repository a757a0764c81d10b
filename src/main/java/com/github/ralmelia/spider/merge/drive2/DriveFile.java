/*
 * Gson-mapped entry from the second drive's file listing, with extra fields for hash, update time,
 * extension, MIME type, prefix and thumbnail. A non-empty prefix acts as a grouping label:
 * getDisplayName puts it after the name, and getSortKey puts it first, so compareTo groups files
 * by prefix before name. getSizeText and getRemarks turn size and metadata into display text, and
 * getCoverUrl and getIconUrl supply images for listings.
 */
package com.github.ralmelia.spider.merge.drive2;

import android.text.TextUtils;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.binary.CommonUtils;
import com.github.ralmelia.spider.merge.util.TextUtil;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;

public final class DriveFile implements Comparable {

    @SerializedName("kind")
    private String kind;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String fileId;

    @SerializedName("size")
    private Double size;

    @SerializedName("parent_id")
    private String parentId;

    private String hash;
    private String updatedAt;
    private String extension;
    private String mimeType;
    private String prefix;
    private String thumbnailUrl;

    public DriveFile(String fileId) {
        this.fileId = fileId;
    }

    /**
     * The order is size text, name, then the prefix if it is non-empty. After joining and
     * trimming, two decoded strings are removed wherever they occur. With a null or zero size, the
     * leading empty entry leaves a space that trim removes.
     */
    public final String getDisplayName() {
        if (!TextUtil.isNotEmpty(this.prefix)) {
            return TextUtils.join(" ", Arrays.asList(getSizeText(), this.name)).trim().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return TextUtils.join(" ", Arrays.asList(getSizeText(), this.name, this.prefix)).trim().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public final String getHash() {
        return this.hash;
    }

    public final String getFileId() {
        return this.fileId;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast limits comparison to DriveFile instances; the order is plain String order of
        // getSortKey.
        return getSortKey().compareTo(((DriveFile) obj).getSortKey());
    }

    public final String getExtension() {
        return this.extension;
    }

    public final String getKind() {
        return this.kind;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final String getRemarks() {
        // Puts decoded labels between the name, the size formatted through a decoded pattern, and
        // updatedAt; unlike getSizeText, it does not skip a null or zero size.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.name
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.size)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.updatedAt;
    }

    public final String getSizeText() {
        // Null and 0.0 both give an empty string; otherwise the formatted size gets a decoded
        // prefix and goes to TextFormatter.appendDecoded.
        return this.size == null || this.size.doubleValue() == 0.0d ? "" : TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(CommonUtils.formatSize(this.size.doubleValue())));
    }

    public final String getSortKey() {
        // Prefixed files sort as prefix, a space, then CommonUtils.toSortName of the name; files
        // without a prefix sort by the trimmed sort name alone. For example, prefix "2" files
        // follow prefix "1" files whatever their names.
        return TextUtil.isNotEmpty(this.prefix) ? TextUtils.join(" ", Arrays.asList(this.prefix, CommonUtils.toSortName(this.name))).trim() : TextUtils.join(" ", Collections.singletonList(CommonUtils.toSortName(this.name))).trim();
    }

    public final String getCoverUrl() {
        return this.thumbnailUrl;
    }

    // no icon field in this shape: callers fall back to it only when the cover is empty
    public final String getIconUrl() {
        return "";
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public final void setHash(String hash) {
        this.hash = hash;
    }

    public final void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setExtension(String extension) {
        this.extension = extension;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public final void setSize(Double size) {
        this.size = size;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

}
