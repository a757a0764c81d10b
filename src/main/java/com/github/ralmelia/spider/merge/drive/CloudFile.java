/*
 * Holds one entry of a cloud drive file listing. Gson fills it from the serialized field names,
 * and display fields (prefix, label, owner, description, title) are set afterwards through
 * setters. describeName and getSizeText build the text shown for the entry, and compareTo orders
 * entries by getSortKey. The sort key reads the global configuration cache on every call, so
 * ordering follows the sort-all setting in force when the sort runs.
 */
package com.github.ralmelia.spider.merge.drive;

import android.text.TextUtils;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.binary.CommonUtils;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.media.TextFormatter;
import com.github.ralmelia.spider.merge.util.TextUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;

/**
 * Comparable is raw, so compareTo accepts any Object, and an argument that is not a CloudFile
 * fails with ClassCastException.
 */
public final class CloudFile implements Comparable{

    @SerializedName("category")
    private Integer category;

    @SerializedName("fs_id")
    private String fsId;

    @SerializedName("isdir")
    private Integer isDir;

    @SerializedName("local_ctime")
    private Long localCtime;

    @SerializedName("local_mtime")
    private Long localMtime;

    @SerializedName("path")
    private String path;

    @SerializedName("server_ctime")
    private Long serverCtime;

    @SerializedName("server_mtime")
    private Long serverMtime;

    @SerializedName("server_filename")
    private String serverFilename;

    /**
     * Kept as a double; exactly 0.0, which is also the default when the JSON has no size, means no
     * size text is shown.
     */
    @SerializedName("size")
    private double size;

    @SerializedName("md5")
    private String md5;

    @SerializedName("thumbs")
    private Thumbnails thumbs;

    @SerializedName("dlink")
    private String dlink;

    private String description;

    private String label;

    private String owner;

    /**
     * Optional group text. When it is not empty it sits between the filename and the size in
     * describeName, and it leads the sort key unless sort-all is on.
     */
    private String prefix;

    private String title;

    public CloudFile(String title) {
        this.title = title;
    }

    public final Integer getCategory() {
        return this.category;
    }

    /**
     * Joins the filename, the optional prefix and the size text with spaces, trims the result,
     * then removes two decoded substrings. With size 0 the size text is empty, so trim removes the
     * trailing space left by the join.
     */
    public final String describeName() {
        return TextUtil.isNotEmpty(this.prefix)
                ? TextUtils.join(" ", Arrays.asList(new String[]{this.serverFilename, this.prefix, getSizeText()})).trim().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                : TextUtils.join(" ", Arrays.asList(new String[]{this.serverFilename, getSizeText()})).trim().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Delegates entirely to the sort keys, so two entries with equal keys compare as 0 even when
     * their other fields differ.
     */
    public final int compareTo(Object obj) {
        CloudFile other = (CloudFile) obj;
        return getSortKey().compareTo(other.getSortKey());
    }

    public final String getFsId() {
        return this.fsId;
    }

    public final Integer getIsDir() {
        return this.isDir;
    }

    public final Long getLocalMtime() {
        return this.localMtime;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getServerFilename() {
        return this.serverFilename;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns empty for zero size. Otherwise it puts the CommonUtils.formatSize output between a
     * decoded leading string and a decoded trailing string appended by TextFormatter.
     */
    public final String getSizeText() {
        if (this.size == 0.0d) {
            return "";
        }
        StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(CommonUtils.formatSize(this.size));
        return TextFormatter.appendDecoded(new byte[]{}, new byte[]{}, builder);
    }

    /**
     * With sort-all on, or with an empty prefix, the key is only the normalised filename.
     * Otherwise it is the prefix, a space, then the normalised filename, so entries group by
     * prefix first: prefix "2" sorts before prefix "3" whatever the filenames are.
     */
    public final String getSortKey() {
        if (Config.getConfigCache().isSortAll()) {
            // Joining a one-element list yields just that element; trim removes surrounding
            // whitespace.
            return TextUtils.join(" ", Collections.singletonList(CommonUtils.toSortName(this.serverFilename))).trim();
        }
        if (!TextUtil.isNotEmpty(this.prefix)) {
            return TextUtils.join(" ", Collections.singletonList(CommonUtils.toSortName(this.serverFilename))).trim();
        }
        return TextUtils.join(" ", Arrays.asList(new String[]{this.prefix, CommonUtils.toSortName(this.serverFilename)})).trim();
    }

    public final String getOwner() {
        return this.owner;
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setFsId(String fsId) {
        this.fsId = fsId;
    }

    public final void setIsDir(Integer isDir) {
        this.isDir = isDir;
    }

    public final void setLocalCtime(Long localCtime) {
        this.localCtime = localCtime;
    }

    public final void setLocalMtime(Long localMtime) {
        this.localMtime = localMtime;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setServerFilename(String serverFilename) {
        this.serverFilename = serverFilename;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setSize(double size) {
        this.size = size;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }
}
