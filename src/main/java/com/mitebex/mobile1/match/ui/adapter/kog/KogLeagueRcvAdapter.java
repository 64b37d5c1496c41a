/*
 * Single-layout adapter for a schedule list. Each row shows the kick-off time, both team names, a
 * concatenated score and both team logos. Images are loaded through ImgLoadUtil with the base
 * adapter's mContext.
 */
package com.mitebex.mobile1.match.ui.adapter.kog;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.kog.KogLeague;

import java.util.ArrayList;

/**
 * 联赛页赛程（各游戏共用）：时间、双方队标与名称、比分
 */
public class KogLeagueRcvAdapter extends BaseQuickAdapter<KogLeague, BaseViewHolder> {

    public KogLeagueRcvAdapter(Context context) {
        super(R.layout.item_kog_league, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, KogLeague item, int position) {
        // The pattern shows month-day and hour:minute, since schedule rows need the start time as
        // well as the day.
        helper.setText(R.id.tv_match_time, TimeUtil.formatTime(item.getMatchTime(), "MM-dd HH:mm"));
        helper.setText(R.id.tv_match_host_name, item.getHostName());
        helper.setText(R.id.tv_match_away_name, item.getAwayName());
        helper.setText(R.id.tv_match_score, item.getHostScore() + " : " + item.getAwayScore());
        // Logos are loaded into the recycled ImageViews on every bind, so a reused row gets its
        // current team's images.
        ImgLoadUtil.loadImage(mContext, item.getHostLogo(), (ImageView) helper.getView(R.id.iv_match_host_logo));
        ImgLoadUtil.loadImage(mContext, item.getAwayLogo(), (ImageView) helper.getView(R.id.iv_match_away_logo));
    }
}
