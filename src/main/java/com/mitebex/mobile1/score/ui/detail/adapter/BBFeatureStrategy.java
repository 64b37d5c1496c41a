/*
 * Feature strategy that fills a team header with its name, logo and column titles, and fills each
 * past-match row with date, league, both team names and the interval since the previous match. In
 * a row, the team matching the current team id is tinted color_ffda5f54, and the other keeps
 * color_FF1E1E1E. Guest names go into the host-named view and host names into the guest-named
 * view, matching the title order "客队" before "主队".
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class BBFeatureStrategy extends FeatureStrategy {

    @Override
    public View bindSummary(View view, AnalysisHistory history) {
        TextView tv = (TextView) view.findViewById(R.id.tv_team_name);
        tv.setText(history.getCurrTeamName());

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_team_name);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, history.getCurrTeamLogo(), imageView);

        MultTextView multTextView = (MultTextView) view.findViewById(R.id.mult_tv_01);
        // Five title columns: the first is 60dp, left-aligned with 14dp padding, and the last is
        // 35dp and right-aligned.
        multTextView.setTexts(new StyleString(AppUtils.getString(R.string.i_g)).width(SmartUtil.dp2px(60)).align(Paint.Align.LEFT).padding(SmartUtil.dp2px(14)),
                new StyleString("赛事"),
                new StyleString("客队"),
                new StyleString("主队"),
                new StyleString("间隔").align(Paint.Align.RIGHT).width(SmartUtil.dp2px(35)));

        // Returns null rather than the bound view, so callers must keep their own reference.
        return null;
    }

    @Override
    public View bindRow(View view, AnalysisHistory history, MatchTeamInfo matchTeamInfo) {

        ContextCompat.getColor(context, R.color.color_FF999999);
        // currTeamId must be non-null.
        String currTeamId = history.getCurrTeamId();

        // Both names start dark. Only a team whose id equals currTeamId is highlighted; if neither
        // matches, both stay dark.
        int hostColor = ContextCompat.getColor(context, R.color.color_FF1E1E1E);
        int guestColor = ContextCompat.getColor(context, R.color.color_FF1E1E1E);
        if (currTeamId.equals(matchTeamInfo.getHostTeamId())) {
            hostColor = ContextCompat.getColor(context, R.color.color_ffda5f54);
        } else if (currTeamId.equals(matchTeamInfo.getGuestTeamId())) {
            guestColor = ContextCompat.getColor(context, R.color.color_ffda5f54);
        }

        TextView tv = (TextView) view.findViewById(R.id.tv_time);
        tv.setText(formatDate(matchTeamInfo.getMatchTime()));

        tv = (TextView) view.findViewById(R.id.tv_match_name);
        tv.setText(matchTeamInfo.getLeagueName());

        tv = (TextView) view.findViewById(R.id.tv_host_team_name);
        // The guest name is written into the host-named view so the visiting team shows first.
        tv.setText(TextTinter.tint(matchTeamInfo.getGuestTeamName(), guestColor));

        tv = (TextView) view.findViewById(R.id.tv_guest_team_name);
        tv.setText(TextTinter.tint(matchTeamInfo.getHostTeamName(), hostColor));

        tv = (TextView) view.findViewById(R.id.tv_gap);
        // The interval is shown with the z_o resource appended as a suffix.
        tv.setText(matchTeamInfo.getTimeInterval() + AppUtils.getString(R.string.z_o));

        return view;
    }
}
