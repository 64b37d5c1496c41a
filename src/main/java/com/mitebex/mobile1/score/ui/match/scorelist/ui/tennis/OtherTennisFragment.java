/*
 * Shows a tennis match list in one of two modes chosen by getLeagueId3(), under a date-strip
 * header. Mode 2 builds its list from the response's uncoming and unknown parts. Mode 3 builds it
 * from the finished part, loaded through a database callback. Schedule responses are mapped to
 * list items on a single background thread and passed to setItems on the main thread, which then
 * restores or derives the highlighted date. Picking a date stores it in selectedDate, clears
 * filters, empties the adapter and reloads from the network, and createRequestParams shapes the
 * query from that same state. The strip position is saved under tag 4 of TagIndexManager so it can
 * be restored after each reload.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.baselib.utils.ListUtil;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.utils.Utils;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.widget.FilterHeaderView;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.manager.ScoreDataManagerUtils;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.mitebex.mobile1.utils.TagIndexManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OtherTennisFragment extends BaseTennisFragment {
    /**
     * Holds a date in TimeUtils.formatDate form. It starts as today in initView and is what
     * getCurrentTime returns, so it must be set before anything reads the current time.
     */
    private String selectedDate;// 当前选择的赛事时间

    /**
     * Position of the highlighted entry in the header's date list. It is written as text under tag
     * 4 on a click and compared with that tag in setItems.
     */
    private int dateIndex = 0;// 选中的下标
    private FilterHeaderView filterHeader;
    /**
     * Set by header clicks and by a picker date that differs from the current one. While it is
     * false in mode 2, createRequestParams asks for the whole date range and setItems derives the
     * date from the first match.
     */
    private boolean dateSelected = false; // 日期是否被手动选择(true:手动选择，false:自动选择)
    private List<FilterHeaderView.MatchDateBean> dateList; // 日期列表
    /**
     * Kept so onDestroyView can cancel a schedule mapping that is still running when the view goes
     * away.
     */
    private Disposable scheduleDisposable;

    /**
     * The arguments go into the bundle, and tabIndex and leagueId are also assigned directly on
     * the new instance.
     */
    public static OtherTennisFragment newInstance(int tabindex, int leagueId, String selectedLeagueids) {
        OtherTennisFragment fragment = new OtherTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabindex);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", selectedLeagueids);
        fragment.setArguments(bundle);
        fragment.tabIndex = tabindex;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getListType() {
        // Yields 3 only when getLeagueId3() is 3, and 1 otherwise: 2 gives 1, 3 gives 3, 5 gives
        // 1.
        return getLeagueId3() == 2 || getLeagueId3() != 3 ? 1 : 3;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse resp, final RefreshType refreshType) {
        // The mapping runs on the single-thread scheduler because mode 3 blocks on a latch inside
        // it. The value emitted to the subscriber is never null.
        scheduleDisposable = Observable.just(resp).map(response -> {
            List<MultiItemEntity> matches = null;
            if (getLeagueId3() == 2) {
                matches = ScoreDataManagerUtils.buildUncomingDataList(resp.uncoming, true);
                // Unknown items are appended only when the first build returned a list.
                if (matches != null) {
                    List<MultiItemEntity> bqlive = ScoreDataManagerUtils.buildUnknownDataList(response.unknown, true);
                    if (bqlive != null) matches.addAll(bqlive);
                }
            } else if (getLeagueId3() == 3) {
                // A one-slot array lets the anonymous callback hand its result back to the
                // enclosing lambda.
                final List[] ms={null};
                CountDownLatch latch = new CountDownLatch(1); // 创建一个计数锁

                ScoreDataManagerUtils.loadScheduleData(resp.finished, true, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                    @Override
                    public void onSuccess(List<MultiItemEntity> data) {
                        if (data != null) {
                            ms[0] =data;
                        }
                        latch.countDown(); // 解锁
                    }

                    @Override
                    public void onError(Exception e) {
                        latch.countDown(); // 解锁
                    }
                });

                try {
                    // Waits at most three seconds. On timeout or interruption ms[0] can still be
                    // null when read below, and the null check then turns it into an empty list.
                    latch.await(3, TimeUnit.SECONDS); // 等待锁释放
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                matches = ms[0];

            }
            // Modes other than 2 and 3 also arrive here with no list, so they show an empty list.
            if (matches == null) { // 赋一个空的集合
                matches = new ArrayList<>();
            }
            return matches;
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matches -> {
                    // The loader is hidden first, then the items replace it.
                    hidePageLoading();
                    setItems(matches, refreshType);

                    if (getLeagueId3() == 2 && !dateSelected && createHeaderView() != null) {
                        long matchTime = System.currentTimeMillis();
                        if(!ListUtil.isEmpty(matches)){
                            MultiItemEntity matchEntity = matches.get(0);
                            if (matchEntity instanceof MatchScheduleScoreBean) {
                                MatchScheduleScoreBean match = (MatchScheduleScoreBean) matchEntity;
                                matchTime = match.getMatch().matchTime;
                            }
                        }
                    }
                });
    }

    protected void showMatches(List<MultiItemEntity> matches) {
        // A null or empty result counts as nothing loaded: a full-page loader is shown and a
        // network load starts instead.
        if (matches == null || matches.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
            return;
        }
        // Appends to whatever the adapter already holds instead of replacing it.
        getAdapter().getData().addAll(matches);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDataReady() {
        // Starts a background load keyed by sport and mode. Results arrive through
        // matchListLiveData, observed with this fragment as the lifecycle owner, and each success
        // ends the pull-to-refresh before showing the items.
        scoreListViewModel.loadMatchesInBackground(getSportType(), getLeagueId3());
        scoreListViewModel.matchListLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> names) {
                getRefreshLayout().finishRefresh();
                showMatches(names);
            }
        });
    }

    public void setSelectedDate(String selectedDate) {
        // Clearing the filter for this sport and list type before storing the date means the new
        // date is queried without the old filter.
        MatchFilterConstants.clearFilter(getSportType(), getListType());
        setFilterType(1);
        this.selectedDate = selectedDate;
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // Timer refreshes always go to the base class. The other branch also needs
        // isLazyPlaceholderEnabled, which returns false here, so every call reaches super.
        if (isLazyPlaceholderEnabled() && isInitialized() && refreshType != RefreshType.TIMER_LOADING) {
            onDataReady();
        } else {
            super.refreshData(refreshType);
        }
    }

    @CallSuper
    @Override
    protected void bindEvent() {
        super.bindEvent();
        // createHeaderView creates the header when needed, so this branch always runs.
        if (createHeaderView() != null) {
            if (getRefreshLayout() != null) {
                getRefreshLayout().setPadding(0, 0, 0, 0);
            }
            createHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
                @Override
                public void onDateItemClick(FilterHeaderView.MatchDateBean matchDateBean, int position) {
                    dateIndex = position;
                    String selDate = TimeUtils.formatDate(matchDateBean.getDate());
                    dateSelected = true; // 日期被手动选择
                    // The filter config is replaced only when the picked date differs from the
                    // stored one and a config already exists. The new config covers all tennis for
                    // the picked date.
                    if (!selectedDate.equals(selDate)) {
                        if (matchFilterConfig != null) {
                            matchFilterConfig = new MatchFilterConfig(true, "", selDate, 0, "网球-全部", new ArrayList<String>());
                            matchFilterConfig.setName("网球-全部");
                        }
                    }
                    selectedDate = selDate;
                    MatchFilterConstants.clearFilter(getSportType(), getListType());
                    setFilterType(1);
                    // Publishes the picked date to MatchHomeDataManager after the local date and
                    // filter are reset.
                    MatchHomeDataManager.getInstance().setCurrMatchDate(selectedDate);

                    if (getLeagueId3() == 2) {

                    } else if (getLeagueId3() == 3) {

                    }
                    // The list is emptied before the reload so matches for the old date are not
                    // shown under the loader.
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    showPageLoading();
                    loadNetData(RefreshType.LOADING);

                    // Saved as text so setItems can scroll the strip back to this position once
                    // the reload finishes.
                    TagIndexManager.getInstance().updateTag(4, dateIndex + "", false);
                }
            });

            createHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isOther = false;
                    // Only mode 2 opens the picker with isOther set to true.
                    if (getLeagueId3() == 2) {
                        isOther = true;
                    } else if (getLeagueId3() == 3) {

                    }


                    ScoreListUtil.showDatePicker(getActivity(), isOther, new Utils.Callback<String>() {
                        @Override
                        public void onCall(String s) {
                            String currentTime = getCurrentTime();
                            // A date equal to the current one leaves dateSelected and the filters
                            // unchanged, but onDateSelected still receives both dates.
                            if (!currentTime.equals(s)) {
                                dateSelected = true;
                                setSelectedDate(s);
                            }
                            ScoreListUtil.onDateSelected(getLeagueId3(), OtherTennisFragment.this, s, currentTime);
                        }
                    });

                }
            });
        }
    }

    @Override
    protected void setItems(List<MultiItemEntity> list, RefreshType refreshType) {
        super.setItems(list, refreshType);
        // Posted to the header's queue so it runs after the pending layout of the new items.
        createHeaderView().post(new Runnable() {
            @Override
            public void run() {
                String lastClickPos = TagIndexManager.getInstance().getTagValue(4);

                if (!TextUtils.isEmpty(lastClickPos)) {
                    // Tag 4 is written only from dateIndex in the click handler, so it parses as
                    // an integer. The header is moved and reselected only when that value differs
                    // from the current index.
                    Integer lastClickPos0 =Integer.valueOf(lastClickPos);
                    if (lastClickPos0 != dateIndex) {
                        createHeaderView().setScrollTopostion(lastClickPos0);
                        dateIndex = lastClickPos0;
                        createHeaderView().selectPosition(dateIndex);
                    }
                } else {
                    if (getLeagueId3() == 2) {
                        if (createHeaderView() != null) {
                            // matchTime stays 0 when the first item is not a
                            // MatchScheduleScoreBean, and becomes the current time when the list
                            // is empty. findDateBean then maps that time to a strip entry.
                            long matchTime = 0L;
                            if(!ListUtil.isEmpty(list)){
                                MultiItemEntity matchEntity = list.get(0);
                                if (matchEntity instanceof MatchScheduleScoreBean) {
                                    MatchScheduleScoreBean match = (MatchScheduleScoreBean) matchEntity;
                                    matchTime = match.getMatch().matchTime;
                                }
                            } else {
                                matchTime = System.currentTimeMillis();
                            }
                            FilterHeaderView.MatchDateBean dateBean = createHeaderView().findDateBean(matchTime);
                            if (dateBean != null) {
                                selectedDate = TimeUtils.formatDate(dateBean.getDate());
                                // Drops any filter config so the automatically chosen date is not
                                // combined with an older filter.
                                if (matchFilterConfig != null) {
                                    matchFilterConfig = null;
                                }
                                MatchHomeDataManager.getInstance().setCurrMatchDate(selectedDate);
                            }
                        } else {
                            createHeaderView().setScrollTopostion(0);
                        }
                    } else {
                        createHeaderView().setScrollTopostion(-1);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Set before setDateList below, which reads it back through getCurrentTime.
        selectedDate = TimeUtils.getCurrentDate(); // 默认今天

        if (createHeaderView() != null) {
            createHeaderView().setVisibility(View.VISIBLE);
            if (getLeagueId3() == 2) {
                dateIndex = 0;
            } else if (getLeagueId3() == 3) {
                // Mode 3 starts on the last of dateCount entries while mode 2 starts on the first.
                // If dateCount were 7, mode 3 would start at index 6.
                dateIndex = ScoreListUtil.dateCount - 1;
            }
            dateList = ScoreListUtil.buildDateList(getLeagueId3(), ScoreListUtil.dateCount);
            createHeaderView().setDateList(dateList, getCurrentTime());
        }
    }

    @Override
    public String getCurrentTime() {
        return selectedDate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed3 is inherited from the base class and kept in step with the pause and resume
        // callbacks.
        resumed3 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed3 = true;
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps the main-thread subscriber from calling setItems after the view is
        // destroyed.
        if (scheduleDisposable != null) {
            scheduleDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public FilterHeaderView createHeaderView() {
        // The header is created and initialised once, then reused. Every caller gets the same
        // instance, so the listeners attached in bindEvent stay on it.
        if (filterHeader == null) {
            filterHeader = new FilterHeaderView(getContext());
            filterHeader.init();
        }
        return filterHeader;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String, Object> requestParams = super.createRequestParams();

        if (getLeagueId3() == 2) {
            // Only an automatic date in mode 2 adds a range here. The range runs from the first to
            // the last date of dateList, both formatted by TimeUtils.formatDate. After a manual
            // pick, nothing is added.
            if (!dateSelected) {
                if (dateList != null) {
                    String firstDate = TimeUtils.formatDate(dateList.get(0).getDate());
                    String lastDate = TimeUtils.formatDate(dateList.get(dateList.size() - 1).getDate());
                    requestParams.put("queryStartDate", firstDate);
                    requestParams.put("queryEndDate", lastDate);
                }
            }
        } else if (getLeagueId3() == 3) {

        }
        return requestParams;
    }

    @Override
    protected boolean isLazyPlaceholderEnabled() {
        // Returning false sends every refreshData call to the base class.
        return false;
    }
}
