/*
 * Holds a DeviceInfoCollectListener that ignores per-collector and all-collected events and acts
 * only on upload. On upload it sends the manager's device info list to the user provider looked up
 * through ARouter.
 */
package com.mitebex.mobile1.common.deviceinfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;
import com.mitebex.mobile1.common.deviceinfo.listener.DeviceInfoCollectListener;
import com.mitebex.mobile1.routerApi.IUserProvider;

public class DeviceInfoHelper {

    private DeviceInfoCollectListener collectListener = new DeviceInfoCollectListener() {
        @Override
        public void onCollectFailed(BaseDeviceInfoCollector collector, String reason) {

        }

        @Override
        public void onCollectFinished(BaseDeviceInfoCollector collector) {

        }

        @Override
        public void onAllCollected(DeviceInfoManager manager) {

        }

        @Override
        public void uploadDeviceInfo(DeviceInfoManager manager) {
            // A failed lookup, cast or send is caught and printed here, so upload errors never
            // reach DeviceInfoManager.
            try {
                ((IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation()).sendDeviceReport(manager.getDeviceInfoList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Private, so instances can only be made inside this class.
     */
    private DeviceInfoHelper() {
    }

}
