// Stand-in for com.hpplay.sdk.source.browse.api.LelinkServiceInfo (closed screen-cast SDK, not
// served): a cast receiver found on the network, whether this device is connected to it, and the
// address it plays. The stand-in SDK finds no receivers, so the app only meets one if a test adds it.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private final String name;
    private boolean connect;
    private String playUrl;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    /** 接收端正在播放的地址，未播放时为 null */
    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
