/*
 * Keeps one process-wide link to a push chat room, named by a room id where "0" means no room.
 * joinRoom stores the id and, when push is enabled, asks PushUtils to join. Its callback sets the
 * connected flag and reports 1 or 0 through notifyListRoomJoin. After a failed join, or when the
 * network drops, a shared reconnect runnable is posted on a main-thread handler. That runnable
 * rejoins the stored room 20 seconds later unless already connected. disconnect cancels queued
 * retries, leaves the room, and resets the id and the flag.
 */
package com.mitebex.mobile1.score.component.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mitebex.mobile1.common.im.iminterface.ICallback;
import com.mitebex.mobile1.common.im.iminterface.PushUtils;
import com.mitebex.mobile1.score.ui.match.score.ScoreRoomCallback;

public class MatchPushManager {
    private static MatchPushManager instance;
    private String roomId = "0"; //房间号
    /**
     * Bound to the main looper, so retries run on the UI thread; removeCallbacks matches the
     * single reconnectRunnable instance.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected ;

    public static MatchPushManager getInstance(){
        if(instance == null){
            synchronized (MatchPushManager.class){
                if(instance == null){
                    instance = new MatchPushManager();
                }
            }
        }
        return instance;
    }

    public void disconnect(){
        // Cancel queued retries first so one posted earlier does not run against the reset state.
        handler.removeCallbacks(reconnectRunnable);
        leaveRoom(getRoomId());
        roomId = "0";
        connected = false;
    }

    public void reconnect(){
        if(isConnected()){
            return;
        }
        // Replaces any pending delayed retry with an immediate one.
        handler.removeCallbacks(reconnectRunnable);
        handler.post(reconnectRunnable);
    }

    /**
     * 获取房间号
     *
     * @return
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * 连接是否成功
     * @return
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 连接房间
     *
     * @param roomId
     */
    public void joinRoom(String roomId) {
        this.roomId = roomId;
        Log.v("MatchPushManager", "开始连接房间:" + roomId);
        // With id "0" only the id is stored and no join is attempted; a null id throws here.
        if (!roomId.equals("0") && PushUtils.getInstance().isEnabled()) {
            PushUtils.getInstance().joinChatRoom(roomId, new ScoreRoomCallback(roomId) {
                @Override
                public void onSuccess() {
                    connected = true;
                    Log.v("MatchPushManager", "连接房间(成功):" + roomId);
                    PushUtils.getInstance().notifyListRoomJoin(1);
                }

                @Override
                public void onFail(int errCode) {
                    connected = false;
                    PushUtils.getInstance().notifyListRoomJoin(0);
                    // Each failed retry posts another, so attempts repeat every 20 s until one
                    // succeeds or disconnect removes them.
                    handler.postDelayed(reconnectRunnable,20000);
                    Log.v("MatchPushManager", "连接房间(失败):" + roomId);
                }
            });
        }
    }

    public void leaveRoom(String roomId) {
        if (PushUtils.getInstance().isEnabled()) {
            PushUtils.getInstance().leaveChatRoom(roomId.toString(), new ICallback() {
                @Override
                public void onSuccess() {
                    Log.v("MatchPushManager", "退出房间(成功):" + roomId);
                }

                @Override
                public void onFail(int code) {
                    Log.v("MatchPushManager", "退出房间(失败):" + roomId);
                }
            });
        }
    }

    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if(isConnected()){
                return;
            }
            Log.v("MatchPushManager", "尝试重连...");
            joinRoom(getRoomId());
        }
    };

    public void onNetworkChanged(boolean isConnected){
        Log.v("MatchPushManager", "网络发生改变 当前状态连接:" + isConnected);
        if(!isConnected){
            // Clearing the flag lets the delayed retry rejoin instead of returning early at its
            // connected check.
            connected = false; //是否连接置false
            handler.postDelayed(reconnectRunnable,20000);
        }else{
            reconnect();
        }
    }
}
