package com.mitebex.mobile1.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.HistoryHonor;
import com.mitebex.mobile1.score.R;

import java.util.List;

/**
 * 球队历史荣誉弹窗的行：荣誉名称与赛季。
 */
public class MatchLibTeamDetailInfoHisteryDialogAdapter extends BaseQuickAdapter<HistoryHonor, BaseViewHolder> {

    public MatchLibTeamDetailInfoHisteryDialogAdapter(List<HistoryHonor> data) {
        super(R.layout.item_team_history_honor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryHonor item, int position) {
        helper.setText(R.id.tv_honor_name, item.getName());
        helper.setText(R.id.tv_honor_season, item.getSeason());
    }
}
