/*
 * Builds the basketball screen's tabs from feature toggles and ties the shared
 * BasketballDataManager to this screen's lifetime. createFragments and createTitles run the same
 * toggle checks in the same order, so the n-th title labels the n-th page, and the hot tab is
 * always present. onCreate gives the manager a new ScoreAnimationHelper and starts it, and
 * onDestroy stops it.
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

/**
 * 赛事索引Fragment
 */
public class BasketballIndexFragment extends BaseIndexFragment {

    public static BasketballIndexFragment newInstance() {
        return new BasketballIndexFragment();
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        List<BaseRefreshFragment> fragments = new ArrayList<>();
        if (MatchBasketballConfig.isBasketballToggleSeven()) {
            fragments.add(AllBasketballFragment.ofIndex(0));
        }
        fragments.add(AllBasketballFragment.ofIndex(5));
        if (MatchBasketballConfig.isBasketballToggleTen()) {
            fragments.add(GoingBasketballFragment.newInstance(1));
        }
        if (MatchBasketballConfig.isBasketballToggleEleven()) {
            fragments.add(OtherBasketballFragment.newInstance(2));
        }
        if (MatchBasketballConfig.isBasketballToggleNine()) {
            fragments.add(OtherBasketballFragment.newInstance(3));
        }
        if (MatchBasketballConfig.isBasketballToggleEight()) {
            fragments.add(CollectionBasketballFragment.newInstance(4));
        }
        return fragments;
    }

    @Override
    protected List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        if (MatchBasketballConfig.isBasketballToggleSeven()) {
            titles.add("全部");
        }
        titles.add("热门");
        if (MatchBasketballConfig.isBasketballToggleTen()) {
            titles.add("进行中");
        }
        if (MatchBasketballConfig.isBasketballToggleEleven()) {
            titles.add("赛程");
        }
        if (MatchBasketballConfig.isBasketballToggleNine()) {
            titles.add("赛果");
        }
        if (MatchBasketballConfig.isBasketballToggleEight()) {
            titles.add("关注");
        }
        return titles;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化比分动画相关功能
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
