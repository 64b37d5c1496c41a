/*
 * Stack constants shared by the card layout manager and the swipe callback, so the drag animation
 * ends exactly where the next layout puts the cards.
 */
package com.mitebex.mobile1.widget.swipecard;

import android.content.Context;
import android.util.TypedValue;

/**
 * 叠卡参数：最多同时显示 MAX_SHOW_COUNT 张，每往下一层缩小 SCALE_GAP、下移 TRANS_Y_GAP 像素。
 */
public class CardConfig {

    public static final int MAX_SHOW_COUNT = 3;
    public static final float SCALE_GAP = 0.05f;
    /**
     * Stays 0 until initConfig runs, and cards then stack with no downward offset; at density
     * 2.625, 8dp becomes 21.0 and is truncated to 21 px.
     */
    public static int TRANS_Y_GAP;

    /**
     * 按屏幕密度换算下移距离（8dp），使用前调用一次。
     */
    public static void initConfig(Context context) {
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
    }
}
