/*
 * Row for basketball games that have scores. bindDetail works out each team's score, then
 * bindScores switches between a VS placeholder and visible scores by status and animates a side
 * whose score rose during a live push, and finally it fills both per-team status strips. The rise
 * is detected by comparing the new score with the number still shown from the previous bind, so
 * the old text is read before it is overwritten.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.mitebex.mobile1.widget.BasketMatchStatusView;

/**
 * 赛程-篮球列表项：比分布局
 */
public class ScoreBasketHotItemView extends ScoreBasketHostStartView {

    public ScoreBasketHotItemView(@NonNull Context context) {
        super(context);
    }

    public ScoreBasketHotItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBasketHotItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the larger of the current-period team score and the match-level score, with team1 as
     * host and team2 as guest. For example, a current period of 58 and a match score of 60 gives
     * 60. A null bean, or a null period with a match score of 0, gives 0.
     */
    private int getTeamScore(boolean isTeamHost, MatchScheduleListItemBean base) {
        int score = 0;
        boolean isHost = isTeamHost;
        if (base != null) {
            MatchScheduleTodayPeriodBean periodBean = base.getPeriod();

            if (null != periodBean && null != periodBean.getCurrent()) {
                MatchScheduleTodayPeriodItemScoreBean scoreBean = periodBean.getCurrent();
                score = isHost ? scoreBean.getTeam1() : scoreBean.getTeam2();
            }

            //取两者中较大的比分
            int baseScore = isHost ? base.hostTeamScore : base.guestTeamScore;
            if (score < baseScore) {
                score = baseScore;
            }

        }
        return score;
    }

    private String formatScore(Integer score) {
        // Both null and -1 display as 0; any other value, including other negatives, is printed as
        // it is.
        if (null == score || score == -1) {
            return "0";
        }
        return String.valueOf(score);
    }

    /**
     * 比分
     *
     * @param bean                  bean
     * @param holder                holder
     * @param hostScore             hostScore
     * @param guestScore            guestScore
     */
    private void bindScores(MatchScheduleListItemBean bean, BaseViewHolder holder, int hostScore, int guestScore) {
        //设置比分和状态
        boolean isFirstHalfNotStart = bean.status == 1
                || bean.status == 4 ? true : false;
        TextView hisfrMatchScoreLeftTv = findViewById(R.id.hisfrMatchScoreLeftTv);
        TextView hisfrMatchScoreRightTv = findViewById(R.id.hisfrMatchScoreRightTv);
        TextView tx_vs = findViewById(R.id.tx_vs);
        // Statuses 1 and 4 show VS with both scores INVISIBLE, keeping their space. Every other
        // status shows a selected dash and both scores.
        if (isFirstHalfNotStart) {
            //显示vs
            tx_vs.setText("VS");
            tx_vs.setSelected(false);
            //隐藏比分
            hisfrMatchScoreLeftTv.setVisibility(View.INVISIBLE);
            hisfrMatchScoreRightTv.setVisibility(View.INVISIBLE);
        } else {
            //显示中横线
            tx_vs.setText("-");
            tx_vs.setSelected(true);
            //显示比分
            hisfrMatchScoreLeftTv.setVisibility(View.VISIBLE);
            hisfrMatchScoreRightTv.setVisibility(View.VISIBLE);
        }
        // Only pushed updates at status 2 animate. The old numbers are parsed from the score text
        // before it is replaced below, and text that cannot be parsed counts as 0. At most one
        // side animates per bind, and the host is checked first: with 60 shown and 62 arriving for
        // the host, the host name and score animate even if the guest also rose.
        if (bean.isScorePush && 2 == bean.getStatus()) {

            int llScoreLeft = StringParser.toInt(hisfrMatchScoreLeftTv.getText().toString(), 0);
            int llScoreRight = StringParser.toInt(hisfrMatchScoreRightTv.getText().toString(), 0);
            TextView hisfrMatchTeamLeftTv = findViewById(R.id.hisfrMatchTeamLeftTv);
            TextView hisfrMatchTeamRightLeftTv = holder.getView(R.id.hisfrMatchTeamRightTv);
            if (hostScore > llScoreLeft) {
                MatchAdapterHelper.startScoreAnimation(hisfrMatchTeamLeftTv, bean, 4);
                MatchAdapterHelper.animateScore(holder.getView(R.id.hisfrMatchScoreLeftTv));
            } else if (guestScore > llScoreRight) {
                MatchAdapterHelper.startScoreAnimation(hisfrMatchTeamRightLeftTv, bean, 4);
                MatchAdapterHelper.animateScore(holder.getView(R.id.hisfrMatchScoreRightTv));
            }
        }

        // Written only after the comparison, so the next push compares against these values.
        hisfrMatchScoreLeftTv.setText(formatScore(hostScore));
        hisfrMatchScoreRightTv.setText(formatScore(guestScore));
    }


    /**
     * The q_js layout must contain the score, VS and status-strip ids used here as well as the ids
     * the base class binds.
     */
    @Override
    int getLayoutId() {
        return R.layout.q_js;
    }

    @Override
    protected void bindDetail(MatchScheduleListItemBean bean, BaseViewHolder holder, int matchSchedulePageType, int viewType, BasketBallOdsManager ods) {

        // Scores are computed before bindScores so the rise check receives the new values.
        int hostScore = getTeamScore(true, bean);
        int guestScore = getTeamScore(false, bean);
        bindScores(bean, holder, hostScore, guestScore);

        BasketMatchStatusView vHostMatchStatus = findViewById(R.id.vHostMatchStatus);
        BasketMatchStatusView vGsMatchStatus = findViewById(R.id.vGsMatchStatus);
        // Each strip gets the status nodes for its own team from the bean.
        vHostMatchStatus.setNodes(bean.getHostStatus());
        vGsMatchStatus.setNodes(bean.getAwayStatus());
    }


}
