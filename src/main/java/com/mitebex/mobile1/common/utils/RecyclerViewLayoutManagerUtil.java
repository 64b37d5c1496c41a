package com.mitebex.mobile1.common.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitebex.mobile1.baselib.widget.SmoothScrollLayoutManager;

/**
 * RecyclerView布局管理器创建工具类
 * 统一创建各种常用的LayoutManager
 */
public class RecyclerViewLayoutManagerUtil {

    /**
     * 创建网格布局管理器
     * @param context 上下文
     * @param spanCount 每行列数
     * @return GridLayoutManager
     */
    public static GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        // spanCount must be at least 1.
        return new GridLayoutManager(context, spanCount);
    }

    /**
     * 创建水平布局管理器（滚动不带动画）
     * @param context 上下文
     * @return LinearLayoutManager
     */
    public static LinearLayoutManager createHorizontalLayoutManager(Context context) {
        // false means items are not laid out in reverse.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * 创建水平布局管理器（滚动带动画）
     * @param context 上下文
     * @return LinearLayoutManager
     */
    public static LinearLayoutManager createSmoothHorizontalLayoutManager(Context context) {
        // Orientation is set after construction. Every other setting is
        // SmoothScrollLayoutManager's own default.
        LinearLayoutManager layoutManager = new SmoothScrollLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    /**
     * 创建垂直布局管理器
     * @param context 上下文
     * @return LinearLayoutManager
     */
    public static LinearLayoutManager createVerticalLayoutManager(Context context) {
        // false means items are not laid out in reverse.
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }
}
