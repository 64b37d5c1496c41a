/*
 * Binds rows of two-sided comparison bars from HistoryPercent items. Each row shows side labels, a
 * RecentPercentLayout fed the left and right values with four colors, and a center area. The
 * center area shows either plain center text or a select label, depending on the item's
 * showCenterSelect flag.
 */
package com.mitebex.mobile1.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.HistoryPercent;
import com.mitebex.mobile1.match.widget.RecentPercentLayout;

import org.jetbrains.annotations.NotNull;

public class RecentPercentRcvAdapter extends BaseQuickAdapter<HistoryPercent, BaseViewHolder> {

    public RecentPercentRcvAdapter() {
        super(R.layout.z_z);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, HistoryPercent historyPercent, int i) {
        // A null item returns before anything is set, so the reused row keeps whatever it showed
        // last.
        if (historyPercent == null) return;
        // When showValue is set, the side labels show the raw left and right values. Otherwise
        // they show the percent strings. The bar always receives the raw values together with the
        // same flag.
        if (historyPercent.isShowValue()) {
            baseViewHolder.setText(R.id.tv_item_left, historyPercent.getLeft());
            baseViewHolder.setText(R.id.tv_item_right, historyPercent.getRight());
        } else {
            baseViewHolder.setText(R.id.tv_item_left, historyPercent.getLeftPercent());
            baseViewHolder.setText(R.id.tv_item_right, historyPercent.getRightPercent());
        }
        RecentPercentLayout percentL = baseViewHolder.getView(R.id.rpl_item_percent);
        percentL.setLeftValue(historyPercent.getLeft());
        percentL.setRightValue(historyPercent.getRight());
        percentL.setShowValue(historyPercent.isShowValue());
        percentL.setColors(historyPercent.getLeftStartColor(), historyPercent.getLeftEndColor(),
                historyPercent.getRightStartColor(), historyPercent.getRightEndColor());
        // Both center views have their visibility set on every bind, so a reused row never shows
        // both at once. The select label joins text and number with ">", so "A" and 3 give "A>3".
        if (historyPercent.isShowCenterSelect()) {
            baseViewHolder.setVisible(R.id.tv_item_center, false);
            baseViewHolder.setVisible(R.id.ll_item_center_select, true);
            baseViewHolder.setText(R.id.tv_item_center_select, historyPercent.getCenterSelectStr() + ">" + historyPercent.getCenterSelectNum());
        } else {
            baseViewHolder.setVisible(R.id.tv_item_center, true);
            baseViewHolder.setVisible(R.id.ll_item_center_select, false);
            baseViewHolder.setText(R.id.tv_item_center, historyPercent.getCenter());
        }

    }
}
