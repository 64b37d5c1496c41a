/*
 * Holds a configuration payload that Gson fills from the JSON keys named in each @SerializedName,
 * and exposes it through read-only getters. Some String getters pass their field through
 * DefaultV.orEmpty before returning it. getAnchorApplyAnchorUrl, getSsrUrl, getH5Url and
 * getGeeTestFourId return the field as deserialized, so they give null when the key was missing.
 * The two boolean flags read false when absent, because Gson leaves primitive fields at their Java
 * default. There are no setters, so the values come only from deserialization.
 */
package com.mitebex.mobile1.mission;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;

public class LineServiceData {
    @SerializedName("echatJumpType")
    private String echatJumpType;

    @SerializedName("weightFlag")
    private boolean weightFlag;
    @SerializedName("h5Url")
    private String h5Url;
    @SerializedName("ssrUrl")
    private String ssrUrl;
    @SerializedName("echatUrl")
    private String echatUrl;
    @SerializedName("staticResourceUrl")
    private String staticResourceUrl;
    /**
     * Stored as a String rather than a boolean, so callers must compare its text; the getter
     * routes it through DefaultV.orEmpty.
     */
    @SerializedName("isRechargeEntrance")
    //充值入口
    private String isRechargeEntrance;
    @SerializedName("historyFlag")
    private String historyFlag;

    @SerializedName("androidAbnormalDeviceReportEnable")
    private boolean androidAbnormalDeviceReportEnable;

    @SerializedName("anchorApplyAnchorUrl")
    private String anchorApplyAnchorUrl;

    @SerializedName("geeTestFourId")
    private String geeTestFourId;

    @SerializedName("skinSwitch")
    private String skinSwitch;

    public String getAnchorApplyAnchorUrl() {
        return anchorApplyAnchorUrl;
    }

    public String getEchatJumpType() {
        return DefaultV.orEmpty(echatJumpType);
    }

    public String getStaticResourceUrl() {
        return DefaultV.orEmpty(staticResourceUrl);
    }


    public String getEchatUrl() {
        return DefaultV.orEmpty(echatUrl);
    }

    public String getSsrUrl() {
        return ssrUrl;
    }

    public String getHistoryFlag() {
        return DefaultV.orEmpty(historyFlag);
    }

    public String getIsRechargeEntrance() {
        return DefaultV.orEmpty(isRechargeEntrance);
    }

    public boolean isWeightFlag() {
        return weightFlag;
    }

    public String getH5Url() {
        return h5Url;
    }

    public boolean isAndroidAbnormalDeviceReportEnable() {
        return androidAbnormalDeviceReportEnable;
    }

    public String getGeeTestFourId() {
        return geeTestFourId;
    }

}
