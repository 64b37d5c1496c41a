/*
 * Converts between dp, sp and pixels using the application context's display metrics, reads the
 * screen size from the default display, and forces a font scale of 1 on an activity. The private
 * constructor throws, so the class is used only through its static methods.
 */
package com.mitebex.mobile1.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.mitebex.mobile1.common.baseapp.AppContext;

/**
 * 屏幕尺寸、单位换算及字体缩放工具类
 */
public class DisplayUtil {

    private DisplayUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp转px
     *
     * @param dpVal
     * @return
     */
    public static int dpToPx(float dpVal) {

        // Adding 0.5 before the int cast rounds positive values to nearest; for example, 1.5 dp at
        // density 3.0 gives 5.
        return (int) (dpVal * AppContext.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float dipVal) {

        return dpToPx(dipVal);
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Reads the metrics of the default display for the given context, so width and height
        // follow the current orientation.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * px转dp
     *
     * @param pxVal
     * @return
     */
    public static int pxToDp(float pxVal) {
        final float scale = AppContext.getAppContext().getResources().getDisplayMetrics().density;
        // Rounds to nearest like dpToPx; for example, 100 px at density 3.0 gives 33.
        return (int) (pxVal / scale + 0.5f);
    }

    /**
     * 重置Fontsize，旨在使不强制按照用户setting 的字体缩放缩放字体
     *
     * @param activity
     */
    public static void resetFontScale(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        // Changes the activity's Configuration object in place, then applies it with metrics whose
        // scaledDensity equals density, so sp values size like dp.
        configuration.fontScale = 1; //1 设置正常字体大小的倍数
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        activity.getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * sp转px
     *
     * @param spVal
     * @return
     */
    public static int spToPx(float spVal) {
        // Uses scaledDensity from the application resources, which includes the font scale.
        return (int) (spVal * AppContext.getAppContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    // 首次布局完成后移除自身监听
    static class RemoveOnFirstLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        View view;

        @Override
        public void onGlobalLayout() {
            // Removes itself on the first layout callback so it runs only once; the view field
            // must be set before that callback fires.
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
