/*
 * Keeps process-wide casting state in a single instance and drives the Lelink SDK. init must run
 * first to register the browse and connect listeners. startCast then either plays the URL on an
 * already connected receiver or starts a search. Search results are copied into foundServices,
 * passed to every listener and offered in DevicesDialog. Picking a device connects it, and the
 * connect callback plays the stored castUrl. projecting and paused track playback, disconnect
 * clears the cast, and listeners hear about connection changes through onLelinkStateChanged.
 */
package com.mitebex.mobile1.cast.engine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏管理：记录当前投屏的房间与地址、连接与暂停状态，并把连接变化通知给监听者。
 * 搜索、连接接收端与播放交给投屏 SDK：搜到的接收端交给监听者并列出供选择，选中后连接并播放投屏地址。
 */
public class ProjectionManger {

    private static final ProjectionManger INSTANCE = new ProjectionManger();

    /**
     * No listener is added twice. Notification loops over a copy, so a listener can add another
     * during a callback without breaking the loop.
     */
    private final List<OnConnectListener> listeners = new ArrayList<>();
    private final List<LelinkServiceInfo> foundServices = new ArrayList<>();
    private LelinkServiceInfo connectedService;
    private String castUrl;
    private String castRoomId;
    private boolean projecting;
    private boolean paused;
    private FragmentManager fragmentManager;

    private final IBrowseListener browseListener = new IBrowseListener() {
        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
            foundServices.clear();
            if (list != null) {
                foundServices.addAll(list);
            }
            for (OnConnectListener listener : new ArrayList<>(listeners)) {
                // Each listener gets its own copy, so changing it affects neither foundServices
                // nor other listeners.
                listener.onBrowse(resultCode, new ArrayList<>(foundServices));
            }
            if (foundServices.isEmpty()) {
                ToastUtils.show("未发现可投屏设备");
            } else if (fragmentManager != null && fragmentManager.isDestroyed()) {
                fragmentManager = null;
            } else if (fragmentManager != null && !fragmentManager.isStateSaved()) {
                // The dialog reads INSTANCE.foundServices when it builds its list.
                new DevicesDialog().show(fragmentManager, "cast_devices");
            }
        }
    };

    private final IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo serviceInfo, int protocol) {
            connectedService = serviceInfo;
            // castUrl must already be set by startCast, because the connection is triggered later
            // from the device dialog.
            LelinkSourceSDK.getInstance().startPlayMedia(castUrl, LelinkSourceSDK.MEDIA_TYPE_VIDEO, false);
            projecting = true;
            paused = false;
            notifyState(serviceInfo);
        }

        @Override
        public void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra) {
            connectedService = null;
            // setProjecting(false) also clears paused.
            setProjecting(false);
            notifyState(serviceInfo);
        }
    };

    private ProjectionManger() {
    }

    public static ProjectionManger getInstance() {
        return INSTANCE;
    }

    public void init() {
        foundServices.clear();
        LelinkSourceSDK.getInstance().setBrowseResultListener(browseListener);
        LelinkSourceSDK.getInstance().setConnectListener(connectListener);
    }

    public void addOnConnectListener(OnConnectListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 把 url（房间 roomId）投到电视：已连接时直接播放该地址，否则搜索接收端供选择。
     */
    public void startCast(String url, String roomId, FragmentManager fragmentManager) {
        castUrl = url;
        castRoomId = roomId;
        // When already connected, the search is skipped and the stored fragment manager is not
        // replaced.
        if (isConnected()) {
            LelinkSourceSDK.getInstance().startPlayMedia(url, LelinkSourceSDK.MEDIA_TYPE_VIDEO, false);
            projecting = true;
            paused = false;
            return;
        }
        this.fragmentManager = fragmentManager;
        LelinkSourceSDK.getInstance().startBrowse();
    }

    public boolean isConnected() {
        return connectedService != null && connectedService.isConnect();
    }

    public boolean isCastingRoom(String roomId) {
        // A null or empty roomId never matches.
        return projecting && !TextUtils.isEmpty(roomId) && roomId.equals(castRoomId);
    }

    /**
     * 正在投屏时换成新的播放地址（如切换清晰度）并推给已连接的接收端；url 为空或未变时不变。
     */
    public void updateCastUrl(String url) {
        // The same URL changes nothing. A new URL while not connected is only stored, and it plays
        // when onConnect fires.
        if (projecting && !TextUtils.isEmpty(url) && !url.equals(castUrl)) {
            castUrl = url;
            if (isConnected()) {
                LelinkSourceSDK.getInstance().startPlayMedia(url, LelinkSourceSDK.MEDIA_TYPE_VIDEO, false);
                paused = false;
            }
        }
    }

    public void setPaused(boolean paused) {
        // Pause requests are ignored when not projecting, so paused can only be true during a
        // projection.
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
        // connectedService is not cleared here; onDisconnect clears it.
        LelinkServiceInfo old = connectedService;
        setProjecting(false);
        castUrl = null;
        castRoomId = null;
        // 断开后 SDK 回调 onDisconnect，由它通知监听者
        LelinkSourceSDK.getInstance().disConnect(old);
    }

    public void release() {
        disconnect();
        // Listeners are dropped right after the disconnect request, which ends notification to
        // them.
        listeners.clear();
        foundServices.clear();
        fragmentManager = null;
    }

    private void notifyState(LelinkServiceInfo serviceInfo) {
        for (OnConnectListener listener : new ArrayList<>(listeners)) {
            listener.onLelinkStateChanged(serviceInfo);
        }
    }

    /**
     * 搜到的接收端列表，点一个即连接，连上后播放投屏地址。
     */
    public static class DevicesDialog extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // The list is copied so the click handler indexes the same list the names were built
            // from, even if a later search refills foundServices.
            List<LelinkServiceInfo> devices = new ArrayList<>(INSTANCE.foundServices);
            String[] names = new String[devices.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = devices.get(i).getName();
            }
            return new AlertDialog.Builder(requireContext())
                    .setTitle("选择投屏设备")
                    .setItems(names, (dialog, which) -> LelinkSourceSDK.getInstance().connect(devices.get(which)))
                    .create();
        }
    }
}
