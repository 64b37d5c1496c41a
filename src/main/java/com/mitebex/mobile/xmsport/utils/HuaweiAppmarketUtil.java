/*
 * Queries the app market's content provider at REFERRER_URI, passing the package name as the
 * selection argument. It returns column 4 of the first row, or an empty string on any miss or
 * error.
 */
package com.mitebex.mobile.xmsport.utils;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * 华为应用市场安装来源（trackId）查询
 */
public class HuaweiAppmarketUtil {

    private static final String TAG = "HuaweiAppmarketUtil";
    private static final Uri REFERRER_URI = Uri.parse("content://com.huawei.appmarket.commondata/item/5");

    /**
     * 向华为应用市场查询本应用的安装来源，查不到（非华为设备或未从市场安装）时返回空串
     */
    public static String getTrackId(String packageName, Application application) {
        try (Cursor cursor = application.getContentResolver().query(REFERRER_URI, null, null,
                new String[]{packageName}, null)) {
            // Column 4 is read only when the cursor has at least five columns.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() > 4) {
                return cursor.getString(4);
            }
        } catch (Exception e) {
            Log.w(TAG, "getTrackId: " + e.getMessage());
        }
        return "";
    }
}
