/*
 * History strategy for a head-to-head summary and its rows. The summary shows both logos and
 * names, guest on the left, plus three weighted segments built from the host's lose, draw and win
 * counts, per-match average scores and column titles. Each row shows date, league, both names with
 * a result tint on one side, the score as guest-host, and the handicap tinted by tintAsiaRate.
 * Segment sizing goes through the inherited buildWeightParams.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.view.View;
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

public class BBHistoryStrategy extends HistoryStrategy {

    @Override
    public View bindSummary(View view, AnalysisHistory history) {
        TextView tv;
        ImageView hostLogo = (ImageView) view.findViewById(R.id.iv_team_name_right);
        ImageView guestLogo = (ImageView) view.findViewById(R.id.iv_team_name_left);

        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, history.getTeamInfo().getHostTeamLogo(), hostLogo);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, history.getTeamInfo().getGuestTeamLogo(), guestLogo);

        tv = (TextView) view.findViewById(R.id.tv_team_name_left);
        tv.setText(history.getTeamInfo().getGuestTeamName());
        tv = (TextView) view.findViewById(R.id.tv_team_name_right);
        tv.setText(history.getTeamInfo().getHostTeamName());
        //负场次
        int loseNum = parseInt(history.getHostLoseNum());
        //平场次
        int drawNum = parseInt(history.getHostDrawNum());
        //胜场次
        int winNum = parseInt(history.getHostWinNum());

        // The lose count fills tv_win and the win count fills tv_lose. The flag passed with each
        // weight is worked out from the counts. For example, lose 3, draw 0, win 2 gives false for
        // the lose segment (3 > 0, and win is not zero), true for draw (draw is 0), and always
        // true for win.
        tv = (TextView) view.findViewById(R.id.tv_win);
        tv.setText(loseNum + AppUtils.getString(R.string.i_q));
        tv.setLayoutParams(buildWeightParams(loseNum,
                loseNum <= 0 || (drawNum <= 0 && winNum <= 0)));

        tv = (TextView) view.findViewById(R.id.tv_draw);
        tv.setText(drawNum + AppUtils.getString(R.string.i_p));
        tv.setLayoutParams(buildWeightParams(drawNum, drawNum <= 0 || winNum <= 0));

        tv = (TextView) view.findViewById(R.id.tv_lose);
        tv.setText(winNum + AppUtils.getString(R.string.i_v));
        tv.setLayoutParams(buildWeightParams(winNum, true));

        // getMatches must be non-null. Each average is total score / count; for example, 250 over
        // 3 matches gives 83.3. With zero matches both averages stay empty. Formatting uses the
        // default locale.
        int count = history.getMatches().size();
        String win = "";
        String lose = "";
        try {
            if (count > 0) {
                //胜得分
                win = String.format("%.1f", parseInt(history.getHostWinScore()) * 1.0f / count);
                //负得分
                lose = String.format("%.1f", parseInt(history.getHostLoseScore()) * 1.0f / count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (win == null) {
            win = "";
        }

        if (lose == null) {
            lose = "";
        }

        MultTextView multTextView = (MultTextView) view.findViewById(R.id.mult_tv_02);
        // Left shows the lose average, the middle shows the match count between i_a and i_z, and
        // the right shows the win average.
        multTextView.setTexts(new StyleString(AppUtils.getString(R.string.i_j) + lose).align(Paint.Align.LEFT),
                new StyleString(AppUtils.getString(R.string.i_a) + count + AppUtils.getString(R.string.i_z)),
                new StyleString(AppUtils.getString(R.string.i_j) + win).align(Paint.Align.RIGHT));

        multTextView = (MultTextView) view.findViewById(R.id.mult_tv_03);
        // Five title columns: the first is 65dp and left-aligned, and the last is a
        // StringChartEncrypt constant, right-aligned at 35dp.
        multTextView.setTexts(new StyleString(AppUtils.getString(R.string.z_q)).align(Paint.Align.LEFT).width(SmartUtil.dp2px(65)),
                new StyleString(AppUtils.getString(R.string.z_p)),
                new StyleString(AppUtils.getString(R.string.z_v)),
                new StyleString(AppUtils.getString(R.string.z_j)),
                new StyleString(StringChartEncrypt.p_kou).align(Paint.Align.RIGHT).width(SmartUtil.dp2px(35)));

        return view;
    }

    @Override
    public View bindRow(View view, AnalysisHistory history, MatchTeamInfo matchTeamInfo) {
        TextView tv;

        // The past match's host id is compared with the summary's guest id to decide which side
        // gets the result tint; guestTeamId must be non-null.
        String hostTeamId = matchTeamInfo.getHostTeamId();
        String guestTeamId = history.getTeamInfo().getGuestTeamId();

        tv = (TextView) view.findViewById(R.id.tv_date);
        tv.setText(formatDate(matchTeamInfo.getMatchTime()));

        tv = (TextView) view.findViewById(R.id.tv_name);
        tv.setText(matchTeamInfo.getLeagueName());

        // When the past match was hosted by the summary's guest team, the guest name is tinted;
        // otherwise the host name is. The result is negated first, so 1 becomes -1 and gets
        // color_ffda5f54, -1 becomes 1 and gets color_fff16a854, and 0 stays plain.
        if (guestTeamId.equals(hostTeamId)) {
            tv = (TextView) view.findViewById(R.id.tv_team_name_right);
            tv.setText(matchTeamInfo.getHostTeamName());

            tv = (TextView) view.findViewById(R.id.tv_team_name_left);
            tv.setText(tintResult(matchTeamInfo.getResult() * -1, matchTeamInfo.getGuestTeamName()));
        } else {
            tv = (TextView) view.findViewById(R.id.tv_team_name_right);
            tv.setText(tintResult(matchTeamInfo.getResult() * -1, matchTeamInfo.getHostTeamName()));

            tv = (TextView) view.findViewById(R.id.tv_team_name_left);
            tv.setText(matchTeamInfo.getGuestTeamName());
        }

        tv = (TextView) view.findViewById(R.id.tv_score_01);
        // Guest score first, matching the guest-left, host-right name order.
        tv.setText(matchTeamInfo.getGuestTeamScore() + "-" + matchTeamInfo.getHostTeamScore());
        tv = (TextView) view.findViewById(R.id.tv_score_02);
        // The second score line is hidden for every row.
        tv.setVisibility(View.GONE);

        tv = (TextView) view.findViewById(R.id.tv_pk);
        // The handicap is tinted from the current team's side, based on its id.
        tv.setText(tintAsiaRate(history.getCurrTeamId(), matchTeamInfo));
        return view;
    }
}
