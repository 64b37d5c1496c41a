/*
 * Process-wide flag that is true until setPermissionEnabled changes it.
 */
package com.mitebex.mobile1.utils;

/**
 * 是否允许向用户申请运行时权限（启动页拒绝权限说明后关掉）。
 */
public class PermissionUtils {

    private static boolean permissionEnabled = true;

    public static void setPermissionEnabled(boolean enabled) {
        permissionEnabled = enabled;
    }
}
