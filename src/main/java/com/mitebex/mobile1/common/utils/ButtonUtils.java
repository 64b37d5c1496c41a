/*
 * Detects rapid repeat taps on the same view with a one-second window. The last tap time and view
 * id are kept in static fields that every caller shares.
 */
package com.mitebex.mobile1.common.utils;

import com.scorenet.sncomponent.loglib.Logan;

/**
 * 防重复点击相关类
 */

public class ButtonUtils {
    private static long lastClickTime;
    private static long intervalMillis = 1000;
    private static long lastViewId = -1;


    public static boolean isFastDoubleClick(int viewId) {
        return checkFastDoubleClick(viewId, intervalMillis);
    }

    /**
     * 判断两次点击的时间差
     *
     * @param viewId
     * @param intervalMillis 时间差
     * @return true表示同一控件两次点击的时间差小于时间差阈值<br/>
     * false表示不是快速重复点击
     */
    private static boolean checkFastDoubleClick(int viewId, long intervalMillis) {
        long time = System.currentTimeMillis();
        long timeInterval = time - lastClickTime;
        // A tap counts as a repeat only when it is on the same id, inside the window, and after a
        // recorded tap. For example, taps at 0 and 800 ms on id 5 make the second return true
        // without resetting the timer.
        if (lastViewId == viewId && timeInterval < intervalMillis
                && lastClickTime > 0) {
            Logan.log("isFastDoubleClick", "isFastDoubleClick");
            return true;
        }
        lastClickTime = time;
        lastViewId = viewId;
        return false;
    }

}
