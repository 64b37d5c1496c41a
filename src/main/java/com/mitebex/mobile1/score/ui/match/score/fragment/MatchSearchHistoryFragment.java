/*
 * Shows the search start page, with the user's saved keywords and a grid of hot keywords loaded by
 * MatchSearchHistoryVM on initData and again on retry. Tapping either list posts the keyword as a
 * HotSearch on the KEY_MATCH_SEARCH_EVENT bus. This fragment's own observer on that bus saves each
 * posted keyword through saveHistory, and MatchSearchFragment searches with it. Both result
 * observers go through showStatus, which shows a page-wide empty or error state only when neither
 * list is visible.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mitebex.mobile1.baselib.api.data.HotSearch;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.material.widget.GridSpaceItemDecoration;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchSearchHistoryAdapter;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchSearchHotAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchSearchHistoryVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * <Blockquote><pre>
 *      <p>desc：赛事搜索记录页</p>
 * </pre></Blockquote>
 */
public class MatchSearchHistoryFragment extends BaseRefreshFragment {

    private MatchSearchHistoryVM viewModel;

    private PlaceholderView placeholderView;

    /**
     * Header row of the history section, shown and hidden together with rvHistory.
     */
    private LinearLayout llHistory;
    // 清空历史
    private LinearLayout llClearHistory;
    // 热门文本
    private TextView tvHotSearch;

    private RecyclerView rvHistory;

    private MatchSearchHistoryAdapter historyAdapter;

    private RecyclerView rvHot;

    private MatchSearchHotAdapter hotAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.q_l5;
    }

    @Override
    protected void initData() {
        viewModel.getHistory();
        viewModel.getHot();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loader and reloads both lists.
                showPageLoading();
                viewModel.getHistory();
                viewModel.getHot();
            }
        });
        llClearHistory.setOnClickListener(this::onClearHistoryClick);
        viewModel.historyResult.observe(this, this::onHistoryResult);
        // This observer is not sticky, so only keywords posted after it is registered are saved.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                if (hotSearch == null){
                    return;
                }
                viewModel.saveHistory(hotSearch);
            }
        });
        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        hotAdapter.setOnItemClickListener(this::onHotItemClick);
        viewModel.hotResult.observe(this, new Observer<LiveDataResult<List<HotSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<HotSearch>> listLiveDataResult) {
                // The loader is shown first, and showStatus then either hides it again or replaces
                // it with the empty or error page.
                showPageLoading();
                if (listLiveDataResult.isSuccessed()) {
                    // An empty hot list hides the grid and its title. The page-wide empty state
                    // appears only if history is hidden too.
                    if (listLiveDataResult.getData() == null || listLiveDataResult.getData().isEmpty()) {
                        rvHot.setVisibility(View.GONE);
                        tvHotSearch.setVisibility(View.GONE);
                        showStatus(1, "暂无数据");
                    } else {
                        rvHot.setVisibility(View.VISIBLE);
                        tvHotSearch.setVisibility(View.VISIBLE);
                        hotAdapter.setNewData(listLiveDataResult.getData());
                        showStatus(0, "暂无数据");
                    }
                } else {
                    rvHot.setVisibility(View.GONE);
                    tvHotSearch.setVisibility(View.GONE);
                    // A blank error message falls back to "网络异常".
                    showStatus(2, TextUtils.isEmpty(listLiveDataResult.getErrorMsg()) ? "网络异常" : listLiveDataResult.getErrorMsg());
                }
            }
        });
    }

    /**
     * 清空历史记录
     */
    private void onClearHistoryClick(View view){
        viewModel.clearHistory();
    }

    private void onHistoryResult(LiveDataResult<List<HotSearch>> listLiveDataResult){
        // On success the history section is shown even when the list is empty. A failure hides it,
        // which can lead to the page-wide empty state.
        if (listLiveDataResult.isSuccessed()){
            llHistory.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(listLiveDataResult.getData());
            showStatus(0, "暂无数据");
        }else {
            llHistory.setVisibility(View.GONE);
            rvHistory.setVisibility(View.GONE);
            showStatus(1, "暂无数据");
        }
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Checks the position against the adapter data before reading the tapped item, and a blank
        // name posts nothing.
        if (historyAdapter.getData() != null && historyAdapter.getData().size() > position) {
            HotSearch item = historyAdapter.getData().get(position);
            if (item != null && !TextUtils.isEmpty(item.getName())) {
                // Posts a new HotSearch carrying only the name. The result search picks it up, and
                // the bus observer in bindEvent saves it back into history.
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(item.getName()));
            }
        }
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Same flow as a history tap, but reading from the hot adapter's data.
        if (hotAdapter.getData() != null && hotAdapter.getData().size() > position){
            HotSearch item = hotAdapter.getData().get(position);
            if (item != null && !TextUtils.isEmpty(item.getName())) {
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(item.getName()));
            }
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchSearchHistoryVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        llHistory = findView(R.id.llHistory);
        llClearHistory = findView(R.id.llClearHistory);
        tvHotSearch = findView(R.id.tvHotSearch);
        rvHistory = findView(R.id.rvHistory);
        rvHot = findView(R.id.rvHot);
        // History keywords wrap in a flexbox, so entries of different lengths share rows.
        rvHistory.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyAdapter = new MatchSearchHistoryAdapter();
        rvHistory.setAdapter(historyAdapter);

        // The hot grid uses two columns with 10dp gaps, and the span count of 2 is given to both
        // the layout manager and the spacing decoration.
        int space = (int) AppUtils.getDimension(R.dimen.dp_10);
        rvHot.setLayoutManager(new GridLayoutManager(mContext,2));
        rvHot.addItemDecoration(new GridSpaceItemDecoration(2,space, space));
        hotAdapter = new MatchSearchHotAdapter();
        rvHot.setAdapter(hotAdapter);
    }

    public static MatchSearchHistoryFragment newInstance(){
        return new MatchSearchHistoryFragment();
    }

    /**
     * 展示状态 0 正常
     *         1 empty
     *         2 error
     */
    private void showStatus(int type,String msg){
        // For example, with history hidden after a failure and an empty hot list, type 1 shows the
        // empty page. If either list is visible, any type just hides the loader, and type 0 with
        // both lists hidden changes nothing.
        if (rvHot.getVisibility() == View.GONE && rvHistory.getVisibility() == View.GONE){
            // 既没有历史也没有热搜的情况下
            if (type == 1){
                showPageEmpty(msg);
            }else if (type == 2){
                showPageError(msg);
            }
        }else {
            // 有内容时隐藏加载状态
            hidePageLoading();
        }
    }
}
