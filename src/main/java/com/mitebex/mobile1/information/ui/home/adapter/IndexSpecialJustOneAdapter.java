/*
 * Binds match cards with the same fields, score coloring, status rules and detail navigation as
 * IndexSpecialAdapter, but leaves card width and margins to the layout. Its status handling
 * differs in two ways. A not-started match shows a string resource instead of fixed text. A live
 * match that meets neither icon condition hides the icon rather than clearing it.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.bean.MatchData;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;

public class IndexSpecialJustOneAdapter extends BaseQuickAdapter<MatchData, BaseViewHolder> {
    protected IndexSpecialJustOneAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchData item, int p) {
        TextView tvCompetition = helper.getView(R.id.tv_match_name_special);
        TextView tvTime = helper.getView(R.id.tv_time_index_special);
        ImageView ivHost = helper.getView(R.id.iv_host_name_index_hot);
        TextView tvHost = helper.getView(R.id.tv_title01_index_special);
        TextView tvHostScore = helper.getView(R.id.tv_host_score_special);
        // The guest score view is looked up as tv_guest_score_special, unlike
        // tv_gest_score_special in IndexSpecialAdapter, so the item layout must declare this id.
        TextView tvGestScore = helper.getView(R.id.tv_guest_score_special);
        ImageView ivGest = helper.getView(R.id.iv_gest_name_index_hot);
        TextView tvGest = helper.getView(R.id.tv_gest_name_special);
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
        //客队logo
        ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, guestLogo, ivGest);
        //主队名称
        tvHost.setText(textOrEmpty(hostName));
        //客队名称
        tvGest.setText(textOrEmpty(guestName));

        //成绩
        if (hostScore > guestScore) {
            // Host ahead gives a dark host score and a grey guest score, a tie makes both dark,
            // and a guest lead swaps them. Example: 0 to 3 shows 0 grey and 3 dark.
            tvHostScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGestScore.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else if (hostScore == guestScore) {
            tvHostScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGestScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        } else {
            tvHostScore.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tvGestScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        }
        // Int scores always give non-empty text, so the numbers show for every status, including
        // not started.
        tvHostScore.setText(textOrEmpty(hostScore + ""));
        tvGestScore.setText(textOrEmpty(guestScore + ""));

        // Each branch sets both the icon visibility and the time text, so a recycled card does not
        // carry over an old status.
        if (matchStatus == 1) {//未开始
            ivStatus.setVisibility(View.GONE);
            tvTime.setText(AppUtils.getString(R.string.y_c));
        } else if (matchStatus == 2) {//进行中
            ivStatus.setVisibility(View.VISIBLE);
            if (1 == item.getHasLive()) {
                ivStatus.setImageResource(R.drawable.q_7b);
            } else if (item.getHasLive() == 0 && item.getLmtMode() != 0) {
                ivStatus.setImageResource(R.drawable.q_m4);
            } else {
                // When neither live condition holds, the icon is hidden, so no blank space is left
                // for it.
                ivStatus.setVisibility(View.GONE);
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
        // The listener is rebound on every bind with this item's ids, so a reused card always
        // opens the match it shows.
        helper.getView(R.id.ll_root_view_sp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDetailUtil.toMatchDetail(mContext, matchId, sportId);

            }
        });
    }

    /**
     * Maps null or empty text to an empty string before setText.
     */
    private String textOrEmpty(String txt) {
        return TextUtils.isEmpty(txt) ? "" : txt;
    }
}
