/*
 * Binds one statistic row: the left and right values with their units, the statistic name, and two
 * 4dp bars whose widths split half of the usable screen width in proportion to the two values.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.api.entity.TennisMatchStatisticsUD;
import com.mitebex.mobile1.score.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;

public class TennisMatchStatisticsAdapter extends BaseQuickAdapter<TennisMatchStatisticsUD, BaseViewHolder> {
    public TennisMatchStatisticsAdapter() {
        super(R.layout.q_ax, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TennisMatchStatisticsUD item, int position) {

        ((TextView) helper.getView(R.id.tv_left)).setText(item.getLeft() + item.getLeftUnit());
        ((TextView) helper.getView(R.id.tv_right)).setText(item.getRight() + item.getRightUnit());
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getName());
        // Half of the screen width minus 30dp; for example, a 1080px screen at density 3 gives
        // (1080 - 90) / 2 = 495px.
        int totalWidth = (ScreenUtils.getScreenWidth(mContext) - SmartUtil.dp2px(30)) / 2;
        if (item.getLeft() + item.getRight() != 0) {
            // Multiplying before dividing keeps integer truncation to a single step: left 6 and
            // right 4 give 495*6/10 = 297px here and 198px for the right bar.
            int leftWidth = totalWidth * item.getLeft() / (item.getLeft() + item.getRight());
            helper.getView(R.id.tv_leftWidth).setLayoutParams(new LinearLayout.LayoutParams(leftWidth, SmartUtil.dp2px(4)));
            int rightWidth = totalWidth * item.getRight() / (item.getLeft() + item.getRight());
            helper.getView(R.id.tv_rightWidth).setLayoutParams(new LinearLayout.LayoutParams(rightWidth, SmartUtil.dp2px(4)));
        } else {
            // When both values are zero the division is skipped and both bars collapse to zero
            // width.
            helper.getView(R.id.tv_leftWidth).setLayoutParams(new LinearLayout.LayoutParams(0, SmartUtil.dp2px(4)));
            helper.getView(R.id.tv_rightWidth).setLayoutParams(new LinearLayout.LayoutParams(0, SmartUtil.dp2px(4)));
        }
    }

}
