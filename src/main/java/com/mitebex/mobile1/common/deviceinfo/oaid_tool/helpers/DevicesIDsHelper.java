package com.mitebex.mobile1.common.deviceinfo.oaid_tool.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 获取 OAID（匿名设备标识）。本构建不带厂商的移动安全联盟 SDK，没有可查询的 OAID 提供方，
 * 因此 requestIds 总是回调空串，调用方按“取不到”处理。
 */
public class DevicesIDsHelper {

    /**
     * 取到（或确定取不到）OAID 时回调
     */
    public interface AppIdsUpdater {
        void onIdsAcquired(@NonNull String oaid);
    }

    private final AppIdsUpdater updater;

    public DevicesIDsHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void requestIds(Context context) {
        if (updater != null) {
            updater.onIdsAcquired("");
        }
    }
}
