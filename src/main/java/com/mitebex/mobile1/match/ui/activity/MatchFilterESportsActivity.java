/*
 * Lets the user choose which e-sports filter entries to keep for one match type and date, and
 * saves that choice. start passes the type and date as extras. getIntentData reads them, and
 * initData fills in today's date when none was given and asks MatchListVM to load the filters. The
 * observer copies the result into the filters list, which the adapter was also given. Item taps,
 * select-all and invert flip the selected flags in that list in place, then refresh both the grid
 * and the summary line. confirm saves the selected entries through MatchFilterManager, posts a
 * change event keyed by match type, and closes the page.
 */
package com.mitebex.mobile1.match.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ErrorUtil;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.StrUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsActivity;
import com.mitebex.mobile1.match.manager.MatchFilterManager;
import com.mitebex.mobile1.match.model.MatchFilter;
import com.mitebex.mobile1.match.ui.adapter.MatchFilterRcvAdapter;
import com.mitebex.mobile1.match.vm.MatchListVM;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛筛选页面-电竞
 */
public class MatchFilterESportsActivity extends BaseESportsActivity {

    private CommonTitleBar titleBar;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private TextView selectAllView;
    private TextView reverseSelectView;
    private TextView selectResultView;
    private TextView confirmView;

    private MatchFilterRcvAdapter adapter;
    private MatchListVM viewModel;

    /**
     * Cleared and refilled on each successful load rather than reassigned. All selection changes
     * modify the entries in this list.
     */
    private List<MatchFilter> filters = new ArrayList<>();
    /**
     * Stays the DOTA code when the intent has no matchType extra.
     */
    private int matchType = MatchEnum.DOTA.code;
    /**
     * Null until read from the intent; if it is still empty, initData sets it to today's date in
     * yyyy-MM-dd form.
     */
    private String selectDate;

    /**
     * 开启当前页面
     *
     * @param activity
     * @param matchType 比赛类型
     * @param selectDate  比赛日期
     */
    public static void start(Activity activity, int matchType, String selectDate) {
        // With a null activity nothing is started.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MatchFilterESportsActivity.class);
        intent.putExtra("matchType", matchType);
        intent.putExtra("selectDate", selectDate);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_filter_esports;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The current field value is the fallback, so a missing extra keeps the DOTA default.
        matchType = intent.getIntExtra("matchType", matchType);
        selectDate = intent.getStringExtra("selectDate");
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MatchListVM.class);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findView(R.id.ctv_filter_title);
        recyclerView = (RecyclerView) findView(R.id.rcv_filter_list);
        placeholderView = (PlaceholderView) findView(R.id.pv_filter_placeholder);
        selectAllView = (TextView) findView(R.id.tv_filter_all_select);
        reverseSelectView = (TextView) findView(R.id.tv_filter_reverse_select);
        selectResultView = (TextView) findView(R.id.tv_filter_select_result);
        confirmView = (TextView) findView(R.id.btn_filter_confirm);

        // 初始化皮肤
        if (SkinUpdateManager.getInstance().isNightMode()) {
            // Night mode uses status bar mode 1, and day mode uses 0.
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
        confirmView.setBackground(SkinCompatResources.getDrawable(this, R.drawable.bg_filter_confirm));

        // Runs after all views are found, because it needs recyclerView.
        setupAdapter();
    }

    @Override
    protected void initData() {
        // The loading state is cleared in the success callback; the error callback switches to the
        // error page instead.
        showPageLoading();
        if (TextUtils.isEmpty(selectDate)) {
            // The default date is stored back into the field, so a retry and a later confirm use
            // the same date as this load.
            selectDate = TimeUtil.formatCurrentTime("yyyy-MM-dd");
        }
        // The result arrives through filterListData, which observeData watches.
        viewModel.loadMatchFilters(matchType, selectDate);
    }

    @Override
    protected void bindListeners() {
        titleBar.setListener(this::handleTitleAction);
        selectAllView.setOnClickListener(this::selectAll);
        reverseSelectView.setOnClickListener(this::invertSelection);
        confirmView.setOnClickListener(this::confirm);
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 出错页面，点击重试
                initData();
            }
        });
    }

    private void observeData() {
        viewModel.filterListData.observe(this, new LiveDataObserver<List<MatchFilter>>() {
            @Override
            public void onError(int result, String error) {
                showPageError(ErrorUtil.orDefaultMessage(error));
            }

            @Override
            public void onSuccess(List<MatchFilter> data) {
                hidePageLoading();
                // Null data shows the empty page directly. An empty but non-null list also reaches
                // the empty page, through refreshList.
                if (data == null) {
                    showPageEmpty("暂无比赛数据");
                } else {
                    // Clears and refills the same list object, so the adapter built from it stays
                    // in sync.
                    filters.clear();
                    filters.addAll(data);
                    refreshList();
                    refreshSummary();
                }
            }
        });
    }

    @Override
    protected void observeEvent() {
        observeData();
    }

    /**
     * 设置列表适配器
     */
    private void setupAdapter() {
        adapter = new MatchFilterRcvAdapter(filters);
        recyclerView.setAdapter(adapter);
        // Shows the entries as a two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        adapter.setOnItemClickListener((adapter, view, position) -> toggleItem(adapter, view, position));
    }

    /**
     * 选中/取消选中 列表项
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void toggleItem(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the list, such as a tap arriving after the list has been
        // cleared.
        if (position < 0 || position >= filters.size()) {
            return;
        }
        MatchFilter filter = filters.get(position);
        filter.setSelected(!filter.isSelected());
        refreshList();
        refreshSummary();
    }

    /**
     * 处理标题栏操作
     *
     * @param view
     * @param action
     * @param extra
     */
    private void handleTitleAction(View view, int action, String extra) {
        // Only action 2 (back) is handled; all other title bar actions are ignored.
        if (action == 2) {
            // 返回
            finish();
        }
    }

    /**
     * 选择全部
     *
     * @param view
     */
    private void selectAll(View view) {
        for (MatchFilter filter : filters) {
            filter.setSelected(true);
        }
        refreshList();
        refreshSummary();
    }

    /**
     * 反选
     *
     * @param view
     */
    private void invertSelection(View view) {
        for (MatchFilter filter : filters) {
            filter.setSelected(!filter.isSelected());
        }
        refreshList();
        refreshSummary();
    }

    /**
     * 确认
     *
     * @param view
     */
    private void confirm(View view) {
        // Collects the selected entries in list order. Confirm is disabled when nothing is
        // selected, so normally at least one entry is here.
        List<MatchFilter> selects = new ArrayList<>();
        for (MatchFilter filter : filters) {
            if (filter.isSelected()) {
                selects.add(filter);
            }
        }
        // The save runs before the event is posted, so listeners react only after the new
        // selection is stored.
        MatchFilterManager.getInstance().saveFilters(matchType, selectDate, selects);
        // 更改赛事筛选事件
        LiveEventBus.get("MATCH_FILTER_CHANGE" + matchType).post(true);
        finish();
    }

    /**
     * 刷新已选汇总信息
     */
    private void refreshSummary() {
        // The two Dur totals add up each entry's getNumber value, while selectSize counts entries.
        // Example: entries with numbers 3 and 5, with only the first selected, give selectDur 3,
        // totalDur 8 and selectSize 1.
        int selectDur = 0;
        int totalDur = 0;
        int selectSize = 0;
        for (MatchFilter filter : filters) {
            if (filter.isSelected()) {
                selectSize += 1;
                selectDur += filter.getNumber();
            }
            totalDur += filter.getNumber();
        }
        // With the example numbers the text reads "已选3/8场".
        String summary = "已选" + selectDur + "/" + totalDur + "场";
        // The highlight starts at index 2, just after the two-character prefix, and its end moves
        // by the digit count of selectDur. For 3 the end is 3; for 12 it is 4, so exactly the
        // selected count is colored.
        selectResultView.setText(StrUtil.highlight(this, summary, R.color.color_skin_main_secondary, 2, String.valueOf(selectDur).length() + 2));
        // An empty list also matches here (0 equals 0), so select-all is disabled when there is
        // nothing to select.
        if (selectSize == filters.size()) {
            // 全部被选中，不允许再全选
            selectAllView.setEnabled(false);
            selectAllView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9BA7BD_66FFFFFF));
        } else {
            // 非全部被选中，允许全选
            selectAllView.setEnabled(true);
            selectAllView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_67B6FF_A4D3FF));
        }
        if (selectSize == 0) {
            // 无选中，不允许确认
            reverseSelectView.setEnabled(true);
            confirmView.setEnabled(false);
        } else {
            reverseSelectView.setEnabled(true);
            confirmView.setEnabled(true);
        }
    }

    /**
     * 刷新列表数据
     */
    private void refreshList() {
        // The adapter is created in initView, so this check only matters if a refresh runs before
        // that.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Checked on every refresh, so a list that is empty after a load shows the empty page.
        if (filters.isEmpty()) {
            showPageEmpty("暂无比赛数据");
        }
    }
}
