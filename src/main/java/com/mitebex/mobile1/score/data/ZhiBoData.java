/*
 * Gson-mapped record of one live-room entry with no behaviour of its own. Several flags such as
 * isHide and isRobot arrive as strings, while isGreenLive and liveType are ints.
 */
package com.mitebex.mobile1.score.data;

import com.google.gson.annotations.SerializedName;

public class ZhiBoData {
    @SerializedName("anchorHot")
    public String anchorHot;
    @SerializedName("anchorId")
    public String anchorId;
    /**
     * alternate lets this field, nickName and title each bind either of two key names; if a
     * payload carries both, Gson keeps the one it reads last.
     */
    @SerializedName(value = "headImageUrl", alternate = "liveHeadImage")
    public String headImageUrl;
    @SerializedName("isEnvelope")
    public String isEnvelope;
    @SerializedName("isGreenLive")
    public int isGreenLive;
    @SerializedName("isHide")
    public String isHide;
    @SerializedName("isRobot")
    public String isRobot;
    @SerializedName("leagueId")
    public String leagueId;
    @SerializedName("liveType")
    public int liveType;
    @SerializedName("mark")
    public String mark;
    @SerializedName(value = "nickName", alternate = "nickname")
    public String nickName;
    @SerializedName("roomImg")
    public String roomImg;
    @SerializedName(value = "title", alternate = "liveTitle")
    public String title;
}
