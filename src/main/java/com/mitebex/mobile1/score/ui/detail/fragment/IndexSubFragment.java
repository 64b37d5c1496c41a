/*
 * Shows one category of odds as a table whose behaviour comes from an IndexSubStrategy chosen in
 * getIntentData. observeEvent reads the parent fragment's IndexVM, filters rows for this
 * category's type id, caches them for the detail screen, and shows them when the strategy
 * delivers. A row click opens one company's details and the title opens the history screen; both
 * write company and type into the shared IndexParams first.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.widget.TableList;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.MatchIndexUtil;
import com.mitebex.mobile1.score.data.CompanyWheel;
import com.mitebex.mobile1.score.data.IndexParams;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.ui.detail.activity.IndexDetailActivity;
import com.mitebex.mobile1.score.ui.detail.activity.IndexHistoryDetailActivity;
import com.mitebex.mobile1.score.ui.detail.vm.IndexVM;
import com.mitebex.mobile1.score.ui.match.score.adapter.IndexStrategy;
import com.mitebex.mobile1.score.ui.match.score.adapter.IndexSubAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * “指数”页的一个页签：一类指数（category 1 让球、2 欧指、3 大小球）下各公司的初盘与即盘；
 * 点一家公司打开它在本场的指数变化（IndexDetailActivity），点标题打开历史同赔（IndexHistoryDetailActivity）。
 */
public class IndexSubFragment extends BaseFragment {

    private IndexParams params;
    private int category;
    private IndexSubStrategy strategy;
    private IndexSubAdapter adapter;
    private TextView tvTitle;
    private TextView tvEmpty;
    private TableList tableList;
    /**
     * False until the first showRows call; passed to the adapter's update on each call.
     */
    private boolean loaded;

    public static IndexSubFragment newInstance(IndexParams params, int category) {
        IndexSubFragment fragment = new IndexSubFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putInt("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(getContext());
        root.addView(tvTitle);
        tvEmpty = new TextView(getContext());
        tvEmpty.setVisibility(View.GONE);
        root.addView(tvEmpty);
        ScrollView scrollView = new ScrollView(getContext());
        tableList = new TableList(getContext());
        tableList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(tableList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        // newInstance always sets the arguments this line reads.
        params = (IndexParams) bundle.getSerializable("params");
        category = bundle.getInt("category", 1);
        // Category 2 picks the OZ strategy and 3 the DX strategy; any other value, such as the
        // default 1 or an unknown 0, picks the RQ strategy.
        if (category == 2) {
            strategy = new OZIndexSubStrategy();
        } else if (category == 3) {
            strategy = new DXIndexSubStrategy();
        } else {
            strategy = new RQIndexSubStrategy();
        }
    }

    @Override
    protected void initView() {
        // The adapter is built once here, with IndexStrategy.dp_90 as its size argument.
        adapter = strategy.createAdapter(getContext(), IndexStrategy.dp_90);
        tableList.setAdapter(adapter);
        tableList.setOnItemClickListener((parent, view, position, id) -> openCompany(position));
        // 点标题看第一家公司的历史同赔，页内可换公司
        tvTitle.setText(strategy.getTitle());
        tvTitle.setOnClickListener(v -> openHistory());
    }

    @Override
    protected void observeEvent() {
        // The view model is scoped to the parent fragment, so all three tabs share the one load
        // started there.
        IndexVM indexVM = new ViewModelProvider(requireParentFragment()).get(IndexVM.class);
        indexVM.indexData.observe(getViewLifecycleOwner(), new LiveDataObserver<Map<String, List<MatchIndex>>>() {
            @Override
            public void onSuccess(Map<String, List<MatchIndex>> data) {
                String typeId = IndexFragment.typeIdOf(category);
                // A null map or a missing type id gives the strategy a null list to filter.
                List<MatchIndex> rows = strategy.filterIndexes(data == null ? null : data.get(typeId));
                // 指数详情页按类型号（三位）从这里取公司列表
                IndexDetailActivity.indexCache.put(String.format(Locale.US, "%3s", typeId).replace(' ', '0'), rows);
                // Rows reach the table only through the strategy's callback, after they are
                // cached.
                strategy.deliverResult(rows, result -> showRows(result));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // showRows writes the default empty text first, so the error message must be set
                // after it to stay visible.
                showRows(null);
                if (!TextUtils.isEmpty(errorMsg)) {
                    tvEmpty.setText(errorMsg);
                }
            }
        });
    }

    private void showRows(List<MatchIndex> rows) {
        // The adapter's update is given the previous loaded value, so the first call passes false
        // and every later call passes true.
        adapter.update(rows, loaded, false);
        loaded = true;
        boolean empty = rows == null || rows.isEmpty();
        tvEmpty.setText(AppUtils.getString(R.string.j_w));
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void openCompany(int position) {
        List<MatchIndex> rows = adapter.getData();
        // Clicks outside the current rows, or with no rows at all, are ignored.
        if (rows == null || position < 0 || position >= rows.size()) {
            return;
        }
        MatchIndex row = rows.get(position);
        // The detail type follows params.isHalf(), and the whole current row list goes to the
        // detail screen.
        params.setOdsType(MatchIndexUtil.getOdsType(category, params.isHalf(), true));
        params.setBookId(row.getBookId());
        params.setBookName(row.getBookName());
        IndexDetailActivity.start(requireActivity(), params, rows);
    }

    private void openHistory() {
        List<MatchIndex> rows = adapter.getData();
        if (rows == null || rows.isEmpty()) {
            return;
        }
        List<CompanyWheel> companies = new ArrayList<>();
        for (MatchIndex row : rows) {
            companies.add(new CompanyWheel(row.getBookName(), row.getBookId()));
        }
        // The first company is preselected, and every row's company goes into the wheel list
        // passed along.
        params.setBookId(rows.get(0).getBookId());
        params.setBookName(rows.get(0).getBookName());
        // The history screen gets a numeric index type, parsed from the string type built with the
        // last flag false.
        params.setIndexType(StringParser.toInt(MatchIndexUtil.getOdsType(category, params.isHalf(), false)));
        IndexHistoryDetailActivity.start(requireActivity(), params, companies, params.isHalf() ? "半场" : "全场");
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            // Timers in the adapter are cancelled before the view goes away; the adapter is null
            // if initView never ran.
            adapter.cancelAllTimers();
        }
        super.onDestroyView();
    }
}
