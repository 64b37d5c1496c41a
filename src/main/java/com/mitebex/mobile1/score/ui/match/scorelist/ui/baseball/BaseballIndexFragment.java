/*
 * Hosts the tabbed pager of score lists and builds two parallel lists, child fragments and titles.
 * Both are gated by the same MatchBaseballConfig toggles in the same order, so title i labels
 * fragment i. A league filter taken from the arguments removes the attention tab. onCreate hands a
 * new ScoreAnimationHelper to the BaseballDataManager singleton and starts it, and onDestroy stops
 * it.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;
import android.text.TextUtils;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.config.match.MatchBaseballConfig;
import com.mitebex.mobile1.score.component.manager.ScoreAnimationHelper;
import com.mitebex.mobile1.score.ui.match.manager.BaseballDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseballIndexFragment extends BaseIndexFragment {

    /**
     * -1 means no league filter; newInstance only ever sets -1 or 0.
     */
    protected int leagueId = -1;
    protected String leagueIds = null;

    public static BaseballIndexFragment newInstance(ScoreLeagueTabBean leagueTabBean) {
        // The tournament id string goes to league_ids, while league_id only marks its presence.
        // Example: tournament "12" gives league_id 0 and league_ids "12", so hasLeagueFilter is
        // true.
        int leagueId = TextUtils.isEmpty(leagueTabBean.getTournamentId()) ? -1 : 0;
        BaseballIndexFragment fragment = new BaseballIndexFragment();
        Bundle args = new Bundle();
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueTabBean.getTournamentId());
        fragment.setArguments(args);
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected int getMatchType() {
        return 3;
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        List<BaseRefreshFragment> fragmentList = new ArrayList<>();
        if (MatchBaseballConfig.isBaseballToggleFive()) {
            fragmentList.add(com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball.AllBaseballFragment.newInstance(0, leagueId, leagueIds));
        }
        if (MatchBaseballConfig.isBaseballToggleEight()) {
            fragmentList.add(GoingBaseballFragment.newInstance(1, leagueId, leagueIds));
        }
        if (MatchBaseballConfig.isBaseballToggleNine()) {
            fragmentList.add(OtherBaseballFragment.newInstance(2, leagueId, leagueIds));
        }
        if (MatchBaseballConfig.isBaseballToggleSeven()) {
            fragmentList.add(OtherBaseballFragment.newInstance(3, leagueId, leagueIds));
        }
        // The attention tab is added only without a league filter, matching the same condition in
        // createTitles.
        if (MatchBaseballConfig.isBaseballToggleSix() && !hasLeagueFilter()) {
            fragmentList.add(CollectionBaseballFragment.newInstance(4));
        }

        return fragmentList;
    }

    @Override
    public String getCurrentTitle() {
        return MatchEnum.BASE_BALL.desc + "-" + super.getCurrentTitle();
    }

    @Override
    protected List<String> createTitles() {
        ArrayList<String> titles = new ArrayList<>();
        if (MatchBaseballConfig.isBaseballToggleFive()) {
            titles.add("全部");
        }
        if (MatchBaseballConfig.isBaseballToggleEight()) {
            titles.add("进行中");
        }
        if (MatchBaseballConfig.isBaseballToggleNine()) {
            titles.add("赛程");
        }
        if (MatchBaseballConfig.isBaseballToggleSeven()) {
            titles.add("赛果");
        }
        if (MatchBaseballConfig.isBaseballToggleSix() && !hasLeagueFilter()) {
            titles.add("关注");
        }

        return titles;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The current leagueId is the fallback for a missing key, while league_ids falls back
            // to null.
            leagueId = arguments.getInt("league_id", leagueId);
            leagueIds = arguments.getString("league_ids", null);
        }
    }

    @Override
    protected int getDefaultTabIndex() {
        // The attention tab wherever it sits. Without it, an index past the last tab, so no other
        // tab takes its badge.
        List<String> titles = createTitles();
        // Example: with all toggles on and no filter, this gives index 4; with a league filter
        // there are four titles, so it returns 4, past the last tab.
        int index = titles.indexOf("关注");
        return index < 0 ? titles.size() : index;
    }

    @Override
    protected int getHotTabIndex() {
        // A fixed 4, not adjusted when toggles remove tabs.
        return 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());

        // The helper is handed over before start() so the manager has it from the first cycle.
        BaseballDataManager.getInstance().setAnimationHelper(animationHelper);

        BaseballDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with start() in onCreate, so the manager runs only while this fragment exists.
        BaseballDataManager.getInstance().stop();
    }

    public boolean hasLeagueFilter() {
        // True when either leagueId differs from -1 or leagueIds is non-empty.
        return leagueId != -1 || !TextUtils.isEmpty(leagueIds);
    }
}
