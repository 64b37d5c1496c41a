package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 直播间私聊开关
 */
public class PrivateChateSwitchEntity {
    public boolean isOpen;
}
