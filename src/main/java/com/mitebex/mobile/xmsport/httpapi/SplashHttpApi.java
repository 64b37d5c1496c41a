/*
 * Keeps the permission-dialog switch in SpUtil under one key: setNeedPermissionDialog writes it
 * and getPermissionSwitchCache reads it back.
 */
package com.mitebex.mobile.xmsport.httpapi;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.utils.SpUtil;

/**
 * 启动页的本地开关。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class SplashHttpApi extends BaseHttpApi {

    private static final String KEY_PERMISSION_SWITCH = "SP_PERMISSION_SWITCH";

    /** 本地缓存的权限弹窗开关 */
    public static boolean getPermissionSwitchCache() {
        // Reads true before anything has been stored.
        return SpUtil.getBoolean(KEY_PERMISSION_SWITCH, true);
    }

    public static void setNeedPermissionDialog(boolean need) {
        SpUtil.putBoolean(KEY_PERMISSION_SWITCH, need);
    }
}
