/*
 * Lists head-to-head or recent matches under a header row that holds a same-league filter toggle.
 * The adapter only displays the filter: the header's click goes to the host through the child
 * click listener. The host is expected to flip isFilterLeague on the item and rebind it so the
 * icon follows.
 */
package com.mitebex.mobile1.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.model.dota.DotaDataMatch;

import java.util.ArrayList;

/**
 * 交锋 / 近期比赛列表：表头行带“同赛事”筛选（ll_item_current_league，勾选状态为 filterLeague），
 * 比赛行显示时间、赛事、双方与比分
 */
public class DotaDataMatchRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataMatch, BaseViewHolder> {

    public DotaDataMatchRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.typeItem, R.layout.item_data_match_header);
        addItemType(ListItemType.typeDefault, R.layout.item_data_match);
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaDataMatch item, int position) {
        if (item.getItemType() == ListItemType.typeItem) {
            // Registered on every header bind; the click is delivered through the adapter's
            // OnItemChildClickListener with this view id.
            helper.addOnClickListener(R.id.ll_item_current_league);
            helper.getView(R.id.iv_item_current_league).setSelected(item.isFilterLeague());
            return;
        }
        // The time is formatted as yyyy.MM.dd, and the score puts the host first; for example, 2
        // and 1 give "2 : 1".
        helper.setText(R.id.tv_match_time, TimeUtil.formatTime(item.getMatchTime(), "yyyy.MM.dd"));
        helper.setText(R.id.tv_match_league, item.getLeagueName());
        helper.setText(R.id.tv_match_host_name, item.getHostName());
        helper.setText(R.id.tv_match_away_name, item.getAwayName());
        helper.setText(R.id.tv_match_score, item.getHostScore() + " : " + item.getAwayScore());
        ImgLoadUtil.loadImage(mContext, item.getHostLogo(), (ImageView) helper.getView(R.id.iv_match_host_logo));
        ImgLoadUtil.loadImage(mContext, item.getAwayLogo(), (ImageView) helper.getView(R.id.iv_match_away_logo));
    }
}
