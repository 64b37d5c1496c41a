package com.mitebex.mobile1.common.deviceinfo.listener;

import com.mitebex.mobile1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;

/**
 * 收集器状态观察者：收集器注册、出错、完成及结果都回报给它（DeviceInfoManager 实现）
 */
public interface CollectorStateObserver {

    void onCollectorError(BaseDeviceInfoCollector collector, String reason);

    void onCollectorFinished(BaseDeviceInfoCollector collector);

    void onCollectorRegistered(BaseDeviceInfoCollector collector);

    void onCollectorResult(BaseDeviceInfoCollector collector, boolean isOk);
}
