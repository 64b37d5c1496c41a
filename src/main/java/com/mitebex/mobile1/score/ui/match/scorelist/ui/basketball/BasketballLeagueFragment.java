/*
 * A basketball list page that builds its items from today's schedule response off the main thread
 * and then shows them. The worker step converts the response with
 * ScoreDataManagerUtils.buildAllDataList. The UI step hides the loading view and passes the list
 * to setItems with the same refresh type.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.ui.match.manager.ScoreDataManagerUtils;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public class BasketballLeagueFragment extends BaseBasketballFragment {

    int index;

    @Override
    public int getListType() {
        if (index == 0) {
            return 0;
        }
        return 5;
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

    @Override
    protected void onTodayScheduleLoaded(final MatchScheduleTodayResponse response, final RefreshType type) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                Logan.log("scorelist--> doInThread, leagueId:" + leagueId);
                return ScoreDataManagerUtils.buildAllDataList(response);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                Logan.log("scorelist--> doInUIThread, leagueId:" + leagueId);
                hidePageLoading();
                setItems(result, type);
            }
        });
    }

    @Override
    @MainThread
    protected void setItems(final List<MultiItemEntity> result, final RefreshType type) {
        super.setItems(result, type);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed2 = true;
    }
}
