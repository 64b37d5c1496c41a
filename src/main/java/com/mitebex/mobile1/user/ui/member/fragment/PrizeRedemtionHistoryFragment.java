/*
 * Shows a paged history of exchanges with pull-to-refresh and load-more. `pageIndex` and
 * `isRefresh` are shared between the request methods and the `changeHistory` observer. A refresh
 * resets to page 1 and replaces the list. Load-more advances the page and appends. The observer
 * compares the server's total page count with `pageIndex` to stop further loading, and it steps
 * `pageIndex` back when a load-more fails.
 */
package com.mitebex.mobile1.user.ui.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.manager.RouteManager;
import com.mitebex.mobile1.user.adapter.PrizeHistoryAdapter;
import com.mitebex.mobile1.user.databinding.FragmentPrizeRedemtionHistoryBinding;
import com.mitebex.mobile1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;
import com.mitebex.mobile1.user.ui.member.vm.MemberVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PrizeRedemtionHistoryFragment extends BaseRefreshFragment {
    /**
     * A 1-based page number: it starts at 1 and is reset to 1 on every refresh and initial load.
     */
    int pageIndex = 1;
    private FragmentPrizeRedemtionHistoryBinding binding;
    private MemberVM viewModel;
    private PrizeHistoryAdapter adapter;
    /**
     * Tells the observer whether the reply belongs to a refresh (replace the list) or a load-more
     * (append to it). It starts true, so the first load replaces.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public static PrizeRedemtionHistoryFragment newInstance(String args) {
        Bundle bundle = new Bundle();
        PrizeRedemtionHistoryFragment fragment = new PrizeRedemtionHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    /**
     * Installs the header and footer views and routes the layout's gestures to `refreshData` and
     * `onLoadMore`. It is called from `initView`, after the binding exists.
     */
    @Override
    protected void initRefreshLayout() {
        if (getRefreshLayout() != null) {
            // 这里动态设置刷新/加载头部和尾部
            getRefreshLayout().setRefreshHeader(createRefreshHeader());
            getRefreshLayout().setRefreshFooter(createRefreshFooter());

            getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refreshData();
                }
            });

            getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    PrizeRedemtionHistoryFragment.this.onLoadMore();
                }
            });
        }
    }

    @Override
    protected void onLoadMore() {
        // The flag must be set before the request so the observer appends the reply. From page 2,
        // this asks for page 3.
        isRefresh = false;
        pageIndex++;
        viewModel.loadExchangeHistory(pageIndex);
    }

    @Override
    protected void refreshData() {
        isRefresh = true;
        pageIndex = 1;
        // Re-enables load-more because an empty first page turns it off in the observer.
        binding.refreshLayout.setEnableLoadMore(true);
        viewModel.loadExchangeHistory(pageIndex);
    }

    @Override
    protected void bindEvent() {
        viewModel.changeHistory.observe(this, new Observer<LiveDataResult<MemberQiupiaoChangeQiuzuanHistoryiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQiupiaoChangeQiuzuanHistoryiBean> result) {
                hideDialogLoading();
                hidePageLoading();
                // Both indicators are finished because the same observer serves refresh and
                // load-more replies.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                try {
                    MemberQiupiaoChangeQiuzuanHistoryiBean bean = result.getData();

                    if (result.isSuccessed() && bean != null) {
                        int totalPage = bean.getTotalPage();

                        // Stops further paging once the current page equals the total. With
                        // `totalPage` 3, the reply to page 3 marks no more data. A total of 0
                        // never equals `pageIndex` and is handled by the empty branches below.
                        if (totalPage == pageIndex) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        List<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean> list = bean.getList();

                        if (list != null && list.size() > 0) {
                            if (isRefresh) {
                                // Clears the existing items before replacing them, so a refresh
                                // never keeps rows from earlier pages.
                                adapter.getData().clear();
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                        } else if (isRefresh) {
                            // An empty first page disables load-more and shows the empty state.
                            // `refreshData` re-enables load-more.
                            binding.refreshLayout.setEnableLoadMore(false);
                            showPageEmpty();
                        } else {
                            // An empty later page only ends paging and keeps the rows already
                            // shown.
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else if (isRefresh) {
                        binding.refreshLayout.setEnableLoadMore(false);
                        showPageEmpty();
                    } else {
                        // Undoes the increment from `onLoadMore` so the next attempt asks for the
                        // same page. A failed request for page 3 sets `pageIndex` back to 2, and
                        // the next load-more requests 3 again.
                        pageIndex--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholder;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Resets the page but leaves `isRefresh` unchanged; it is true on first load, so the first
        // reply replaces the list.
        pageIndex = 1;
        viewModel.loadExchangeHistory(1);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        RouteManager.INSTANCE.inject(this);
        binding.integralList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PrizeHistoryAdapter(new ArrayList<>());
        binding.integralList.setAdapter(adapter);
        initRefreshLayout();
        // Both gestures are enabled because the listeners installed just above drive all later
        // loading.
        setRefreshEnabled(true);
        setLoadMoreEnabled(true);
    }

    @Override
    public View viewBindRootView() {
        binding = FragmentPrizeRedemtionHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
