/*
 * Base class for each chat backend client. Subclasses supply the name, a type code from the
 * constants here, login, room join and leave, sending and online-status observation. This class
 * keeps the application context and saves login ids and tokens in SpUtil under keys that end with
 * getType(), so each backend keeps its own entries. Visitor entries use the device_id_ and
 * device_token_ prefixes; logged-in entries use u_id_ and u_token_ plus the uid. init must run
 * before use, since it stores the context and builds getPushRoomId through the subclass.
 */
package com.mitebex.mobile1.common.im;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.CallSuper;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.im.iminterface.ICallback;
import com.mitebex.mobile1.common.im.iminterface.IChatRoomOnlineStatus;
import com.mitebex.mobile1.common.im.iminterface.IIMUserOnlineStatus;
import com.mitebex.mobile1.common.im.iminterface.ILoginCallback;
import com.mitebex.mobile1.common.im.iminterface.ISendCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.AppendFile;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class ThirdImClient {

    /**
     * Shared by every client instance; nothing in this class reads or writes it.
     */
    public static Map<String, Long> enterTimeMap = new HashMap<>();
    /**
     * Type codes returned by getType(); the code is also the suffix of every storage key written
     * here.
     */
    public static int JPushIM = 1;
    public static int RongYunIM = 2;
    public static int NIM = 3;
    public static int MQTT = 4;
    public static int JUGGLEIM = 5;
    public static int LOGIN_SUCCESS = 0;
    public static int LOGIN_FAIL = 1;
    protected Context applicationContext;
    protected GetPushRoomId getPushRoomId = null;

    public abstract String getIMName();

    public abstract int getType();

    @CallSuper
    public void init(final Context applicationContext) {
        this.applicationContext = applicationContext;
        // buildGetPushRoomId runs inside init, so anything the subclass needs for it must already
        // be set when init is called.
        getPushRoomId = buildGetPushRoomId();
    }

    public abstract void login(String account, String token, ILoginCallback callback);

    public abstract GetPushRoomId buildGetPushRoomId();

    /**
     * Does nothing by default; a subclass overrides it to keep the callback.
     */
    public void setLoginCallback(ILoginCallback callback) {

    }

    public abstract void joinChatRoom(String serverId, int type, ICallback callback);

    public abstract void joinChatRoom(String liveRoomId, ICallback callback);

    public abstract void leaveChatRoom(String serverId, ICallback callback);

    public abstract void sendChatRoomTextMessage(String roomId, String json, ISendCallback callback);

    public abstract void observeUserOnlineStatus(IIMUserOnlineStatus imUserOnlineStatus);

    public abstract void unObserveUserOnlineStatus();

    public abstract void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus chatRoomOnlineStatus);

    public abstract boolean isConnected();

    public abstract void logout();

    public abstract void unObserveChatRoomOnlineStatus();

    /**
     * Removes the logged-in user's token entry (when a user is logged in) and the device token
     * entry; the u_id_ and device_id_ entries stay. Exceptions are printed and swallowed.
     */
    public void clearToken() {
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                // The uid and type are joined with no separator, so uid 42 with type 5 gives the
                // key "u_token_425".
                String key = "u_token_" + userInfo.getUid() + getType();
                SpUtil.remove(key);
            }
            String deviceKey = "device_token_" + getType();
            SpUtil.remove(deviceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // Reached when no running process matches this pid.
        return null;
    }

    /**
     * Returns whatever SpUtil holds for this type's device id; "" is returned only when reading
     * throws.
     */
    public String getDeviceId() {
        try {
            String deviceKey = "device_id_" + getType();
            return SpUtil.getString(deviceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getDeviceToken() {
        try {
            String deviceKey = "device_token_" + getType();
            return SpUtil.getString(deviceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    protected static void writeToPushFile(String body) {
            AppendFile.append(body);
    }

    /**
     * Which keys are used depends on login state at call time: with no user, account and token
     * overwrite the device entries that savePushLoginInfo also writes; with a user, they go under
     * u_id_ and u_token_ keyed by uid.
     */
    public void saveIMLoginInfo(String account, String token) {
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo == null) {
                String deviceKey = "device_id_" + getType();
                SpUtil.putString(deviceKey, account);
                String deviceTokenKey = "device_token_" + getType();
                SpUtil.putString(deviceTokenKey, token);
            } else {
                String key = "u_id_" + userInfo.getUid() + getType();
                SpUtil.putString(key, account);
                String deviceKey = "u_token_" + userInfo.getUid() + getType();
                SpUtil.putString(deviceKey, token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same device_id_ and device_token_ keys as a visitor call to saveIMLoginInfo, so
     * for a given type whichever of the two runs last wins.
     */
    public void savePushLoginInfo(String pushDeviceId, String pushDeviceToken) {

        try {
            String deviceKey = "device_id_" + getType();
            SpUtil.putString(deviceKey, pushDeviceId);
            String deviceTokenKey = "device_token_" + getType();
            SpUtil.putString(deviceTokenKey, pushDeviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
