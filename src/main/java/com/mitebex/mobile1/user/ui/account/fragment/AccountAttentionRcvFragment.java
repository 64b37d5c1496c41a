/*
 * Lists the anchors the logged-in user follows and lets each row be followed or unfollowed in
 * place. Loading and follow requests go through MyAnchorVM: one LiveData delivers the list, and
 * another delivers the follow result as a toast message. That message is the signal to flip the
 * row stored in pendingEntity and adjust its fan count. Every count change is posted on the
 * KEY_MY_ANCHOR_COUTER bus key. Follow changes are broadcast through FollowState tagged with this
 * fragment's hash code, so other pages can sync and this page can ignore its own echoes.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.AttentionEntity;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.adapter.AccountAnchorAttionsAdapter;
import com.mitebex.mobile1.user.ui.presenter.MyAnchorVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class AccountAttentionRcvFragment extends BaseRcvFragment {
    private AccountAnchorAttionsAdapter adapter = new AccountAnchorAttionsAdapter(new ArrayList<>());
    private MyAnchorVM viewModel;
    /**
     * Row whose follow or unfollow request is in flight. The toast success handler applies the
     * flip to it, and a second tap before the reply replaces it.
     */
    private AttentionEntity pendingEntity;

    /**
     * Follow total published on the bus: it is set from the loaded list size, then moved by one
     * for each successful toggle here.
     */
    private int followCount = 0;
    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void loadData() {
        // Without a logged-in user no request is made, and an empty page with a login prompt is
        // shown instead.
        UserInfo user = LoginManager.getUserInfo();
        if (user != null) {
            Long uid = user.getUid();
            viewModel.loadAttentionList(uid);
        } else {
            hidePageLoading();
            showPageEmpty("想知道关注的主播，请先登录");
        }
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any failure, such as a position outside the list, is caught and printed rather than
        // crashing the click.
        try {
            List<AttentionEntity> list = adapter.getData();
            AttentionEntity data = list.get(position);
            if (view.getId() == R.id.layout_follow) {
                VibratorManager.INSTANCE.vibrate();
                // The request sent is the opposite of the row's current state. The row itself is
                // not changed until the view model reports success.
                if (data.isFollow()) {
                    UserInfo user = LoginManager.getUserInfo();
                    if (user != null) {
                        showDialogLoading();
                        viewModel.unfollow(user.getUid(), data.getUserId());
                        pendingEntity = data;
                    }
                } else {
                    UserInfo user = LoginManager.getUserInfo();
                    if (user != null) {
                        showDialogLoading();
                        viewModel.follow(user.getUid(), data.getUserId());
                        pendingEntity = data;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<AttentionEntity> list = ((AccountAnchorAttionsAdapter) adapter).getData();
        if (list.size() > 0) {
            AttentionEntity anchor = list.get(position);
            if (anchor != null) {
                // The room name depends on whether getIsLive is the string "1"; the launch uses
                // the anchor id in both cases.
                String roomName = "1".equals(anchor.getIsLive()) ? "聊天" : "主播";
                LiveLauncher.launch(getActivity(), new LiveParams(anchor.getAnchorId(), roomName));

            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.getAttentionList().observe(this, new LiveDataObserver<List<AttentionEntity>>() {
            @Override
            public void onError(int code, String msg) {
                finishRefresh();
                // Any load error publishes 0 as the follow count.
                LiveEventBus.get("KEY_MY_ANCHOR_COUTER").post(0);
                // Code 200 means an empty result. For other codes the error page appears only when
                // the network is down; otherwise the empty page is shown.
                if (code == 200) {
                    showPageEmpty(getString(R.string.q_j));
                } else {
                    if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                        showPageEmpty(getString(R.string.q_j));
                    } else {
                        showPageError(msg);
                    }
                }
            }

            @Override
            public void onSuccess(List<AttentionEntity> attentionEntities) {
                finishRefresh();
                // A null or empty list sets the count to 0 and shows the empty page; in both cases
                // the count is posted below.
                if (attentionEntities != null && attentionEntities.size() > 0) {
                    adapter.setNewData(attentionEntities);
                    followCount = attentionEntities.size();
                } else {
                    followCount = 0;
                    showPageEmpty(getString(R.string.q_j));
                }
                LiveEventBus.get("KEY_MY_ANCHOR_COUTER").post(followCount);
            }
        });
        viewModel.getToastMessage().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }

            @Override
            public void onSuccess(String s) {
                showToastMsgShort(s);
                try {
                    hideDialogLoading();
                    List<AttentionEntity> list = adapter.getData();
                    // Skips the update when a refresh has replaced the data since the tap, so a
                    // pendingEntity that is no longer listed is not touched.
                    if (pendingEntity != null && list.contains(pendingEntity)) {
                        // Flips the state first, then moves both counts by one in the new
                        // direction. For example, on a follow, fans "10" becomes "11" and
                        // followCount 5 becomes 6; an unfollow subtracts instead.
                        pendingEntity.setFollow(!pendingEntity.isFollow());
                        boolean follow = pendingEntity.isFollow();
                        long fennum =  StringParser.toLong(pendingEntity.getFansCount());
                        if (follow) {
                            followCount += 1;
                            fennum += 1;
                        } else {
                            followCount += -1;
                            fennum -= 1;
                        }
                        pendingEntity.setFansCount(String.valueOf(fennum));
                        adapter.notifyDataSetChanged();
                        // Tagging the event with this fragment's hash code lets the FollowState
                        // observer below skip it.
                        FollowState.postFollowChangeEvent(pendingEntity.isFollow(), pendingEntity.getUserId(), AccountAttentionRcvFragment.this.hashCode());
                        LiveEventBus.get("KEY_MY_ANCHOR_COUTER").post(followCount);
                        // Live anchors are also sent on a second bus key, with the whole entity as
                        // the payload.
                        if ("1".equals(pendingEntity.getIsLive())) {
                            LiveEventBus.get("KEY_MY_ANCHOR_LIVING_COUTER").post(pendingEntity);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Syncs rows with follow changes made on other pages. The first row whose user id matches
        // and whose state differs is set to the new state, its fan count is moved by one, and the
        // list is redrawn; followCount is not changed here.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState != null && adapter != null) {
                    // ignore events posted by this fragment itself
                    if (AccountAttentionRcvFragment.this.hashCode() == followState.getPageHashCode()) {
                        return;
                    }

                    List<AttentionEntity> list = adapter.getData();
                    if (list != null && list.size() > 0) {
                        for (AttentionEntity attentionEntity : list) {
                            if (attentionEntity != null) {
                                String userId = attentionEntity.getUserId();
                                if (!TextUtils.isEmpty(userId) && userId.equals(followState.getUserId())) {
                                    if (followState.isFollow() != attentionEntity.isFollow()) {
                                        attentionEntity.setFollow(followState.isFollow());
                                        boolean follow = attentionEntity.isFollow();
                                        long fennum =  StringParser.toLong(attentionEntity.getFansCount());
                                        attentionEntity.setFansCount(String.valueOf(follow ? fennum + 1 : fennum - 1));
                                        adapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initVM() {
        super.initVM();
        // loadData, the click handlers and both observers dereference viewModel, so it must be set
        // here before any of them run.
        viewModel = getViewModel(MyAnchorVM.class);
    }
}
