/*
 * Builds the tennis score-list pager, optionally narrowed by a league filter. newInstance stores
 * the filter both in the fields and in the arguments, and getIntentData reads it back from the
 * arguments. createFragments and createTitles check the same config toggles in the same order, so
 * each tab title lines up with its fragment. When a filter is present, the attention tab is left
 * out of both lists. onCreate gives the shared TennisDataManager an animation helper and starts
 * it, and onDestroy releases it.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;
import android.text.TextUtils;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.config.match.MatchTennisballConfig;
import com.mitebex.mobile1.score.component.manager.ScoreAnimationHelper;
import com.mitebex.mobile1.score.ui.match.manager.TennisDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class TennisIndexFragment extends BaseIndexFragment {

    /**
     * -1 means no league filter, and hasLeagueFilter checks for that value; newInstance only ever
     * stores 0 or -1 here.
     */
    protected int leagueId = -1;
    /**
     * Holds the tournament id string taken from the arguments; null when there is no filter.
     */
    protected String leagueIds = null;

    @Override
    protected int getMatchType() {
        return 5;
    }

    /**
     * For example, a tournament id of "12" gives leagueId 0, and an empty or null id gives -1. The
     * raw id is stored as "league_ids" either way.
     */
    public static TennisIndexFragment newInstance(ScoreLeagueTabBean league) {
        int leagueId;
        if (!TextUtils.isEmpty(league.getTournamentId())) {
            leagueId = 0;
        } else {
            leagueId = -1;
        }
        TennisIndexFragment fragment = new TennisIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", league.getTournamentId());
        fragment.setArguments(bundle);
        // Also set directly, so the field is correct before getIntentData reads the arguments.
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * 创建子fragment不同情况，子fragment不同
     */
    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // The order here must match createTitles; each pair of blocks checks the same toggle, so
        // position i in both lists refers to the same tab.
        List<BaseRefreshFragment> fragments = new ArrayList<>();

        if (MatchTennisballConfig.isTennisToggleFive()) {
            fragments.add(AllTennisFragment.newInstance(0, leagueId, leagueIds));
        }
        if (MatchTennisballConfig.isTennisToggleEight()) {
            fragments.add(GoingTennisFragment.newInstance(1, leagueId, leagueIds));
        }
        if (MatchTennisballConfig.isTennisToggleNine()) {
            // Schedule and results both use OtherTennisFragment; only the index argument, 2 or 3,
            // tells them apart.
            fragments.add(OtherTennisFragment.newInstance(2, leagueId, leagueIds));
        }
        if (MatchTennisballConfig.isTennisToggleSeven()) {
            fragments.add(OtherTennisFragment.newInstance(3, leagueId, leagueIds));
        }

        // The attention tab is dropped under a league filter, and createTitles applies the same
        // condition so the two lists stay the same length.
        if (MatchTennisballConfig.isTennisToggleSix() && !hasLeagueFilter()) {
            fragments.add(CollectionTennisFragment.newInstanceForIndex(4));
        }
        return fragments;
    }

    @Override
    public String getCurrentTitle() {
        return MatchEnum.TENNIS_BALL.desc + "-" + super.getCurrentTitle();
    }

    @Override
    protected List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        if (MatchTennisballConfig.isTennisToggleFive()) {
            titles.add("完整");
        }
        if (MatchTennisballConfig.isTennisToggleEight()) {
            titles.add("进行中");
        }
        if (MatchTennisballConfig.isTennisToggleNine()) {
            titles.add("赛程");
        }
        if (MatchTennisballConfig.isTennisToggleSeven()) {
            titles.add("赛果");
        }
        if (MatchTennisballConfig.isTennisToggleSix() && !hasLeagueFilter()) {
            titles.add("关注");
        }
        return titles;
    }

    @Override
    protected int getDefaultTabIndex() {
        // The attention tab wherever it sits. Without it, an index past the last tab, so no other
        // tab takes its badge.
        List<String> titles = createTitles();
        int index = titles.indexOf("关注");
        // With all toggles on and no filter, "关注" is at 4 and 4 is returned. With a filter and
        // four tabs, 4 is returned, one past the last index.
        return index < 0 ? titles.size() : index;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, the field keeps its current value instead of being reset.
            leagueId = bundle.getInt("league_id",leagueId);
            leagueIds = bundle.getString("league_ids",null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());
        // TennisDataManager is a singleton, so the helper set here replaces any earlier one; each
        // start here is paired with the release in onDestroy.
        TennisDataManager.getInstance().setAnimationHelper(animationHelper);
        TennisDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TennisDataManager.getInstance().release();
    }

    @Override
    protected int getHotTabIndex() {
        // Fixed at 4 and not derived from the built titles, unlike getDefaultTabIndex.
        return 4;
    }

    public boolean hasLeagueFilter() {
        // True when the id is anything but -1 or the id string is non-empty; newInstance with an
        // empty tournament id gives -1 and an empty string, so false.
        return this.leagueId != -1 || !TextUtils.isEmpty(this.leagueIds);
    }
}
