/*
 * Immutable event that names which stored score setting changed and for which sport;
 * MatchHelper.setLanguage posts it with the preferences key it has just written.
 */
package com.mitebex.mobile1.score.common.event;

/**
 * 比分设置改了某一项（key 为设置项的存储键），sportType 为所属运动。
 */
public class MatchSettingEvent {

    private final String key;
    private final int sportType;

    public MatchSettingEvent(String key, int sportType) {
        this.key = key;
        this.sportType = sportType;
    }

    public String getKey() {
        return key;
    }

    public int getSportType() {
        return sportType;
    }
}
