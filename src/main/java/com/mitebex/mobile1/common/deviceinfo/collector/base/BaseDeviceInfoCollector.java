/*
 * Base for device-info collectors. Subclasses fill infoMap through putInfo in collect and report
 * through reportError or notifyResult, which reach the observer only while attached is true.
 * PrepareTask checks permissions and runs prepare, then registers async collectors with the
 * observer and marks sync ones finished at once.
 */
package com.mitebex.mobile1.common.deviceinfo.collector.base;

import android.content.Context;

import com.mitebex.mobile1.common.deviceinfo.listener.CollectorStateObserver;
import com.mitebex.mobile1.common.deviceinfo.utils.PermissionsCheckUtils;

import java.util.HashMap;

public abstract class BaseDeviceInfoCollector {

    protected Context context;

    /**
     * 保存收集的设备信息
     */
    protected HashMap<String, Object> infoMap = new HashMap<>();

    public HashMap<String, Object> getDeviceInfo() {
        // Returns the live map, so callers see later entries and can change them.
        return infoMap;
    }

    CollectorStateObserver observer;

    /**
     * Package-private, like observer; while false, every report is dropped.
     */
    boolean attached;

    protected final void reportError(String errorResult) {
        if (attached) observer.onCollectorError(this, errorResult);
    }

    protected final void notifyFinished() {
        if (attached) observer.onCollectorFinished(this);
    }

    protected final void notifyResult(boolean isOk) {
        if (attached) observer.onCollectorResult(this, isOk);
        // The result goes first, so the manager can start the next collector before counting this
        // one done.
        notifyFinished();
    }

    protected void putInfo(String key, Object value) {
        infoMap.put(key, value);
    }

    /**
     * 执行采集前的准备工作
     */
    protected abstract void prepare();

    protected abstract void collect();

    public abstract String[] getPermissions();

    /**
     * @return 是否为异步收集
     */
    public abstract boolean isAsync();

    public final void startCollect() {
        // Runs collect directly, with no permission check or prepare step.
        collect();
    }

    static class PrepareTask implements Runnable {
        BaseDeviceInfoCollector collector;

        @Override
        public void run() {

            if (PermissionsCheckUtils.anyPermissionDenied(collector.context, collector.getPermissions())) {
                // On a denied permission, prepare is skipped and the collector is not registered.
                collector.reportError("有一个或多个该收集器所需的权限被申请驳回");
                return;
            }
            collector.prepare();
            if (collector.isAsync()) {
                if (collector.attached) {
                    collector.observer.onCollectorRegistered(collector);
                }
            } else {
                collector.notifyFinished();
            }
        }
    }
}
