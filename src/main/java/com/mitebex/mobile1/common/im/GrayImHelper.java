/*
 * One eagerly created, process-wide registry of gray settings for each room. Entries live in a
 * concurrent map keyed by room id, so threads can add, remove and look up rooms without locking. A
 * null id is ignored on write and returns null on read. The default gray type and callback mode
 * are volatile, and this class offers only getters for them.
 */
package com.mitebex.mobile1.common.im;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IM 灰度：测试直播间单独登记灰度类型；其他房间按默认灰度类型（"1" 灰度、"2" 关闭，未下发时为 null）。
 * callbackMode 为 "2" 时加入/离开房间不需要回调。
 */
public class GrayImHelper {

    private static final GrayImHelper INSTANCE = new GrayImHelper();

    private final Map<String, GrayRoomSetting> roomSettings = new ConcurrentHashMap<>();

    private volatile String defaultGrayType;

    private volatile String callbackMode;

    private GrayImHelper() {
    }

    public static GrayImHelper getInstance() {
        return INSTANCE;
    }

    public void addGrayRoom(String roomId, String grayType) {
        if (roomId != null) {
            // A repeated room id replaces the earlier setting.
            roomSettings.put(roomId, new GrayRoomSetting(grayType));
        }
    }

    public void removeGrayRoom(String roomId) {
        if (roomId != null) {
            roomSettings.remove(roomId);
        }
    }

    public GrayRoomSetting getRoomSetting(String roomId) {
        return roomId == null ? null : roomSettings.get(roomId);
    }

    public String getDefaultGrayType() {
        return defaultGrayType;
    }

    public String getCallbackMode() {
        return callbackMode;
    }
}
