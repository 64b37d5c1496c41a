/*
 * Coordinates device-info collectors: each one registers itself, raising a pending count, and each
 * finish or error lowers it. Collectors run one after another. The first starts once registration
 * settles when autoStart is on, and each next one starts when the previous reports a good result.
 * When the count returns to zero the listener is asked to upload the combined info list.
 */
package com.mitebex.mobile1.common.deviceinfo;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;
import com.mitebex.mobile1.common.deviceinfo.listener.CollectorStateObserver;
import com.mitebex.mobile1.common.deviceinfo.listener.DeviceInfoCollectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备信息采集管理器
 */
public class DeviceInfoManager implements CollectorStateObserver {

    private DeviceInfoCollectListener listener;

    private boolean anyRegistered;

    private List<BaseDeviceInfoCollector> registeredCollectors = new ArrayList<>();
    /**
     * An alias of registeredCollectors, not a copy, so getDeviceInfoList sees every registered
     * collector.
     */
    private List<BaseDeviceInfoCollector> collectors = registeredCollectors;

    private boolean autoStart;
    private boolean started;

    private boolean hasListener;

    /**
     * Raised on each registration and lowered on each finish or error.
     */
    private int pendingCount;

    private void uploadIfAllDone() {
        if (!isAllDone()) return;
        if (hasListener) {
            listener.uploadDeviceInfo(this);
        }
    }

    private synchronized void checkAllRegistered() {
        if (!isAllRegistered()) return;
        // started keeps later registrations from restarting the chain; with A then B registered, A
        // starts after the first registration and the second only fires onAllCollected again.
        if (autoStart && !started) {
            started = true;
            startFirstCollector();
        }
        if (hasListener) listener.onAllCollected(this);
    }

    private synchronized void onCollectorDone(BaseDeviceInfoCollector collector) {
        pendingCount--;
        uploadIfAllDone();
        // After a decrement pendingCount is below the list size, so this check does not pass here.
        checkAllRegistered();
    }

    private void startFirstCollector() {
        if (registeredCollectors.size() == 0) return;
        registeredCollectors.get(0).startCollect();
    }

    //pendingCount 的值会 在 onCollectorDone 中-1
    private boolean isAllDone() {
        return pendingCount == 0;
    }

    private boolean isAllRegistered() {
        return pendingCount == registeredCollectors.size();
    }

    private void startNextCollector(BaseDeviceInfoCollector currCollector) {
        int currIndex = registeredCollectors.indexOf(currCollector);
        // At the last collector nothing more starts; the chain ends and the pending count drives
        // the upload.
        if (currIndex == registeredCollectors.size() - 1) return;//最后一个了
        registeredCollectors.get(currIndex + 1).startCollect();
    }

    @Override
    public void onCollectorError(BaseDeviceInfoCollector collector, String reason) {
        if (hasListener) listener.onCollectFailed(collector, reason);
        onCollectorDone(collector);
    }

    @Override
    public void onCollectorFinished(BaseDeviceInfoCollector collector) {
        if (hasListener) listener.onCollectFinished(collector);
        onCollectorDone(collector);
    }

    @Override
    public void onCollectorRegistered(BaseDeviceInfoCollector collector) {
        anyRegistered = true;
        registeredCollectors.add(collector);
        pendingCount++;
        checkAllRegistered();
    }

    @Override
    public void onCollectorResult(BaseDeviceInfoCollector collector, boolean isOk) {
        // A false result leaves the next collector unstarted.
        if (isOk) {
            startNextCollector(collector);
        }
    }

    /**
     * Reads collectors, the same list as registeredCollectors. Any map a collector returns is
     * added as is, even null. With 2 collectors the list holds 3 maps, the last being OS version
     * and model.
     */
    public List<HashMap<String, Object>> getDeviceInfoList() {
        List<HashMap<String, Object>> result = new ArrayList<>();
        for (int i = 0; i < collectors.size(); i++) {
            // Each entry is the collector's own infoMap, so later putInfo calls show up in a list
            // already returned.
            result.add(collectors.get(i).getDeviceInfo());
        }
        //收集 os 版本号和设备型号
        HashMap<String, Object> d = new HashMap<>();
        d.put("osVersion", AppUtils.getOsVersion());
        d.put("deviceModel", AppUtils.getDeviceModel());

        result.add(d);
        return result;
    }
}
