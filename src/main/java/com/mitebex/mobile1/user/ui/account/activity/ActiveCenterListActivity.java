/*
 * Activity list screen: the view model loads banner entries, and its activeList LiveData delivers
 * each result to onDataChanged. onDataChanged refills bannerList in place and refreshes the
 * adapter, or shows an empty or error page. Pull-to-refresh and the error page's retry both reload
 * through the view model. Tapping an item opens its link in WebActivity with client query
 * parameters added; the login token and phone are added only when the link's host is one of the
 * app's own hosts.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.skin.ServiceSettingManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.activity.vm.ActiveCenterVM;
import com.mitebex.mobile1.user.ui.account.adapter.ActiveCenterRcvAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActiveCenterListActivity extends SystemBarActivity {
    /**
     * onDataChanged clears and refills this same list instead of replacing it, then notifies the
     * adapter.
     */
    private List<CommonBannerInfo> bannerList = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private ActiveCenterVM viewModel;
    private ActiveCenterRcvAdapter adapter;

    /**
     * A subclass may return null to keep the header set in the layout, since initView only sets a
     * non-null header.
     */
    protected RefreshHeader createRefreshHeader() {
        return new ClassicsHeader(this);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button, 1: left text
                if (action == 2||action == 1) {
                    finish();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh layout argument is unused; finishRefresh happens when the result
                // reaches onDataChanged.
                loadData(refreshLayout);
            }
        });
        // Observed with this activity as lifecycle owner, so results arrive only while the screen
        // is active.
        viewModel.activeList.observe(this, this::onDataChanged);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Only an empty list is checked here; a bad position or unparsable link throws
                    // and is caught below, so nothing opens.
                    if (!bannerList.isEmpty() && bannerList.get(position) != null) {
                        Uri link = Uri.parse(bannerList.get(position).getLink());
                        Uri.Builder builder = link.buildUpon();
                        // The session goes only to the server's own pages, not to any host a link names
                        if (isOwnHost(link.getHost())) {
                            builder.appendQueryParameter("token", LoginManager.getToken())
                                    .appendQueryParameter("phone", LoginManager.getPhoneNum());
                        }
                        // Added to every link whatever its host. A link on an own host with query
                        // id=1 ends up with id=1, token, phone, areaNo and client_type=android, in
                        // that order.
                        Uri uri = builder
                                .appendQueryParameter("areaNo", LoginManager.getAreaCode())
                                .appendQueryParameter("client_type", "android")
                                .build();
                        WebActivity.start(mContext, uri.toString(), "", true, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * Compares case-insensitively with the host of the web base URL and of the API base URL; a
     * link with no host, such as a relative one, gives false.
     */
    private static boolean isOwnHost(String host) {
        return host != null && (host.equalsIgnoreCase(Uri.parse(ServiceSettingManager.getInstance().getWebBaseUrl()).getHost())
                || host.equalsIgnoreCase(Uri.parse(BaseHttpApi.getBaseUrl()).getHost()));
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_7y;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Also used by the error page's retry button, so a retry shows the loading page again.
        showPageLoading();
        viewModel.loadActiveList();

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false).init();
    }

    @Override
    public void initVM() {
        this.viewModel = getViewModel(ActiveCenterVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeholder);

        refreshLayout = findView(R.id.srl_account_refresh_layout);
        // Only pull-to-refresh is enabled; the whole list reloads each time.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findView(R.id.rcv_account_container);
        RefreshHeader refreshHeader = createRefreshHeader();
        if (refreshHeader != null) {
            refreshLayout.setRefreshHeader(refreshHeader);
        }
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActiveCenterRcvAdapter(getContext(), bannerList);
        recyclerView.setAdapter(adapter);
    }

    private void loadData(RefreshLayout refreshLayout) {
        showPageLoading();
        viewModel.loadActiveList();
    }

    private void onDataChanged(LiveDataResult result) {
        // Called on every result, even when no pull-to-refresh was in progress.
        refreshLayout.finishRefresh();
        hidePageLoading();
        if (result.isSuccessed()) {
            List<CommonBannerInfo> list = (List<CommonBannerInfo>) result.getData();
            // An empty result shows the empty page and leaves the previous bannerList items in
            // place.
            if (list.isEmpty()) {
                showPageEmpty("暂无活动");
                return;
            }
            bannerList.clear();
            bannerList.addAll(list);
            refreshAdapter();
        } else {
            // A failed load shows the error page with the server's message, and its retry button
            // calls initData.
            showPageError(result.getErrorMsg());
        }
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Empty because every click on this screen is handled by its own listener set in bindEvent.
     */
    @Override
    protected void processClick(View v) {

    }
}
