/*
 * Reads display density and screen size and converts dp to pixels. Width, height and density come
 * from the context's resources, while getScreenSize goes through the Activity's window manager via
 * getDisplayMetrics2.
 */
package com.mitebex.mobile1.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;

/**
 * 屏幕测量工具类
 */
public class ScreenUtils {

    /**
     * 获取屏幕密度比例
     */
    public static float getDensity(final Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 将dp转换为px
     */
    public static float dipToPx(final Context context, final float dip) {
        // A null context gives -1 instead of an exception; dipToPxInt then truncates -0.5 to 0.
        if (null == context) return -1.0f;
        return dip * getDensity(context);
    }

    /**
     * 将dp转换为px
     */
    public static int dipToPxInt(final Context context, final float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dipToPx(context, dp) + 0.5f);
    }


    /**
     * 获取DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics2(final Context context) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            activity = (Activity) contextWrapper.getBaseContext();
        } else {
            activity = (Activity) context;
        }

        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm from the window manager's default display, which can differ from the resource
        // metrics that getScreenWidth and getScreenHeight use.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }


    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(final Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕大小
     */
    public static int[] getScreenSize(final Context context) {
        DisplayMetrics dm = getDisplayMetrics2(context);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
