/*
 * Football match detail page that requests the match through the shared view model and, on
 * success, builds up to six tabs gated by MatchFootballConfig toggles. The lineup tab also depends
 * on a flag in the loaded match, and the tips tab also needs the match to be live, so the number
 * of tabs varies. Every success clears and rebuilds the tab lists, and errors go to the base
 * class's error handling. bindEvent also attaches a page-change listener to the pager.
 */
package com.mitebex.mobile1.score.ui.detail.fragment.live;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.config.match.MatchFootballConfig;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.IndexParams;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.fragment.AnchorThisFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.FootballAnalysisFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.IndexFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.MatchTipsFragment;

/**
 * 足球赛事
 */
@Route(path = "/SCORE/LiveScoreFootballFragment")
public class LiveScoreFootballFragment extends LiveScoreBaseFragment {

    @Override
    protected void buildTabs() {
        // Cleared because setupViewPager, and with it this method, runs again on every successful
        // load.
        tabTitles.clear();

        tabFragments.clear();
        // Titles and fragments are appended in matching pairs, so the position in one list always
        // lines up with the other.
        if (MatchFootballConfig.isFootballToggleEighteen()) {
            tabTitles.add(AppUtils.getString(R.string.w_q));
            tabFragments.add(FootballMatchOutsFragment.newInstance(matchItem));
        }
        // 直播
        if (MatchFootballConfig.isFootballToggleThree()) {
            tabTitles.add("直播");
            tabFragments.add(AnchorThisFragment.newInstance(parseMatchId(), anchorId));
        }
        // 阵容
        if (MatchFootballConfig.isFootballToggleFive() && matchItem != null && ("1".equals(matchItem.getHasLineup()) || "2".equals(matchItem.getHasLineup()))) {
            tabTitles.add(AppUtils.getString(R.string.w_a));
            tabFragments.add(FootballMatchBattleArrayFragment.newInstance(matchItem, 1));
        }
        // 指数
        if (MatchFootballConfig.isFootballToggleSeven()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams indexInfo = new IndexParams();
            indexInfo.setMatchId(matchId + "");
            // Football uses match type 1, while the other sport pages pass 2, 3 and 5.
            indexInfo.setMatchType(1);
            // Without a loaded match the match time stays unset.
            if (matchItem != null) {
                indexInfo.setMatchTime(matchItem.matchTime);
            }
            tabFragments.add(IndexFragment.newInstance(indexInfo, matchItem));
        }
        // 分析
        if (MatchFootballConfig.isFootballToggleTwo()) {
            tabTitles.add(AppUtils.getString(R.string.w_4));
            tabFragments.add(FootballAnalysisFragment.newInstance(matchItem));
        }
        // 比赛tips，仅直播中
        if (MatchFootballConfig.isFootballToggleNineteen() && isLive()) {
            tabTitles.add(AppUtils.getString(R.string.z_c));
            tabFragments.add(MatchTipsFragment.newInstance(parseMatchId(), matchItem.getHostTeamName(), matchItem.getGuestTeamName()));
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
                // The match is set before the rebuild so the lineup check and the tabs see the new
                // data.
                matchItem = data;
                setupViewPager();
            }
        });

        // Touches viewPager directly, so initView must already have assigned it by the time
        // bindEvent runs.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
