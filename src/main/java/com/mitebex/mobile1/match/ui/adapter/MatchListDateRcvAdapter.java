/*
 * Binds ScheduleDate items to date chips that show either a date label or an icon, as each item's
 * flag decides. Selection is shown on the label's selected state and by choosing between two icon
 * drawables.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.ScheduleDate;

import org.jetbrains.annotations.NotNull;

public class MatchListDateRcvAdapter extends BaseQuickAdapter<ScheduleDate, BaseViewHolder> {
    @Override
    protected void convert(@NotNull BaseViewHolder helper, ScheduleDate item, int p) {
        TextView tvScheduleDate = (TextView) helper.getView(R.id.tv_item_schedule_date);
        tvScheduleDate.setText(item.getDateStr());
        tvScheduleDate.setSelected(item.isSelected());
        // The text and icon visibilities are exact opposites, so exactly one of them is visible in
        // each row.
        helper.setVisible(R.id.tv_item_schedule_date, !item.isShowDateIv());
        helper.setVisible(R.id.iv_item_date, item.isShowDateIv());
        // The icon drawable is swapped on every bind even while the icon is hidden, so it is
        // already correct when the flag later shows it.
        if (item.isSelected()) {
            helper.setImageResource(R.id.iv_item_date, R.drawable.e_4l);
        } else {
            helper.setImageResource(R.id.iv_item_date, R.drawable.e_4s);
        }
    }

    /**
     * This protected no-argument constructor passes layout id 0 to the base class.
     */
    protected MatchListDateRcvAdapter() {
        super((int) 0);
    }
}
