/*
 * Binds each MatchDateBean to an item_match_date row. Today's date shows the today string in the
 * week text at size 14 with the date text hidden. Any other date shows month-day and weekday at
 * size 11. The bean's selected flag picks one of two text colors for both texts.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.football;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchDateBean;

import java.util.Date;

// 赛程日期列表适配器
public class MatchDateAdapter extends BaseQuickAdapter<MatchDateBean, BaseViewHolder> {

    public MatchDateAdapter() {
        super(R.layout.item_match_date);
    }

    /**
     * 赛程日期显示比较
     */
    @Override
    public void convert(BaseViewHolder holder, MatchDateBean item, int position) {
        // A null holder or item leaves the row untouched, keeping whatever it showed before.
        if (holder == null || item == null) return;
        // Both dates are compared as strings from TimeUtils.formatDate, so any time that formats
        // the same as now counts as today.
        if (TimeUtils.formatDate(new Date()).equals(TimeUtils.formatDate(item.getDate()))) {
            holder.setText(R.id.imdWeekTv, mContext.getString(R.string.today));
            holder.setTextSize(R.id.imdWeekTv, 14);
            // The flag means visible, so the date text is gone for today and shown in the other
            // branch.
            holder.setGone(R.id.imdDateTv, false);
        } else {
            holder.setText(R.id.imdDateTv, TimeUtils.formatMonthDay(item.getDate().getTime()));
            holder.setText(R.id.imdWeekTv, TimeUtils.getWeekDay(item.getDate().getTime()));
            holder.setTextSize(R.id.imdWeekTv, 11);
            holder.setGone(R.id.imdDateTv, true);
        }

        // Both texts always get the same color, read through the application context rather than
        // the adapter's mContext.
        if (item.getSelected()) {  //选中
            holder.setTextColor(R.id.imdDateTv, AppUtils.getContext().getResources().getColor(R.color.color_b36716));
            holder.setTextColor(R.id.imdWeekTv, AppUtils.getContext().getResources().getColor(R.color.color_b36716));
        } else {  //未选中
            holder.setTextColor(R.id.imdDateTv, AppUtils.getContext().getResources().getColor(R.color.color_b1b2b7));
            holder.setTextColor(R.id.imdWeekTv, AppUtils.getContext().getResources().getColor(R.color.color_b1b2b7));
        }

    }
}
