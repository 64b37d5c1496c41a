/*
 * Shows a five-tab score list for the single league held by a WorldCupBean. The bean's sport type
 * chooses which sport's fragment family fills the tabs. The attention badge has two sources.
 * onAttentionCountChanged accepts events only for this sport and league. loadAttentionCount counts
 * the user's followed ids for the sport on a background scheduler. The bean is set only by
 * newInstance, and every overridden method reads it.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.worldcup;

import android.annotation.SuppressLint;

import com.mitebex.mobile1.baselib.api.data.WorldCupBean;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.AttentionCountEvent;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball.AllBaseballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball.CollectionBaseballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball.GoingBaseballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball.OtherBaseballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.AllBasketballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.CollectionBasketballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.GoingBasketballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.OtherBasketballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.football.CollectionFootballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.football.GoingFootballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.football.OtherFootballFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis.AllTennisFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis.CollectionTennisFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis.GoingTennisFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis.OtherTennisFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WorldCupIndexFragment extends BaseIndexFragment {
    /**
     * Assigned only in newInstance and never written to the arguments; getMatchType and the other
     * methods dereference it, so it must be non-null before they run.
     */
    private WorldCupBean worldCup;

    public static WorldCupIndexFragment newInstance(WorldCupBean worldCup) {
        WorldCupIndexFragment fragment = new WorldCupIndexFragment();
        fragment.worldCup = worldCup;
        return fragment;
    }

    @Override
    protected int getMatchType() {
        // Codes 1, 2, 3 and 5 each select a fragment family in createFragments; 5 is the same
        // value TennisIndexFragment returns for tennis.
        return worldCup.getSportType();
    }

    @Override
    public void onAttentionCountChanged(AttentionCountEvent event) {
        // An event counts only if both the sport and the league match; for example, an event with
        // sport 1 for another league id is ignored.
        if (event.sportType == getMatchType() && event.leagueId == worldCup.getLeagueId()) {
            setAttentionCount(event.count);
        }
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        List<BaseRefreshFragment> fragments = new ArrayList<>();
        // Each branch adds five fragments in the order of createTitles, at indices 0 to 4. Indices
        // 2 and 3 use the same Other class, told apart by the index. A sport type outside 1, 2, 3
        // and 5 leaves the list empty.
        if (getMatchType() == 1) {
            fragments.add(AllFootballFragment.newInstanceWithLeague(0,worldCup.getLeagueId(),null));
            fragments.add(GoingFootballFragment.newInstanceWithLeague(1,worldCup.getLeagueId(),null));
            fragments.add(OtherFootballFragment.newInstanceWithLeague(2,worldCup.getLeagueId(),null));
            fragments.add(OtherFootballFragment.newInstanceWithLeague(3,worldCup.getLeagueId(),null));
            // Unlike the tennis index screen, the collection tab here is always present and is
            // also scoped to the league.
            fragments.add(CollectionFootballFragment.newInstanceWithLeague(4,worldCup.getLeagueId(),null));
        } else if (getMatchType() == 2) {
            // The basketball "all" tab is built with ofLeague, while the other sports use
            // newInstanceWithLeague or newInstance.
            fragments.add(AllBasketballFragment.ofLeague(0,worldCup.getLeagueId(),null));
            fragments.add(GoingBasketballFragment.newInstanceWithLeague(1,worldCup.getLeagueId(),null));
            fragments.add(OtherBasketballFragment.newInstanceWithLeague(2,worldCup.getLeagueId(),null));
            fragments.add(OtherBasketballFragment.newInstanceWithLeague(3,worldCup.getLeagueId(),null));
            fragments.add(CollectionBasketballFragment.newInstanceWithLeague(4,worldCup.getLeagueId(),null));
        } else if (getMatchType() == 5) {
            // Every tab in each branch gets the league id and a null id string, so the league
            // filter comes only from the bean.
            fragments.add(AllTennisFragment.newInstance(0,worldCup.getLeagueId(),null));
            fragments.add(GoingTennisFragment.newInstance(1,worldCup.getLeagueId(),null));
            fragments.add(OtherTennisFragment.newInstance(2,worldCup.getLeagueId(),null));
            fragments.add(OtherTennisFragment.newInstance(3,worldCup.getLeagueId(),null));
            fragments.add(CollectionTennisFragment.newInstance(4,worldCup.getLeagueId(),null));
        } else if (getMatchType() == 3) {
            fragments.add(AllBaseballFragment.newInstance(0,worldCup.getLeagueId(),null));
            fragments.add(GoingBaseballFragment.newInstance(1,worldCup.getLeagueId(),null));
            fragments.add(OtherBaseballFragment.newInstance(2,worldCup.getLeagueId(),null));
            fragments.add(OtherBaseballFragment.newInstance(3,worldCup.getLeagueId(),null));
            fragments.add(CollectionBaseballFragment.newInstanceWithLeague(4,worldCup.getLeagueId(),null));
        }
        return fragments;
    }

    @Override
    protected List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        // Always five titles, whatever the sport type, matching the five fragments each known
        // sport adds.
        titles.add("完整");
        titles.add("进行中");
        titles.add("赛程");
        titles.add("赛果");
        titles.add("收藏");
       return titles;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_la;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadAttentionCount() {
        // The empty string is only a trigger for the chain. map runs on the single scheduler
        // because loadFollowedIds is called directly inside it, and the count is then delivered on
        // the main thread.
        Observable.just("")
                .subscribeOn(Schedulers.single())
            .map(new Function<String, List<String>>() {
                @Override
                public List<String> apply(@NonNull String s) {
                    String device;
                    String uid;
                    UserInfo userInfo = LoginManager.getUserInfo();
                    // Exactly one identifier is filled: when logged in, the uid with an empty
                    // device id; otherwise an empty uid with the device id.
                    if (userInfo != null) {
                        device = "";
                        uid = BaseHttpApi.getUidStr();
                    } else {
                        uid = "";
                        device = BaseHttpApi.getDeviceId();
                    }
                    // Only the sport type narrows the query; the league id is not passed, so the
                    // count covers all followed ids for the sport.
                    return FollowedRepository.loadFollowedIds(uid, device, getMatchType());
                }
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<String>>() {
                @Override
                public void accept(List<String> strings) throws Exception {
                    // A null list counts as zero followed items.
                    setAttentionCount(strings == null ? 0 : strings.size());
                }
            });
    }
}
