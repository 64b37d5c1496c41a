// Stand-in for com.hpplay.sdk.source.api.LelinkSourceSDK (closed screen-cast SDK, not served):
// searches the network for cast receivers, connects to one and has it play a media address. This
// machine has no receivers, so a search finds none unless a test adds one; answers come at once,
// on the caller's thread.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {

    public static final int MEDIA_TYPE_VIDEO = 102;

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    /** 网络上的接收端 */
    private final List<LelinkServiceInfo> receivers = new ArrayList<>();
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private LelinkServiceInfo connected;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /** 仅供测试：让网络上出现一个接收端 */
    public void addReceiverForTest(LelinkServiceInfo receiver) {
        receivers.add(receiver);
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void startBrowse() {
        if (browseListener != null) {
            browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<>(receivers));
        }
    }

    public void connect(LelinkServiceInfo info) {
        if (info == null || !receivers.contains(info)) {
            return;
        }
        if (connected != null && connected != info) {
            disConnect(connected);
        }
        connected = info;
        info.setConnect(true);
        if (connectListener != null) {
            connectListener.onConnect(info, 1);
        }
    }

    public void disConnect(LelinkServiceInfo info) {
        if (info == null || info != connected) {
            return;
        }
        connected = null;
        info.setConnect(false);
        info.setPlayUrl(null);
        if (connectListener != null) {
            connectListener.onDisconnect(info, 0, 0);
        }
    }

    /** 让已连接的接收端播放 url */
    public void startPlayMedia(String url, int mediaType, boolean isLocalFile) {
        if (connected != null) {
            connected.setPlayUrl(url);
        }
    }
}
