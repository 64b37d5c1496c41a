/*
 * Fills each row with the option name in the centre and the two percentage strings at the sides,
 * unchanged. The same strings go to PercentLayout to size the bar. Unlike the ratio variant it has
 * no shared state or calculation.
 */
package com.mitebex.mobile1.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.OptionPercent;
import com.mitebex.mobile1.match.widget.PercentLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PercentListRcvAdapter extends BaseQuickAdapter<OptionPercent, BaseViewHolder> {
    public PercentListRcvAdapter(List<OptionPercent> list) {
        super(R.layout.a_c, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OptionPercent item, int position) {
        // The texts are shown exactly as the item holds them, so any formatting such as a "%" sign
        // must already be in the data.
        helper.setText(R.id.tv_percent_left, item.getPercentA());
        helper.setText(R.id.tv_percent_right, item.getPercentB());
        helper.setText(R.id.tv_percent_center, item.getName());
        ((PercentLayout) helper.getView(R.id.layout_percent)).setPercent(item.getPercentA(), item.getPercentB());
    }
}
