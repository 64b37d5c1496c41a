/*
 * A synchronous collector whose prepare and collect do nothing, so its infoMap stays empty;
 * PrepareTask calls notifyFinished for it rather than registering it.
 */
package com.mitebex.mobile1.common.deviceinfo.collector;

import com.mitebex.mobile1.common.deviceinfo.collector.base.BaseDeviceInfoCollector;

public class PhoneBasicInfoCollector extends BaseDeviceInfoCollector {
    @Override
    protected void prepare() {

    }

    @Override
    protected void collect() {

    }

    @Override
    public String[] getPermissions() {
        return permissions;
    }

    private String[] permissions;

    /**
     * 同步收集
     */
    @Override
    public boolean isAsync() {
        return false;
    }
}
