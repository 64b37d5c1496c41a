/*
 * Basketball match detail page that requests the match through the shared view model and, on
 * success, builds up to five tabs, each gated by a MatchBasketballConfig toggle. One tab also
 * depends on a flag in the loaded match, so the set of tabs can differ between matches. Every
 * success clears and rebuilds the tab lists, and errors go to the base class's error handling.
 */
package com.mitebex.mobile1.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.config.match.MatchBasketballConfig;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.IndexParams;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.fragment.AnchorThisFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.IndexFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;

/**
 * 篮球赛事
 * 如果新增tab还需要在，MatchBasketballConfig 添加配置项和开关
 */
@Route(path = "/SCORE/LiveScoreBasketballFragment")
public class LiveScoreBasketballFragment extends LiveScoreBaseFragment {

    @Override
    protected void buildTabs() {
        // Cleared on each call because a later successful load runs buildTabs again; without this
        // the tabs would double.
        tabTitles.clear();

        tabFragments.clear();
        if (MatchBasketballConfig.isBasketballToggleFourteen()) {
            tabTitles.add(AppUtils.getString(R.string.w_q));
            tabFragments.add(BasketballMatchOutsLiveFragment.newInstance(matchItem));
        }
        // 直播
        if (MatchBasketballConfig.isBasketballToggleTwo()) {
            tabTitles.add("直播");
            tabFragments.add(AnchorThisFragment.newInstance(parseMatchId(), anchorId));
        }
        // 球员数据
        if (MatchBasketballConfig.isBasketballToggleFour() && matchItem != null && "1".equals(matchItem.getHasPlayerStat())) {
            tabTitles.add(AppUtils.getString(R.string.w_p));
            tabFragments.add(BasketballMatchBattleArrayFragment.newInstance(matchItem));
        }
        // 指数
        if (MatchBasketballConfig.isBasketballToggleSix()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams indexInfo = new IndexParams();
            indexInfo.setMatchId(matchId + "");
            // This page passes match type 2, while the baseball, football and tennis pages pass 3,
            // 1 and 5.
            indexInfo.setMatchType(2);
            // With no loaded match the match time stays unset.
            if (matchItem != null) {
                indexInfo.setMatchTime(matchItem.matchTime);
            }
            tabFragments.add(IndexFragment.newInstance(indexInfo, matchItem));
        }
        // 分析
        if (MatchBasketballConfig.isBasketballToggleOne()) {
            tabTitles.add(AppUtils.getString(R.string.w_4));
            tabFragments.add(BasketballAnalysisFragment.newInstance(matchItem));
        }
    }


    @Override
    protected void requestMatchData() {
        // A missing or non-numeric matchId is sent as 0.
        viewModel.requestMatchDetail(parseMatchId());
    }

    @Override
    protected void bindEvent() {
        viewModel.matchDetailData.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int code, String reason) {
                handleLoadResult(code, reason);
            }
            @Override
            public void onSuccess(MatchItemBean data) {
                // Stored first so that buildTabs reads the new flags and passes this match to the
                // tabs.
                matchItem = data;
                setupViewPager();
            }
        });
    }
}
