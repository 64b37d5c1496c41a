package com.mitebex.mobile1.score.ui.detail.activity;

import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.fragment.FootballAnalysisFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.MatchTipsFragment;

/**
 * 足球比赛详情：分析、情报、直播。
 */
public class FdtyFbActivity extends BaseMatchDetailActivity {

    @Override
    protected void addPages(MatchItemBean info) {
        addPage("分析", FootballAnalysisFragment.newInstance(info));
        addPage("情报", MatchTipsFragment.newInstance(matchId, info.getHostTeamName(), info.getGuestTeamName()));
    }
}
