/*
 * Serializable pair of strings for the login screen: channel type and anchor id. Each has a getter
 * and setter, and both stay null until set.
 */
package com.mitebex.mobile1.information.data;

import java.io.Serializable;

/**
 * 打开登录页时带的参数：从哪个渠道（channelType）、哪个主播的直播间发起的登录。
 */
public class LoginParams implements Serializable {

    private String channelType;
    private String anchorId;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
