/*
 * Holds another Gson-mapped configuration payload, read through getters that return each field
 * exactly as deserialized, with no defaulting. Most flags and counts are boxed Boolean or Integer,
 * so each reads null rather than false or 0 when its JSON key is missing. A caller that unboxes
 * one directly, as in an if test or arithmetic, throws NullPointerException in that case.
 * getEchatUrl here returns the raw field, unlike the LineServiceData getter of the same name, so a
 * null check is needed. There are no setters.
 */
package com.mitebex.mobile1.mission;

import com.google.gson.annotations.SerializedName;

public class LineServiceData2 {

    /**
     * Boxed type: the three states true, false and null (key absent) are all possible, so test
     * with Boolean.TRUE.equals rather than unboxing.
     */
    @SerializedName("activeUserSwitch")
    private Boolean activeUserSwitch;
    @SerializedName("channel")
    private String channel;
    @SerializedName("clientType")
    private Integer clientType;
    @SerializedName("echatUrl")
    private String echatUrl;
    @SerializedName("emailService")
    private String emailService;
    @SerializedName("forceLoginSwitch")
    private Boolean forceLoginSwitch;
    @SerializedName("imAppCopywriter")
    private String imAppCopywriter;
    @SerializedName("imAppDisplayLocation")
    private String imAppDisplayLocation;
    @SerializedName("imAppLogoUrl")
    private String imAppLogoUrl;
    @SerializedName("imDownloadUrl")
    private String imDownloadUrl;
    @SerializedName("markLogo")
    private String markLogo;
    @SerializedName("qqService")
    private String qqService;
    @SerializedName("riskFlag")
    private Boolean riskFlag;
    @SerializedName("showAnimation")
    private Boolean showAnimation;
    @SerializedName("showGiftExchange")
    private Boolean showGiftExchange;
    @SerializedName("showLive")
    private Boolean showLive;
    @SerializedName("showLiveCover")
    private Boolean showLiveCover;
    @SerializedName("showVideo")
    private Boolean showVideo;
    @SerializedName("version")
    private String version;

    @SerializedName("anchorNum")
    private Integer anchorNum;
    @SerializedName("id")
    private Integer id;
    @SerializedName("leagueNum")
    private Integer leagueNum;
    @SerializedName("lableIds")
    private String lableIds;
    @SerializedName("lableNames")
    private String lableNames;
    @SerializedName("serviceType")
    private Integer serviceType;

    /**
     * The only primitive boolean in the class, so a missing key leaves it false instead of null.
     */
    @SerializedName("showRecharge")
    private boolean showRecharge;

    public Boolean getActiveUserSwitch() {
        return activeUserSwitch;
    }

    public String getChannel() {
        return channel;
    }

    public Integer getClientType() {
        return clientType;
    }

    public String getEchatUrl() {
        return echatUrl;
    }

    public String getEmailService() {
        return emailService;
    }

    public Boolean getForceLoginSwitch() {
        return forceLoginSwitch;
    }

    public String getImAppCopywriter() {
        return imAppCopywriter;
    }

    public String getImAppDisplayLocation() {
        return imAppDisplayLocation;
    }

    public String getImAppLogoUrl() {
        return imAppLogoUrl;
    }

    public String getImDownloadUrl() {
        return imDownloadUrl;
    }

    public String getMarkLogo() {
        return markLogo;
    }

    public String getQqService() {
        return qqService;
    }

    public Boolean getRiskFlag() {
        return riskFlag;
    }

    /**
     * Returned as a boxed Integer, so comparing two values with == compares references and can
     * fail outside the small cached range (-128 to 127); use equals, or unbox after a null check.
     */
    public Integer getServiceType() {
        return serviceType;
    }

    public Boolean getShowGiftExchange() {
        return showGiftExchange;
    }

    public Boolean getShowLive() {
        return showLive;
    }

    public Boolean getShowLiveCover() {
        return showLiveCover;
    }

    public String getVersion() {
        return version;
    }
}
