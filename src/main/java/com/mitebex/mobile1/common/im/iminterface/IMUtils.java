/*
 * Holds the one active chat client and routes chat room joins and leaves to it, keeping its own
 * set of joined room ids. initClient picks the client singleton by type, stores the type and
 * initialises the client. Until then client is null and isClientReady is false, so joins and
 * leaves only update the local set. The gray settings from GrayImHelper decide both whether the
 * client is ready and whether the caller's callback is passed on or replaced by null.
 */
package com.mitebex.mobile1.common.im.iminterface;

import android.content.Context;
import android.util.Log;

import com.mitebex.mobile1.common.im.GrayImHelper;
import com.mitebex.mobile1.common.im.GrayRoomSetting;
import com.mitebex.mobile1.common.im.ThirdImClient;
import com.mitebex.mobile1.common.im.juggle.JuggleClient;
import com.mitebex.mobile1.common.im.nim.NimClient;
import com.mitebex.mobile1.common.im.ry.RyImClient;
import com.mitebex.mobile1.skin.ServiceSettingManager;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashSet;
import java.util.Set;

public class IMUtils {
    private static IMUtils instance;
    private int imType;
    private ThirdImClient client;
    private Set<String> joinedRoomIds = new HashSet<>();

    private IMUtils() {

    }

    /**
     * A room's own setting wins; without one the default gray type decides, and in both cases only
     * "1" counts as gray, so null or any other value gives false.
     */
    private boolean isGrayRoom(String roomId) {
        GrayRoomSetting roomSetting = GrayImHelper.getInstance().getRoomSetting(roomId);
        if (roomSetting == null) {// 无配置走默认配置
            String defaultType = GrayImHelper.getInstance().getDefaultGrayType();
            if ("1".equals(defaultType)) {
                return true;
            }
        } else {
            return "1".equals(roomSetting.getGrayType());
        }
        return false;
    }

    public static IMUtils getInstance() {
        if (instance == null) {
            synchronized (IMUtils.class) {
                if (instance == null) {
                    instance = new IMUtils();
                }
            }
        }
        return instance;
    }

    public static int defaultType = 0;

    public ThirdImClient getClient() {
        return client;
    }

    public int getImType() {
        return imType;
    }

    /**
     * Any type other than the three listed overwrites imType but leaves client as it was, which is
     * null on a first call.
     */
    public void initClient(int type, Context context) {
        //根据imtype  来选择 初始化哪个im
        imType = type;
        if (type == ThirdImClient.RongYunIM) {
            client = RyImClient.getInstance();
            client.init(context);
        } else if (type == ThirdImClient.NIM) {
            client = NimClient.getInstance();
            client.init(context);
        } else if (type == ThirdImClient.JUGGLEIM) {
            client = JuggleClient.getInstance();
            client.init(context);
        }
    }

    /**
     * 判断是否在房间
     */
    public boolean isInRoom(String roomId) {
        // Reflects only addJoinedRoom and removeJoinedRoom calls, not whether the client's join
        // actually succeeded.
        return joinedRoomIds.contains(roomId);
    }

    /**
     * 加入房间
     *
     * @param roomId   房间id
     * @param num      获取历史消息条数
     * @param callback
     */
    public void joinChatRoom(final String roomId, int num, ICallback callback) {
        // The room is recorded before the readiness check, so it stays in the set even when no
        // join reaches the client.
        addJoinedRoom(roomId);
        if (!ServiceSettingManager.getInstance().isPullHistoryMessage()) {
            // -1 replaces the requested history count whenever history pulling is switched off.
            num = -1;
            Log.w("--x--", "joinChatRoom: 不拉取历史消息");
        }
        if (isClientReady()) {
            // When neither holds, the client gets a null callback, so the caller's callback is
            // never called.
            if (isGrayRoom(roomId) || isCallbackEnabled()) {
                Logan.log("聊天室/enter", "融云/callback");
                client.joinChatRoom(roomId, num, callback);
            } else {
                Logan.log("聊天室/enter", "融云/null");
                client.joinChatRoom(roomId, num, null);
            }
        }
    }

    private boolean isCallbackEnabled() {
        // Callbacks are off only for mode "2" (case ignored); null or any other value keeps them
        // on.
        return !"2".equalsIgnoreCase(GrayImHelper.getInstance().getCallbackMode());
    }

    /**
     * 退出房间
     *
     * @param roomId
     * @param callback
     */
    public void leaveChatRoom(String roomId, ICallback callback) {
        removeJoinedRoom(roomId);
        if (isClientReady()) {
            if (isGrayRoom(roomId) || isCallbackEnabled()) {
                client.leaveChatRoom(roomId, callback);
            } else {
                client.leaveChatRoom(roomId, null);
            }
        }
    }

    public boolean isClientReady() {
        if (client == null) {
            return false;
        }
        // Only default gray type "2" blocks the client: "1" gives true, "2" gives false, and null
        // or any other value falls through to true.
        if ("1".equals(GrayImHelper.getInstance().getDefaultGrayType()) || "2".equals(GrayImHelper.getInstance().getDefaultGrayType())) {
            if ("1".equals(GrayImHelper.getInstance().getDefaultGrayType())) {
                return true;
            }
            return false;
        }
        return true;

    }

    public void removeJoinedRoom(String roomId) {
        joinedRoomIds.remove(roomId);
    }

    public void addJoinedRoom(String roomId) {
        joinedRoomIds.add(roomId);
    }
}
