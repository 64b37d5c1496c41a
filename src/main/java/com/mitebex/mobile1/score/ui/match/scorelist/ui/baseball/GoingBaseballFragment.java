/*
 * Shows the in-progress baseball list. A today-schedule response is folded into the shared
 * per-sport ScoreDataManager on a worker thread, and the manager's list for type 2 is then shown
 * on the UI thread. Pause and resume keep the inherited isResumed flag in step with the lifecycle.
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

/**
 * 棒球进行中列表。
 */
public class GoingBaseballFragment extends BaseBaseballFragment {

    public static GoingBaseballFragment newInstance(int index, int leagueId, String leagueIds) {
        GoingBaseballFragment fragment = new GoingBaseballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        // The fields are set directly and also stored in the arguments bundle; only the bundle
        // survives if the system recreates the fragment.
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse response, RefreshType type) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse data) {
                // The manager is a singleton per sport type, so the schedule handled here changes
                // state shared with every other user of the same sport's instance.
                ScoreDataManager manager = ScoreDataManager.getInstance(getSportType());
                manager.handleTodaySchedule(data, type);
                return manager.getMatchList(getListType(), false);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                hidePageLoading();
                setItems(list, type);
            }
        });
    }

    /**
     * 列表类型 2：进行中。
     */
    @Override
    public int getListType() {
        return 2;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }
}
