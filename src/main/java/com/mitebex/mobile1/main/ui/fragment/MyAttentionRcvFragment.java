/*
 * Lists the anchors the logged-in user follows and lets each row be followed or unfollowed.
 * onRefresh asks MyAnchorListVM for the list by user id. A follow click sends the request and
 * remembers the row in pendingEntity. The message result then flips that row's state, adjusts its
 * fan count and broadcasts a FollowState event. Events from other pages are applied to matching
 * rows here, while events carrying this fragment's own hash code are skipped.
 */
package com.mitebex.mobile1.main.ui.fragment;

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
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.ui.adapter.LiveFocusAdapter;
import com.mitebex.mobile1.main.vm.MyAnchorListVM;
import com.mitebex.mobile1.manager.VibratorManager;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionRcvFragment extends BaseRcvFragment {

    private LiveFocusAdapter adapter;
    private MyAnchorListVM viewModel;
    /**
     * Row whose follow or unfollow request is in flight; set by onListItemChildClick and read when
     * the message result arrives.
     */
    private AttentionEntity pendingEntity;

    public static MyAttentionRcvFragment newInstance() {
        return new MyAttentionRcvFragment();
    }

    /**
     * The adapter is created here, so getAdapter returns it even before any view or view model
     * exists.
     */
    public MyAttentionRcvFragment() {
        adapter = new LiveFocusAdapter(new ArrayList<>());
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View v, int position) {
        List<AttentionEntity> data = ((LiveFocusAdapter) adapter).getData();
        if (data.size() <= 0) return;
        AttentionEntity entity = data.get(position);
        if (entity == null) return;
        if ("1".equals(entity.getIsLive())) { //1代表主播正在直播
        }
    }

    @Override
    protected void onRefresh() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long userId = userInfo.getUid();
            viewModel.loadAttentionList(userId);
        } else {
            hidePageLoading();
            showPageEmpty("想知道关注的主播，请先登录");
        }
    }
    
    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            List<AttentionEntity> data = adapter.getData();
            AttentionEntity entity = data.get(position);
            int id = view.getId();
            if (id == R.id.layout_follow) {
                VibratorManager.INSTANCE.vibrate();
                boolean isFollow = entity.isFollow();
                if (isFollow) { //取消关注
                    UserInfo info = LoginManager.getUserInfo();
                    if (info == null) return;
                    Long mid = info.getUid();
                    showDialogLoading();
                    viewModel.unfollowAnchor(mid, entity.getUserId());
                    pendingEntity = entity;
                } else { //关注
                    UserInfo info = LoginManager.getUserInfo();
                    if (info == null) return;
                    Long mid = info.getUid();
                    showDialogLoading();
                    viewModel.followAnchor(mid, entity.getUserId());
                    pendingEntity = entity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Both outcomes end the refresh first.
        viewModel.getAttentionListLiveData().observe(this, new LiveDataObserver<List<AttentionEntity>>() {
            @Override
            public void onSuccess(List<AttentionEntity> data) {
                MyAttentionRcvFragment.this.finishRefresh();
                // A null or empty list shows the no-attention page; the existing rows are not
                // cleared.
                if (data != null && data.size() > 0) {
                    adapter.setNewData(data);
                } else {
                    showPageEmpty(getString(R.string.no_attention));
                }
            }

            @Override
            public void onError(int code, String message) {
                MyAttentionRcvFragment.this.finishRefresh();
                // Code 200, and any error while the network is up, are shown as an empty list. The
                // error page with the message appears only when the network is unavailable.
                if (code == 200) {
                    showPageEmpty(getString(R.string.no_attention));
                } else {
                    if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                        showPageEmpty(getString(R.string.no_attention));
                    } else {
                        showPageError(message);
                    }
                }
            }
        });

        // Result of a follow or unfollow request: the message is always toasted and the dialog
        // hidden.
        viewModel.getMessageLiveData().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMsgShort(data);
                try {
                    hideDialogLoading();
                    List<AttentionEntity> datas = adapter.getData();
                    // Updates the row only while it is still in the adapter's list, since a
                    // refresh may have replaced the rows. The follow state is flipped and the fan
                    // count moved by one: "10" becomes "11" on follow and "9" on unfollow. The
                    // event carries this fragment's hashCode so its own observer ignores it.
                    if(pendingEntity != null && datas.contains(pendingEntity)) {
                        pendingEntity.setFollow(!pendingEntity.isFollow());
                        boolean follow = pendingEntity.isFollow();
                        long fansCount = StringParser.toLong(pendingEntity.getFansCount());
                        long count = follow ? fansCount + 1 : fansCount - 1;
                        pendingEntity.setFansCount(String.valueOf(count));
                        adapter.notifyDataSetChanged();
                        //发送关注状态改变的通知
                        FollowState.postFollowChangeEvent(pendingEntity.isFollow(), pendingEntity.getUserId(), MyAttentionRcvFragment.this.hashCode());
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                hideDialogLoading();
                showToastMsgShort(message);
            }
        });
        //订阅主播关注状态改变事件
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Skips null events and events posted by this fragment, recognised by a matching
                // hashCode.
                if(followState == null || adapter == null) return;
                if(MyAttentionRcvFragment.this.hashCode() != followState.getPageHashCode()) { //自己发送的通知不需要处理
                    List<AttentionEntity> datas = adapter.getData();
                    if(datas == null || datas.size() <= 0) return;
                    // Scans for rows with the event's non-empty userId. A row whose follow state
                    // differs gets the same flip and one-step fan-count change as a local click,
                    // and then the loop stops. A matching row that already agrees is left alone,
                    // and the scan continues.
                    for(int i = 0; i < datas.size(); i++) {
                        AttentionEntity entity = datas.get(i);
                        if(entity == null) continue;
                        String userId = entity.getUserId();
                        if(TextUtils.isEmpty(userId)) continue;
                        if(userId.equals(followState.getUserId())) {
                            //查找此主播
                            //如果关注状态不同，则需要主动改下粉丝数
                            if(followState.isFollow() != entity.isFollow()) {
                                entity.setFollow(followState.isFollow());
                                boolean follow = entity.isFollow();
                                long fansCount = StringParser.toLong(entity.getFansCount());
                                long count = follow ? fansCount + 1 : fansCount - 1;
                                entity.setFansCount(String.valueOf(count));
                                adapter.notifyDataSetChanged();
                                break;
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
        viewModel = getViewModel(MyAnchorListVM.class);
    }
}
