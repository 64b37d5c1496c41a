package com.mitebex.mobile1.common.deviceinfo.listener;

import com.mitebex.mobile1.common.deviceinfo.DeviceInfoManager;
import com.mitebex.mobile1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;

/**
 * 设备信息采集的对外回调：单个收集器失败/完成、全部注册完毕、可以上报
 */
public interface DeviceInfoCollectListener {

    void onCollectFailed(BaseDeviceInfoCollector collector, String reason);

    void onCollectFinished(BaseDeviceInfoCollector collector);

    void onAllCollected(DeviceInfoManager manager);

    void uploadDeviceInfo(DeviceInfoManager manager);
}
