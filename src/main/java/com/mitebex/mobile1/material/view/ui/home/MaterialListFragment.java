/*
 * Shows a list of material items narrowed by the selector filter held in the enclosing
 * MaterialHomeFragment. Several load paths lead into applyParentFilter: initial data, the retry
 * button, a data-change event and a refresh-start bus event with value 0. That method pushes the
 * filter into MaterialListVM, refreshes it and shows a loading dialog. The refresh result clears
 * and refills the adapter's list in place, turns load-more on only for a non-empty list, and picks
 * an empty or error message. Start and end markers for refresh and load-more are posted on the
 * event bus.
 */
package com.mitebex.mobile1.material.view.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.model.entity.SelectorFilter;
import com.mitebex.mobile1.material.model.vm.MaterialListVM;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialListFragment extends BaseMaterialListFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private MaterialListVM listVM;
    /**
     * Set the first time the parent filter is missing and never cleared in this class, so one
     * fragment instance schedules at most one delayed retry.
     */
    private boolean retryScheduled;

    /**
     * Maps the result tag to the adapter's rate type: only the String "2" gives 1, and any other
     * value, including null or the Integer 2, gives 0.
     */
    private int toTypeFlag(Object tag) {
        return (tag != null && tag instanceof String && ((String) tag).equals("2")) ? 1 : 0;
    }    
    private void onRetryClick(View v) {
        initData();
    }
    public static MaterialListFragment newInstance(MaterialParams params) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void applyParentFilter() {
        Fragment parent = this.getParentFragment();

        // Does nothing unless the parent is a MaterialHomeFragment and both params and the view
        // model exist, so calls made before the view model is obtained have no effect.
        if (parent == null || !(parent instanceof MaterialHomeFragment) || params == null || this.listVM == null) {
            return;
        }

        SelectorFilter filter = ((MaterialHomeFragment) parent).getSelectorFilter();
        if (filter == null) {
            // The parent's filter is not ready yet: retry once after a short delay
            if (!this.retryScheduled) {
                this.retryScheduled = true;
                // The retry is posted on the list view, so without that view the flag is still set
                // and no retry ever runs. After one second applyParentFilter runs again, and if
                // the filter is still missing it stops without another retry.
                View host = this.recyclerView;
                if (host != null) {
                    host.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MaterialListFragment.this.applyParentFilter();
                        }
                    }, 1000L);
                }
            }
            return;
        }

        // The filter is set before the refresh so the reload uses it; the loading dialog is
        // dismissed in onRefreshResult.
        this.listVM.setFilter(filter);
        this.listVM.refresh();
        this.showDialogLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_cy;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        super.initVM();
        listVM = getViewModel(MaterialListVM.class);
    }

    @Override
    protected void initView() {

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        // Pull-to-refresh and load-more start disabled; onRefreshResult switches load-more on once
        // a non-empty page arrives.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        initEmptyView("暂无更多内容");

    }

    @Override
    protected void initData() {
        applyParentFilter();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));

        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Only the value 0 triggers a reload; any other value posted on this key
                        // is ignored.
                        if (integer == 0 ) {
                            applyParentFilter();
                        }
                    }
                });
        // Any posted value scrolls the list back to its first item; the payload itself is not
        // read.
        LiveEventBus.get("KEY_MATERIAL_List_SCROLL_TOP_xx", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        try {
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onLoadFinished() {

    }

    @Override
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> getUserFollowCount) {
        // Loading indicators and the refresh layout are reset before the null checks, so they are
        // cleared even when the result or the adapter is missing.
        LiveEventBus.get("KEY_REFRESH_EVENT_END_XX", Integer.class).post(1);
        hidePageLoading();
        hideDialogLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        getRefreshLayout().resetNoMoreData();

        if (getUserFollowCount == null) return;
        if (adapter == null) return;
        if (getUserFollowCount.isSuccessed()) {
            adapter.setRateType(toTypeFlag(getUserFollowCount.getTag()));
            // The adapter's own list is cleared and refilled in place, so the new items become the
            // adapter's data without replacing the list object.
            List<MaterialData> list = adapter.getData();
            if (list != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }else {
                list = new ArrayList<>();
            }

            list.addAll(getUserFollowCount.getData());

            if (!list.isEmpty()) {
                adapter.notifyDataSetChanged();
            }else {
                showPageEmpty(getEmptyMessage());
            }
            // Load-more is allowed only when the list has items; for example, an empty successful
            // page shows the empty message and keeps load-more off.
            getRefreshLayout().setEnableLoadMore(!list.isEmpty());
        }else {
            adapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);
            // An error code of Integer.MIN_VALUE shows the normal empty message; any other error
            // shows the error string over an emptied list.
            if (getUserFollowCount.getErrorCode() == Integer.MIN_VALUE) {
                showPageEmpty(getEmptyMessage());
            }else {
                showPageEmpty(getString(R.string.v_d));
            }

        }
    }

    @Override
    public LoadMoreVM<MaterialData> getLoadMoreVM() {
        return listVM;
    }

    @Override
    protected void onLoadMoreStart() {
        // Posts the start marker before the base class begins loading; onLoadMoreResult posts the
        // matching end marker before the base handling.
        LiveEventBus.get("KEY_LOADMORE_EVENT_START_XX", Integer.class).post(1);
        super.onLoadMoreStart();
    }

    @Override
    protected void onLoadMoreResult(LiveDataResult<List<MaterialData>> getUserFollowCount) {
        LiveEventBus.get("KEY_LOADMORE_EVENT_END_XX", Integer.class).post(1);
        super.onLoadMoreResult(getUserFollowCount);
    }

    @Override
    protected void onDataChangeEvent(String key, int value) {
        applyParentFilter();
    }
}
