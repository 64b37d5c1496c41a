/*
 * Gson-mapped page of expert rankings, with the item list kept in ResponseListBean. RankingBean
 * fields are public and carry @SerializedName keys, so a Java field can be renamed without
 * changing the JSON, but a key can't be changed without it. sumCount arrives as a String, while
 * winCount, continuousRed and the other counters are ints.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;

/**
 * 专家榜单（分页）。
 */
public class ProphecyListBean extends ResponseListBean<ProphecyListBean.RankingBean> {

    /**
     * 榜单上的一位专家；responseRate 由界面按榜单类型改写为要显示的那一列。
     */
    public static class RankingBean {
        @SerializedName("userId")
        public String userId;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("headImgUrl")
        public String headImgUrl;
        @SerializedName("type")
        public String type;
        /**
         * Public, and also changed through setAttention; CelebrityAdapter.bindExpertRow copies it
         * into the follow control's selected state.
         */
        @SerializedName("isAttention")
        public boolean isAttention;
        /**
         * Kept as a String; CelebrityAdapter parses it with StringParser.toInt to test it for
         * zero.
         */
        @SerializedName("sumCount")
        public String sumCount;
        @SerializedName("winCount")
        public int winCount;
        @SerializedName("adWR")
        public String adWR;
        /**
         * The only field apart from isAttention that has a setter; after setResponseRate, the
         * value from the server is gone.
         */
        @SerializedName("responseRate")
        public String responseRate;
        @SerializedName("continuousRed")
        public int continuousRed;
        @SerializedName("maxStreakCount")
        public int maxStreakCount;
        @SerializedName("newCount")
        public int newCount;
        @SerializedName("levelLabel")
        public int levelLabel;
        /**
         * Both platformLabel and levelLabel go to MaterialLabelCreator as strings, and the
         * platform label is used first when it resolves.
         */
        @SerializedName("platformLabel")
        public int platformLabel;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setAttention(boolean attention) {
            isAttention = attention;
        }

        public String getSumCount() {
            return sumCount;
        }

        public int getWinCount() {
            return winCount;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public int getContinuousRed() {
            return continuousRed;
        }

        public int getNewCount() {
            return newCount;
        }

        public int getLevelLabel() {
            return levelLabel;
        }

        public int getPlatformLabel() {
            return platformLabel;
        }
    }
}
