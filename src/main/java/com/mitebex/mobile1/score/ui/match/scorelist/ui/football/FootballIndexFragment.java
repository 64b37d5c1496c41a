/*
 * Entry pager for football lists. It builds child list pages and matching tab titles from the
 * MatchFootballConfig toggles, and reports match type 1. It also ties the shared
 * FootballDataManager's running state to this fragment. onCreate installs one
 * ScoreAnimationHelperFoot in both ScoreManager and the data manager and then starts the manager.
 * onDestroy stops the manager.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.config.match.MatchFootballConfig;
import com.mitebex.mobile1.score.ScoreManager;
import com.mitebex.mobile1.score.ui.match.manager.FootballDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.anima.ScoreAnimationHelperFoot;

import java.util.ArrayList;
import java.util.List;

// 足球列表页面入口fragment
public class FootballIndexFragment extends BaseIndexFragment {

    public static FootballIndexFragment newInstance() {
        return new FootballIndexFragment();
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // The index-5 page is added without a toggle check, so the pager always has at least one
        // page. With every toggle on there are six pages with indexes 0, 5, 1, 2, 3, 4. With
        // toggle eight off, the index-5 page moves to position 0.
        List<BaseRefreshFragment> fragmentList = new ArrayList<>();
        if (MatchFootballConfig.isFootballToggleEight())
            fragmentList.add(AllFootballFragment.newInstanceWithFilter(0, false));
        fragmentList.add(AllFootballFragment.newInstanceWithFilter(5, false));
        if (MatchFootballConfig.isFootballToggleEleven())  //进行中
            fragmentList.add(GoingFootballFragment.newInstanceWithFilter(1, false));
        if (MatchFootballConfig.isFootballToggleTwelve())  //赛程
            fragmentList.add(OtherFootballFragment.newInstanceWithFilter(2, false));
        if (MatchFootballConfig.isFootballToggleTen())    //赛果
            fragmentList.add(OtherFootballFragment.newInstanceWithFilter(3, false));
        if (MatchFootballConfig.isFootballToggleNine())
            fragmentList.add(CollectionFootballFragment.newInstanceWithFilter(4, false));
        return fragmentList;
    }

    @Override
    protected List<String> createTitles() {

        ArrayList<String> titles = new ArrayList<>();
        // Each condition mirrors the same step in createFragments. Adding or removing a page in
        // only one of the two methods shifts every later title onto the wrong page.
        if (MatchFootballConfig.isFootballToggleEight())
            titles.add("全部");
        titles.add("热门");
        if (MatchFootballConfig.isFootballToggleEleven())
            titles.add("进行中");
        if (MatchFootballConfig.isFootballToggleTwelve())
            titles.add("赛程");
        if (MatchFootballConfig.isFootballToggleTen())
            titles.add("赛果");
        if (MatchFootballConfig.isFootballToggleNine())
            titles.add("关注");
        return titles;
    }

    @Override
    protected int getMatchType() {
        // FootBallIndexNoHotFragment inherits this value unchanged.
        return 1;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same helper instance goes to both ScoreManager and FootballDataManager, and both
        // receive it before start() is called.
        ScoreAnimationHelperFoot mScoreAnimationHelper = new ScoreAnimationHelperFoot(getActivity());
        ScoreManager.setHelper(mScoreAnimationHelper);

        FootballDataManager.getInstance().setAnimationHelper(mScoreAnimationHelper);
        FootballDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the start() call in onCreate, on the same singleton manager.
        FootballDataManager.getInstance().stop();
    }
}
