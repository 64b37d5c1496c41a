/*
 * Immutable holder for one room's gray type. It is set once in the constructor and only read
 * afterward.
 */
package com.mitebex.mobile1.common.im;

/**
 * 单个聊天室的灰度设置：grayType 为 "1" 时该房间走灰度 IM。
 */
public class GrayRoomSetting {

    private final String grayType;

    public GrayRoomSetting(String grayType) {
        this.grayType = grayType;
    }

    public String getGrayType() {
        return grayType;
    }
}
