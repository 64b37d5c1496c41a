/*
 * Baseball match-list tab for all matches. It picks an initial filter type from the filter config
 * and turns today's schedule response into list items on a background thread. It then shows those
 * items on the UI thread with the same refresh type. It also keeps isResumed in step with the
 * fragment lifecycle.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.ui.match.manager.ScoreDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

public class AllBaseballFragment extends BaseBaseballFragment {

    /**
     * Puts index, league id and league ids into the arguments bundle and also sets tabIndex and
     * leagueId on the instance at once; leagueIds is kept only in the bundle.
     */
    public static AllBaseballFragment newInstance(int index, int leagueId, String leagueIds) {

        AllBaseballFragment fragment = new AllBaseballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);

        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse rspList, final RefreshType type) {
        // The schedule must reach ScoreDataManager through handleTodaySchedule before getMatchList
        // reads the processed list, and both calls run off the UI thread. The UI step then hides
        // the loading view and applies the list.
        RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>> task = new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(rspList) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse baseResponse) {
                //在子线程中执行
                ScoreDataManager.getInstance(getSportType()).handleTodaySchedule(baseResponse, type);
                return ScoreDataManager.getInstance(getSportType()).getMatchList(getListType(), isLeagueFilterEnabled());
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                hidePageLoading();
                setItems(list, type);
            }
        };
        RxJavaUtils.execute(task);
    }

    @Override
    public int getListType() {
        // List type 0 is passed to getMatchList, together with a league-filter flag that this
        // class always reports as false.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();

        // An "all" config, or any id other than 21 or 10, selects filter type 1; id 21 selects
        // type 3 and id 10 selects type 2.
        if (filterConfig.isAll) {
            //全部
            onFilterTypeChanged(1);
        } else if (filterConfig.getId() == 21) {
            onFilterTypeChanged(3);
        } else if (filterConfig.getId() == 10) {
            onFilterTypeChanged(2);
        } else {
            //其他赛事
            onFilterTypeChanged(1);
        }
    }

    public boolean isLeagueFilterEnabled() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // isResumed tracks the pause/resume state.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }
}
