/*
 * Holds the server's domain and resource configuration, bound to JSON by Gson through the
 * SerializedName keys. ResourceConfigApi parses it from the config response and serializes it to
 * SharedPreferences under DOMAIN_CONFIG. It is later rebuilt from there, or from defaults when
 * nothing usable is stored. Only a few fields have getters or setters; the rest travel only
 * through JSON and toString.
 */
package com.mitebex.mobile1.common.api;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;

/**
 * 资源配置类
 */

public class ResourceConfig {

    @SerializedName("newsShareDomain")
    private String newsShareDomain;

    @SerializedName("no1VideoWhiteList")
    private String no1VideoWhiteList;


    @SerializedName("no2VideoRequestAddress")
    private String no2VideoRequestAddress;

    @SerializedName("videoDomain")
    private String videoDomain;

    @SerializedName("no2VideoAppkey")
    private String no2VideoAppkey;

    @SerializedName("liveContractQq")
    private String liveContractQq;

    @SerializedName("onlineCustomerServiceQq")
    private String onlineCustomerServiceQq;

    /**
     * Gson builds this class through its implicit no-argument constructor, so these initial values
     * remain when the JSON lacks the key. The four show flags default to true and the live ad flag
     * to false.
     */
    @SerializedName("isShowMatch")
    private boolean isShowMatch = true;

    @SerializedName("isShowAnchorLive")
    private boolean isShowAnchorLive = true;

    @SerializedName("isShowInformation")
    private boolean isShowInformation=true;

    @SerializedName("isShowYouLiao")
    private boolean isShowYouLiao=true;

    @SerializedName("isShowLiveAd")
    private boolean isShowLiveAd=false;

    /**
     * Starts as an empty string and keeps that value when the JSON omits the key.
     */
    @SerializedName("liveAdLink")
    private String liveAdLink = "";


    public String getNo1VideoWhiteList() {
        return no1VideoWhiteList;
    }

    public String getNo2VideoRequestAddress() {
        return no2VideoRequestAddress;
    }

    public String getVideoDomain() {
        // Passed through orEmpty because saveResourceConfig writes this value straight into the
        // video referer preference.
        return DefaultV.orEmpty(videoDomain);
    }

    public void setLiveContractQq(String liveContractQq) {
        this.liveContractQq = liveContractQq;
    }

    public void setNewsShareDomain(String newsShareDomain) {
        this.newsShareDomain = newsShareDomain;
    }

    public void setNo2VideoAppkey(String no2VideoAppkey) {
        this.no2VideoAppkey = no2VideoAppkey;
    }

    public void setNo2VideoRequestAddress(String no2VideoRequestAddress) {
        this.no2VideoRequestAddress = no2VideoRequestAddress;
    }

    public void setOnlineCustomerServiceQq(String onlineCustomerServiceQq) {
        this.onlineCustomerServiceQq = onlineCustomerServiceQq;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ResourceConfig{");
        sb.append(", newsShareDomain='").append(newsShareDomain).append('\'');
        sb.append(", no1VideoWhiteList='").append(no1VideoWhiteList).append('\'');
        sb.append(", no2VideoRequestAddress='").append(no2VideoRequestAddress).append('\'');
        sb.append(", no2VideoAppkey='").append(no2VideoAppkey).append('\'');
        sb.append(", liveContractQq='").append(liveContractQq).append('\'');
        sb.append(", onlineCustomerServiceQq='").append(onlineCustomerServiceQq).append('\'');
        sb.append(", isShowMatch=").append(isShowMatch);
        sb.append(", isShowAnchorLive=").append(isShowAnchorLive);
        sb.append(", isShowInformation=").append(isShowInformation);
        sb.append(", isShowYouLiao=").append(isShowYouLiao);
        sb.append(", isShowLiveAd=").append(isShowLiveAd);
        sb.append(", liveAdLink=").append(liveAdLink);
        sb.append('}');
        return sb.toString();
    }
}
