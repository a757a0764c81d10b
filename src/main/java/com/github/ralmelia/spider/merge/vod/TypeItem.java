/*
 * Gson-serialised home-page category written as type_id, type_name and type_flag; a null flag is
 * omitted from the JSON.
 */
package com.github.ralmelia.spider.merge.vod;

import com.google.gson.annotations.SerializedName;

/**
 * One category ("class") of the host's home page.
 */
public class TypeItem {

    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("type_flag")
    private String typeFlag;

    public TypeItem(String typeId, String typeName, String typeFlag) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.typeFlag = typeFlag;
    }
}
