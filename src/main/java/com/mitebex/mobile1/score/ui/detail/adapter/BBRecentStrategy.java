/*
 * Fills the recent-matches views for a basketball match analysis. bindSummary writes the current
 * team's logo and name, a tinted win/loss line, two percentage figures and the match table's
 * column headers. bindRow fills one match row from a MatchTeamInfo. Both methods look up child
 * views by id on the view they receive, so that view must already be inflated from a layout
 * holding those ids. The context, formatDate, tintResult and tintAsiaRate they use come from
 * RecentStrategy.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class BBRecentStrategy extends RecentStrategy{

    @Override
    public View bindSummary(View childAtView, AnalysisHistory analysisHistory) {
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, analysisHistory.getCurrTeamLogo(), (ImageView) childAtView.findViewById(R.id.iv_team_name));
        ((TextView) childAtView.findViewById(R.id.tv_team_name)).setText(analysisHistory.getCurrTeamName());
        // The three host counts feed the first percentage and the three PK counts below feed the
        // second; each set is summed on its own.
        int hostWinNum = Integer.valueOf(analysisHistory.getHostWinNum());
        int hostDrawNum = Integer.valueOf(analysisHistory.getHostDrawNum());
        int hostLoseNum = Integer.valueOf(analysisHistory.getHostLoseNum());

        int hostPK_WinNum = analysisHistory.getHostPKWinNum();
        int hostPK_DrawNum = analysisHistory.getHostPKDrawNum();
        int hostPK_LoseNum = analysisHistory.getHostPKLoseNum();
        SpannableStringBuilder scoreTextStringBuilder = new SpannableStringBuilder();
        // Only wins and losses are written here, wins in the red tint and losses in the blue one;
        // the draw count only enters the percentage total below.
        scoreTextStringBuilder.append(TextTinter.tintRes(context, hostWinNum + AppUtils.getString(R.string.i_q), R.color.color_ffda5f54))
                .append("  •  ").append(TextTinter.tintRes(context, hostLoseNum + AppUtils.getString(R.string.i_v), R.color.color_3cb8ff));
        ((TextView) childAtView.findViewById(R.id.tv_score)).setText(scoreTextStringBuilder);
        // These defaults of "0" stay in place when the matching format call throws, or when the
        // win share has no games to count.
        String winStr = "0";
        String score_win_possibleStr = "0";
        try {
            int hostTotalNum = hostWinNum + hostDrawNum + hostLoseNum;
            if (hostTotalNum > 0) {
                // Share of wins among all games to one decimal: 6 wins, 1 draw and 3 losses give 6
                // * 100 / 10 = 60.0, shown as "60.0".
                winStr = String.format("%.1f", Float.valueOf(hostWinNum * 100.0f / hostTotalNum));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int hostPKTotalNum = hostPK_WinNum + hostPK_DrawNum + hostPK_LoseNum;
            if (hostPKTotalNum > 0) {
                // Same calculation on the PK counts; a zero total skips the division, so the
                // string stays "0".
                score_win_possibleStr = String.format("%.1f", Float.valueOf(hostPK_WinNum * 100.0f / hostPKTotalNum));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpannableStringBuilder scoreWinTextStringBuilder = new SpannableStringBuilder();
        // Both percentages get a trailing "%" and the same red tint, each after its own label
        // constant.
        scoreWinTextStringBuilder.append(StringChartEncrypt.sl + " ").append(TextTinter.tintRes(context, winStr + "%", R.color.color_ffda5f54))
                .append("  " + StringChartEncrypt.ypl + " ").append(TextTinter.tintRes(context, score_win_possibleStr + "%", R.color.color_ffda5f54));
        ((TextView) childAtView.findViewById(R.id.tv_score_win_possible)).setText(scoreWinTextStringBuilder);
        MultTextView multTextView = (MultTextView) childAtView.findViewById(R.id.mult_tv_01);
        // Five header columns: the first is left-aligned at 65 dp and the last right-aligned at 35
        // dp, and the middle three set no alignment or width. Their away, score, home order
        // matches the row text that bindRow writes.
        multTextView.setTexts(
                new StyleString("日期赛事").align(Paint.Align.LEFT).width(SmartUtil.dp2px(65)),
                new StyleString("客队"),
                new StyleString("比分"),
                new StyleString("主队"),
                new StyleString(StringChartEncrypt.p_kou).align(Paint.Align.RIGHT).width(SmartUtil.dp2px(35))
        );
        return childAtView;
    }

    @Override
    public View bindRow(View childAtView, AnalysisHistory analysisHistory, MatchTeamInfo historyDetail) {
        ((TextView) childAtView.findViewById(R.id.tv_date)).setText(formatDate(historyDetail.getMatchTime()));
        ((TextView) childAtView.findViewById(R.id.tv_name)).setText(historyDetail.getLeagueName());

        // teamId is the current team's opponent: the guest id when the current team was host,
        // otherwise the host id. It is the id that tintAsiaRate receives.
        String teamId = analysisHistory.getCurrTeamId().equals(historyDetail.getHostTeamId()) ? historyDetail.getGuestTeamId() : historyDetail.getHostTeamId();
        // The right column always shows the host and the left the guest. Only the current team's
        // name is tinted, and in both branches it gets the match result negated.
        if (analysisHistory.getCurrTeamId().equals(historyDetail.getHostTeamId())) {
            ((TextView) childAtView.findViewById(R.id.tv_team_name_right)).setText(tintResult(historyDetail.getResult() * -1, historyDetail.getHostTeamName()));
            ((TextView) childAtView.findViewById(R.id.tv_team_name_left)).setText(historyDetail.getGuestTeamName());
        } else {
            ((TextView) childAtView.findViewById(R.id.tv_team_name_right)).setText(historyDetail.getHostTeamName());
            ((TextView) childAtView.findViewById(R.id.tv_team_name_left)).setText(tintResult(historyDetail.getResult() * -1, historyDetail.getGuestTeamName()));
        }
        ((TextView) childAtView.findViewById(R.id.tv_score_01)).setText(historyDetail.getGuestTeamScore() + "-" + historyDetail.getHostTeamScore());
        ((TextView) childAtView.findViewById(R.id.tv_score_02)).setVisibility(View.GONE);
        ((TextView) childAtView.findViewById(R.id.tv_pk)).setText(tintAsiaRate(teamId, historyDetail));
        return null;
    }

}
