/*
 * Shows a ranking list of experts for a fixed period, with pull-to-refresh and paging, fed by
 * ExpertCelebrityVM. reload shows the loading page, sets the view model's params, clears the rows
 * and asks for a refresh. bindEvent observes refreshData, which replaces the rows, and
 * loadMoreData, which appends to them. A tap on the avatar or the row opens the expert's personal
 * page. A tap on the follow view toggles attention through the view model, updates that row and
 * posts a global follow event, which this fragment also listens to so it can sync any rows for the
 * same user. viewModel must be assigned by initVM before reload or bindEvent use it.
 */
package com.mitebex.mobile1.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.base.user.bean.AttentionResult;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.material.model.entity.ProphecyListBean;
import com.mitebex.mobile1.material.model.vm.ExpertCelebrityVM;
import com.mitebex.mobile1.material.view.ui.adapter.CelebrityAdapter;
import com.mitebex.mobile1.material.view.widget.MaterialTabLayout;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;

public class CelebrityFragment extends BaseRefreshFragment {
    /**
     * Passed to setParams with an empty first argument on every reload; nothing shown changes it
     * from WEEK.
     */
    private String period = "WEEK";
    private MaterialTabLayout tabLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created eagerly with a mutable list, so clearData and the observers can change getData() in
     * place before any result arrives.
     */
    private CelebrityAdapter adapter = new CelebrityAdapter(new ArrayList<>());
    private ExpertCelebrityVM viewModel;
    private PlaceholderView placeholderView;

    /**
     * Empties the backing list in place and notifies the adapter. Callers always request
     * fresh data right after.
     */
    private void clearData() {
        // An already empty list skips the notify, so repeated clears do no redundant redraw.
        if (adapter != null) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Compares against the logged-in uid turned into a string. With no user logged in,
     * currentUserId stays empty and never equals a non-empty id, so the answer is false.
     */
    private boolean isCurrentUser(String stringUserId) {
        if (TextUtils.isEmpty(stringUserId)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        String currentUserId = "";
        if (userInfo != null && userInfo.getUid() != null) {
            currentUserId = "" + userInfo.getUid();
        }
        return stringUserId.equals(currentUserId);
    }

    /**
     * The loading page goes up first and the params are set before refresh, so the request uses
     * the current period. Clearing in between keeps stale rows from showing under the loader.
     */
    private void reload() {
        showPageLoading();
        viewModel.setParams("", period);
        clearData();
        viewModel.refresh();
    }

    /**
     * Attaches an empty Bundle; no argument is read back from it.
     */
    public static CelebrityFragment newInstance() {
        CelebrityFragment fragment = new CelebrityFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    //关注请求
    private void toggleAttention(ProphecyListBean.RankingBean bean, int position) {
        // An empty or non-numeric userId leaves 0. For "abc", the value 0 is both checked against
        // the current user and sent to attentionAction.
        int rankingUserId = 0;
        if (!TextUtils.isEmpty(bean.userId)) {
            try {
                rankingUserId = Integer.parseInt(bean.userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Following oneself is refused with a toast before any request is made.
        if (isCurrentUser("" + rankingUserId)) {
            ToastUtils.show(AppUtils.getString(R.string.m_7));
            return;
        }
        viewModel.attentionAction(rankingUserId, bean.isAttention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult result) {
                if (result == null) {
                    return;
                }
                List<ProphecyListBean.RankingBean> data = adapter.getData();
                // A refresh may have emptied or shrunk the list while the request was pending.
                // position is used only as a bounds check, and the row is then found by indexOf on
                // the bean.
                if (data.isEmpty() || position >= data.size()) {
                    return;
                }
                ProphecyListBean.RankingBean rankingBean = bean;
                // The bean is updated even if indexOf then misses it, and the toast and the event
                // still fire.
                rankingBean.isAttention = result.isIsAttention();
                int index = data.indexOf(rankingBean);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
                if (result.isIsAttention()) {
                    ToastUtils.show(AppUtils.getString(R.string.m_j));
                } else {
                    ToastUtils.show(AppUtils.getString(R.string.m_v));
                }
                // The follow observer below receives this event as well. A row whose flag already
                // equals the event sets nothing, so the row updated here does not trigger a second
                // full redraw.
                FollowState.postFollowChangeEvent(rankingBean.isAttention, "" + bean.userId);
            }

            @Override
            public void onFailed(int statusCode, String message) {
                // An empty server message falls back to a default tip.
                String defTip = AppUtils.getString(R.string.v_d);
                ToastUtils.show(TextUtils.isEmpty(message) ? defTip : message);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_m;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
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
        reload();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ExpertCelebrityVM.class);
    }

    @Override
    protected void initView() {
        tabLayout = (MaterialTabLayout) findView(R.id.mtl_Tab);
        // Hidden, because this screen lists a single period.
        tabLayout.setVisibility(View.GONE);

        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        // Both flags are set before initRefreshLayout reads them.
        setRefreshEnabled(true);
        setLoadMoreEnabled(true);
        initRefreshLayout();

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setAdapter(adapter);

        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        // Only the light theme gets this background; night mode keeps the placeholder's default.
        if (!SkinUpdateManager.getInstance().isNightMode()) {
            placeholderView.setBackgroundColor(getResources().getColor(R.color.color_F3F3F3));
        }
    }

    @Override
    protected void initRefreshLayout() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableRefresh(isRefreshEnabled());
            getRefreshLayout().setEnableLoadMore(isLoadMoreEnabled());
            // The layout's load-more setting was copied from the flag on the line above, so
            // clearing the flag here leaves the layout's own load-more on.
            setLoadMoreEnabled(false);
            setAutoLoadMore(true);
            // Swipes are routed to the overridden onRefresh and onLoadMore, so gestures and code
            // share one path.
            getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    CelebrityFragment.this.onRefresh();
                }
            });
            getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    CelebrityFragment.this.onLoadMore();
                }
            });
        }
    }

    @Override
    protected void onLoadMore() {
        // The result comes back through loadMoreData in bindEvent.
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        // Load-more is re-enabled here, and the refreshData observer may turn it off again if the
        // result is empty or failed.
        clearData();
        viewModel.refresh();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void bindEvent() {
        //初次加载or刷新
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> result) {
                // Both spinners are stopped before the null check, so even a null result cannot
                // leave either spinner running.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                if (result == null) {
                    return;
                }

                if (result.isSuccessed()) {
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(result.getData());
                    // Worked after setNewData: an empty server list gives hasData false, which
                    // turns load-more off and shows the empty page.
                    boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getRefreshLayout().setEnableLoadMore(hasData);
                    if (!hasData) {
                        showPageEmpty(AppUtils.getString(R.string.v_5));
                    }
                } else {
                    //失败
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.v_5));
                }
            }
        });
        //加载更多
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> result) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                if (result == null) {
                    return;
                }

                if (result.isSuccessed()) {
                    // A null list is replaced outright; otherwise the page is appended in place
                    // with one full notify.
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Only an error code of Integer.MAX_VALUE ends paging. Any other failure just
                    // stops the spinner and keeps the loaded rows, so pulling up again retries.
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // One timestamp covers every row, so follow taps on two different rows within a second
            // drop the second tap.
            private long lastClickTime;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The try/catch absorbs a stale position or a type mismatch instead of
                    // crashing the tap.
                    ProphecyListBean.RankingBean data = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                    if (data == null) {
                        return;
                    }
                    int viewId = view.getId();
                    if (viewId == R.id.iv_expert_icon) {
                        //跳转专家主页
                        InformationPersonalActivityNew.start(getActivity(), "" + data.userId, 3);
                    } else if (viewId == R.id.flow_expert_attention) {
                        // The vibration comes before the login check and the throttle, so every
                        // follow tap vibrates, even one that is then ignored.
                        VibratorManager.INSTANCE.vibrate();
                        if (LoginManager.isLoggedIn()) {
                            // ignore repeated taps within one second
                            if (System.currentTimeMillis() - lastClickTime < 1000) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            toggleAttention(data, position);
                        } else {
                            NavigateToDetailUtil.toLogin(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the child listener, this lookup has no try/catch.
                ProphecyListBean.RankingBean data = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                if (data == null) {
                    return;
                }
                //跳转专家主页
                InformationPersonalActivityNew.start(getActivity(), "" + data.userId, 3);
            }
        });

        // 全局订阅关注/取关状态变化
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState event) {
                if (event == null || TextUtils.isEmpty(event.getUserId()) || adapter == null) {
                    return;
                }
                List<ProphecyListBean.RankingBean> data = adapter.getData();
                if (data == null || data.isEmpty()) {
                    return;
                }
                boolean changed = false;
                // Every row with the event's user id is updated, not only the first.
                for (ProphecyListBean.RankingBean item : data) {
                    if (item == null) {
                        continue;
                    }
                    if (event.getUserId().equals(item.getUserId())) {
                        if (item.isAttention != event.isFollow()) {
                            item.setAttention(event.isFollow());
                            changed = true;
                        }
                    }
                }
                // Redraws once after the loop, and only if some flag actually changed.
                if (changed) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
