/*
 * Holds one banner entry parsed by Gson from the JSON keys named in the SerializedName
 * annotations. It extends BannerInfo with extra link, media and targeting fields and an attached
 * LuckyBoxGroup. Its getImgUrl override chooses between the day and night image from the current
 * skin state in SkinUpdateManager, so the URL it returns can change between calls when night mode
 * is toggled. Most string getters pass their field through DefaultV.orEmpty, while
 * getAppEntranceImg, getImgNightMode, getPosition and getTransit return the raw field.
 */
package com.mitebex.mobile1.baselib.data.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyBoxGroup;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.material.entity.BannerInfo;
import com.mitebex.mobile1.skin.SkinUpdateManager;

public class CommonBannerInfo extends BannerInfo {

    /**
     * Unlike the other fields it has no SerializedName, so it is set through setLuckyBoxGroup or
     * by Gson under the field's own name according to that Gson instance's naming policy.
     */
    private LuckyBoxGroup luckyBoxGroup;

    public LuckyBoxGroup getLuckyBoxGroup() {
        return luckyBoxGroup;
    }

    public void setLuckyBoxGroup(LuckyBoxGroup luckyBoxGroup) {
        this.luckyBoxGroup = luckyBoxGroup;
    }

    @SerializedName("appEntranceImg")
    private String appEntranceImg;

    @SerializedName("client")
    private String client;

    @SerializedName("img")
    private String img;

    @SerializedName("imgNightMode")
    private String imgNightMode;

    @SerializedName("link")
    private String link;

    @SerializedName("mediaType")
    private String mediaType;

    @SerializedName("position")
    private String position;

    @SerializedName("redirectType")
    private String redirectType;

    @SerializedName("relateType")
    private String relateType;

    @SerializedName("sorted")
    private String sorted;

    @SerializedName("sportType")
    private String sportType;

    @SerializedName("title")
    private String title;

    @SerializedName("transit")
    private String transit;

    @SerializedName("isShowWebViewRightView")
    private boolean isShowWebViewRightView =false;


    public boolean isShowWebViewRightView() {
        return isShowWebViewRightView;
    }

    public void setShowWebViewRightView(boolean showWebViewRightView) {
        isShowWebViewRightView = showWebViewRightView;
    }

    public String getAppEntranceImg() {
        return appEntranceImg;
    }

    public String getClient() {
        return DefaultV.orEmpty(client);
    }

    public String getImgNightMode() {
        return imgNightMode;
    }

    @Override
    public String getImgUrl() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            if (!TextUtils.isEmpty(imgNightMode)) {
                return DefaultV.orEmpty(imgNightMode);
            }
        }
        return DefaultV.orEmpty(img);
    }

    public String getLink() {
        return DefaultV.orEmpty(link);
    }

    public String getMediaType() {
        return DefaultV.orEmpty(mediaType);
    }

    public String getPosition() {
        return position;
    }

    public String getRedirectType() {
        return DefaultV.orEmpty(redirectType);
    }

    public String getRelateType() {
        return DefaultV.orEmpty(relateType);
    }

    public String getSorted() {
        return DefaultV.orEmpty(sorted);
    }

    public String getSportType() {
        return DefaultV.orEmpty(sportType);
    }

    public String getTitle() {
        return DefaultV.orEmpty(title);
    }

    public String getTransit() {
        return transit;
    }

    public void setAppEntranceImg(String appEntranceImg) {
        this.appEntranceImg = appEntranceImg;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setImgNightMode(String imgNightMode) {
        this.imgNightMode = imgNightMode;
    }

    @Override
    public void setImgUrl(String img) {
        this.img = img;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

}
