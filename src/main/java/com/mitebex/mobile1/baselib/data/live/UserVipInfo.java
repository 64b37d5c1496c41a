/*
 * Holds a user's VIP and wealth data, either parsed by Gson from the annotated JSON keys or built
 * from a ChatMsgBody by buildUserVipInfoByChatMsgBody. That builder fills only sorted and the VIP
 * flag, reading the noble level through StringParser and VipConfigUtils. Most string getters go
 * through the private defaultV, so absent fields read as empty strings, while getTopUpBalance and
 * getUnTopUpBalance return the raw field. The class implements Serializable, so its fields are
 * part of its Java serialized form.
 */
package com.mitebex.mobile1.baselib.data.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.utils.VipConfigUtils;

import java.io.Serializable;

/**
 * 用户尊贵身份等信息
 */
public class UserVipInfo implements Serializable {

    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("anchorName")
    private String anchorName;

    @SerializedName("badgeUrl") // 尊贵身份徽章
    private String badgeUrl;

    @SerializedName("balance")
    private String balance;

    @SerializedName("chatId")
    private String chatId;

    @SerializedName("expireDate")
    private String expireDate;

    @SerializedName("isVip")
    private boolean isVip;

    @SerializedName("name")
    private String name;

    @SerializedName("sorted")
    private String sorted;

    @SerializedName("topUpBalance")
    private String topUpBalance; // 消费球币充值

    @SerializedName("unTopUpBalance")
    private String unTopUpBalance; // 未充值球币

    /**
     * Returns false for a null body or an empty noble level. Otherwise the level string is
     * converted with StringParser.toInt and looked up in VipConfigUtils.getVipLevel, and any
     * result other than 0 counts as noble.
     */
    private static boolean isNobleUser(ChatMsgBody chatMsgBody) {
        return chatMsgBody != null
                && !TextUtils.isEmpty(chatMsgBody.getNobleLevel())
                && VipConfigUtils.getVipLevel(StringParser.toInt(chatMsgBody.getNobleLevel())) != 0;
    }

    /**
     * chatMsgBody must not be null, because getWealthLevel is called on it before isNobleUser's
     * null check runs. The wealth level becomes sorted and every other field stays null, so their
     * defaultV getters return empty strings.
     */
    public static UserVipInfo buildUserVipInfoByChatMsgBody(ChatMsgBody chatMsgBody) {
        UserVipInfo userVipInfo = new UserVipInfo();
        userVipInfo.setSorted(chatMsgBody.getWealthLevel());
        userVipInfo.setVip(isNobleUser(chatMsgBody));
        return userVipInfo;
    }

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public String getAnchorName() {
        return defaultV(anchorName);
    }

    public String getBadgeUrl() {
        return defaultV(badgeUrl);
    }

    public String getBalance() {
        return defaultV(balance);
    }

    public String getChatId() {
        return defaultV(chatId);
    }

    public String getExpireDate() {
        return defaultV(expireDate);
    }

    public String getName() {
        return defaultV(name);
    }

    public String getSorted() {
        return defaultV(sorted);
    }

    public String getTopUpBalance() {
        return topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public void setTopUpBalance(String topUpBalance) {
        this.topUpBalance = topUpBalance;
    }

    public void setUnTopUpBalance(String unTopUpBalance) {
        this.unTopUpBalance = unTopUpBalance;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Maps null to an empty string and returns any other value as is. A field that was set to an
     * empty string therefore reads the same as one that was never set.
     */
    private String defaultV(String str) {
        return str == null ? "" : str;
    }
}
