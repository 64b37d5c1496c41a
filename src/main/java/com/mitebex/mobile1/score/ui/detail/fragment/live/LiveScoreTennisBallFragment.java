/*
 * Tennis match detail page that requests the match through the shared view model and, on success,
 * builds up to three tabs gated by MatchTennisballConfig toggles. Each success clears and rebuilds
 * the tab lists, and errors go to the base class's error handling.
 */
package com.mitebex.mobile1.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.config.match.MatchTennisballConfig;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.IndexParams;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.fragment.AnchorThisFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.IndexFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.TennisMatchOutsFragment;

/**
 * 网球赛事
 */
@Route(path = "/SCORE/LiveScoreTennisBallFragment")
public class LiveScoreTennisBallFragment extends LiveScoreBaseFragment {

    @Override
    protected void buildTabs() {
        // Cleared first because each successful load runs buildTabs again, and leftover entries
        // would repeat tabs.
        tabTitles.clear();
        tabFragments.clear();
        // Each enabled toggle adds a title and a fragment together so both lists keep the same
        // order.
        if (MatchTennisballConfig.isTennisToggleTen()) {
            tabTitles.add(AppUtils.getString(R.string.w_q));
            tabFragments.add(TennisMatchOutsFragment.newInstance(matchItem));
        }
        // 直播
        if (MatchTennisballConfig.isTennisToggleOne()) {
            // Unlike the other sport pages, the live tab's title here comes from a string resource
            // instead of a literal.
            tabTitles.add(AppUtils.getString(R.string.g_0));
            tabFragments.add(AnchorThisFragment.newInstance(parseMatchId(), anchorId));
        }
        // 指数
        if (MatchTennisballConfig.isTennisToggleFour()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams indexInfo = new IndexParams();
            indexInfo.setMatchId(matchId + "");
            // Tennis passes match type 5 to the index tab; the other pages pass 1, 2 and 3.
            indexInfo.setMatchType(5);
            // Without a loaded match the match time is left unset.
            if (matchItem != null) {
                indexInfo.setMatchTime(matchItem.matchTime);
            }
            tabFragments.add(IndexFragment.newInstance(indexInfo, matchItem));
        }
    }

    @Override
    protected void requestMatchData() {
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
                // Stored before the rebuild so the new match reaches every tab.
                matchItem = data;
                setupViewPager();
            }
        });
    }
}
