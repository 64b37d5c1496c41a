/*
 * Builds a reduced set of basketball tabs, hides the filter, and creates every child page with its
 * league filter on. There is no hot or followed tab, so with all four toggles off both lists are
 * empty. It starts the shared BasketballDataManager with a new ScoreAnimationHelper in onCreate
 * and stops it in onDestroy.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.config.match.MatchBasketballConfig;
import com.mitebex.mobile1.score.component.manager.ScoreAnimationHelper;
import com.mitebex.mobile1.score.ui.match.manager.BasketballDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class BasketballNotHotIndexFragment extends BaseIndexFragment {

    public static BasketballNotHotIndexFragment newInstance() {
        return new BasketballNotHotIndexFragment();
    }

    @Override
    public boolean shouldHideFilter() {
        return true;
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        List<BaseRefreshFragment> fragments = new ArrayList<>();
        if (MatchBasketballConfig.isBasketballToggleSeven()) {
            fragments.add(AllBasketballFragment.ofIndexWithLeagueFilter(0, true));
        }
        if (MatchBasketballConfig.isBasketballToggleTen()) {
            fragments.add(GoingBasketballFragment.newInstanceWithFilter(1, true));
        }
        if (MatchBasketballConfig.isBasketballToggleEleven()) {
            fragments.add(OtherBasketballFragment.newInstanceWithFilter(2, true));
        }
        if (MatchBasketballConfig.isBasketballToggleNine()) {
            fragments.add(OtherBasketballFragment.newInstanceWithFilter(3, true));
        }
        return fragments;
    }

    @Override
    protected List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        if (MatchBasketballConfig.isBasketballToggleSeven()) {
            titles.add("完整");
        }
        if (MatchBasketballConfig.isBasketballToggleTen()) {
            titles.add("进行中");
        }
        if (MatchBasketballConfig.isBasketballToggleEleven()) {
            titles.add("赛程");
        }
        if (MatchBasketballConfig.isBasketballToggleNine()) {
            titles.add("赛果");
        }
        return titles;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScoreAnimationHelper helper = new ScoreAnimationHelper(getActivity());
        BasketballDataManager.getInstance().setAnimationHelper(helper);
        BasketballDataManager.getInstance().start();
    }
    @Override
    protected int getMatchType() {
        return 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BasketballDataManager.getInstance().stop();
    }
}
