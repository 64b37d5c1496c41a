/*
 * Gives subclasses the layout params for the win/draw/lose bars in the head-to-head header.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 交锋往绩的绑定：头部的胜/平/负条按场次数分宽度。
 */
public abstract class HistoryStrategy extends AnalysisStrategy {

    /**
     * 按场次数 count 作权重的横条宽度；last 为 false 时右边留 1dp 间隔，与后面的条分开。
     * 场次为 0 的条不占宽度。
     */
    protected ViewGroup.LayoutParams buildWeightParams(int count, boolean last) {
        // Width 0 plus a weight lets the count decide each bar's share of the row; negative counts
        // become 0, so counts 3, 0, 2 split the row 3:0:2.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, Math.max(count, 0));
        params.rightMargin = last ? 0 : SmartUtil.dp2px(1);
        return params;
    }
}
