/*
 * Carries the author strip for a detail page. Every field is read-only and is a string except the
 * follow flag, and each holds whatever the parsed data set.
 */
package com.mitebex.mobile1.information.ui.home.bean;

/**
 * 详情页作者条：作者 id、昵称、头像、发布时间、是否已关注，以及自己的稿件的审核状态（"0"/"1"/"2"）。
 */
public class InfoDetailUserFollowBean {

    private String userId;
    private String userName;
    private String userHeadImg;
    private String time;
    private boolean hasFollow;
    private String status;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getTime() {
        return time;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public String getStatus() {
        return status;
    }
}
