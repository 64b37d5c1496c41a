/*
 * Follow-feed tab that reloads its posts on refresh, login and logout events and appends pages on
 * load-more. Both view model LiveData streams feed handlers that stamp every post with item view
 * type 2 before it reaches the adapter. The refresh handler then chooses between showing the list,
 * the empty page or the error page.
 */
package com.mitebex.mobile1.information.ui.community.view;

import android.view.View;

import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.ui.community.CommunityFollowAdapter;
import com.mitebex.mobile1.information.ui.community.CommunityHotAdapter;
import com.mitebex.mobile1.information.ui.community.presenter.CommunityFollowVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class CommunityFollowFragment extends CommunityBaseFragment {

    private CommunityFollowVM viewModel;

    /**
     * Refresh replaces the whole list. Pull-to-refresh is switched off and the empty page shown
     * whenever the adapter ends up empty.
     */
    private void onRefreshResult(LiveDataResult<List<CommunityPost>> result) {
        hideLoadingAndStop();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<CommunityPost> list = result.getData();
            //圈内小技巧
            viewModel.ifShowCircleJc(list);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CommunityPost post = list.get(i);
                // Every refreshed post gets item view type 2, the same type the load-more path
                // assigns.
                post.setItemViewType(2);
            }

            adapter.replaceData(list);

            boolean isEnabled = adapter.getData() != null && adapter.getData().size() > 0;
            setRefreshEnabled(isEnabled);
            if (!isEnabled) {
                showPageEmpty();
            }
        } else {
            // Error code Integer.MIN_VALUE is treated like an empty result: the list is cleared
            // and the empty page shown.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setRefreshEnabled(false);
                showPageEmpty();
            } else {
                // For other errors, a working network still shows an empty list. Only when the
                // network is unavailable is the error page shown with the result's message.
                if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setRefreshEnabled(false);
                    showPageEmpty();
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    /**
     * An empty or null page leaves the current list untouched.
     */
    private void onLoadMoreResult(LiveDataResult<List<CommunityPost>> result) {
        hideLoadingAndStop();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<CommunityPost> list = result.getData();
            if (list != null && list.size() > 0) {

                //圈内小技巧
                viewModel.ifShowCircleJc(list);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    CommunityPost post = list.get(i);
                    post.setItemViewType(2);
                }

                // Appends in place to the adapter's own list and redraws all rows; if the adapter
                // holds no list, the page replaces it instead.
                if (adapter.getData() == null) {
                    adapter.replaceData(list);
                } else {
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Only error code Integer.MAX_VALUE ends load-more; other failures are ignored here.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                finishLoadMore();
            }
        }
    }

    public static CommunityFollowFragment newInstance() {
        return new CommunityFollowFragment();
    }

    @Override
    public void loadPosts() {
        viewModel.refresh();
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.e_m);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CommunityFollowVM.class);
    }

    @Override
    public CommunityHotAdapter createAdapter() {
        return new CommunityFollowAdapter(new ArrayList<>());
    }

    @Override
    protected void bindLiveEvents() {
        super.bindLiveEvents();
        // The publish button from the base layout is hidden on this tab.
        publishButton.setVisibility(View.GONE);
        //登录状态刷新数据
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo user) {
                // A login reruns the full refresh, as a logout does below.
                loadPosts();
            }
        });
        //退出登录刷新数据
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent event) {
                loadPosts();
            }
        });
    }

    @Override
    public void bindExtraEvents() {
        // Both LiveData streams are observed with this fragment as lifecycle owner, so results
        // stop arriving once it is destroyed.
        viewModel.refreshData.observe(this, result -> onRefreshResult(result));
        viewModel.loadMoreData.observe(this, result -> onLoadMoreResult(result));
    }

    @Override
    public void refreshTopics() {
        // refreshTopics fetches the next page through loadMore rather than refreshing.
        viewModel.loadMore();
    }
}
