/*
 * Builds the head-to-head section of a football match analysis. bindSummary fills the header with
 * both team logos and names, and a win/draw/loss bar whose three widths are weighted by the
 * counts. It also adds averages per match and the column titles. bindRow fills one past meeting
 * with its date, league, team names, full-time and half-time scores and a tinted rate. The result
 * tint goes on the host or guest name depending on which side matches the summary's guest team.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 内容详情-分析-历史交锋 adapter组装器
 */
public class FBHistoryStrategy extends HistoryStrategy {

    @Override
    public View bindSummary(View header, AnalysisHistory history) {
        ImageView ivCurrTeamName = header.findViewById(R.id.iv_team_name_left);
        ImageView ivCurrTeamEnemyName = header.findViewById(R.id.iv_team_name_right);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, history.getTeamInfo().getHostTeamLogo(), ivCurrTeamName);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, history.getTeamInfo().getGuestTeamLogo(), ivCurrTeamEnemyName);

        TextView tvCurrTeamName = header.findViewById(R.id.tv_team_name_left);
        tvCurrTeamName.setText(history.getTeamInfo().getHostTeamName());
        TextView tvCurrTeamEnemyName = header.findViewById(R.id.tv_team_name_right);
        tvCurrTeamEnemyName.setText(history.getTeamInfo().getGuestTeamName());

        // These counts are parsed with the inherited parseInt and used both as labels and as bar
        // weights.
        int winCount = parseInt(history.getHostWinNum());
        int drawCount = parseInt(history.getHostDrawNum());
        int loseCount = parseInt(history.getHostLoseNum());
        TextView tvWin = header.findViewById(R.id.tv_win);
        tvWin.setText(winCount + AppUtils.getString(R.string.i_q));
        // The flag passed to buildWeightParams is false only when this segment is non-zero and a
        // later one is also non-zero. For example, counts 3/0/2 give false for win, true for draw,
        // and true for lose.
        ViewGroup.LayoutParams winLayoutParams = buildWeightParams(winCount, !((winCount > 0) && (drawCount > 0 || loseCount > 0)));
        tvWin.setLayoutParams(winLayoutParams);
        TextView tvDraw = header.findViewById(R.id.tv_draw);
        tvDraw.setText(drawCount + AppUtils.getString(R.string.i_p));
        ViewGroup.LayoutParams drawLayoutParams = buildWeightParams(drawCount, !((drawCount > 0) && (loseCount > 0)));
        tvDraw.setLayoutParams(drawLayoutParams);
        TextView tvLose = header.findViewById(R.id.tv_lose);
        tvLose.setText(loseCount + AppUtils.getString(R.string.i_v));
        // Lose is the last segment, so its flag is always true.
        ViewGroup.LayoutParams loseLayoutParams = buildWeightParams(loseCount, true);
        tvLose.setLayoutParams(loseLayoutParams);

        String averageWin = "";
        String averageLose = "";
        // history.getMatches() must be non-null here, because size() is called on it.
        int matchCount = history.getMatches().size();
        try {

            if (matchCount > 0) {
                // The averages are totals divided by matchCount to one decimal, for example a
                // total of 15 over 6 matches gives "2.5". With zero matches both averages stay
                // empty.
                averageWin = String.format("%.1f", (parseInt(history.getHostWinScore()) * 1f / matchCount));
                averageLose = String.format("%.1f", (parseInt(history.getHostLoseScore()) * 1f / matchCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        averageWin = (averageWin == null) ? "" : averageWin;
        averageLose = (averageLose == null) ? "" : averageLose;

        // Three header cells: the average won on the left, the match count in the middle, and the
        // average lost on the right.
        MultTextView tvLevelSummary = header.findViewById(R.id.mult_tv_02);
        tvLevelSummary.setTexts(
            new StyleString(AppUtils.getString(R.string.i_j) + averageWin)
                .align(Paint.Align.LEFT),
            new StyleString(AppUtils.getString(R.string.i_a) + matchCount + AppUtils.getString(R.string.i_z)),
            new StyleString(AppUtils.getString(R.string.i_j) + averageLose)
                .align(Paint.Align.RIGHT)
        );

        MultTextView mult3 = header.findViewById(R.id.mult_tv_03);
        // The first title is SmartUtil.dp2px(65) wide and left-aligned, and the last is
        // SmartUtil.dp2px(35) wide and right-aligned. The three in between set no width.
        mult3.setTexts(
            new StyleString(AppUtils.getString(R.string.z_q))
                .align(Paint.Align.LEFT)
                .width(SmartUtil.dp2px(65)),
            new StyleString(AppUtils.getString(R.string.z_j)),
            new StyleString(AppUtils.getString(R.string.z_v)),
            new StyleString(AppUtils.getString(R.string.z_p)),
            new StyleString(StringChartEncrypt.p_kou)
                .align(Paint.Align.RIGHT)
                .width(SmartUtil.dp2px(35))
        );
        // Unlike the feature strategy, this returns the header it filled.
        return header;
    }

    @Override
    public View bindRow(View convertView, AnalysisHistory history, MatchTeamInfo item) {
        // The row's host id is compared with the summary's guest team id, which must be non-null.
        String hostTeamId = item.getHostTeamId();
        String guestTeamId = history.getTeamInfo().getGuestTeamId();
        TextView tvDate = convertView.findViewById(R.id.tv_date);
        tvDate.setText(formatDate(item.getMatchTime()));
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(item.getLeagueName());

        // The result tint goes on the host name when this row's host is the summary's guest team,
        // and on the guest name otherwise. For example, if the summary's guest hosted this
        // meeting, the left name is tinted.
        if (guestTeamId.equals(hostTeamId)) {
            TextView tvHostTeamName = convertView.findViewById(R.id.tv_team_name_left);
            tvHostTeamName.setText(tintResult(item.getResult(), item.getHostTeamName()));
            TextView tvGuestTeamName = convertView.findViewById(R.id.tv_team_name_right);
            tvGuestTeamName.setText(item.getGuestTeamName());
        } else {
            TextView tvHostTeamName = convertView.findViewById(R.id.tv_team_name_left);
            tvHostTeamName.setText(item.getHostTeamName());
            TextView tvGuestTeamName = convertView.findViewById(R.id.tv_team_name_right);
            tvGuestTeamName.setText(tintResult(item.getResult(), item.getGuestTeamName()));
        }
        TextView tvScore = convertView.findViewById(R.id.tv_score_01);
        // Full time is shown as "2-1" and half time in brackets as "(1-0)".
        tvScore.setText(item.getHostTeamScore() + "-" + item.getGuestTeamScore());
        TextView tvHalfScore = convertView.findViewById(R.id.tv_score_02);
        tvHalfScore.setText("(" + item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore() + ")");
        TextView tvPK = convertView.findViewById(R.id.tv_pk);
        // The tinted rate is computed from the current team id and the whole row item.
        tvPK.setText(tintAsiaRate(history.getCurrTeamId(), item));

        return convertView;
    }
}
