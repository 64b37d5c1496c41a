/*
 * Holds four numeric type constants and builds the anchor page routes. Each route adds theme=light
 * when SkinUpdateManager reports day mode, so the page matches the current skin.
 */
package com.mitebex.mobile1.baselib.utils.utils;

import com.mitebex.mobile1.skin.SkinUpdateManager;

public class AnchorConstant {

    public static int typeZero = 0;

    public static int typeOne = 1;

    public static int typeTwo = 2;

    public static int typeThree = 3;

    /**
     * 根据主题跳转对应的入驻主页
     */
    public static String getPendingAnchorPath() {
        // The skin is checked on every call, so the path follows the theme in effect at that
        // moment.
        if (!SkinUpdateManager.getInstance().isNightMode()) {
            return "/PendingAnchor?theme=light";
        }
        return "/PendingAnchor";
    }

    /**
     * 主播认证申请页（浅色主题带 theme=light）
     */
    public static String getApplyPath() {
        if (!SkinUpdateManager.getInstance().isNightMode()) {
            return "/ApplyAnchor?theme=light";
        }
        return "/ApplyAnchor";
    }
}
