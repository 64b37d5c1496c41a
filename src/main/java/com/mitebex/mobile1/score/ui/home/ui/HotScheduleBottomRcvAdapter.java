/*
 * Shows each HotSchedule's name in the row's text view of a BaseQuickAdapter list.
 */
package com.mitebex.mobile1.score.ui.home.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.entity.HotSchedule;
import com.mitebex.mobile1.score.R;

public class HotScheduleBottomRcvAdapter extends BaseQuickAdapter<HotSchedule, BaseViewHolder> {

    protected HotScheduleBottomRcvAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSchedule item, int position) {
        // A null entry returns before any binding, so a reused row keeps the text it showed
        // before.
        if (item == null) return;

        helper.setText(R.id.tv_score_main_hot_name, item.getName());
    }

}
