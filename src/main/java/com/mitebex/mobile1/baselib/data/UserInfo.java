/*
 * Logged-in user record that is both a Room table keyed by uid and a Parcelable, so it can be
 * stored in the database and also passed between Android components. Room builds rows through the
 * public no-arg constructor and the setters, while the Parcel constructor is hidden from Room by
 * @Ignore and is used only through CREATOR. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order and with the same types, because a Parcel carries no field
 * names.
 */
package com.mitebex.mobile1.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 登录用户信息（登录/用户信息接口的 data），本地以 JSON 缓存，也是数据库表。
 * balance/validBalance 为字符串金额，integralAmount 为积分（球票）。
 */
@Entity
public class UserInfo implements Parcelable {
    @PrimaryKey
    @NonNull
    private Long uid;
    private String userName;
    private String nickName;
    private String mobile;
    private String areaNo;
    private String img;
    private String token;
    private String tk;
    private String inviteUrl;
    private String personalDesc;
    private int integralAmount;
    /**
     * Money values stay strings end to end; nothing in this class parses or formats them, so any
     * numeric use must parse them at the call site.
     */
    private String balance;
    private String validBalance;
    private int experienceLevel;
    /** 是否新注册："1" 为是 */
    private String isRes;
    /** 1 为新用户 */
    private int isNewUser;
    /** 是否设置过密码："1" 为是 */
    private String modifyPwd;

    /**
     * Room builds rows through this constructor, which leaves every field at its default: uid
     * null, ints 0, strings null.
     */
    public UserInfo() {
    }

    @Ignore
    protected UserInfo(Parcel in) {
        // readLong returns a primitive, so uid is never null after unparceling; a uid that was
        // null when written comes back as 0.
        uid = in.readLong();
        userName = in.readString();
        nickName = in.readString();
        mobile = in.readString();
        areaNo = in.readString();
        img = in.readString();
        token = in.readString();
        tk = in.readString();
        inviteUrl = in.readString();
        personalDesc = in.readString();
        // The int fields sit between the strings in the stream; reading one out of place would
        // shift every field after it.
        integralAmount = in.readInt();
        balance = in.readString();
        validBalance = in.readString();
        experienceLevel = in.readInt();
        isRes = in.readString();
        isNewUser = in.readInt();
        modifyPwd = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild a UserInfo from a Parcel, so renaming
     * or removing it breaks unparceling.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong needs a primitive, so a null uid is written as 0L; for example, a UserInfo
        // with uid null arrives on the other side with uid 0.
        dest.writeLong(uid == null ? 0L : uid);
        // Each writeString pairs with a readString at the same position in the Parcel constructor;
        // null strings survive the round trip as null.
        dest.writeString(userName);
        dest.writeString(nickName);
        dest.writeString(mobile);
        dest.writeString(areaNo);
        dest.writeString(img);
        dest.writeString(token);
        dest.writeString(tk);
        dest.writeString(inviteUrl);
        dest.writeString(personalDesc);
        dest.writeInt(integralAmount);
        dest.writeString(balance);
        dest.writeString(validBalance);
        dest.writeInt(experienceLevel);
        dest.writeString(isRes);
        dest.writeInt(isNewUser);
        dest.writeString(modifyPwd);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public int getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(int integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getValidBalance() {
        return validBalance;
    }

    public void setValidBalance(String validBalance) {
        this.validBalance = validBalance;
    }

    public int getExperienceLevel() {
        return experienceLevel;
    }

    public void setExperienceLevel(int experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public String getIsRes() {
        return isRes;
    }

    public void setIsRes(String isRes) {
        this.isRes = isRes;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getModifyPwd() {
        return modifyPwd;
    }

    public void setModifyPwd(String modifyPwd) {
        this.modifyPwd = modifyPwd;
    }
}
