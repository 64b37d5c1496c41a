/*
 * Gson model for the signing-key response. ResourceConfigApi.handleSignKey stores the whole object
 * in SignKeyHelper and also copies appId, imType and juggleAppId into it separately.
 */
package com.mitebex.mobile1.common.api;

import com.google.gson.annotations.SerializedName;

public class SignKeyData {

    /**
     * Keys missing from the JSON keep Java defaults: false for the flag, 0 for the numbers and
     * null for the strings.
     */
    @SerializedName("infoOpenFlag")
    private boolean infoOpenFlag = false;

    @SerializedName("infoPublicKey")
    private String infoPublicKey;

    @SerializedName("timeThreshold")
    private int timeThreshold;

    @SerializedName("appId")
    private String appId;

    @SerializedName("imType")
    private int imType;

    @SerializedName("juggleAppId")
    private String juggleAppId;

    public String getAppId() {
        return appId;
    }

    public int getImType() {
        return imType;
    }

    public String getInfoPublicKey() {
        return infoPublicKey;
    }

    public String getJuggleAppId() {
        return juggleAppId;
    }

    public int getTimeThreshold() {
        return timeThreshold;
    }

    public boolean isInfoOpenFlag() {
        return infoOpenFlag;
    }

    @Override
    public String toString() {
        // Printed in ResourceConfigApi's debug log when the key arrives.
        return "SignKeyData{" +
                "infoOpenFlag=" + infoOpenFlag +
                ", infoPublicKey='" + infoPublicKey + '\'' +
                ", timeThreshold=" + timeThreshold +
                ", appId='" + appId + '\'' +
                ", imType=" + imType +
                ", juggleAppId='" + juggleAppId + '\'' +
                '}';
    }
}
