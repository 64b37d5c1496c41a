/*
 * Binds match cards into a list where each card takes half of itemWidth after gutters. Each bind
 * sets the card's size and left margin, fills league, team logos, names and scores, and colors the
 * scores by who is ahead. It also sets a status line and icon from the match status code and makes
 * the card open the match detail screen for the item's match and sport ids. itemWidth is read on
 * every bind, so whoever creates the adapter must set it before items are bound.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.bean.MatchData;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class IndexSpecialAdapter extends BaseQuickAdapter<MatchData, BaseViewHolder> {
    /**
     * item width
     */
    int itemWidth;

    protected IndexSpecialAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchData item, int p) {
        View view = helper.getView(R.id.ll_root_view_sp);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: with itemWidth 1080 px and 32 dp equal to 96 px at density 3, each card is
        // (1080 - 96) / 2 = 492 px wide.
        lp.width = (itemWidth - SmartUtil.dp2px(32)) / 2;
        // Only the first card gets the wider 12 dp left margin and later cards get 8 dp. Both
        // values are written on each bind because holders are recycled across positions.
        if (p == 0) {
            lp.leftMargin = SmartUtil.dp2px(12);
        } else {
            lp.leftMargin = SmartUtil.dp2px(8);
        }
        view.setLayoutParams(lp);

        TextView tvCompetition = helper.getView(R.id.tv_match_name_special);
        TextView tvTime = helper.getView(R.id.tv_time_index_special);
        ImageView ivHost = helper.getView(R.id.iv_host_name_index_hot);
        TextView tvHost = helper.getView(R.id.tv_title01_index_special);
        TextView tvHostScore = helper.getView(R.id.tv_host_score_special);
        ImageView ivGest = helper.getView(R.id.iv_gest_name_index_hot);
        TextView tvGest = helper.getView(R.id.tv_gest_name_special);
        TextView tvGestScore = helper.getView(R.id.tv_gest_score_special);
        ImageView ivStatus = helper.getView(R.id.iv_icon_index_special);


        int matchStatus = item.getMatchStatus();
        String matchStatusDesc = item.getMatchStatusDesc();
        item.getMatchTime();
        //联赛名称
        String leagueName = item.getLeagueName();
        //主队logo
        String hostLogo = item.getHostTeamLogo();
        //主队名称
        String hostName = item.getHostTeamName();
        //主队成绩
        int hostScore = item.getHostTeamScore();

        //客队logo
        String guestLogo = item.getGuestTeamLogo();
        //客队名称
        String guestName = item.getGuestTeamName();
        int guestScore = item.getGuestTeamScore();


        //联赛名称
        tvCompetition.setText(textOrEmpty(leagueName));
        //主队logo
        ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, hostLogo, ivHost);
        //主队名称
        tvHost.setText(textOrEmpty(hostName));
        //客队logo
        ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, guestLogo, ivGest);
        //客队名称
        tvGest.setText(textOrEmpty(guestName));

        //成绩
        if (hostScore > guestScore) {
            // When the host is ahead, the host score is dark and the guest score grey. A tie makes
            // both dark, and a guest lead swaps the colors. Example: 2 to 1 shows 2 dark and 1
            // grey.
            tvHostScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGestScore.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else if (hostScore == guestScore) {
            tvHostScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGestScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        } else {
            tvHostScore.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tvGestScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        }
        // Scores are ints, so this text is never empty and a score of 0 is shown as 0 for every
        // status.
        tvHostScore.setText(textOrEmpty(hostScore + ""));
        tvGestScore.setText(textOrEmpty(guestScore + ""));


        // Every branch sets both the icon visibility and the time text, so a recycled card never
        // keeps the previous match's status.
        if (matchStatus == 1) {//未开始
            ivStatus.setVisibility(View.GONE);
            tvTime.setText("未开始");
        } else if (matchStatus == 2) {//进行中
            ivStatus.setVisibility(View.VISIBLE);
            // During play, hasLive 1 shows one icon, and hasLive 0 with a nonzero lmtMode shows
            // the other. Any other combination clears the drawable but leaves the view visible.
            if (1 == item.getHasLive()) {
                ivStatus.setImageResource(R.drawable.q_7b);
            } else if (item.getHasLive() == 0 && item.getLmtMode() != 0) {
                ivStatus.setImageResource(R.drawable.q_m4);
            } else {
                ivStatus.setImageDrawable(null);
            }

            tvTime.setText((!TextUtils.isEmpty(matchStatusDesc)) ? matchStatusDesc : "");
        } else if (matchStatus == 3) {//完场
            ivStatus.setVisibility(View.GONE);
            tvTime.setText(AppUtils.getString(R.string.t_4));
        } else {//其他状态
            ivStatus.setVisibility(View.GONE);
            tvTime.setText("");
        }

        //赛事id
        final int matchId = item.getMatchId();
        //运动类型id
        final int sportId = item.getSportId();
        // The listener is replaced on each bind and captures this item's ids, so a recycled card
        // opens the match it now shows.
        helper.getView(R.id.ll_root_view_sp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDetailUtil.toMatchDetail(mContext, matchId, sportId);

            }
        });
    }

    /**
     * Turns null or empty text into an empty string, so setText always gets a non-null value.
     */
    private String textOrEmpty(String txt) {
        return TextUtils.isEmpty(txt) ? "" : txt;
    }
}
