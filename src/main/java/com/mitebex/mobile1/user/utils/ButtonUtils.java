/*
 * Suppresses repeated clicks on the same button within one second, using static state shared by
 * every caller and not synchronized.
 */
package com.mitebex.mobile1.user.utils;

public class ButtonUtils {
    private static long lastClickTime;
    private static long lastClickId = -1;
    private static long intervalMillis = 1000;

    // True when the same button is clicked again within the given interval.
    private static boolean isRepeatClick(int buttonId, long millis) {
        long timeInterval = System.currentTimeMillis();
        if (lastClickId == buttonId) {
            long lastTime = lastClickTime;
            long timeInterval2 = timeInterval - lastTime;
            // A rejected repeat does not refresh lastClickTime, so with clicks on id 5 at 1000,
            // 1500 and 2100 ms the second is rejected and the third accepted, being 1100 ms after
            // the first; lastTime > 0 keeps the very first click from counting.
            if (lastTime > 0 && timeInterval2 < millis) {
                return true;
            }
        }
        lastClickTime = timeInterval;
        lastClickId = (long) buttonId;
        return false;
    }

    public static boolean isFastClick(int buttonId) {
        return isRepeatClick(buttonId, intervalMillis);
    }
}
