/*
 * Membership response whose nested data object has the same shape; isVip checks whether the
 * upper-cased member type contains a decoded string, and memberType must be non-null for that
 * call.
 */
package com.github.ralmelia.spider.merge.cloud;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.google.gson.annotations.SerializedName;

public final class MemberResponse extends ApiResponse {

    @SerializedName("data")
    private MemberResponse payload;

    @SerializedName("member_type")
    private String memberType;

    public final MemberResponse getPayload() {
        return this.payload;
    }

    public final boolean isVip() {
        String memberTypeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        return this.memberType.toUpperCase().contains(memberTypeStr);
    }

}
