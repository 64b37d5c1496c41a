/*
 * Runs the baseball schedule and results tabs around one selected date. initView sets the date to
 * today and builds the date row. A click on the row goes through changeDate, which resets filters,
 * clears the list and reloads, while the date picker updates the same state and hands off to
 * ScoreListUtil. When a response arrives, onTodayScheduleLoaded feeds the ScoreDataManager on a
 * worker thread, takes finished matches from the local database or the first-status list, applies
 * the league filter and sorts, then shows the result on the UI thread.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.utils.Utils;
import com.mitebex.mobile1.common.widget.FilterHeaderView;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.match.manager.ScoreDataManager;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 棒球赛程（页签 2）与赛果（页签 3）：列表上方为日期行，按选中的日期加载。
 * 赛程从今天往后、赛果到今天为止往前，默认选中今天。
 */
public class OtherBaseballFragment extends BaseBaseballFragment {

    /**
     * This is the date string that getCurrentTime returns; initView sets it to today, and
     * changeDate or the date picker changes it.
     */
    private String selectedDate;

    /**
     * 日期是否由用户选过；没选过时赛程请求整个日期行的范围。
     */
    private boolean dateSelected = false;

    /**
     * Built once in initView from tabIndex; its first and last entries give the range used by
     * createRequestParams.
     */
    private List<FilterHeaderView.MatchDateBean> dateList;

    private FilterHeaderView filterHeader;

    /**
     * Only the most recent schedule task is kept here, and onDestroyView disposes it.
     */
    private Disposable scheduleDisposable;

    public static OtherBaseballFragment newInstance(int index, int leagueId, String leagueIds) {
        OtherBaseballFragment fragment = new OtherBaseballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        // The same values are kept in the bundle, which is what survives if the system recreates
        // the fragment.
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * 赛果页为列表类型 3（完场），赛程页为 1（未开赛）。
     */
    @Override
    public int getListType() {
        // Any tab other than 3, including the schedule tab 2, maps to type 1.
        return tabIndex == 3 ? 3 : 1;
    }

    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse result, RefreshType loadingType) {
        scheduleDisposable = RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(result) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse data) {
                ScoreDataManager manager = ScoreDataManager.getInstance(getSportType());
                manager.handleTodaySchedule(data, loadingType);
                // The results tab blocks this worker thread on the database load; the schedule tab
                // uses the manager's first-status list.
                List<MultiItemEntity> items = getListType() == 3 ? loadFinished(manager) : manager.getFirstStatusMatchList();
                // With a league filter, only match rows whose league id appears in the
                // getLeagueKey() string are kept; group and date rows are not
                // MatchScheduleScoreBean, so they are dropped.
                if (items != null && hasLeagueFilter()) {
                    List<MultiItemEntity> filterItems = new ArrayList<>();
                    for (MultiItemEntity one : items) {
                        if (one instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean bean = (MatchScheduleScoreBean) one;
                            if (bean.match != null && getLeagueKey().contains(String.valueOf(bean.match.getLeagueId()))) {
                                filterItems.add(one);
                            }
                        }
                    }
                    return sortItems(filterItems);
                }
                // A null list from the manager becomes an empty one, so setItems always gets a
                // list.
                return sortItems(items == null ? new ArrayList<>() : items);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> items) {
                hidePageLoading();
                setItems(items, loadingType);
            }
        });
    }

    /**
     * 完场的比赛要合并本地库里的信息，最多等 3 秒；超时或出错时为空列表。
     */
    private List<MultiItemEntity> loadFinished(ScoreDataManager manager) {
        final List<MultiItemEntity> results = new ArrayList<>();
        // The database callback may arrive on another thread, so this worker waits on the latch
        // for one countDown from either the success or the error path.
        CountDownLatch latch = new CountDownLatch(1);
        manager.loadMatchListFromDb(new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> data) {
                if (data != null) {
                    results.addAll(data);
                }
                latch.countDown();
            }

            @Override
            public void onError(Exception e) {
                latch.countDown();
            }
        });
        boolean done = false;
        try {
            // await returns false after 3 s without a callback; a callback that arrives later
            // still fills results, but that list has already been given up.
            done = latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and done stays false, so an empty list is returned.
            Thread.currentThread().interrupt();
        }
        return done ? results : new ArrayList<MultiItemEntity>();
    }

    @Override
    protected void initView() {
        super.initView();
        // Today is the default selection and is passed to the header together with the date list.
        selectedDate = TimeUtils.getCurrentDate();
        dateList = ScoreListUtil.buildDateList(tabIndex, ScoreListUtil.dateCount);
        // createHeaderView creates the header on its first call and returns the same instance
        // afterwards, so these calls set up one view.
        createHeaderView().setVisibility(View.VISIBLE);
        createHeaderView().setDateList(dateList, selectedDate);
    }

    @CallSuper
    @Override
    protected void bindEvent() {
        super.bindEvent();
        createHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
            @Override
            public void onDateItemClick(FilterHeaderView.MatchDateBean matchDateBean, int position) {
                // The flag is set before changeDate, so it stays true even when the clicked date
                // equals the current one and no reload happens; later schedule requests then skip
                // the full-range dates.
                dateSelected = true;
                changeDate(TimeUtils.formatDate(matchDateBean.getDate()));
            }
        });
        createHeaderView().setSelectDateListener(v -> ScoreListUtil.showDatePicker(getActivity(), tabIndex != 3, new Utils.Callback<String>() {
            @Override
            public void onCall(String date) {
                // The previous date is read before selectedDate may change, so both the new and
                // the previous date reach ScoreListUtil.onDateSelected; unlike changeDate, this
                // path does not clear the adapter or reload here.
                String currentTime = getCurrentTime();
                if (!currentTime.equals(date)) {
                    dateSelected = true;
                    MatchFilterConstants.clearFilter(getSportType(), getListType());
                    setFilterType(1);
                    selectedDate = date;
                    MatchHomeDataManager.getInstance().setCurrMatchDate(selectedDate);
                }
                // This call is made even when the picked date equals the current one.
                ScoreListUtil.onDateSelected(tabIndex, OtherBaseballFragment.this, date, currentTime);
            }
        }));
    }

    /**
     * 换了日期：清掉旧日期的比赛，重新加载。
     */
    private void changeDate(String date) {
        // Choosing the current date again does nothing, which avoids a needless reload.
        if (date.equals(selectedDate)) {
            return;
        }
        selectedDate = date;
        // Filters are reset and the shared home manager gets the new date before the load, and the
        // old rows are cleared so they are not shown under the new date while loading.
        MatchFilterConstants.clearFilter(getSportType(), getListType());
        setFilterType(1);
        MatchHomeDataManager.getInstance().setCurrMatchDate(selectedDate);
        getAdapter().getData().clear();
        getAdapter().notifyDataSetChanged();
        showPageLoading();
        // getCurrentTime already returns the new date when this request is built.
        loadNetData(RefreshType.LOADING);
    }

    @Override
    public String getCurrentTime() {
        return selectedDate;
    }

    @Override
    public void onDestroyView() {
        // The last task handed to RxJavaUtils is cancelled before the view goes away.
        if (scheduleDisposable != null) {
            scheduleDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public FilterHeaderView createHeaderView() {
        // The header is created and initialised once, using the context from getContext at that
        // first call.
        if (filterHeader == null) {
            filterHeader = new FilterHeaderView(getContext());
            filterHeader.init();
        }
        return filterHeader;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String, Object> params = super.createRequestParams();
        // 赛程没选过日期时，请求日期行的整个范围
        if (params != null && tabIndex == 2 && !dateSelected && dateList != null && !dateList.isEmpty()) {
            // Until the user picks a date, the schedule request spans the date row from its first
            // entry to its last; the results tab (3) never gets these parameters.
            params.put("queryStartDate", TimeUtils.formatDate(dateList.get(0).getDate()));
            params.put("queryEndDate", TimeUtils.formatDate(dateList.get(dateList.size() - 1).getDate()));
        }
        return params;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the inherited isResumed flag in step with the fragment lifecycle.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }
}
