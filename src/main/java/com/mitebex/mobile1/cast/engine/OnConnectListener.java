/*
 * Receives casting events from two paths: receiver search results and connection changes through
 * the Lelink SDK, and DLNA device state through the UPnP Device type.
 */
package com.mitebex.mobile1.cast.engine;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.cybergarage.upnp.Device;

import java.util.List;

/**
 * 投屏连接回调：乐联搜索结果、乐联连接变化、DLNA 设备状态变化。
 */
public interface OnConnectListener {

    /**
     * 搜索结束，status 1 成功（list 为找到的接收端），其余为失败。
     */
    void onBrowse(int status, List<LelinkServiceInfo> list);

    /**
     * DLNA 设备状态：2 为正在投屏，其余为未投屏。
     */
    void onDmcStateChanged(Device device, int status);

    void onLelinkServiceUpdated(LelinkServiceInfo serviceInfo);

    void onLelinkStateChanged(LelinkServiceInfo serviceInfo);
}
