/*
 * Shows the history of one index type for a match and one bookmaker company: a head area with
 * summary rates and values, and a refreshable list. The index type in the launch parameters picks
 * a strategy, which supplies the title, title view, list adapter and head column titles. `start()`
 * stores the selectable companies in a static map under the parameter key and launches with the
 * parameters and a title extra. `initVM` reads the parameters, the company list and the strategy,
 * and `initView` then depends on them. Every load goes through the view model: refresh results
 * replace the list and head, while load-more results append to the list.
 */
package com.mitebex.mobile1.score.ui.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.CompanyWheel;
import com.mitebex.mobile1.score.data.IndexHistoryData;
import com.mitebex.mobile1.score.data.IndexHistoryItem;
import com.mitebex.mobile1.score.data.IndexParams;
import com.mitebex.mobile1.score.ui.detail.vm.IndexHistoryDetailVM;
import com.mitebex.mobile1.score.ui.detail.widget.IndexHistoryHeadView;
import com.mitebex.mobile1.score.ui.match.dialog.IndexCompanySelectDialog;
import com.mitebex.mobile1.score.ui.match.score.adapter.DXIndexHistoryStrategy;
import com.mitebex.mobile1.score.ui.match.score.adapter.EURIndexHistoryStrategy;
import com.mitebex.mobile1.score.ui.match.score.adapter.IndexHistoryStrategy;
import com.mitebex.mobile1.score.ui.match.score.adapter.JQIndexHistoryStrategy;
import com.mitebex.mobile1.score.ui.match.score.adapter.RQIndexHistoryStrategy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史指数详情界面，按指数类型使用不同的展示策略
 */
public class IndexHistoryDetailActivity extends BaseRefreshActivity {

    // 当前请求参数
    private IndexParams params;
    // 可选择的指数公司列表
    private List<CompanyWheel> companies;
    // 当前选中的指数公司
    private CompanyWheel selectedCompany;

    // 数据请求
    private IndexHistoryDetailVM viewModel;
    // 标题栏控件
    private FrameLayout titleContainer;
    private CommonTitleBar titleBar;
    /**
     * Its selected state is the only place the "same history" flag lives; every request reads it
     * from here.
     */
    private View sameHistoryToggle; // 是否同盘按钮，使用标题栏右侧自定义视图
    // 占位控件
    private HomePlaceholderView placeholderView;
    // 主体内容控件
    private IndexHistoryHeadView headView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    // 列表适配器
    private BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> adapter;
    // 当前使用的策略
    private IndexHistoryStrategy strategy;

    /**
     * 按指数类型创建当前策略
     */
    private IndexHistoryStrategy createStrategy() {
        // The type is matched against fixed groups in order, and any value outside them uses the
        // RQ strategy. For example, type 14 gives the DX strategy, while type 1 or a default 0
        // gives RQ.
        int type = params.getIndexType();
        // 处理欧指数
        if (type == 2 ||
            type == 128 ||
            type == 12 ||
            type == 133) {
            // 欧指数
            return new EURIndexHistoryStrategy();
        }
        // 处理大小球
        if (type == 3 ||
            type == 122 ||
            type == 14 ||
            type == 134) {
            // 大小球指数
            return new DXIndexHistoryStrategy();
        }
        // 处理进球
        if (type == 9 ||
            type == 130 ||
            type == 26 ||
            type == 135) {
            return new JQIndexHistoryStrategy();
        }
        // 其余按让球处理
        return new RQIndexHistoryStrategy();
    }

    // 跳转时暂存的公司列表，按参数 key 存取
    private static Map<String, List<CompanyWheel>> pendingCompanyLists = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_history_detail;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        // Only click type 2 closes the screen; every other title bar click is ignored.
        titleBar.setListener( new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int type, String message) {
                if (type == 2) {
                    // 退出当前界面
                    finish();
                }
            }
        });
        TextView tvChuPan = findView(R.id.tv_chu_pan);
        // The layout may not contain this view, so the text is set only when it is found.
        if (tvChuPan != null) {
            tvChuPan.setText(StringChartEncrypt.ch_p_tips);
        }

        // 对右侧视图进行相关的处理
        sameHistoryToggle = titleBar.getRightCustomView();
        // 按参数设置是否同盘
        sameHistoryToggle.setSelected(params.isSameHistory());
        // 设置标题：策略标题-全场/半场标题
        titleBar.setCenterTitle(strategy.getTitle() + "-" + getIntent().getStringExtra("allHalfTitle"));

        placeholderView = findViewById(R.id.placeholder);

        // 标题内容部分由策略提供
        titleContainer = findViewById(R.id.layout_title_container);
        // The strategy builds the column header view for the current match type, and it is added
        // into the container.
        titleContainer.addView(strategy.getTitleView(this, titleContainer,
                params.getMatchType()));

        // 头部展示
        headView = findViewById(R.id.layout_head);
        // A null strategy name becomes empty before the suffix constant is appended.
        headView.setTypeName(DefaultV.orEmpty(strategy.getName()) + StringChartEncrypt.ch_p);
        // `selectedCompany` is created in `initVM` from the parameters, so it is non-null here.
        headView.setCompanyName(selectedCompany.getBookName());

        // 处理列表相关的内容
        refreshLayout = this.findViewById(R.id.smartRefreshLayout);
        initRefreshLayout();
        // Load-more starts off and is switched on only after a refresh that returns items.
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        setEmptyTip(AppUtils.getString(R.string.refresh_empty_tip)); // 空提示
        recyclerView = this.findViewById(R.id.recyclerView);
        LinearLayoutManager m = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(m);
        // The adapter comes from the strategy, so the row layout follows the index type.
        adapter = strategy.getAdapter(params.getMatchType());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(IndexHistoryDetailVM.class);
        // 解析数据
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra or one of another type leaves `params` null, which is handled by the
            // fallback below.
            Serializable ser = intent.getSerializableExtra("params");
            if (ser != null && ser instanceof IndexParams) {
                params = (IndexParams) ser;
            }
        }
        // 容错处理
        if (params == null) {
            // A default `IndexParams` stops the later `getKey`, `getIndexType` and `getBookId`
            // calls from failing on null.
            params = new IndexParams();
        }

        // 获取所有的公司列表
        companies = DefaultV.orEmptyList(pendingCompanyLists.get(params.getKey()));

        // 默认选中传入的公司
        selectedCompany = new CompanyWheel(params.getBookName(), params.getBookId());

        // 按指数类型创建展示策略
        strategy = createStrategy();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // 加载更多过程
        viewModel.setRequestParams(params.getMatchId(),
                selectedCompany.getBookId(), params.getIndexType(), sameHistoryToggle.isSelected());
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh runs the same path as the first load.
        loadHistory();
    }

    @Override
    protected void bindEvent() {
        // Retry repeats the first load, including the full-page loading state.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        // 点击切换是否同盘
        sameHistoryToggle.setOnClickListener(v -> {
            // The state is flipped before `loadHistory()`, because that method reads the flag from
            // this view.
            v.setSelected(!v.isSelected());
            showDialogLoading();
            loadHistory();
        });

        // 点击选择其他公司
        headView.setCompanyClickListener(v -> {
            // The dialog does nothing when the list is empty, for example when `start()` stored no
            // list for this key.
            showCompanySelectDialog(companies);
        });

        // 刷新完成后更新列表和头部数据
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> data) {
                // 结束加载状态
                hidePageLoading();
                hideDialogLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                getRefreshLayout().resetNoMoreData();

                // A null result only ends loading and leaves the list and head unchanged.
                if (data == null) {
                    return;
                }

                IndexHistoryData historyData = null;
                if (data.isSuccessed()) {
                    // A null list is treated as empty, so it clears the adapter and shows the
                    // empty page.
                    List<IndexHistoryItem> items = DefaultV.orEmptyList(data.getData());
                    if (!items.isEmpty()) {
                        // 头部数据取第一项
                        IndexHistoryItem item = items.get(0);
                        if (item != null) {
                            historyData = item.getIndexHistory();
                        }
                    } else {
                        // 展示空
                        showPageEmpty(AppUtils.getString(R.string.empty_index_history));
                    }

                    // 替换列表数据
                    adapter.setNewData(items);

                    // Paging is allowed only when this refresh returned at least one item.
                    getRefreshLayout().setEnableLoadMore(!items.isEmpty());
                } else {
                    // 清除所有的数据，展示空的列表
                    adapter.setNewData(new ArrayList<>());
                    // On failure the list is emptied and paging is disabled, until a later
                    // successful refresh enables it again.
                    getRefreshLayout().setEnableLoadMore(false);

                    // 失败时展示空页面
                    showPageEmpty(AppUtils.getString(R.string.empty_index_history));
                }

                // With no first item, or after a failure, an empty `IndexHistoryData` is used so
                // the head is still updated instead of keeping old values.
                if (historyData == null) {
                    // 没有头部数据时使用空数据
                    historyData = new IndexHistoryData();
                }

                // The strategy's array is read at indexes 0 to 2, so it must hold at least three
                // titles.
                String[] titles = strategy.getMultTV03(historyData);
                headView.setColumnTitles(titles[0], titles[1], titles[2]);
                // 胜平负比例
                headView.setRates(historyData.getWRate(),
                        historyData.getDrawRate(), historyData.getLoseRate());
                // 各项数值
                headView.setValues(historyData.getValue0(), historyData.getValuex(), historyData.getValue1());
            }
        });

        // 加载更多，只有列表的数据
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> data) {
                // 结束加载状态
                hidePageLoading();
                // Unlike the refresh observer, this one does not reset the no-more-data flag.
                hideDialogLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                // A null result ends loading without changing the list.
                if (data == null) {
                    return;
                }
                if (data.isSuccessed()) {
                    // 追加到当前列表
                    if (adapter.getData() == null) {
                        adapter.setNewData(data.getData());
                    } else {
                        adapter.getData().addAll(DefaultV
                                .orEmptyList(data.getData()));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The error code `Integer.MAX_VALUE` marks the end of the pages. Any other
                    // error only stops the loading indicator and keeps the items already shown.
                    if (data.getErrorCode() == Integer.MAX_VALUE) {
                        // 没有更多数据
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // 首次加载
        showPageLoading();
        // The full-page loading state is shown first, and the observers hide it when the result
        // arrives.
        loadHistory();
    }

    /**
     * 加载列表内容
     */
    private void loadHistory() {
        // The view model is given the match, the selected company's book id, the index type and
        // the toggle state, and then `refresh()` delivers its result to `refreshData`.
        viewModel.setRequestParams(params.getMatchId(),
                // 当前选中的公司
                selectedCompany.getBookId(),
                params.getIndexType(),
                // 是否只看同盘
                sameHistoryToggle.isSelected());
        // 开始拉取数据
        viewModel.refresh();
    }

    /**
     * 展示公司筛选框
     */
    private void showCompanySelectDialog(List<CompanyWheel> companies) {
        // A null or empty company list means there is nothing to choose from.
        if (companies == null || companies.isEmpty()) {
            return;
        }
        IndexCompanySelectDialog dialog = new IndexCompanySelectDialog()
                .setCompanies(companies)
                .setOnCompanySelectListener(company -> onCompanySelected(company));
        // The current company is passed so the dialog can mark it as chosen.
        if (selectedCompany != null) {
            dialog.setSelectedCompany(selectedCompany);
        }
        dialog.showDialog(this.getSupportFragmentManager());
    }

    /**
     * 选中公司后的处理
     */
    private void onCompanySelected(CompanyWheel company) {
        // A null selection leaves the current company and data unchanged.
        if (company == null) {
            return;
        }
        // 选中的公司
        selectedCompany = company;
        // 更新头部公司名称
        headView.setCompanyName(selectedCompany.getBookName());
        // The head shows the new company name at once, while the list reloads under a dialog
        // loader.
        showDialogLoading();
        // 重新进行加载数据过程
        loadHistory();
    }

    /**
     * 进行具体的跳转操作
     *
     * @param companies 可选择的公司列表，通过静态表暂存
     */
    public static void start(Context context, IndexParams params, List<CompanyWheel> companies, String allHalfTitle) {
        // 暂存公司列表
        if (params != null && !TextUtils.isEmpty(params.getKey())) {
            // The list is stored only when the parameters have a non-empty key. Otherwise `initVM`
            // finds nothing and company selection is disabled. A second launch with the same key
            // replaces the stored list.
            pendingCompanyLists.put(params.getKey(), companies);
        }
        // 开启界面
        Intent intent = new Intent(context, IndexHistoryDetailActivity.class);
        // The parameters travel as the "params" extra, which `initVM` reads back and checks for
        // type.
        intent.putExtra("params", params);
        intent.putExtra("allHalfTitle", allHalfTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The stored list lives only as long as this screen. After removal, a new instance with
        // the same key gets an empty list unless `start()` stores one again.
        super.onDestroy();
        // 移除暂存的公司列表
        if (params != null && !TextUtils.isEmpty(params.getKey())) {
            pendingCompanyLists.remove(params.getKey());
        }
    }
}
