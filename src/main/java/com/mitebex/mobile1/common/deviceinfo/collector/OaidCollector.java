/*
 * Gathers the OAID asynchronously through DevicesIDsHelper and stores it under the key "oaid".
 */
package com.mitebex.mobile1.common.deviceinfo.collector;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;
import com.mitebex.mobile1.common.deviceinfo.oaid_tool.helpers.DevicesIDsHelper;

public class OaidCollector extends BaseDeviceInfoCollector {
    @Override
    protected void collect() {
        DevicesIDsHelper helper = new DevicesIDsHelper(new DevicesIDsHelper.AppIdsUpdater() {
            @Override
            public void onIdsAcquired(@NonNull String oaid) {
                // TextUtils.isEmpty is true for null too, so null and empty both store an empty
                // string.
                putInfo("oaid", TextUtils.isEmpty(oaid) ? "" : oaid);
                // notifyResult(true) lets the manager start the next collector and then marks this
                // one finished.
                notifyResult(true);
            }
        });
        helper.requestIds(context);
    }

    private String[] permissions;

    @Override
    protected void prepare() {
    }

    @Override
    public String[] getPermissions() {
        // permissions is not assigned in this class, so this returns null.
        return permissions;
    }

    /**
     * 异步收集
     */
    @Override
    public boolean isAsync() {
        return true;
    }
}
