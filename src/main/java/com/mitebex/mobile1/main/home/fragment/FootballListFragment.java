/*
 * Hot match list for one sport, shown in a two-column grid where each item's span size decides
 * whether it fills one or both columns. loadMatches requests the list for getSportType, which
 * subclasses override, and rebuilds matchItems, the list that both the adapter and the span lookup
 * read. The loading flag drops overlapping requests, and hasLoaded limits the full-page loading
 * state to the first load after creation. Pull-to-refresh, the base class retry and the
 * placeholder retry all lead to loadMatches, and tapping an item opens that match's detail page.
 */
package com.mitebex.mobile1.main.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.live.data.entity.HotMatchEntity;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.RoomMatchItem;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.ui.adapter.MatchItemQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FootballListFragment extends BaseLiveFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MatchItemQuickAdapter matchAdapter;
    private PlaceholderView matchPlaceholder;
    private LiveHttpApi liveApi = new LiveHttpApi();
    /**
     * The same instance is handed to the adapter, so clearing and refilling it in onSuccess is
     * what the grid shows after notifyDataSetChanged.
     */
    private List<RoomMatchItem> matchItems = new ArrayList<>();

    /**
     * Set by either response and reset in onCreate; while it is false, initData shows the page
     * loading state.
     */
    private boolean hasLoaded = false;

    /**
     * True while a request is in flight; both callbacks and onDestroyView clear it.
     */
    private boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.b_f;
    }

    /**
     * 请求比赛列表时使用的运动类型，子类覆盖
     */
    public int getSportType() {
        return 1;
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMatches();
            }
        });
        // Only pull-to-refresh is used, since the list arrives in a single request with no paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // After the first response, later calls reload without the full-page loading view.
        if (!hasLoaded) {
            showPageLoading();
        }
        loadMatches();
    }

    @Override
    protected void initView() {
        super.initView();

        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());

        matchPlaceholder = (PlaceholderView) findView(R.id.placeholder);

        matchAdapter = new MatchItemQuickAdapter(getContext(), matchItems);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        matchAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // With two columns, a span of 1 puts items side by side and a span of 2 fills the
                // whole row.
                return matchItems.get(position).getSpanSize();
            }
        });

        recyclerView.setAdapter(matchAdapter);

        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                RoomMatchItem matchItem = (RoomMatchItem) baseQuickAdapter.getItem(position);
                if (matchItem != null && matchItem.getData() != null) {
                    HotMatchEntity item = matchItem.getData();
                    // Routes with the item's own sportId, parsed from a string, rather than
                    // getSportType.
                    openMatchDetail(item.getMatchId(), Integer.parseInt(item.getSportId()));
                }
            }
        });

        // matchPlaceholder is found by the same id as the base class placeholderView, so this
        // listener and the base class retry listener are both set on one view.
        matchPlaceholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });

    }

    public void loadMatches() {
        // Returns while a request is in flight, so a refresh started meanwhile is finished by that
        // pending response's finishRefresh.
        if (loading) {
            return;
        }
        loading = true;
        // The disposable goes into the base class container, so onDestroyView releases it.
        addDisposable(liveApi.getHotMatchList(getSportType(), new LifecycleCallback<List<HotMatchEntity>>(getActivity()) {
            @Override
            public void onSuccess(List<HotMatchEntity> hotMatchEntities) {
                hasLoaded = true;
                loading = false;
                refreshLayout.finishRefresh();
                hidePageLoading();
                matchItems.clear();
                // A null or empty response leaves the grid empty and shows the empty page; three
                // entities yield three RoomMatchItems and the content view.
                if (hotMatchEntities != null && hotMatchEntities.size() > 0) {
                    for (HotMatchEntity item: hotMatchEntities) {
                        matchItems.add(new RoomMatchItem(0, 1, item));
                    }
                    matchPlaceholder.showContent();
                } else {
                    showPageEmpty("");
                }
                matchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String message) {
                hasLoaded = true;
                loading = false;
                refreshLayout.finishRefresh();
                hidePageLoading();

                // Existing items are removed on failure, so earlier matches are not left showing
                // beside the empty or error page.
                matchAdapter.getData().clear();
                matchAdapter.notifyDataSetChanged();
                // A failure with code 200 is shown as an empty page rather than an error.
                if (code == 200) {
                    showPageEmpty("");
                } else {
                    showPageError(message);
                }
            }
        }));
    }


    @Override
    public void onRetry() {
        // Shows loading first because loadMatches never does; if a request is already running, the
        // loading view stays until that request responds.
        showPageLoading();
        loadMatches();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation so the first initData afterwards shows the page loading state.
        hasLoaded = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request dropped with the view never calls back, so the next view can load again.
        loading = false;
    }
}
