/*
 * Binds each CompetitionTeamWorldRanking to one ranking row: the rank number as text, the team
 * name, the score and the team logo loaded through ImgLoadUtil.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.CompetitionTeamWorldRanking;

/**
 * 战队积分排名：每行一支战队的名次、队标、队名与积分
 */
public class CompetitionScoreRankingRcvAdapter extends BaseQuickAdapter<CompetitionTeamWorldRanking, BaseViewHolder> {

    public CompetitionScoreRankingRcvAdapter() {
        super(R.layout.item_competition_score_ranking);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompetitionTeamWorldRanking item) {
        // rank is shown exactly as stored, so the position in the data list does not decide the
        // number; score is set as it is, while rank goes through String.valueOf.
        holder.setText(R.id.tv_rank, String.valueOf(item.rank));
        holder.setText(R.id.tv_team_name, item.teamName);
        holder.setText(R.id.tv_score, item.score);
        ImgLoadUtil.loadImage(getContext(), item.teamLogo, (ImageView) holder.getView(R.id.iv_team_logo));
    }
}
