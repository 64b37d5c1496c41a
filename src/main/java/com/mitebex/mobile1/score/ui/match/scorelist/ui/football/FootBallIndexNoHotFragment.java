/*
 * Builds a variant of the football index pager without the index-5 page and without the index-4
 * collection page. Each child list is created with its filter flag set to true, and
 * shouldHideFilter reports true. It inherits the match type and the onCreate/onDestroy start and
 * stop of FootballDataManager from FootballIndexFragment.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.football;

import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.config.match.MatchFootballConfig;

import java.util.ArrayList;
import java.util.List;

public class FootBallIndexNoHotFragment extends FootballIndexFragment {

    public static FootBallIndexNoHotFragment newInstance4() {
        return new FootBallIndexNoHotFragment();

    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // The index passed to each child stays fixed whichever toggles are on, so a page's pager
        // position can differ from its index. For example, with toggle eight off, the index-1 page
        // sits at position 0.
        List<BaseRefreshFragment> fragmentList = new ArrayList<>();
        if (MatchFootballConfig.isFootballToggleEight())
            fragmentList.add(AllFootballFragment.newInstanceWithFilter(0, true));
        if (MatchFootballConfig.isFootballToggleEleven())  //进行中
            fragmentList.add(GoingFootballFragment.newInstanceWithFilter(1, true));
        if (MatchFootballConfig.isFootballToggleTwelve())  //赛程
            fragmentList.add(OtherFootballFragment.newInstanceWithFilter(2, true));
        if (MatchFootballConfig.isFootballToggleTen())    //赛果
            fragmentList.add(OtherFootballFragment.newInstanceWithFilter(3, true));

        return fragmentList;
    }

    @Override
    protected List<String> createTitles() {

        // These conditions must match createFragments step for step, so that title N labels page
        // N. If all four toggles are off, both lists are empty.
        ArrayList<String> titles = new ArrayList<>();
        if (MatchFootballConfig.isFootballToggleEight())
            titles.add("完整");
        if (MatchFootballConfig.isFootballToggleEleven())
            titles.add("进行中");
        if (MatchFootballConfig.isFootballToggleTwelve())
            titles.add("赛程");
        if (MatchFootballConfig.isFootballToggleTen())
            titles.add("赛果");
        return titles;
    }

    @Override
    public boolean shouldHideFilter() {
        return true;
    }
}
