/*
 * Shows anchor results for a search keyword and lets the user follow an anchor from the list. The
 * keyword comes from the fragment arguments in initVM or from setSearchKeyword. The view model
 * publishes results on refreshData, and handleResult loads them into the adapter. A follow tap
 * remembers the row in selectedAnchor and calls the view model. On success it flips the row's
 * follow flag and fan count, then posts a follow change event tagged with this fragment's
 * hashCode. Follow change events from other pages update matching rows here, while events carrying
 * this page's own hashCode are skipped.
 */
package com.mitebex.mobile1.main.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchAnchor;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.search.vm.LiveSearchResultAnchorVM;
import com.mitebex.mobile1.main.ui.adapter.LiveSearchResultAnchorAdapter;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchResultAnchorFragment extends BaseRcvFragment {

    private LiveSearchResultAnchorAdapter adapter = new LiveSearchResultAnchorAdapter(new ArrayList<>());
    /**
     * Row whose follow request is in flight. The follow success callback reads it, and only
     * updates it while it is still in the adapter's data.
     */
    private LiveSearchAnchor selectedAnchor;
    private LiveSearchResultAnchorVM viewModel;

    /**
     * Failure while online shows the empty page, not an error; only offline failures show the
     * server's error message. A successful empty result clears the previous rows from the
     * adapter and shows the empty page.
     */
    private void handleResult(LiveDataResult result) {
        // Stops the refresh indicator before any check, so it also ends on a null result.
        finishRefresh();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<LiveSearchAnchor> list = (List<LiveSearchAnchor>) result.getData();
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关主播");
            }
        } else {
            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关主播");
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * Stores the keyword under "search", the key that initVM reads it back from.
     */
    public static LiveSearchResultAnchorFragment newInstance(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        final LiveSearchResultAnchorFragment fragment = new LiveSearchResultAnchorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    private void navigateToLogin() {
        // 3000 is passed as the request code when the login screen is started from this fragment's
        // activity.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }
    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int pos) {
        List<LiveSearchAnchor> data = ((LiveSearchResultAnchorAdapter) adapter).getData();
        // Ignores a tap at a position the current data no longer holds.
        if (data == null || pos >= data.size()) {
            return;
        }
        LiveSearchAnchor anchorInfo = data.get(pos);
        if (anchorInfo == null) {
            return;
        }
        // An anchor whose isLive is "1" opens with the chat status string; any other value opens
        // with the anchor status string.
        String statusValue = "1".equals(anchorInfo.getIsLive()) ? "聊天" : "主播";
        LiveLauncher.launch(getActivity(), new LiveParams(anchorInfo.getAnchorId(),statusValue));
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        try{
            // A bad position or a non-anchor item throws here, and the catch below swallows it, so
            // the tap is ignored.
            LiveSearchAnchor anchorInfo = ((LiveSearchAnchor)adapter.getData().get(pos));
            if(view.getId() == R.id.layout_follow){
                // For an anchor that is already followed, the follow button acts like a tap on the
                // row. The tap goes to the adapter's item click listener when one is set.
                if("1".equals(anchorInfo.getIsAttention())){
                    //关注状态进详情
                    BaseQuickAdapter.OnItemClickListener onItemClickListener = adapter.getOnItemClickListener();
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(adapter, view, pos);
                    }
                }else{
                    // Without a logged-in user, no follow request is sent and the login screen
                    // opens instead.
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        showDialogLoading();
                        viewModel.follow(userInfo.getUid(), anchorInfo.getUserId());
                        // The follow success callback uses this to find which row to update.
                        selectedAnchor = anchorInfo;
                    } else {
                        navigateToLogin();
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent(){
        super.bindEvent();
        viewModel.refreshData.observe(this, result -> {
            handleResult(result);
        });
        viewModel.getFollowResult().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int i, String s) {
                hideDialogLoading();
                ToastUtils.show(s);
            }

            @Override
            public void onSuccess(String s) {
                try{
                    hideDialogLoading();
                    List<LiveSearchAnchor> contentList = adapter.getData();
                    // Skips the update if no follow was started or if the list has been replaced
                    // since, for example by a new search.
                    if (selectedAnchor == null || !contentList.contains(selectedAnchor)) {
                        return;
                    }
                    String isAttention = selectedAnchor.getIsAttention();
                    // Flips "1" to "0" and anything else to "1". The follow path only runs for
                    // rows not marked "1", so this normally becomes "1".
                    selectedAnchor.setIsAttention("1".equals(isAttention) ? "0" : "1");
                    boolean focus = "1".equals(selectedAnchor.getIsAttention());
                    long fans = StringParser.toLong(selectedAnchor.getFans());
                    // Fans move by one in the new direction: "12" becomes "13" on follow and "11"
                    // on unfollow.
                    fans = focus ? fans + 1 : fans - 1;
                    selectedAnchor.setFans(String.valueOf(fans));
                    adapter.notifyDataSetChanged();
                    // The event carries this fragment's hashCode so that its own observer below
                    // skips it and the row is not changed twice.
                    FollowState.postFollowChangeEvent("1".equals(selectedAnchor.getIsAttention()),selectedAnchor.getUserId(),LiveSearchResultAnchorFragment.this.hashCode());
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState state) {
                if (state == null || adapter == null) {
                    return;
                }
                // Events this page posted were already applied in the follow success callback.
                if (LiveSearchResultAnchorFragment.this.hashCode() == state.getPageHashCode()) {
                    return;
                }
                List<LiveSearchAnchor> list = adapter.getData();
                if (list != null && list.size() > 0) {
                    for (LiveSearchAnchor existAnchor : list) {
                        if (existAnchor == null) {
                            continue;
                        }
                        String userId = existAnchor.getUserId();
                        if (TextUtils.isEmpty(userId)) {
                            continue;
                        }
                        if (userId.equals(state.getUserId())
                                && state.isFollow() != "1".equals(existAnchor.getIsAttention())) {
                            existAnchor.setIsAttention(state.isFollow() ? "1" : "0");
                            boolean focus = "1".equals(existAnchor.getIsAttention());
                            long fans = StringParser.toLong(existAnchor.getFans());
                            fans = focus ? fans + 1 : fans - 1;
                            existAnchor.setFans(String.valueOf(fans));
                            adapter.notifyDataSetChanged();
                            // Stops at the first row with this user id; any later rows with the
                            // same id are left as they are.
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * viewModel is created in initVM, so this must not be called before initVM has run. It sets
     * the keyword and reloads at once.
     */
    public void setSearchKeyword(String search) {
        viewModel.setKeyword(search);
        viewModel.refresh();
    }


    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchResultAnchorVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Uses the keyword stored by newInstance. Without arguments, no keyword is set here.
            viewModel.setKeyword(bundle.getString("search"));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        pageStateLayout.setEmptyImage(R.drawable.q_0v);
        // Refresh and load more are turned off in the base list; new results arrive through
        // setSearchKeyword.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
    }


    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}
