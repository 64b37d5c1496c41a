package com.mitebex.mobile1.information.ui.community.bean;

import java.util.List;

/**
 * 作者列表：每位作者的昵称、头像、人气、粉丝数、帖子数与是否已关注。
 */
public class AuthorBeanList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String nickname;
        private String headImgUrl;
        private int popularity;
        private int followerCount;
        private int postCount;
        private boolean isAttention;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getPopularity() {
            return popularity;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public int getPostCount() {
            return postCount;
        }

        public boolean isIsAttention() {
            return isAttention;
        }
    }
}
