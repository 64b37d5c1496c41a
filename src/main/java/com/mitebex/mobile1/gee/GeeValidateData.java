/*
 * Gson data holder with five string fields mapped to the geeGt, geeChallenge, newCaptcha,
 * geeOffline and geeCodeId keys. It has no accessors, so only reflection reads or writes them.
 */
package com.mitebex.mobile1.gee;

import com.google.gson.annotations.SerializedName;

public class GeeValidateData {
    @SerializedName("geeGt")
    private String geeGt;
    @SerializedName("geeChallenge")
    private String geeChallenge;
    @SerializedName("newCaptcha")
    private String newCaptcha;
    @SerializedName("geeOffline")
    private String geeOffline;
    @SerializedName("geeCodeId")
    private String geeCodeId;
}
