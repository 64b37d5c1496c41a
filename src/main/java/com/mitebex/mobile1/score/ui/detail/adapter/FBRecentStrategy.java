/*
 * Fills football recent-form views for one team: a summary header and one row per past match.
 * bindSummary turns the host win, draw and loss counts into a tinted record line, a win percentage
 * and a goals line, and then sets the column headers of the match table. bindRow writes date,
 * league, team names, full- and half-time scores and a tinted handicap for one MatchTeamInfo,
 * comparing team ids with the AnalysisHistory's current team. tintAsiaRate is the override bindRow
 * calls to colour that handicap; context, formatDate, tintResult and parseFloat are inherited.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class FBRecentStrategy extends RecentStrategy {

    @Override
    public View bindSummary(View view, AnalysisHistory info) {
        // 头部固定信息
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, info.getCurrTeamLogo(), (ImageView) view.findViewById(R.id.iv_team_name));
        ((TextView) view.findViewById(R.id.tv_team_name)).setText(info.getCurrTeamName());
        // Each count must be an integer string, because these parses sit outside the try below and
        // a bad value propagates to the caller.
        int hostWinNum = Integer.valueOf(info.getHostWinNum());
        int hostDrawNum = Integer.valueOf(info.getHostDrawNum());
        int hostLoseNum = Integer.valueOf(info.getHostLoseNum());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Wins are tinted color_ffda5f54 and losses color_3cb8ff, while draws keep the view's
        // default colour between spaced bullets; for example, 5, 3 and 2 give "5胜  •  3平  •  2负".
        builder.append(TextTinter.tintRes(context, hostWinNum + "胜", R.color.color_ffda5f54))
                .append("  •  " + hostDrawNum + "平  •  ")
                .append(TextTinter.tintRes(context, hostLoseNum + "负", R.color.color_3cb8ff));
        ((TextView) view.findViewById(R.id.tv_score)).setText(builder);
        String hostWinPossible = "0";
        int totalNum = hostWinNum + hostDrawNum + hostLoseNum;
        try {
            if (totalNum > 0) {
                // Gives the win share as a percentage with one decimal, and it runs only for a
                // positive total, so "0" stays for no matches; 5 wins out of 10 gives 500 / 10,
                // which is formatted as "50.0" under the default locale.
                hostWinPossible = String.format("%.1f", Float.valueOf(hostWinNum * 100) / Float.valueOf(totalNum));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpannableStringBuilder builderWinPossible = new SpannableStringBuilder();
        // Goals for and against come first, then the StringChartEncrypt.sl constant, then the win
        // percentage, tinted like the win count.
        builderWinPossible.append("进" + info.getHostWinScore() + "球 失" + info.getHostLoseScore() + "球 " + StringChartEncrypt.sl)
                .append(TextTinter.tintRes(context, hostWinPossible + "%", R.color.color_ffda5f54));
        ((TextView) view.findViewById(R.id.tv_score_win_possible)).setText(builderWinPossible);

        MultTextView multTextView = (MultTextView) view.findViewById(R.id.mult_tv_01);
        // The first of the five headers is left-aligned at 65dp and the last, the
        // StringChartEncrypt.p_kou constant, is right-aligned at 35dp, while the middle three keep
        // the StyleString defaults.
        multTextView.setTexts(new StyleString("日期赛事").align(Paint.Align.LEFT).width(SmartUtil.dp2px(65)), new StyleString("主队"),
                new StyleString("比分"), new StyleString("客队")
                , new StyleString(StringChartEncrypt.p_kou).align(Paint.Align.RIGHT).width(SmartUtil.dp2px(35)));
        return view;
    }

    @Override
    public View bindRow(View view, AnalysisHistory info, MatchTeamInfo rowInfo) {
        ((TextView) view.findViewById(R.id.tv_date)).setText(formatDate(rowInfo.getMatchTime()));
        ((TextView) view.findViewById(R.id.tv_name)).setText(rowInfo.getLeagueName());
        // When the current team id equals the host id, the host name on the left is tinted;
        // otherwise the guest name on the right is tinted. In both cases tintResult gets the row's
        // result with its sign flipped, and the other name stays plain.
        if (info.getCurrTeamId().equals(rowInfo.getHostTeamId())) {
            ((TextView) view.findViewById(R.id.tv_team_name_left)).setText(tintResult(rowInfo.getResult() * -1, rowInfo.getHostTeamName()));
            ((TextView) view.findViewById(R.id.tv_team_name_right)).setText(rowInfo.getGuestTeamName());
        } else {
            ((TextView) view.findViewById(R.id.tv_team_name_left)).setText(rowInfo.getHostTeamName());
            ((TextView) view.findViewById(R.id.tv_team_name_right)).setText(tintResult(rowInfo.getResult() * -1, rowInfo.getGuestTeamName()));
        }
        ((TextView) view.findViewById(R.id.tv_score_01)).setText(rowInfo.getHostTeamScore() + "-" + rowInfo.getGuestTeamScore());
        ((TextView) view.findViewById(R.id.tv_score_02)).setText("(" + rowInfo.getHostTeamHalfScore() + "-" + rowInfo.getGuestTeamHalfScore() + ")");
        ((TextView) view.findViewById(R.id.tv_pk)).setText(tintAsiaRate(info.getCurrTeamId(), rowInfo));
        return null;
    }

    @Override
    protected SpannableString tintAsiaRate(String currTeamId, MatchTeamInfo rowInfo) {
        String asiaRate = rowInfo.getAsiaRate();
        // Empty or "-" handicaps are returned untinted, with null turned into an empty string, so
        // no parsing is tried on them.
        if (TextUtils.isEmpty(asiaRate) || "-".equals(asiaRate)) {
            return new SpannableString(asiaRate == null ? "" : asiaRate);
        }
        float hostTeamScore = parseFloat(rowInfo.getHostTeamScore());
        float guestTeamScore = parseFloat(rowInfo.getGuestTeamScore());
        float pk = parseFloat(asiaRate);
        // For the host, the handicap counts as beaten when host goals minus the handicap still
        // exceed guest goals: a 2-1 result with 0.5 gives 1.5 > 1, so color_ffda6055, while a 1-1
        // result gives 0.5 < 1, so color_fff16a854.
        if (currTeamId.equals(rowInfo.getHostTeamId())) {
            if (hostTeamScore - pk > guestTeamScore) {
                return TextTinter.tintRes(context, asiaRate, R.color.color_ffda6055);
            } else {
                return TextTinter.tintRes(context, asiaRate, R.color.color_fff16a854);
            }
        } else if (currTeamId.equals(rowInfo.getGuestTeamId())) {
            // For the guest, the handicap is added instead: guest 1, host 1 and handicap 0.5 give
            // 1.5 > 1, so color_ffda6055, and an exact tie after adding falls to color_fff16a854.
            if (guestTeamScore + pk > hostTeamScore) {
                return TextTinter.tintRes(context, asiaRate, R.color.color_ffda6055);
            } else {
                return TextTinter.tintRes(context, asiaRate, R.color.color_fff16a854);
            }
        }
        // This line is reached only when the current team is neither side of the row, and the
        // handicap is then shown without a tint.
        return new SpannableString(asiaRate);
    }

}
