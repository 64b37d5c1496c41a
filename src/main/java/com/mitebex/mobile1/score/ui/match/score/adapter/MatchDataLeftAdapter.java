/*
 * Binds the left column of a match-data table, a team list shown beside the stats cells. Type 1
 * rows use their own layout and get no data. Type 2 rows show a rank and a team name, and open the
 * team detail screen when tapped.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.MatchLibData;
import com.mitebex.mobile1.score.R;

import java.util.LinkedList;

public class MatchDataLeftAdapter extends BaseMultiItemQuickAdapter<MatchLibData, BaseViewHolder> {

    public MatchDataLeftAdapter() {
        super(new LinkedList<>());
        addItemType(1, R.layout.q_qj);
        addItemType(2, R.layout.q_qv);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibData item, int position) {
        if (item == null) return;
        LinearLayout ll_container = helper.getView(R.id.layout_container);
        if (item.getItemType() == 2) {
            // Shows the adapter position exactly as given, with no offset added.
            helper.setText(R.id.rank, position + "");
            helper.setText(R.id.name, item.getName());
            // Each bind replaces the listener, so a recycled row always navigates with its current
            // item's team id.
            ll_container.setOnClickListener(v -> {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId", 1)
                        .withString("teamId", item.getTeamId())
                        .navigation(mContext);
            });
        }
    }
}
