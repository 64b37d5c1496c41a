package com.mitebex.mobile1.common.deviceinfo.collector.base;

import com.mitebex.mobile1.common.deviceinfo.utils.PermissionsCheckUtils;

class BaseDeviceInfoCollector$1 implements Runnable {
    BaseDeviceInfoCollector collector;

    @Override
    public void run() {

        // A denied permission reports an error and skips prepare.
        if (PermissionsCheckUtils.anyPermissionDenied(collector.context, collector.getPermissions())) {
            collector.reportError("有一个或多个该收集器所需的权限被申请驳回");
            return;
        }
        collector.prepare();
        // Async collectors register with the observer; sync ones report finished at once.
        if (collector.isAsync()) {
            if (collector.attached) {
                collector.observer.onCollectorRegistered(collector);
            }
        } else {
            collector.notifyFinished();
        }
    }
}
