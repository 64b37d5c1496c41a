/*
 * Gson data holder with five string fields, each serialized under the JSON key of the same name.
 * It has no accessors, so only reflection reads or writes them.
 */
package com.mitebex.mobile1.gee;

import com.google.gson.annotations.SerializedName;

public class GeeValidateCheck {
    @SerializedName("geeValidate")
    private String geeValidate;
    @SerializedName("geeSeccode")
    private String geeSeccode;
    @SerializedName("geeChallenge")
    private String geeChallenge;
    @SerializedName("geeCodeId")
    private String geeCodeId;
    @SerializedName("geeOffline")
    private String geeOffline;
}
