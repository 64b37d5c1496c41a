/*
 * Reports whether any of a set of Android runtime permissions is currently denied for a context,
 * by checking each one through ContextCompat and stopping at the first denial.
 */
package com.mitebex.mobile1.common.deviceinfo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsCheckUtils {

    private static boolean isPermissionDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    public static boolean anyPermissionDenied(Context context, String... permissions) {
        // A null array counts as nothing denied, and so does an empty one.
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (isPermissionDenied(context, permission)) {
                return true;
            }
        }
        return false;
    }
}
