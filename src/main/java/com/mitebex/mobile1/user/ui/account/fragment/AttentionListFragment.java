/*
 * Shared paged list of one user's followings or followers. The user id comes from the arguments,
 * and initData passes it with the subclass's follow type to the view model. Refresh and load-more
 * results arrive through two LiveData observers. Tapping a row opens that user's homepage. Tapping
 * the follow control requires login, toggles the follow on the server, then flips the flag and
 * adjusts the fan count locally.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.base.user.bean.AttentionResult;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.adapter.AttentionListAdapter;
import com.mitebex.mobile1.user.data.AttentionItemData;
import com.mitebex.mobile1.user.ui.account.activity.PersonalHomepageActivity;
import com.mitebex.mobile1.user.ui.presenter.AttentionVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 某用户的关注 / 粉丝列表（AttentionFragment、FansFragment 的共同部分）：
 * 分页加载，点行进个人主页，点关注按钮关注或取消关注
 */
abstract class AttentionListFragment extends BaseRcvFragment {

    protected AttentionVM attentionVM;
    protected String userId;

    /** 列表类型：1 关注，2 粉丝 */
    protected abstract int getFollowType();

    protected static Bundle buildArgs(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        return args;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        attentionVM = getViewModel(AttentionVM.class);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new AttentionListAdapter(new ArrayList<>());
    }

    @Override
    protected void initData() {
        // The filter is set before super.initData, so it is already in place for any load the base
        // class starts.
        attentionVM.setFilter(getFollowType(), userId);
        super.initData();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        attentionVM.refreshData.observe(this, this::onRefreshResult);
        attentionVM.loadMoreData.observe(this, this::onLoadMoreResult);
    }

    @Override
    protected void onRefresh() {
        attentionVM.refresh();
    }

    @Override
    protected void loadMoreData() {
        attentionVM.loadMore();
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int pos) {
        AttentionItemData item = (AttentionItemData) adapter.getItem(pos);
        if (item != null && getActivity() != null) {
            PersonalHomepageActivity.launch(getActivity(), item.getUserId());
        }
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // Only the follow layout triggers an action; clicks on other child views are ignored.
        if (view.getId() != R.id.layout_follow) {
            return;
        }
        AttentionItemData item = (AttentionItemData) adapter.getItem(pos);
        if (item == null) {
            return;
        }
        // When not logged in, this opens the login route and leaves the item unchanged.
        if (!LoginManager.isLoggedIn()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
            return;
        }
        // The state is captured before the request, so the success handler flips from what the
        // user saw when tapping.
        final boolean isFollow = item.isIsAttention();
        showDialogLoading();
        attentionVM.toggleAttention(item.getUserId(), isFollow, new LifecycleCallback<AttentionResult>(this) {
            @Override
            public void onSuccess(AttentionResult data) {
                hideDialogLoading();
                item.setIsAttention(!isFollow);
                int fansCount = StringParser.toInt(item.getFansCount());
                // The fan count is parsed from its string. An unfollow subtracts 1, floored at 0,
                // and a follow adds 1. For example, "0" stays "0" on unfollow, and "5" becomes "6"
                // on follow.
                item.setFansCount(String.valueOf(isFollow ? Math.max(fansCount - 1, 0) : fansCount + 1));
                // The toast text is picked from the state before the toggle.
                showToastMsgShort(AppUtils.getString(isFollow ? R.string.q_ff : R.string.q_f0));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }

    private void onRefreshResult(LiveDataResult<List<AttentionItemData>> result) {
        hidePageLoading();
        getRefreshLayout().finishRefresh();
        if (result == null) {
            return;
        }
        // Null data and an empty list are handled like a failure for display: the list is cleared
        // and load-more is turned off.
        if (result.isSuccessed() && result.getData() != null && !result.getData().isEmpty()) {
            mAdapter.setNewData(result.getData());
            getRefreshLayout().setEnableLoadMore(true);
        } else {
            mAdapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);
            // A success with no items, or the empty code, shows the empty page; any other error
            // shows its message.
            if (result.isSuccessed() || result.getErrorCode() == LoadMoreVM.CODE_EMPTY) {
                showPageEmpty("暂无数据");
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    private void onLoadMoreResult(LiveDataResult<List<AttentionItemData>> result) {
        getRefreshLayout().finishLoadMore();
        if (result == null) {
            return;
        }
        // A success appends any data, and CODE_NO_MORE marks the list as finished. Other errors
        // only stop the load-more indicator.
        if (result.isSuccessed()) {
            if (result.getData() != null) {
                mAdapter.addData(result.getData());
            }
        } else if (result.getErrorCode() == LoadMoreVM.CODE_NO_MORE) {
            getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
    }
}
