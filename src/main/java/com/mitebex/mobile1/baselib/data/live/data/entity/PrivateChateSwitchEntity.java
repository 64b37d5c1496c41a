/*
 * Carries a live room's private-chat on/off flag and the private-chat page link as two public
 * mutable fields.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 直播间私聊开关与私聊页地址
 */
public class PrivateChateSwitchEntity {
    public boolean isOpen;
    public String privateLink;
}
