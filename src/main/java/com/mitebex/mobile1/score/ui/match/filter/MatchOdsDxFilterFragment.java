/*
 * Shows a selectable list of filter rows for one sport and date, with a side index bar for jumping
 * through it. The arguments from newInstance are written into the view model in initView, then
 * initData asks the view model to load, and the liveData observer turns the response into rows
 * with buildDxTitles and hands them to the adapter. The view model holds the selection state. It
 * changes through events of type 4 on the shared "MatchEventFilterRxBusEvent" channel, or through
 * the host calling applySelection and clearSelection, and after each change postFilterCount
 * broadcasts the selected and unselected counts on "KEY_MATCH_FILTER". postLeagueConfig turns the
 * current rows into a config and posts it for saving, and a company setting change rewrites the
 * prompt and reloads.
 */
package com.mitebex.mobile1.score.ui.match.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.common.event.MatchFilterEvent;
import com.mitebex.mobile1.score.common.event.MatchFilterSingleEvent;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.component.widget.sideBar.SideIndexBar;
import com.mitebex.mobile1.score.data.FilterOdsAllBean;
import com.mitebex.mobile1.score.data.MatchEventFilterLeagueConfig;
import com.mitebex.mobile1.score.data.MatchFilterOdsTitleListBean;
import com.mitebex.mobile1.score.ui.match.filter.adapter.MatchFilterOdsAdapter;
import com.mitebex.mobile1.score.ui.match.filter.vm.MatchOdsDxFilterVM;
import com.mitebex.mobile1.score.ui.match.score.football.ScoreFootballSetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 大小盘赛事筛选Fragment (RecyclerView + 右侧索引栏 SideIndexBar)
 */
public class MatchOdsDxFilterFragment extends BaseMatchFilterFragment {

    /**
     * Set to true in onDataLoaded once a non-empty list has been shown; this class never sets it
     * back to false.
     */
    private boolean dataLoaded = false;
    private SmartRefreshLayout refreshLayout;
    private TextView promptView;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;

    /**
     * Created in initView with type 4, the same refresh type onFilterEvent accepts; it is null
     * until then, which is why the selection methods check it first.
     */
    private MatchFilterOdsAdapter adapter;
    /**
     * Assigned in initVM, which has to run before initView, because initView writes the arguments
     * into it at once.
     */
    private MatchOdsDxFilterVM viewModel;
    /**
     * 右边 侧边栏
     */
    private SideIndexBar sideIndexBar;

    /**
     * 侧边栏 弹出的 索引提示
     */
    private TextView sideBarOverlay;

    /**
     * 创建Fragment实例
     *
     * @param sportId  运动类型
     * @param dateType 日期类型
     * @param date     日期
     * @param wordType 写入参数 wordType
     * @return Fragment实例
     */
    public static MatchOdsDxFilterFragment newInstance(int sportId, int dateType, String date, boolean wordType) {
        // The keys must match the ones initView reads: sportId is stored under "filterType" and
        // dateType under "status", not under their own names.
        MatchOdsDxFilterFragment fragment = new MatchOdsDxFilterFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("filterType", sportId);
        args.putInt("status", dateType);
        args.putBoolean("wordType", wordType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // All four flags below return false here, so pull-to-refresh, load-more, over-scroll
        // bounce and auto load-more all end up disabled; a subclass can override any of them to
        // turn it back on.
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        // These unqualified calls set the fragment's own inherited flags, which are separate from
        // the widget settings that follow.
        setEnableLoadMore(false);
        setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setEnableOverScrollBounce(isOverScrollEnabled());
        refreshLayout.setEnableAutoLoadMore(isAutoRefreshEnabled());
        refreshLayout.setEnableNestedScroll(getNestedScrollEnabled());
        refreshLayout.setEnableScrollContentWhenLoaded(getScrollContentEnabled());
        // Auto load-more forces bounce on even when isOverScrollEnabled returns false; with the
        // defaults here this branch never runs.
        if (isAutoRefreshEnabled()) refreshLayout.setEnableOverScrollBounce(true);
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean isAutoRefreshEnabled() {
        return false;
    }

    protected boolean isOverScrollEnabled() {
        return false;
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 侧边栏索引监听选中回调
     */
    private void onIndexSelected(String index, int position) {
        // The index label is ignored; only the adapter position is used to move the list.
        scrollToPosition(position);
    }

    /**
     * 公司类型 设置改变 回调
     */
    private void onSettingChanged(MatchSettingEvent code) {
        // Other keys arriving on the shared football settings channel are ignored.
        if ("f_odd_company_id".equals(code.getKey())) {
            // Falls back to StringChartEncrypt.bt when no name has been saved under the
            // "f_odd_company_name_dx" key.
            String oddCompanyName = SpUtil.getString("f_odd_company_name_dx", StringChartEncrypt.bt);
            promptView.setText("根据您的设置，" + StringChartEncrypt.zh_sh + "以" + oddCompanyName
                    + StringChartEncrypt.ch_p + "为准");
            // Reloads with the same argument initData uses, so the observer in observeEvent
            // rebuilds the rows from the new response.
            viewModel.loadData(true);
        }
    }

    /**
     * 筛选事件 回调
     */
    private void onFilterEvent(MatchFilterSingleEvent event) {
        // The bus channel is shared with other filter pages; only type 4, matching the type this
        // adapter was built with, is handled here.
        if (event.getRefreshType() != 4) return;
        // The view model owns the selection state, so the adapter is redrawn in full afterwards
        // and the new counts are broadcast.
        viewModel.updateSelection(event.isSelected(), event.getId(), event.getSize());
        adapter.notifyDataSetChanged();
        postFilterCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_sj;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to today's date, sport 1 and date type 0; with no Bundle at
            // all, the view model's values are left as they were.
            viewModel.setDate(arguments.getString("date", TimeUtils.getCurrentDate()));
            viewModel.setSportId(arguments.getInt("filterType", 1));
            viewModel.setDateType(arguments.getInt("status", 0));
        }
        refreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);

        sideIndexBar = findView(R.id.matchEventFilterSideBar);
        sideBarOverlay = findView(R.id.tvMatchFilterSideBarOverlay);
        promptView = findView(R.id.ods_prompt);
        ViewGroup setOddLayout = findView(R.id.layout_set_odd);
        // Builds the same text as onSettingChanged, so the prompt is correct before any setting
        // event arrives.
        String oddCompanyName = SpUtil.getString("f_odd_company_name_dx", StringChartEncrypt.bt);
        promptView.setText("根据您的设置，" + StringChartEncrypt.zh_sh + "以" + oddCompanyName
                + StringChartEncrypt.ch_p + "为准");
        setOddLayout.setVisibility(View.VISIBLE);
        setOddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getActivity();
                // getActivity() is null once the fragment is detached, so a late click does
                // nothing.
                if (context == null) return;
                Intent intent = new Intent(context, ScoreFootballSetActivity.class);
                // Passes the preference key under which this fragment reads its company name,
                // together with setOdd true.
                intent.putExtra("oddType", "f_odd_company_name_dx");
                intent.putExtra("setOdd", true);
                context.startActivity(intent);
            }
        });

        initBaseView();
        // 设置布局管理器
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            // Tells RecyclerView that its own size does not depend on its content, so item changes
            // do not trigger a relayout of the whole view.
            getRecyclerView().setHasFixedSize(true);
        }
        // 初始化刷新控件
        initRefreshLayout();

        // Type 4 ties this adapter to the events that onFilterEvent accepts.
        adapter = new MatchFilterOdsAdapter(getContext(), 4);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The loading state is cleared by hidePageLoading in onDataLoaded when the result is not
        // empty.
        showPageLoading();
        viewModel.loadData(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the fragment as lifecycle owner, so LiveEventBus removes the observer
        // automatically when the fragment is destroyed.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).observe(this, this::onFilterEvent);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Picking an index in the side bar scrolls the list through onIndexSelected, and the
        // overlay shows the picked index.
        sideIndexBar.setOverlayTextView(sideBarOverlay).setOnIndexChangedListener(this::onIndexSelected);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Keeps the side bar in step with the first visible row;
                // findFirstVisibleItemPosition gives -1 (RecyclerView.NO_POSITION) when no row is
                // shown, and that value is passed on unchanged.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int currentFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                sideIndexBar.setScrollPosition(currentFirstVisibleItem);
            }
        });
        // Observed with the fragment as owner, so setting changes reach it only while its
        // lifecycle is active.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observe(this, this::onSettingChanged);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchOdsDxFilterVM.class);
    }

    public void onListUpdated() {
        // Do nothing by default
    }

    /**
     * Replaces the rows rather than appending them, so a reload after a setting change does not
     * duplicate them, and then broadcasts the counts for the new data.
     */
    public void onDataLoaded(List<MatchFilterOdsTitleListBean> list) {
        hidePageLoading();
        adapter.clear();
        adapter.addData(list);
        onListUpdated();// 列表更新

        dataLoaded = true;
        postFilterCount();
    }

    @Override
    protected void processClick(View v) {
        // Do nothing by default
    }

    @Override
    public void applySelection() {
        if (adapter != null) {
            // Runs only after initView has created the adapter; before that the call does nothing.
            viewModel.selectAll(adapter.getData());
            adapter.notifyDataSetChanged();
            postFilterCount();
        }
    }

    @Override
    public void onFilterRefresh() {
        postFilterCount();
    }

    @Override
    public void clearSelection() {
        if (adapter != null) {
            // Passes every current row to the view model's toggleSelection, then redraws the list
            // and republishes the counts in the same way applySelection does.
            viewModel.toggleSelection(adapter.getData());
            adapter.notifyDataSetChanged();
            postFilterCount();
        }
    }

    @Override
    public void postLeagueConfig() {
        if (adapter != null) {
            // A null config means there is nothing to save, and in that case no event is posted.
            MatchFilterConfig matchFilterConfig = viewModel.buildConfig(adapter.getData());
            if (matchFilterConfig != null) {
                // Both odds filter fragments post to this same key; the save type comes from the
                // sport id that was set from the arguments.
                LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class).post(new MatchEventFilterLeagueConfig(matchFilterConfig, MatchFilterConstants.toSaveType(viewModel.getSportId())));
            }
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        viewModel.liveData.observe(this, new LiveDataObserver<FilterOdsAllBean>() {
            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                // True only when getTag() returns a Boolean that is true; null or any other type
                // gives false. When it is false, the error is neither shown nor followed by a
                // count broadcast.
                boolean useEvent = getTag() != null && getTag() instanceof Boolean ? (boolean) getTag() : false;
                if (useEvent) {
                    MatchOdsDxFilterFragment.this.showPageError(errorMessage);
                    postFilterCount();
                }
            }

            @Override
            public void onSuccess(FilterOdsAllBean filterOdsAllBean) {
                // buildDxTitles converts the raw response into rows; a null result and an empty
                // result take the same branch.
                List<MatchFilterOdsTitleListBean> results = viewModel.buildDxTitles(filterOdsAllBean);
                if (results != null && !results.isEmpty()) {
                    onDataLoaded(results);
                } else {
                    // When the flag is false, an empty result changes nothing on screen and posts
                    // no counts.
                    boolean useEvent = getTag() != null && getTag() instanceof Boolean ? (boolean) getTag() : false;
                    if (useEvent) {
                        MatchOdsDxFilterFragment.this.showPageEmpty();
                        postFilterCount();
                    }
                }
            }
        });
    }

    public void postFilterCount() {
        int selected = viewModel.getSelectedCount();
        int unselected = viewModel.getUnselectedCount();
        Logan.log("Dxq数量 = " + selected);
        // The third argument is 2 here and 1 in MatchOdsRqFilterFragment; hashCode() tags the
        // event with this fragment instance.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).post(new MatchFilterEvent(selected, unselected, 2, 0, hashCode()));
    }

    protected void scrollToPosition(int position) {
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // An offset of 0 places the target row at the top edge, whereas plain scrollToPosition
            // only scrolls until the row is visible.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
