/*
 * Shows a pull-to-refresh list of MaterialData loaded by SubscribeMaterialVM for the user id in
 * the serialized "params" argument, handing its views and view model to BaseMaterialListFragment
 * through the overridden getters. Reloads go through viewModel.refresh(), via initData (which
 * shows the loading page first) or directly on data-change events. Retry clicks, a bus value of
 * 111 and follow changes for the same user all trigger initData. When the list belongs to the
 * logged-in user, the empty state carries a button that opens the expert list.
 */
package com.mitebex.mobile1.material.view.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.model.vm.SubscribeMaterialVM;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@Route(path = "/INFORMATION/MaterialSubscribeFragment")
public class MaterialSubscribeFragment extends BaseMaterialListFragment {

    private PlaceholderView placeholderView;
    private SubscribeMaterialVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Button forwardButton;

    /**
     * True only when userId is non-empty and equals the logged-in uid turned into a string, so uid
     * 42 matches "42". With no user info or no uid, the comparison is against an empty string,
     * which a non-empty id never equals, so a logged-out viewer always gets false.
     */
    private boolean isCurrentUser(String userId) {
        if (TextUtils.isEmpty(userId)) return false;
        UserInfo userInfo = LoginManager.getUserInfo();
        String currentUserId = "";
        if (userInfo != null && userInfo.getUid() != null) {
            currentUserId = userInfo.getUid() + "";
        }
        return userId.equals(currentUserId);
    }

    private void onRetryClick(View v) {
        initData();
    }

    /**
     * Reloads only for follow changes about the user whose list this is; null states and changes
     * about other users are ignored.
     */
    private void onFollowChanged(FollowState followState) {
        if (followState != null) {
            if (params.getUserId().equals(followState.getUserId())) {
                initData();
            }
        }
    }

    public static MaterialSubscribeFragment newInstance(MaterialParams params) {
        MaterialSubscribeFragment fragment = new MaterialSubscribeFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected String getEmptyMessage() {
        // The empty-state text depends on whether the list belongs to the logged-in user or to
        // someone else.
        if (isCurrentUser(params.getUserId())) {
            return getString(R.string.o_l);
        } else {
            return getString(R.string.v_5);
        }
    }

    @Override
    public LoadMoreVM<MaterialData> getLoadMoreVM() {
        return viewModel;
    }

    /**
     * Ignores both the event name and the value, and refreshes without switching to the loading
     * page, so the current rows stay on screen while data reloads.
     */
    @Override
    protected void onDataChangeEvent(String event, int data) {
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        LiveEventBus
                .get("KEY_REFRESH_EVENT_START_XX", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Only the value 111 on this channel starts a reload; every other value is
                        // ignored.
                        if (integer == 111) {
                            initData();
                        }
                    }
                });
        FollowState.registerFollowChangeEvent(this, this::onFollowChanged);
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDetailUtil.toExpertList(getActivity(), 0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_cj;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Shows the loading page before refreshing, unlike onDataChangeEvent, which refreshes in
        // place.
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        super.initVM();
        viewModel = getViewModel(SubscribeMaterialVM.class);
        // The only place in this class that gives the view model its user id.
        viewModel.setUserId(params.getUserId());
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        LinearLayout linearLayout = placeholderView.findViewById(R.id.ll_place_holder_empty_container);
        // attachToRoot is true, so the inflated views are appended to the placeholder's empty
        // container. The forward button is then looked up inside that container, which makes it
        // part of the empty state rather than of the list.
        LayoutInflater.from(getActivity()).inflate(R.layout.q_da, linearLayout, true);
        recyclerView = findView(R.id.recyclerView);
        forwardButton = linearLayout.findViewById(R.id.btForward);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);

        initRefreshLayout();
        setRefreshEnabled(true);
        // Only pull-to-refresh is on; with load-more off, scrolling to the end requests no further
        // pages.
        setLoadMoreEnabled(false);

        setNoMoreDataText(getString(R.string.o_0));

        // Only the logged-in user's own list shows the forward button.
        if (isCurrentUser(params.getUserId())) {
            forwardButton.setVisibility(View.VISIBLE);
        } else {
            forwardButton.setVisibility(View.GONE);
        }
    }
}
