/*
 * Binds each HistoryPercent item to one list row. The row has two percentage labels and a
 * HistoryPercentLayout bar that gets both side values and two color gradients. Its center area is
 * either plain text or a clickable selection label, depending on the item's flag.
 */
package com.mitebex.mobile1.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.HistoryPercent;
import com.mitebex.mobile1.match.widget.HistoryPercentLayout;

import org.jetbrains.annotations.NotNull;

public class HistoryPercentRcvAdapter extends BaseQuickAdapter<HistoryPercent, BaseViewHolder> {
    public HistoryPercentRcvAdapter() {
        super(R.layout.z_0);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HistoryPercent item, int p) {
        // A null item returns early, so the recycled row keeps whatever the previous item showed.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_item_left, item.getLeftPercent());
        helper.setText(R.id.tv_item_right, item.getRightPercent());
        HistoryPercentLayout hplItemPercent = helper.getView(R.id.hpl_item_percent);
        hplItemPercent.setLeftValue(item.getLeft());
        hplItemPercent.setRightValue(item.getRight());
        hplItemPercent.setGradientColors(item.getLeftStartColor(), item.getLeftEndColor(),
                item.getRightStartColor(), item.getRightEndColor());

        // Both branches set both center visibilities and the bar's left-only flag, because a
        // recycled row still carries the state of the item bound before it.
        if (item.isShowCenterSelect()) {
            helper.setVisible(R.id.tv_item_center, false);
            helper.setVisible(R.id.ll_item_center_select, true);
            // The label joins the string and the number with '>', so "Rounds" and 5 show as
            // "Rounds>5".
            helper.setText(R.id.tv_item_center_select, item.getCenterSelectStr() + ">" + item.getCenterSelectNum());
            hplItemPercent.setOnlyShowLeft(true);
        } else {
            helper.setVisible(R.id.tv_item_center, true);
            helper.setVisible(R.id.ll_item_center_select, false);
            helper.setText(R.id.tv_item_center, item.getCenter());
            hplItemPercent.setOnlyShowLeft(false);
        }
        // setGone takes a visible flag here, so the arrow is shown unless isHideArrow() returns
        // true, and is then removed from layout.
        helper.setGone(R.id.iv_item_arrow, !item.isHideArrow());
        // The click is registered on every bind, so the adapter's child-click listener gets taps
        // on the selection area; with the area hidden it simply receives none.
        helper.addOnClickListener(R.id.ll_item_center_select);
    }
}
