/*
 * Shows the "consumed" material list for the user in MaterialParams, using
 * BaseMaterialListFragment for paging, result handling and item clicks. initView builds the list,
 * a refresh layout with load-more off at first, and an empty page with a button that posts a
 * navigation event to the fourth main tab. initVM creates ConsumeMaterialVM and gives it the user
 * id. Loading is started by initData, by the error page's retry, by a follow change for that same
 * user, and by the base class's buy and publish events.
 */
package com.mitebex.mobile1.material.view.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.common.utils.NavigationUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.model.vm.ConsumeMaterialVM;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 已消费页面
 */
@Route(path = "/INFORMATION/MaterialConsumeFragment")
public class MaterialConsumeFragment extends BaseMaterialListFragment {


    private ConsumeMaterialVM viewModel;
    private PlaceholderView placeholder;
    private Button forwardButton;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.q_co;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        LinearLayout viewStub = placeholder.findViewById(R.id.ll_place_holder_empty_container);
        // The extra empty-page layout is inflated into the placeholder's empty container, and the
        // forward button is found inside it.
        LayoutInflater.from(getActivity()).inflate(R.layout.q_da, viewStub, true);
        recyclerView = findView(R.id.recyclerView);
        forwardButton = viewStub.findViewById(R.id.btForward);
        forwardButton.setText(getString(R.string.o_f));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);

        initRefreshLayout();
        setRefreshEnabled(true);
        // Load-more starts off; the base class turns it on after a refresh that returns rows.
        setLoadMoreEnabled(false);
        initEmptyView(getString(R.string.o_w));
    }

    @Override
    protected void bindEvent() {
        // The super call attaches the view model observers and the adapter click listeners before
        // the listeners below are added.
        super.bindEvent();
        placeholder.setPageErrorRetryListener(v -> onRetryClick(v));
        FollowState.registerFollowChangeEvent(this, followState -> onFollowChanged(followState));
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.tabFourth);
            }
        });
    }

    private void onRetryClick(View v) {
        initData();
    }

    private void onFollowChanged(FollowState followState) {
        if (followState == null) return;
        // Reloads only when the follow change concerns the user whose list is shown.
        if (params.getUserId().equals(followState.getUserId())) {
            initData();
        }
    }

    @Override
    protected void initData() {
        // Shows the full-page loader; the base result handlers hide it when the refresh answers.
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        // super.initVM runs first so params is never null when the user id is read.
        super.initVM();
        viewModel = getViewModel(ConsumeMaterialVM.class);
        viewModel.setUserId(params.getUserId());
    }

    @Override
    protected String getEmptyMessage() {
        // This fixed text replaces the base lookup, so the message given to initEmptyView in
        // initView is not used here.
        return getString(R.string.j_c);
    }

    @Override
    public LoadMoreVM<MaterialData> getLoadMoreVM() {
        return viewModel;
    }

    @Override
    protected void onDataChangeEvent(String proId, int type) {
        // Both event types, buy and publish, trigger a full refresh, and proId is not read.
        viewModel.refresh();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public static MaterialConsumeFragment newInstance(MaterialParams params) {
        MaterialConsumeFragment fragment = new MaterialConsumeFragment();
        Bundle bundle = new Bundle();
        // Stored under "params", the key BaseMaterialListFragment.initVM reads.
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);

        return fragment;
    }
}
