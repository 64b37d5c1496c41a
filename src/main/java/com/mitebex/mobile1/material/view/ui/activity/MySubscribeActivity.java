/*
 * Shows the list of followed users with pull-to-refresh and load-more, fed by the refreshData and
 * loadMoreData LiveData of MySubscribeVM. Tapping a row or its avatar opens that user's personal
 * page. The follow button calls attentionAction, flips the row on success and broadcasts a
 * FollowState change, and FollowState changes from elsewhere update matching rows. An empty
 * refresh shows an empty frame whose button either finishes the screen or opens the expert list,
 * depending on the launch source type.
 */
package com.mitebex.mobile1.material.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.material.model.entity.FocusListBean;
import com.mitebex.mobile1.material.model.vm.MySubscribeVM;
import com.mitebex.mobile1.material.view.ui.adapter.SubscribeAdapter;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;

public class MySubscribeActivity extends BaseRefreshActivity {
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MySubscribeVM viewModel;
    private SubscribeAdapter adapter;
    private FrameLayout emptyFrame;
    private TextView returnToExpertView;
    private CommonTitleBar titleBar;
    /**
     * Reset to the list size after each load, then lowered on each unfollow success and raised on
     * each follow success.
     */
    private int attentionCount;
    /**
     * Read from the "typeNullData" extra. The value 103 makes the empty-frame button finish
     * instead of opening the expert list.
     */
    private int sourceType;

    /**
     * realFlag is the row's current state, so true means the user is unfollowed. On success the
     * row is changed only if the same position still holds the same userId, since a refresh may
     * have replaced the list meanwhile. If the row has moved, nothing changes and no event is
     * posted. For example, with user 42 followed at position 3, the row becomes unfollowed,
     * attentionCount drops by one, and follow=false is posted for "42". On failure the server
     * message is shown, or a fallback string if it is empty.
     */
    private void changeAttention(final boolean realFlag, final FocusListBean.FocusBean focusBean, final int position) {
        showDialogLoading();
        viewModel.attentionAction(focusBean.userId, realFlag, new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.v_d) : msg);
            }

            @Override
            public void onSuccess(Object t) {
                hideDialogLoading();
                List<FocusListBean.FocusBean> currentList = adapter.getData();
                if (currentList.isEmpty() || position >= currentList.size()
                        || currentList.get(position).userId != focusBean.userId) {
                    return;
                }
                currentList.get(position).isAttention = !realFlag;
                adapter.notifyItemChanged(position);
                if (realFlag) {
                    ToastUtils.show(getString(R.string.m_v));
                    attentionCount -= 1;
                } else {
                    attentionCount += 1;
                    ToastUtils.show(getString(R.string.m_j));
                }
                int targetUserId = focusBean.userId;
                FollowState.postFollowChangeEvent(!realFlag, "" + targetUserId);
            }
        });
    }

    public static void start(Context context, int sourceType) {
        Intent intent = new Intent(context, MySubscribeActivity.class);
        // The source type travels under the "typeNullData" key, which getIntentData reads back.
        intent.putExtra("typeNullData", sourceType);
        context.startActivity(intent);
    }

    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
    }

    @Override
    protected void bindEvent() {
        // Any post on this key reloads the whole list with the page loader, and the string payload
        // is ignored.
        LiveEventBus.get("KEY_REFRESH_SUBSCRIBE_ACTIVITY", String.class).observe(MySubscribeActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String showToast) {
                initData();
            }
        });
        returnToExpertView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // When sourceType is 103 this button finishes the screen, and otherwise it opens
                // the expert list at tab 0.
                if (sourceType == 103) {
                    finish();
                } else {
                    MaterialExpertListActivity.startWithTab(MySubscribeActivity.this, 0);
                }
            }
        });
        titleBar.setListener((view, action, extra) -> onTitleBarAction(view, action, extra));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null row is skipped, and otherwise the user's page opens with the row's userId
                // as a string.
                FocusListBean.FocusBean data = (FocusListBean.FocusBean) adapter.getData().get(position);
                if (data == null)
                    return;
                InformationPersonalActivityNew.start(MySubscribeActivity.this, "" + data.userId, 3);
            }
        });
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> result) {
                // Both refresh and load-more indicators are stopped before the result is checked,
                // so a null result still ends the spinner.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                // On success the old rows are cleared before the new list is set. Load-more stays
                // enabled only when rows exist, and an empty result shows the empty frame instead.
                // On failure the list is emptied, load-more is disabled and the error page is
                // shown.
                if (result.isSuccessed()) {
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(result.getData());
                    boolean hasMoreData = (adapter.getData() != null && adapter.getData().size() > 0);
                    getRefreshLayout().setEnableLoadMore(hasMoreData);
                    if (!hasMoreData) {
                        showEmptyFrame();
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageError(getString(R.string.v_d));
                }
                attentionCount = adapter.getData().size();
            }
        });
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> result) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                // On success, pages are appended to the existing rows. On failure, only an error
                // code of Integer.MAX_VALUE shows its message and marks the footer as having no
                // more data, and other failures leave the list unchanged.
                if (result.isSuccessed()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        showToastMsgShort(result.getErrorMsg());
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
                attentionCount = adapter.getData().size();
            }
        });
        // Any exception while applying a follow change is printed rather than thrown into the
        // observer.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                try {
                    dealFollowStateChange(followState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Updates the first row whose userId matches the event's parsed id and whose follow state
     * differs, then stops. Rows with userId 0 are never matched. An event that already agrees with
     * the row causes no redraw.
     */
    private void dealFollowStateChange(FollowState followState) {
        if (followState == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<FocusListBean.FocusBean> data = adapter.getData();
        if (data == null || data.size() <= 0) {
            return;
        }
        for (FocusListBean.FocusBean focusBean : data) {
            if (focusBean == null) {
                continue;
            }
            if (focusBean.userId == 0) {
                continue;
            }
            if (focusBean.userId == StringParser.toInt(followState.getUserId())
                    && followState.isFollow() != focusBean.isAttention) {
                focusBean.isAttention = followState.isFollow();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // When the extra is missing, sourceType is 104, so the empty-frame button opens the expert
        // list.
        sourceType = intent.getIntExtra("typeNullData", 104);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_a;
    }

    /**
     * Hiding the page loader also hides the empty frame. Because of this, showEmptyFrame must call
     * hidePageLoading before making the frame visible.
     */
    @Override
    public void hidePageLoading() {
        super.hidePageLoading();
        if (emptyFrame != null && emptyFrame.getVisibility() == View.VISIBLE) {
            emptyFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Also runs whenever the refresh bus event arrives, showing the full-page loader before
     * reloading.
     */
    @Override
    protected void initData() {
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void onTitleBarAction(View view, int action, String extra) {
        // action 2 is the title bar's back button
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * A tap on the follow button vibrates first, then sends a logged-out user to login without
     * changing anything. An avatar tap opens the personal page the same way a row tap does.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FocusListBean.FocusBean focusBean = (FocusListBean.FocusBean) adapter.getData().get(position);
        if (focusBean == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.flow_expert_attention) {
            VibratorManager.INSTANCE.vibrate();
            if (!LoginManager.isLoggedIn()) {
                NavigateToDetailUtil.toLogin(this);
                return;
            }
            toggleAttention(focusBean, position);
        } else if (id == R.id.iv_expert_icon) {
            InformationPersonalActivityNew.start(this, "" + focusBean.userId, 3);
        }
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        // Load-more is re-enabled here because an empty or failed refresh turns it off.
        getRefreshLayout().setEnableLoadMore(true);
        viewModel.refresh();
    }

    private void onRetryClick(View view) {
        showPageLoading();
        viewModel.refresh();
    }

    private void toggleAttention(FocusListBean.FocusBean focusBean, int position) {
        // The row's current state is passed as realFlag, so a followed row is unfollowed and an
        // unfollowed row is followed.
        if (focusBean.isAttention) {
            changeAttention(true, focusBean, position);
        } else {
            changeAttention(false, focusBean, position);
        }
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MySubscribeVM.class);
    }

    private void showEmptyFrame() {
        // The loader is hidden first, because hidePageLoading would otherwise hide the frame again
        // right after it is shown.
        hidePageLoading();
        emptyFrame.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.rvSubscribe);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        initRefreshLayout();
        setRefreshEnabled(true);
        // Load-more starts off, and the refresh observer turns it on only once rows exist.
        setLoadMoreEnabled(false);
        bindRetryListener();
        emptyFrame = findViewById(R.id.frame_empty);
        returnToExpertView = findViewById(R.id.tv_attention_return_expert);
        titleBar = findViewById(R.id.commonTitleBar);
        // The adapter starts with an empty list, so getData is non-null before the first load
        // returns.
        List<FocusListBean.FocusBean> data = new ArrayList<>();
        adapter = new SubscribeAdapter(data);
        recyclerView.setAdapter(adapter);
        // Night mode uses status bar mode 1 and day mode uses 0.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
    }
}
