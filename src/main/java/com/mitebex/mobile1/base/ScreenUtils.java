/*
 * Returns the display's full pixel size from the window manager's default display, using
 * getRealSize so system bar areas count; the no-argument width call reads it through the
 * application context.
 */
package com.mitebex.mobile1.base;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.mitebex.mobile1.common.baseapp.AppContext;

/**
 * 获取当前apk 对应的屏幕的尺寸大小（表示当前设置的设备屏幕尺寸大小）
 */
public class ScreenUtils {


    //获得真实的 屏幕尺寸
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        // The Point is filled for the current orientation, so height and width swap on rotation.
        display.getRealSize(point);
        return point.y;
    }

    //获得真实的 屏幕尺寸
    public static int getScreenWidth() {
        return getScreenWidth(AppContext.getAppContext());
    }

    //获得真实的 屏幕尺寸
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point.x;

    }
}
