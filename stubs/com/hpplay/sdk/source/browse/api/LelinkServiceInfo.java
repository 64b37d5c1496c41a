// Stand-in for com.hpplay.sdk.source.browse.api.LelinkServiceInfo (closed screen-cast SDK, not
// served): a cast receiver found on the network and whether this device is connected to it. The
// stand-in SDK finds no receivers, so the app only meets one if a test makes it.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private final boolean connect;

    public LelinkServiceInfo(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnect() {
        return connect;
    }
}
