/*
 * Shows the audience list of a live room and keeps it updated while the fragment is visible.
 * initVM supplies the view model and room params. initData builds the adapter over the audiences
 * list, and observeEvent copies each successful result into that same list before notifying the
 * adapter. Becoming visible triggers a load and starts a self-reposting timer on a Handler.
 * Becoming hidden, or being destroyed, removes the pending task and drops both the Handler and the
 * task.
 */
package com.mitebex.mobile1.main.liveroom.fragment;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.Audience;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.vm.LiveAudienceVM;
import com.mitebex.mobile1.main.ui.adapter.LiveAudienceRcvAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众列表的Fragment
 */
public class LiveAudienceFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private LiveAudienceRcvAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<Audience> audiences = new ArrayList<>();
    private LiveRoomParams roomParams;
    private LiveAudienceVM viewModel;
    private Handler handler;
    /**
     * 1000 × 60 × 30 × 10 = 18,000,000 ms, so each repeat load runs five hours after it was
     * scheduled.
     */
    private final int refreshIntervalMs = 1000 * 60 * 30 * 10;
    private Runnable refreshTask;

    /**
     * Relies on initVM having set viewModel and roomParams; the list comes back through the
     * observer registered in observeEvent.
     */
    private void loadAudiences(boolean showLoading) {
        if (showLoading) {
            showPageLoading();
        }
        // The query needs a user id: the logged-in uid if there is one, otherwise the random id
        // carried in the room params. Either one is turned into a string by concatenation.
        String userId = "";
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUid() + "";
        } else {
            userId = this.roomParams.getRandomUserId() + "";
        }
        viewModel.loadAudience(this.roomParams.getRoomId(), userId);
    }

    private void setupAdapter() {
        adapter = new LiveAudienceRcvAdapter(this.getContext(), audiences);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        loadAudiences(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visible call loads with the page loader and schedules the task once more; the
        // Handler and the task are created lazily and reused until the fragment is hidden.
        if (isVisibleToUser) {
            loadAudiences(true);
            if (handler == null) {
                // The no-argument Handler uses the looper of the calling thread, so the delayed
                // loads run on that thread.
                handler = new Handler();
            }
            if (refreshTask == null) {
                // refreshPeriodically reposts whatever refreshTask holds, so the chain continues
                // with this same Runnable.
                refreshTask = () -> refreshPeriodically();
            }
            handler.postDelayed(refreshTask, refreshIntervalMs);
        } else {
            if (handler != null) {
                // Removing the callbacks and nulling handler stops the chain, because
                // refreshPeriodically only reposts while handler is non-null.
                handler.removeCallbacks(refreshTask);
                refreshTask = null;
                handler = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Same teardown as hiding, so no pending load runs after destruction.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            refreshTask = null;
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s_5;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The adapter is built here rather than in initView, which is why notifyAdapterChanged
        // checks for null.
        setupAdapter();
        initRefreshLayout();
        setRefreshEnabled(false);
    }

    @Override
    public void initVM() {
        this.viewModel = getViewModel(LiveAudienceVM.class);
        //获取传递过来的参数
        this.roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (this.roomParams == null) {
            this.roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_audience_refresh);
        recyclerView = (RecyclerView) findView(R.id.rcv_audience_container);
        placeholderView = (PlaceholderView) findView(R.id.phv_audience_placeholder);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        viewModel.audienceLiveData.observe(this, new LiveDataObserver<List<Audience>>() {
            @Override
            public void onError(int errCode, String error) {
                // Errors show the empty page with "暂无数据" rather than an error page.
                hidePageLoading();
                finishRefresh();
                showPageEmpty("暂无数据");
            }

            @Override
            public void onSuccess(List<Audience> audience) {
                hidePageLoading();
                finishRefresh();
                // A null or empty result shows the empty page but leaves the previous audiences in
                // the list.
                if (audience == null || audience.isEmpty()) {
                    showPageEmpty("暂无数据");
                } else {
                    if (audiences != null) {
                        audiences.clear();
                        audiences.addAll(audience);
                    }
                    notifyAdapterChanged();
                }
            }
        });
    }

    private void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //定时刷新观众列表
    private void refreshPeriodically() {
        loadAudiences(false);
        if (handler != null) {
            handler.postDelayed(refreshTask, refreshIntervalMs);
        }
    }
}
