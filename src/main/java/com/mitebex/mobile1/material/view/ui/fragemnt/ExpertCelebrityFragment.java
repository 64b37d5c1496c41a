/*
 * Shows a paged ranking list of accounts, each row with a follow button, for one ranking type
 * picked by the tabIndex argument. getIntentData turns that argument into rankType. initView wires
 * the refresh layout and adapter, and initData starts the first load. The view model returns
 * results through the refreshData, loadMoreData and rankRuleData observers registered in
 * bindEvent. Those observers replace or append the adapter list and switch load-more on or off.
 * Follow taps run through toggleAttention, and on success a FollowState event is posted that keeps
 * every row for that user in step. viewModel must be set by initVM before loadFirstPage or
 * bindEvent use it.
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
import com.mitebex.mobile1.material.model.entity.MaterialRankRule;
import com.mitebex.mobile1.material.model.entity.ProphecyListBean;
import com.mitebex.mobile1.material.model.vm.ExpertCelebrityVM;
import com.mitebex.mobile1.material.view.ui.adapter.ExpertCelebrityAdapter;
import com.mitebex.mobile1.material.view.widget.MaterialTabLayout;
import com.mitebex.mobile1.material.view.widget.RankingRuleDialog;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;

/**
 * 赛事账号排行榜
 */

public class ExpertCelebrityFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;

    private MaterialTabLayout tabLayout;

    private RecyclerView recyclerView;

    private PlaceholderView placeholderView;

    /**
     * 规则
     */
    private MaterialRankRule rankRule;

    private ExpertCelebrityVM viewModel;

    /**
     * The default is overwritten by getIntentData. loadFirstPage then hands it to the view model.
     */
    private String rankType = "RESPONSE"; // 排行类型

    /**
     * Changed by the time-range tab click, either WEEK or TEN, and sent with rankType on every
     * first-page load.
     */
    private String timeRange = "WEEK"; // 统计范围

    /**
     * Created with the field so it already exists when initView attaches it and when any observer
     * or click handler reads its list.
     */
    private ExpertCelebrityAdapter adapter = new ExpertCelebrityAdapter(new ArrayList<>());

    // 第几个tab
    private int tabIndex = 1;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Skips all setup if the layout has not been found yet, so initView must call it after
     * locating smartRefreshLayout. Both gesture listeners forward to this fragment, so pull-down
     * ends in viewModel.refresh and pull-up ends in viewModel.loadMore.
     */
    @Override
    protected void initRefreshLayout() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableRefresh(isRefreshEnabled());
            getRefreshLayout().setEnableLoadMore(isLoadMoreEnabled());
            setLoadMoreEnabled(false);
            setAutoLoadMore(true);
            getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    ExpertCelebrityFragment.this.onRefresh();
                }
            });
            getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    ExpertCelebrityFragment.this.onLoadMore();
                }
            });
        }
    }

    @Override
    protected void onLoadMore() {
        // New pages come back through the loadMoreData observer, which appends them to the list.
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        // The data is cleared and redrawn at once. The refreshData observer redraws again once the
        // result arrives.
        clearAdapterData();
        viewModel.refresh();
        // Load-more is switched on again because the refresh observer turns it off after an empty
        // or failed result. That observer then decides again once the new page arrives.
        refreshLayout.setEnableLoadMore(true);
    }

    private void clearAdapterData() {
        // Notifies the adapter only when the list has rows, so clearing an already empty list does
        // not redraw anything.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_m;
    }

    @Override
    protected void getIntentData() {
        // Without arguments tabIndex stays 1. Mapping: 1 gives WIN, 2 gives RESPONSE, 3 gives
        // STREAK, and any other value gives RESPONSE. For example, newInstance(3) leads to STREAK.
        if (getArguments() != null) tabIndex = getArguments().getInt("tabIndex", 1);
        switch (tabIndex) {
            case 1:
                rankType = "WIN";
                break;
            case 2:
                rankType = "RESPONSE";
                break;
            case 3:
                rankType = "STREAK";
                break;
            default:
                rankType = "RESPONSE";
                break;
        }
    }

    /**
     * @param tabIndex 第几个tab
     */
    public static ExpertCelebrityFragment newInstance(int tabIndex) {
        ExpertCelebrityFragment tabFragment = new ExpertCelebrityFragment();
        Bundle bundle = new Bundle();
        // The key must match the one getIntentData reads, or every instance falls back to tab 1.
        bundle.putInt("tabIndex", tabIndex);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected void initView() {
        // The tab and refresh views are looked up before initRefreshLayout runs, because that
        // method does nothing while the layout is null.
        tabLayout = findView(R.id.mtl_Tab);
        refreshLayout = findView(R.id.smartRefreshLayout);
        setRefreshEnabled(true);
        setLoadMoreEnabled(true);
        initRefreshLayout();
        recyclerView = findView(R.id.recyclerView);
        // The adapter is told the tab before it is attached, so the first bind already knows the
        // tab.
        adapter.setTabIndex(tabIndex);
        recyclerView.setAdapter(adapter);
        placeholderView = findView(R.id.placeholder);

        // Only light mode gets the explicit placeholder background. Night mode keeps whatever the
        // layout gives it.
        if (!SkinUpdateManager.getInstance().isNightMode()) {
            placeholderView.setBackgroundColor(getResources().getColor(R.color.color_F3F3F3));
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        loadFirstPage();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ExpertCelebrityVM.class);
    }

    /**
     * Runs at start and on every time-range tab click. Params are set before refresh so the
     * request carries the current rankType and timeRange. The list is cleared so old rows do not
     * show under the loading state. The rule is fetched again each time.
     */
    private void loadFirstPage() {
        showPageLoading();
        viewModel.setParams(rankType, timeRange);
        clearAdapterData();
        viewModel.refresh();
        viewModel.getRankRule("2");
    }

    @Override
    protected void bindEvent() {
        tabLayout.setMaterialClickListener(new MaterialTabLayout.onMaterialClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VibratorManager.INSTANCE.vibrate();

                // The tab layout reports 88 or 66 here. 66 selects TEN, and 88 or any other value
                // selects WEEK. For example, a tap that reports 66 sets TEN and reloads from the
                // first page.
                switch (position) {
                    case 88:
                        timeRange = "WEEK";
                        break;
                    case 66:
                        timeRange = "TEN";
                        break;
                    default:
                        timeRange = "WEEK";
                        break;
                }
                loadFirstPage();
            }
        });
        tabLayout.addDialogShowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rankRule is still null if rankRuleData has not yet delivered a rule.
                new RankingRuleDialog(mContext).bindRule(rankRule);
            }
        });

        // 刷新数据
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> rlt) {
                // Both the refresh and load-more spinners are finished, since either gesture may
                // be the one waiting.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (rlt != null) {
                    if (rlt.isSuccessed()) {
                        // The old rows are dropped and replaced by the new page. If the page is
                        // empty, load-more is switched off and the empty text is shown instead.
                        if (adapter.getData() != null) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.setNewData(rlt.getData());
                        boolean isShowContent = adapter.getData() != null && adapter.getData().size() > 0;
                        getRefreshLayout().setEnableLoadMore(isShowContent);
                        if (!isShowContent) {
                            showPageEmpty(AppUtils.getString(R.string.v_5));
                        }
                    } else {
                        // On failure the list is emptied and load-more is switched off, so the
                        // page shows only the empty text.
                        adapter.setNewData(new ArrayList<>());
                        getRefreshLayout().setEnableLoadMore(false);
                        showPageEmpty(AppUtils.getString(R.string.v_5));
                    }
                }
            }
        });

        // Successful pages are appended to the existing list. A failure with error code
        // Integer.MAX_VALUE marks the end of the data. Any other failure only stops the spinner
        // and keeps the rows already loaded.
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> rlt) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (rlt != null) {
                    if (rlt.isSuccessed()) {
                        if (adapter.getData() == null) {
                            adapter.setNewData(rlt.getData());
                        } else {
                            adapter.getData().addAll(rlt.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (rlt.getErrorCode() == Integer.MAX_VALUE) {
                            getRefreshLayout().finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            // This is held per listener, so it debounces follow taps across all rows. Only
            // logged-in taps are timed. For example, a second tap 400 ms after the first is
            // ignored, while one after 1000 ms goes through.
            private long lastClickTime;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception here, such as a position that no longer exists in the list, is
                // printed and the tap is dropped.
                try {
                    ProphecyListBean.RankingBean rankingBean = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                    if (rankingBean == null) {
                        return;
                    }
                    int viewId = view.getId();
                    if (viewId == R.id.iv_expert_icon) {
                        // Tapping the avatar opens the user's personal page with the user id as
                        // text and the value 3, the same call the row tap makes.
                        InformationPersonalActivityNew.start(getActivity(), rankingBean.userId + "", 3);
                    } else if (viewId == R.id.flow_expert_attention) {
                        VibratorManager.INSTANCE.vibrate();
                        if (LoginManager.isLoggedIn()) {
                            if (System.currentTimeMillis() - lastClickTime < 1000) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            toggleAttention(rankingBean, position);
                        } else {
                            // A logged-out user is sent to login, and the debounce time is not
                            // updated.
                            NavigateToDetailUtil.toLogin(getActivity());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping anywhere on the row opens the same personal page as the avatar.
                ProphecyListBean.RankingBean rankingBean = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                if (rankingBean == null) {
                    return;
                }
                InformationPersonalActivityNew.start(getActivity(), rankingBean.userId + "", 3);
            }
        });


        // Every row whose userId matches the event and whose follow flag differs is updated, then
        // one full redraw covers all of them. When the event came from this fragment's own toggle,
        // the tapped bean already matches, so only other rows for that user change.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState state) {
                if (state == null || TextUtils.isEmpty(state.getUserId()) || adapter == null) return;
                List<ProphecyListBean.RankingBean> listBeans = adapter.getData();
                if (listBeans == null || listBeans.isEmpty()) return;
                boolean needRefresh = false;
                for (ProphecyListBean.RankingBean bean : listBeans) {
                    if (bean != null && state.getUserId().equals(bean.getUserId()) && bean.isAttention != state.isFollow()) {
                        bean.setAttention(state.isFollow());
                        needRefresh = true;
                    }
                }
                if (needRefresh) {
                    adapter.notifyDataSetChanged();
                }

            }
        });
        viewModel.rankRuleData.observe(this, new Observer<LiveDataResult<MaterialRankRule>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialRankRule> rlt) {
                // A successful reply with null data keeps the previous rule. The description
                // button is shown only while a rule is held.
                if (rlt != null && rlt.isSuccessed()) {
                    MaterialRankRule data = rlt.getData();
                    if (data != null) rankRule = data;
                    tabLayout.setDescVisible(rankRule != null);
                }
            }
        });
    }

    // 是否查看当前账号
    private boolean isCurrentUser(String userId) {
        String currentUserID = "";

        // An empty id is never the current user. When no one is logged in, currentUserID stays
        // empty, so no non-empty id can match.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo user = LoginManager.getUserInfo();
        if (user != null && user.getUid() != null) {
            currentUserID = user.getUid() + "";
        }

        return userId.equals(currentUserID);
    }

    /**
     * 关注事件操作 关注 or 取消
     *
     * @param rankingBean 所在的bean
     */
    private void toggleAttention(ProphecyListBean.RankingBean rankingBean, int position) {
        // The text id is parsed to an int. If the id is empty or not a number, the value stays 0.
        // For example, "123" gives 123 and "abc" gives 0. That number is used both for the
        // self-check and for the request.
        int likePosition = 0;
        if (!TextUtils.isEmpty(rankingBean.userId)) {
            try {
                likePosition = Integer.parseInt(rankingBean.userId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Following one's own account only shows a notice and sends no request.
        if (isCurrentUser(likePosition + "")) {
            ToastUtils.show(AppUtils.getString(R.string.m_7));
            return;
        }
        // The bean's current follow state is passed along with the id.
        viewModel.attentionAction(likePosition, rankingBean.isAttention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult result) {
                if (result == null) return;
                List<ProphecyListBean.RankingBean> listBeans = adapter.getData();
                // The position was taken at click time and the list can be replaced before the
                // reply arrives. The row is only redrawn if it still holds the tapped bean.
                ProphecyListBean.RankingBean rankingBeanTemp = rankingBean;
                rankingBeanTemp.isAttention = result.isIsAttention();
                if (listBeans != null && position < listBeans.size() && listBeans.get(position) == rankingBean) {
                    adapter.notifyItemChanged(position);
                }
                // The toast is chosen by the state the server returned, not by the state before
                // the tap.
                if (result.isIsAttention()) {
                    ToastUtils.show(AppUtils.getString(R.string.m_j));
                } else {
                    ToastUtils.show(AppUtils.getString(R.string.m_v));
                }
                // The tapped bean already holds the new value, so this fragment's own follow
                // observer only updates other rows for that user.
                FollowState.postFollowChangeEvent(rankingBeanTemp.isAttention, rankingBean.userId + "");
            }

            @Override
            public void onFailed(int code, String message) {
                // The generic failure text is used only when the server gives no message.
                String tip = AppUtils.getString(R.string.v_d);
                if (!TextUtils.isEmpty(message)) {
                    tip = message;
                }
                ToastUtils.show(tip);
            }
        });
    }
}
