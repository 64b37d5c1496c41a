/*
 * Tennis detail screen that adds one statistics page, built from the match info, ahead of the live
 * page the base class appends.
 */
package com.mitebex.mobile1.score.ui.detail.activity;

import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.fragment.TennisMatchStatisticsFragment;

/**
 * 网球比赛详情：统计、直播。
 */
public class TennisballMatchActivity extends BaseMatchDetailActivity {

    @Override
    protected void addPages(MatchItemBean info) {
        addPage("统计", TennisMatchStatisticsFragment.newInstance(info));
    }
}
