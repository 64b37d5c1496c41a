/*
 * Read-only pair of an int event-type code and an int selection flag, with no setters.
 */
package com.mitebex.mobile1.baselib.data;

/** 一项比赛提醒设置：事件类型与是否选中 */
public class SettingData {
    private int eventType;
    private int isSelect;

    public int getEventType() {
        return eventType;
    }

    public int getIsSelect() {
        return isSelect;
    }
}
