/*
 * Gson model for a "UserIpList" array. The getter returns an empty list instead of null.
 */
package com.github.ralmelia.spider.merge.remote;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public final class ClientStat {

    @SerializedName("UserIpList")
    private List<String> userIpList;

    public List<String> getUserIpList() {
        // The empty fallback cannot be modified.
        return userIpList == null ? Collections.emptyList() : userIpList;
    }
}
