/*
 * Shows the search history as a flowing list and up to ten hot searches as a two-column grid, both
 * loaded through MatchHotVM. Tapping an entry in either list posts its name on the LiveEventBus
 * key KEY_MATCH_SEARCH_EVENT. Every search on that key, from any sender, is handed to
 * viewModel.saveHistory. A confirm dialog clears the history. The placeholder shows an empty or
 * error page only while both lists are hidden; otherwise it just hides the loading state. initVM
 * and initView create the view model, views and dialog that bindEvent and initData rely on.
 */
package com.mitebex.mobile1.score.ui.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.api.data.HotSearch;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.material.widget.GridSpaceItemDecoration;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchSearchHistoryAdapter;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchSearchHotAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class HotSearchHistoryFragment extends BaseFragment {

    private MatchHotVM viewModel;
    private MatchSearchHistoryAdapter historyAdapter;
    private MatchSearchHotAdapter hotAdapter;
    private PlaceholderView placeholder;
    private TextView hotTitle;
    private LinearLayout historyLayout;
    private LinearLayout clearHistoryLayout;
    private RecyclerView historyRecycler;
    private RecyclerView hotRecycler;
    private CommonDialog clearDialog;

    /**
     * The sure-button text is set after showing the dialog.
     */
    private void onClearHistoryClick(View v) {
        clearDialog.show();
        clearDialog.setSureText("确定");
    }

    /**
     * A successful result shows the history section even when its list is empty; a failure hides
     * it and asks for the empty page. The empty page appears only if the hot list is hidden too.
     */
    private void updateHistory(LiveDataResult<List<HotSearch>> result) {
        if (result.isSuccessed()) {
            historyLayout.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(result.getData());
            // Type 0 asks for no empty or error page; it only clears loading when one of the lists
            // is visible.
            showStateView(0, "暂无数据");
        } else {
            historyLayout.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.GONE);
            showStateView(1, "暂无数据");
        }
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check guards against a tap on a position the current data no longer has. Only
        // names that aren't empty are posted.
        if (historyAdapter.getData() != null && historyAdapter.getData().size() > position) {
            HotSearch search = historyAdapter.getData().get(position);
            if (search != null && !TextUtils.isEmpty(search.getName())) {
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(search.getName()));
            }
        }
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (hotAdapter.getData() != null && hotAdapter.getData().size() > position) {
            HotSearch search = hotAdapter.getData().get(position);
            if (search != null && !TextUtils.isEmpty(search.getName())) {
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(search.getName()));
            }
        }
    }

    public static HotSearchHistoryFragment newInstance() {
        return new HotSearchHistoryFragment();
    }

    /**
     * Type 1 shows the empty page and type 2 the error page, but only when both lists are GONE. If
     * either list is visible, loading is hidden whatever the type. Type 0 with both lists gone
     * changes nothing.
     */
    private void showStateView(int type, String message) {
        if (hotRecycler.getVisibility() == View.GONE && historyRecycler.getVisibility() == View.GONE) {
            if (type == 1) {
                showPageEmpty(message);
            } else if (type == 2) {
                showPageError(message);
            }
        } else {
            hidePageLoading();
        }
    }

    @Override
    protected void bindEvent() {
        // Confirming closes the dialog before asking the view model to clear; cancelling only
        // closes it.
        clearDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                clearDialog.dismiss();
            }

            @Override
            public void sure() {
                clearDialog.dismiss();
                viewModel.clearHistory();
            }
        });
        // Retry shows loading and fetches both lists again, the same calls initData makes.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.getHistory();
                viewModel.getHot();
            }
        });
        clearHistoryLayout.setOnClickListener(view -> onClearHistoryClick(view));
        viewModel.historyResult.observe(this, result -> updateHistory(result));
        // Saves every search posted on the bus, including those typed in the activity, into the
        // history.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch search) {
                if (search == null) return;
                viewModel.saveHistory(search);
            }
        });
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        hotAdapter.setOnItemClickListener((adapter, view, position) -> onHotItemClick(adapter, view, position));
        // Each hot result first shows loading, and the showStateView call after it then hides
        // loading or replaces it with an empty or error page.
        viewModel.hotSearchResult.observe(this, new Observer<LiveDataResult<List<HotSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<HotSearch>> result) {
                showPageLoading();
                if (result.isSuccessed()) {
                    if (result.getData() == null || result.getData().isEmpty()) {
                        hotRecycler.setVisibility(View.GONE);
                        hotTitle.setVisibility(View.GONE);
                        showStateView(1, "暂无数据");
                        return;
                    }
                    hotRecycler.setVisibility(View.VISIBLE);
                    hotTitle.setVisibility(View.VISIBLE);
                    List<HotSearch> searches = result.getData();
                    // Trims the result's own list in place to its first ten entries. Example: 15
                    // entries keep indices 0 to 9.
                    if (searches.size() > 10) {
                        searches.subList(10, searches.size()).clear();
                    }
                    hotAdapter.setNewData(searches);
                    showStateView(0, "暂无数据");
                } else {
                    hotRecycler.setVisibility(View.GONE);
                    hotTitle.setVisibility(View.GONE);
                    // An empty error message falls back to a default network-error text.
                    showStateView(2, TextUtils.isEmpty(result.getErrorMsg()) ? "网络异常" : result.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_l5;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        viewModel.getHistory();
        viewModel.getHot();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchHotVM.class);
    }

    @Override
    protected void initView() {
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        historyLayout = (LinearLayout) findView(R.id.llHistory);
        clearHistoryLayout = (LinearLayout) findView(R.id.llClearHistory);
        hotTitle = (TextView) findView(R.id.tvHotSearch);
        historyRecycler = (RecyclerView) findView(R.id.rvHistory);
        hotRecycler = (RecyclerView) findView(R.id.rvHot);
        hotTitle.setText("热门搜索");
        historyRecycler.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyAdapter = new MatchSearchHistoryAdapter();
        historyRecycler.setAdapter(historyAdapter);

        int spaceH = (int) AppUtils.getDimension(R.dimen.dp_10);
        // The gap is the screen width minus 24dp of margins and two 80dp columns, halved. Example:
        // at 3 px per dp on a 1080 px screen, (1080 − 72 − 480) / 2 = 264 px.
        float temp = (ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_24) - AppUtils.getDimension(R.dimen.dp_80) * 2) / 2;
        int spaceV = (int) temp;
        hotRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        hotRecycler.addItemDecoration(new GridSpaceItemDecoration(2, spaceH, spaceV));
        hotAdapter = new MatchSearchHotAdapter();
        hotRecycler.setAdapter(hotAdapter);
        // Built once with an empty title; bindEvent attaches its buttons, so it must exist before
        // bindEvent runs.
        clearDialog = new CommonDialog(mContext, "", "你确定要删除历史记录吗？", false);
    }

    @Override
    protected void processClick(View view) {}
}
