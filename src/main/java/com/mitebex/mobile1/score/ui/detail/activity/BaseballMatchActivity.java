/*
 * Baseball detail screen that adds a single page, built from the match info, ahead of the live
 * page the base class appends.
 */
package com.mitebex.mobile1.score.ui.detail.activity;

import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.fragment.BaseballMatchOutsFragment;

/**
 * 棒球比赛详情：赛况、直播。
 */
public class BaseballMatchActivity extends BaseMatchDetailActivity {

    @Override
    protected void addPages(MatchItemBean info) {
        addPage("赛况", BaseballMatchOutsFragment.newInstance(info));
    }
}
