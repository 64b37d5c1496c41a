/*
 * Lists matches under a header row. typeItem rows use the header layout and have nothing bound to
 * them. typeDefault rows are filled with the date, league, both team names and a "host : away"
 * score.
 */
package com.mitebex.mobile1.match.ui.adapter.kog;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.model.kog.KogData;

import java.util.ArrayList;

/**
 * 王者荣耀数据页：表头行，比赛行显示时间、赛事、双方与比分（点比赛行进入详情）
 */
public class KogDataRcvAdapter extends BaseMultiItemQuickAdapter<KogData, BaseViewHolder> {

    public KogDataRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.typeItem, R.layout.item_kog_data_header);
        addItemType(ListItemType.typeDefault, R.layout.item_kog_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KogData item, int position) {
        if (item.getItemType() == ListItemType.typeItem) {
            // The header row's content comes entirely from its layout.
            return;
        }
        // The pattern yields year.month.day only, with no time of day, unlike the schedule list's
        // pattern.
        helper.setText(R.id.tv_match_time, TimeUtil.formatTime(item.getMatchTime(), "yyyy.MM.dd"));
        helper.setText(R.id.tv_match_league, item.getLeagueName());
        helper.setText(R.id.tv_match_host_name, item.getHostName());
        helper.setText(R.id.tv_match_away_name, item.getAwayName());
        // The score is built by concatenation, so host 2 and away 1 show as "2 : 1".
        helper.setText(R.id.tv_match_score, item.getHostScore() + " : " + item.getAwayScore());
    }
}
