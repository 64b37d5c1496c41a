package com.mitebex.mobile1.cast.engine;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏管理：记录当前投屏的房间与地址、连接与暂停状态，并把连接变化通知给监听者。
 * 搜索接收端交给投屏 SDK；本构建的 SDK 找不到接收端，startCast 只提示"未发现可投屏设备"。
 */
public class ProjectionManger {

    private static final ProjectionManger INSTANCE = new ProjectionManger();

    private final List<OnConnectListener> listeners = new ArrayList<>();
    private final List<LelinkServiceInfo> foundServices = new ArrayList<>();
    private LelinkServiceInfo connectedService;
    private String castUrl;
    private String castRoomId;
    private boolean projecting;
    private boolean paused;

    private ProjectionManger() {
    }

    public static ProjectionManger getInstance() {
        return INSTANCE;
    }

    public void init() {
        foundServices.clear();
    }

    public void addOnConnectListener(OnConnectListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 把 url（房间 roomId）投到电视：已连接时直接切换地址，否则搜索接收端。
     */
    public void startCast(String url, String roomId, FragmentManager fragmentManager) {
        castUrl = url;
        castRoomId = roomId;
        if (isConnected()) {
            projecting = true;
            paused = false;
            return;
        }
        for (OnConnectListener listener : new ArrayList<>(listeners)) {
            listener.onBrowse(foundServices.isEmpty() ? 0 : 1, new ArrayList<>(foundServices));
        }
        if (foundServices.isEmpty()) {
            ToastUtils.show("未发现可投屏设备");
        }
    }

    public boolean isConnected() {
        return connectedService != null && connectedService.isConnect();
    }

    public boolean isCastingRoom(String roomId) {
        return projecting && !TextUtils.isEmpty(roomId) && roomId.equals(castRoomId);
    }

    /**
     * 正在投屏时换成新的播放地址（如切换清晰度）；url 为空时不变。
     */
    public void updateCastUrl(String url) {
        if (projecting && !TextUtils.isEmpty(url)) {
            castUrl = url;
        }
    }

    public void setPaused(boolean paused) {
        if (projecting) {
            this.paused = paused;
        }
    }

    public void setProjecting(boolean projecting) {
        this.projecting = projecting;
        if (!projecting) {
            paused = false;
        }
    }

    public void disconnect() {
        LelinkServiceInfo old = connectedService;
        connectedService = null;
        setProjecting(false);
        castUrl = null;
        castRoomId = null;
        if (old != null) {
            LelinkServiceInfo state = new LelinkServiceInfo(false);
            for (OnConnectListener listener : new ArrayList<>(listeners)) {
                listener.onLelinkStateChanged(state);
            }
        }
    }

    public void release() {
        disconnect();
        listeners.clear();
        foundServices.clear();
    }
}
