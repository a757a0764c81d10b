/*
 * Gson-mapped login state for the drive: credentials, account details, captcha token, invite code,
 * device id and the nested AccessToken. Only deviceId and tokenResp have accessors, and toString
 * writes the whole object as JSON without HTML escaping. submitLogin wraps its argument in a
 * StringRunnable with code 1 and hands it to Init.execute.
 */
package com.github.ralmelia.spider.merge.drive2;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.callbacks.StringRunnable;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public final class LoginRequest {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("drive_about")
    private String driveAbout;

    @SerializedName("vip_expire")
    private String vipExpire;

    /**
     * The nested token object; replacing it through setTokenResp changes what toString writes out.
     */
    @SerializedName("token_resp")
    private AccessToken tokenResp;

    @SerializedName("captcha_token")
    private String captchaToken;

    @SerializedName("pdir_fid")
    private String pdirFid;

    @SerializedName("invite_code")
    private String inviteCode;

    @SerializedName("deviceid")
    private String deviceId;

    public static void submitLogin(String admin) {
        Init.execute(new StringRunnable(admin, 1));
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final AccessToken getTokenResp() {
        return this.tokenResp;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setTokenResp(AccessToken tokenResp) {
        this.tokenResp = tokenResp;
    }

    public final String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
