/*
 * Binds career statistics rows for a player or a team to a multi-type list. The constructor
 * registers a layout for view type 0 and picks the type 1 layout from teamMode. convert fills only
 * type 0 rows: one column set in team mode, and otherwise another set that includes a team logo
 * and a coloured rating. Each stat column shows "-" when its value is empty.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerCareerStat;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;

public class BasketBallPlayerCareerStatAadapter extends BaseMultiItemQuickAdapter<BasketBallPlayerCareerStat, BaseViewHolder> {
    /**
     * Fixed at construction; it selects both the type 1 layout and which column set convert
     * writes.
     */
    private boolean teamMode;

    public BasketBallPlayerCareerStatAadapter(boolean teamMode) {
        // Starts with no data; rows are supplied later through the base adapter.
        super(null);
        this.teamMode = teamMode;
        addItemType(0, com.mitebex.mobile1.score.R.layout.q_y4);
        addItemType(1, teamMode ? com.mitebex.mobile1.score.R.layout.q_hc : com.mitebex.mobile1.score.R.layout.q_hz);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketBallPlayerCareerStat item, int position) {
        // Only view type 0 has a case, so type 1 rows keep whatever their layout shows.
        switch (helper.getItemViewType()) {
            case 0:
                if (teamMode) {
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_0, item.getSeasonName());
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_1, item.getTeamName());
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_2, TextUtils.isEmpty(item.playerCount) ? "-" : item.playerCount);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_3, TextUtils.isEmpty(item.points) ? "-" : item.points);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_4, TextUtils.isEmpty(item.rebounds) ? "-" : item.rebounds);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_5, TextUtils.isEmpty(item.assists) ? "-" : item.assists);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_6, TextUtils.isEmpty(item.steals) ? "-" : item.steals);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_7, TextUtils.isEmpty(item.blocks) ? "-" : item.blocks);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_8, TextUtils.isEmpty(item.turnovers) ? "-" : item.turnovers);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_9, TextUtils.isEmpty(item.personalFouls) ? "-" : item.personalFouls);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_10, TextUtils.isEmpty(item.plusMinus) ? "-" : item.plusMinus);
                    // In team mode the last column always gets this fixed red text colour.
                    helper.setTextColor(com.mitebex.mobile1.score.R.id.tv_10, Color.parseColor("#f26161"));
                } else {
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_0, item.getSeasonName());
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_1, item.getTournamentName());
                    // With the library's visible flag, tv_2 is hidden and the team logo block is
                    // shown, so the logo takes that column's place.
                    helper.setGone(com.mitebex.mobile1.score.R.id.tv_2, false);
                    helper.setGone(com.mitebex.mobile1.score.R.id.ll_team_logo_layout, true);
                    ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.teamLogo, (ImageView) helper.getView(com.mitebex.mobile1.score.R.id.iv_team_logo));
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_3, TextUtils.isEmpty(item.playerCount) ? "-" : item.playerCount);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_4, TextUtils.isEmpty(item.firstCount) ? "-" : item.firstCount);
                    // A playerTime of zero means no data; other values are truncated, so 1234.7
                    // shows as "1234".
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_5, item.playerTime == 0 ? "-" : (int) item.playerTime + "");
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_6, TextUtils.isEmpty(item.goals) ? "-" : item.goals);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_7, TextUtils.isEmpty(item.assists) ? "-" : item.assists);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_8, TextUtils.isEmpty(item.yellowCards) ? "-" : item.yellowCards);
                    helper.setText(com.mitebex.mobile1.score.R.id.tv_9, TextUtils.isEmpty(item.redCards) ? "-" : item.redCards);
                    String score = "";
                    // Rating bands are checked from the top down with strict greater-than, so
                    // exactly 9.5 falls into the second band and 8.0 into the third. A rating of
                    // exactly 0 shows a grey-black dash, and any other value up to 6.5 is grey.
                    if (item.score > 9.5f) {
                        score = "<font color=#fd5b5b>" + item.score + "</font>";
                    } else if (item.score > 8.5f) {
                        score = "<font color=#f5a623>" + item.score + "</font>";
                    } else if (item.score > 7.5f) {
                        score = "<font color=#639ef0>" + item.score + "</font>";
                    } else if (item.score > 6.5f) {
                        score = "<font color=#36c899>" + item.score + "</font>";
                    } else if (item.score == 0f) {
                        score = "<font color=#222222>-</font>";
                    }else {
                        score = "<font color=#666666>" + item.score + "</font>";
                    }
                    ((TextView) helper.getView(com.mitebex.mobile1.score.R.id.tv_10)).setText(Html.fromHtml(score));
                }

                break;
        }
    }
}
