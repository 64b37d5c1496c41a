/*
 * Shows league statistics as a strip of stat tabs above a two-column table, with team names on the
 * left and stat values on the right, both fed from the same rows list. Loading goes in two steps
 * through MatchLibDataVM. loadDataTabs fills tabs, onTabs builds a TextView per tab and selects
 * the first, and selectTab calls loadData with that tab's statType, whose result lands in onRows.
 * Retry, pull-to-refresh and season changes follow one rule: reload tabs while none are known,
 * otherwise reload data for the current statType. Tapping a header column re-sorts the data rows
 * locally with no new request.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.api.data.MatchLibData;
import com.mitebex.mobile1.baselib.api.data.MatchLibDataTab;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchDataLeftAdapter;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchDataRightAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibDataVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联赛数据页：上方为统计页签，下方为统计表（左列球队，右列各统计项，点表头按该列排序）。
 * 赛季取自 MatchLibDetailActivity，切换赛季后重新加载。
 */
public class MatchLibDataFragment extends MatchDataBaseFragment {

    private MatchLibDataVM viewModel;
    /**
     * Read from arguments; 1 when absent.
     */
    private int sportType = 1;
    /**
     * Seeded from the host MatchLibDetailActivity and replaced by season events; handed to the
     * view model before loads.
     */
    private String seasonId = "";
    /**
     * statType of the selected tab; only meaningful once tabs is non-empty.
     */
    private int statType;
    private final List<MatchLibDataTab> tabs = new ArrayList<>();
    /**
     * Holds header rows (item type 1) and data rows together; sortRows keeps headers first.
     */
    private final List<MatchLibData> rows = new ArrayList<>();

    private LinearLayout tabContainer;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private MatchDataLeftAdapter leftAdapter;
    private MatchDataRightAdapter rightAdapter;

    public static MatchLibDataFragment newInstance(int sportType) {
        Bundle args = new Bundle();
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibDataFragment fragment = new MatchLibDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        // The whole view tree is built here in code rather than from a layout resource.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        HorizontalScrollView tabScroll = new HorizontalScrollView(getContext());
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabScroll.addView(tabContainer);
        root.addView(tabScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(getContext());
        refreshLayout = new SmartRefreshLayout(getContext());
        refreshLayout.setRefreshHeader(createRefreshHeader());
        NestedScrollView scrollView = new NestedScrollView(getContext());
        LinearLayout table = new LinearLayout(getContext());
        table.setOrientation(LinearLayout.HORIZONTAL);
        RecyclerView leftList = new RecyclerView(getContext());
        // Nested scrolling is off on both lists so the one NestedScrollView scrolls both columns
        // together, keeping each team name level with its values.
        leftList.setNestedScrollingEnabled(false);
        leftList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Left column is a fixed 100dp; the right column takes the remaining width through weight
        // 1.
        table.addView(leftList, new LinearLayout.LayoutParams(DisplayUtil.dipToPx(100f), ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView rightList = new RecyclerView(getContext());
        rightList.setNestedScrollingEnabled(false);
        rightList.setLayoutManager(new LinearLayoutManager(getContext()));
        table.addView(rightList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        scrollView.addView(table);
        refreshLayout.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(refreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeholderView = new PlaceholderView(getContext());
        content.addView(placeholderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 lets the content area fill the space below the tab strip.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        leftAdapter = new MatchDataLeftAdapter();
        leftList.setAdapter(leftAdapter);
        // Called by the right adapter when a header column is tapped, with the new sort state and
        // the column index; the callback type needs a return value, so null is returned.
        rightAdapter = new MatchDataRightAdapter((state, index) -> {
            sortRows(state, index);
            return null;
        });
        rightList.setAdapter(rightAdapter);
        return root;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE", 1);
        }
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MatchLibDataVM.class);
        viewModel.setSeasonId(seasonId);
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        setLoadMoreEnabled(false);
        // Retry repeats whichever step is due: tabs when none were received, otherwise the current
        // stat.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            if (tabs.isEmpty()) {
                viewModel.loadDataTabs(sportType);
            } else {
                viewModel.loadData(statType);
            }
        });
    }

    @Override
    protected void observeEvent() {
        viewModel.dataTabs.observe(getViewLifecycleOwner(), this::onTabs);
        viewModel.dataList.observe(getViewLifecycleOwner(), this::onRows);
        // Ignored when the season is null or has no id. With tabs loaded, the current stat reloads
        // for the new season; otherwise only the id is stored in the view model, and the later tab
        // selection uses it.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(getViewLifecycleOwner(), season -> {
            if (season != null && !TextUtils.isEmpty(season.getSeasonId())) {
                seasonId = season.getSeasonId();
                viewModel.setSeasonId(seasonId);
                if (!tabs.isEmpty()) {
                    showPageLoading();
                    viewModel.loadData(statType);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load fetches tabs only; the data request follows from onTabs through
        // selectTab(0).
        showPageLoading();
        viewModel.loadDataTabs(sportType);
    }

    @Override
    protected void loadData() {
        if (tabs.isEmpty()) {
            viewModel.loadDataTabs(sportType);
        } else {
            viewModel.loadData(statType);
        }
    }

    private void onTabs(LiveDataResult<List<MatchLibDataTab>> result) {
        // A null or failed result stops the refresh and shows the error page, with the message
        // when there is one.
        if (result == null || !result.isSuccessed()) {
            finishRefresh();
            hidePageLoading();
            showPageError(result == null ? null : result.getErrorMsg());
            return;
        }
        tabs.clear();
        if (result.getData() != null) {
            tabs.addAll(result.getData());
        }
        // Old tab views are removed first so a reload does not add duplicates.
        tabContainer.removeAllViews();
        if (tabs.isEmpty()) {
            finishRefresh();
            hidePageLoading();
            showPageEmpty();
            return;
        }
        int padding = DisplayUtil.dipToPx(10f);
        for (int i = 0; i < tabs.size(); i++) {
            // Final copy of i for the click lambda.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getStatName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(v -> selectTab(index));
            tabContainer.addView(tab);
        }
        // Selecting the first tab immediately requests its data.
        selectTab(0);
    }

    private void selectTab(int index) {
        // Child i corresponds to tabs.get(i) because onTabs adds one view per tab in order; only
        // the chosen one gets the highlight colour.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            tab.setTextColor(i == index ? Color.parseColor("#FF2D6BF4") : Color.parseColor("#FF666666"));
        }
        // Stored before the request so retry and refresh use the same stat.
        statType = tabs.get(index).getStatType();
        showPageLoading();
        viewModel.loadData(statType);
    }

    private void onRows(LiveDataResult<List<MatchLibData>> result) {
        // Refresh and loading indicators end on both success and failure.
        finishRefresh();
        hidePageLoading();
        if (result == null || !result.isSuccessed()) {
            showPageError(result == null ? null : result.getErrorMsg());
            return;
        }
        rows.clear();
        if (result.getData() != null) {
            rows.addAll(result.getData());
        }
        // Even when empty, showRows still runs so the adapters drop the previous data.
        if (rows.isEmpty()) {
            showPageEmpty();
        } else {
            hidePage();
        }
        showRows();
    }

    private void showRows() {
        // Each adapter gets its own copy of rows, so later edits to rows reach them only through
        // the next showRows.
        leftAdapter.setNewData(new ArrayList<>(rows));
        rightAdapter.setNewData(new ArrayList<>(rows));
    }

    /**
     * 表头列 index 的排序状态改为 state（2 降序，3 升序），其余列回到 1，数据行按该列数值重排。
     */
    private void sortRows(int state, int index) {
        // Header rows are left in place and their cells updated: the tapped column takes the new
        // state and every other column goes back to 1, so only one column is marked sorted at a
        // time.
        List<MatchLibData> dataRows = new ArrayList<>();
        for (MatchLibData row : rows) {
            if (row.getItemType() == 1) {
                if (row.getList() != null) {
                    for (int i = 0; i < row.getList().size(); i++) {
                        row.getList().get(i).setState(i == index ? state : 1);
                    }
                }
            } else {
                dataRows.add(row);
            }
        }
        // Compares the values in column index. State 3 sorts ascending and any other state
        // descending; for 10, 2.5 and 7, state 3 gives 2.5, 7, 10 and state 2 gives 10, 7, 2.5.
        Collections.sort(dataRows, (l, r) -> {
            int compare = Float.compare(valueAt(l, index), valueAt(r, index));
            return state == 3 ? compare : -compare;
        });
        // Rebuilds the list as all header rows in their original order, followed by the sorted
        // data rows.
        List<MatchLibData> sorted = new ArrayList<>();
        for (MatchLibData row : rows) {
            if (row.getItemType() == 1) {
                sorted.add(row);
            }
        }
        sorted.addAll(dataRows);
        rows.clear();
        rows.addAll(sorted);
        showRows();
    }

    private static float valueAt(MatchLibData row, int index) {
        // A missing or too-short total list, or text that is not a number, counts as negative
        // infinity, so the row comes first ascending and last descending.
        if (row.getTotal() == null || index >= row.getTotal().size()) {
            return Float.NEGATIVE_INFINITY;
        }
        try {
            // The percent sign is stripped so "45.5%" compares as 45.5.
            return Float.parseFloat(row.getTotal().get(index).replace("%", ""));
        } catch (Exception e) {
            return Float.NEGATIVE_INFINITY;
        }
    }
}
