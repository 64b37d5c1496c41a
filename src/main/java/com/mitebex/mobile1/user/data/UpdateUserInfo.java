/*
 * An immutable event payload. The constructor sets all six values, and only type and avatar have
 * getters.
 */
package com.mitebex.mobile1.user.data;

/**
 * 用户资料变更事件（KEY_UpdateUserInfo）：type 说明改了什么（1 昵称，2 简介，3 手机号，4 头像，6 密码），其余为改后的值
 */
public class UpdateUserInfo {

    private int type;
    private String nickName;
    private String brief;
    private String mobile;
    private String avatar;
    private String notice;

    public UpdateUserInfo(int type, String nickName, String brief, String mobile, String avatar, String notice) {
        this.type = type;
        this.nickName = nickName;
        this.brief = brief;
        this.mobile = mobile;
        this.avatar = avatar;
        this.notice = notice;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }
}
