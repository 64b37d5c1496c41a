/*
 * Binds the analysis section that lists the current team's upcoming fixtures. bindSummary fills
 * the header with the team name, logo and column titles, and bindRow fills one fixture row. Within
 * each row, whichever side matches the current team id has its name tinted to stand out.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 内容详情-分析 adapter组装器
 */
public class FBFeatureStrategy extends FeatureStrategy {
    /**
     * The header views are filled in place, but the method returns null rather than summaryView.
     */
    @Override
    public View bindSummary(View summaryView, AnalysisHistory history) {
        TextView tvName = summaryView.findViewById(R.id.tv_team_name);
        tvName.setText(history.getCurrTeamName());
        ImageView ivTeamLogo = summaryView.findViewById(R.id.iv_team_name);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, history.getCurrTeamLogo(), ivTeamLogo);

        MultTextView multTextView = summaryView.findViewById(R.id.mult_tv_01);
        // Five header columns. The date is SmartUtil.dp2px(60) wide, left-aligned with
        // SmartUtil.dp2px(14) left padding. The interval is SmartUtil.dp2px(35) wide and
        // right-aligned. The middle three set no width.
        multTextView.setTexts(
            new StyleString("日期")
                .width(SmartUtil.dp2px(60))
                .align(Paint.Align.LEFT)
                .padding(SmartUtil.dp2px(14)),
            new StyleString("赛事"),
            new StyleString("主队"),
            new StyleString("客队"),
            new StyleString("间隔")
                .align(Paint.Align.RIGHT)
                .width(SmartUtil.dp2px(35))
        );

        return null;
    }

    @Override
    public View bindRow(View convertView, AnalysisHistory history, MatchTeamInfo item) {
        // Must be non-null, because equals is called on it.
        String currTeamId = history.getCurrTeamId();

        // 高亮
        int hostTvColor = context.getResources().getColor(R.color.color_FF1E1E1E);
        int guestTvColor = context.getResources().getColor(R.color.color_FF1E1E1E);
        // The host side is checked first, so at most one side is highlighted; if both ids matched,
        // only the host would be.
        if (currTeamId.equals(item.getHostTeamId())) {
            hostTvColor = context.getResources().getColor(R.color.color_ffda5f54);
        } else if (currTeamId.equals(item.getGuestTeamId())) {
            guestTvColor = context.getResources().getColor(R.color.color_ffda5f54);
        }

        TextView tvDate = convertView.findViewById(R.id.tv_time);
        tvDate.setText(formatDate(item.getMatchTime()));

        TextView tvName = convertView.findViewById(R.id.tv_match_name);
        tvName.setText(item.getLeagueName());
        TextView tvGuestName = convertView.findViewById(R.id.tv_guest_team_name);
        tvGuestName.setText(TextTinter.tint(item.getGuestTeamName(), guestTvColor));
        TextView tvHostName = convertView.findViewById(R.id.tv_host_team_name);
        tvHostName.setText(TextTinter.tint(item.getHostTeamName(), hostTvColor));

        TextView tvGap = convertView.findViewById(R.id.tv_gap);
        // The interval is shown with the 天 suffix, for example "5天".
        tvGap.setText(item.getTimeInterval()+"天");

        return convertView;
    }
}
