/*
 * Builds a standings table from MatchIntegral items of three view types: 0 for a group or stage
 * name, 1 for a column title row, and 2 for a team row. The showRoundDiff flag is fixed at
 * construction. It switches one column between round difference and score in both the title row
 * and every team row, so header and values always match.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.mitebex.mobile1.common.utils.DefaultV;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.MatchIntegral;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class MatchIntegralAdapter extends BaseMultiItemQuickAdapter<MatchIntegral, BaseViewHolder> {

    private boolean showRoundDiff;

    public MatchIntegralAdapter(Context context, boolean showRoundDiff) {
        // The adapter starts with an empty list, so the rows must be supplied later through the
        // base adapter.
        super(new ArrayList<>());
        this.showRoundDiff = showRoundDiff;
        // 0: group header, 1: column title, 2: team row
        addItemType(0, R.layout.m_m);
        addItemType(1, R.layout.m_7);
        addItemType(2, R.layout.m_t);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MatchIntegral item) {
        if (item.getItemType() == 0) {
            holder.setText(R.id.groupName, item.getShowStageName());
        } else if (item.getItemType() == 1) {
            holder.setText(R.id.tv_title_name,showRoundDiff ? "回合差" : "小分");

        } else if (item.getItemType() == 2) {
            // Team rows read their cells by child index: 0 rank, 1 a nested logo-and-name layout,
            // 2 wins, 3 the avg count, 4 losses, 5 round difference or score, 6 total score.
            // Reordering the layout's children breaks this binding.
            LinearLayout integralContainer = holder.findView(R.id.integralContainer);
            // If the container is missing, the team row is left unbound instead of failing on the
            // casts below.
            if (integralContainer == null) return;
            ((TextView)integralContainer.getChildAt(0)).setText(DefaultV.orZero(item.getRank() + ""));
            ((TextView)integralContainer.getChildAt(2)).setText(item.getWinCount() + "");
            ((TextView)integralContainer.getChildAt(3)).setText(item.getAvgCount() + "");
            ((TextView)integralContainer.getChildAt(4)).setText(item.getLoseCount() + "");
            ((TextView)integralContainer.getChildAt(5)).setText(showRoundDiff ? item.getRoundDif() + "" : DefaultV.orEmpty(item.getScore()));
            ((TextView)integralContainer.getChildAt(6)).setText(item.getTotalScore() + "");
            ImageView ivLiveMainTapeLogo = (ImageView) ((LinearLayout)integralContainer.getChildAt(1)).getChildAt(0);
            TextView tvLiveMainTapeName = (TextView) ((LinearLayout)integralContainer.getChildAt(1)).getChildAt(1);
            ImgLoadUtil.loadImageWithOiPlaceholder(getContext(), item.getTeamLogo(), ivLiveMainTapeLogo);
            tvLiveMainTapeName.setText(item.getTeamName());
        }
    }
}
