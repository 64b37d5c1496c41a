/*
 * Shows the results of a match search. A sticky event-bus subscription delivers each search term;
 * the list is cleared, a loading state shown and the search sent to MatchHotVM. The view model's
 * hotScores LiveData then drives the page into an error, empty or list state. Tapping a row opens
 * the match page for that match's id and sport type.
 */
package com.mitebex.mobile1.score.ui.home.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.data.HotSearch;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * 赛事搜索结果：收到 KEY_MATCH_SEARCH_EVENT 后按关键字搜索，列出找到的比赛，点一行进比赛详情。
 */
public class HotSearchResultFragment extends BaseFragment {

    /**
     * Supplies search() and the hotScores result; the sticky observer and the result observer in
     * bindEvent both use it.
     */
    private MatchHotVM viewModel;
    private PlaceholderView placeholder;
    private RecyclerView resultRecycler;
    private HotSearchResultAdapter adapter;

    public static HotSearchResultFragment newInstance() {
        return new HotSearchResultFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_search_result;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchHotVM.class);
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        resultRecycler = findView(R.id.rvSearchResult);
        resultRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HotSearchResultAdapter();
        resultRecycler.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // A row opens a page only if both the bean and its match exist; otherwise the tap does
        // nothing.
        adapter.setOnItemClickListener((a, view, position) -> {
            HotMatchScoreBean bean = adapter.getItem(position);
            if (bean != null && bean.getMatch() != null) {
                RouterIntent.openMatchPage(mContext, bean.getMatch().matchId, bean.getMatch().sportType);
            }
        });
        // 本页在第一次搜索时才创建，所以要收到创建前刚发出的那一次搜索
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observeSticky(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch search) {
                // Events with no search name are ignored, so the current list stays on screen.
                if (search == null || TextUtils.isEmpty(search.getName())) {
                    return;
                }
                // Clearing the list before showing loading keeps old results from showing behind
                // the loading state.
                adapter.setNewData(null);
                showPageLoading();
                viewModel.search(search.getName());
            }
        });
        viewModel.hotScores.observe(this, new LiveDataObserver<List<HotMatchScoreBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Falls back to a fixed network-error text when the server gives no message.
                showPageError(TextUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
            }

            @Override
            public void onSuccess(List<HotMatchScoreBean> data) {
                // A null or empty result clears the adapter and shows the empty placeholder
                // instead of a blank list.
                if (data == null || data.isEmpty()) {
                    adapter.setNewData(null);
                    showPageEmpty("暂无数据");
                } else {
                    hidePage();
                    adapter.setNewData(data);
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
    }
}
