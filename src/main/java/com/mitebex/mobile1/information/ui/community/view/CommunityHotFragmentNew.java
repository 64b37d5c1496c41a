/*
 * Shows the community hot-post list and keeps it in step with the view model's first-page,
 * next-page and freeze-state streams. loadPosts and refreshTopics ask the view model for data. The
 * results come back through observers set up in bindExtraEvents. Each page is filtered in place
 * before the adapter sees it. Reply posts arriving on the event bus are cloned and inserted into
 * the list. The publish button checks login and the cached freeze flag before opening the new-post
 * screen.
 */
package com.mitebex.mobile1.information.ui.community.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.config.index.IndexCommunityConfig;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.ui.community.CommunityHotAdapter;
import com.mitebex.mobile1.information.ui.community.presenter.CommunityHotVM;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/INFORMATION/CommunityHotFragmentNew")
public class CommunityHotFragmentNew extends CommunityBaseFragment {

    /**
     * Only the first loadPosts call asks the view model to read from cache; the flag is cleared
     * right after that request.
     */
    private boolean fromCache = true;
    private CommunityHotVM viewModel;

    /**
     * Set from the view model's freezeState stream and read by onClick; it stays false until a
     * success value arrives.
     */
    private boolean userFrozen = false;

    /**
     * Removes matching posts from the given list in place, so callers must pass a mutable list.
     * Nothing is removed when community toggle two is on. Null entries and items that are not
     * CommunityPost are kept. A null list, or one that refuses removal, throws inside the try and
     * is only printed.
     */
    private void filterBlockedPosts(List posts) {
        if (!IndexCommunityConfig.isCommunityToggleTwo()) {
            try {
                Iterator iterator = posts.iterator();

                // 遍历列表并移除圈子名称命中屏蔽词的项目
                while (iterator.hasNext()) {
                    Object item = iterator.next();

                    // 检查是否为 CommunityPost 类型
                    if (item != null && item instanceof CommunityPost) {
                        CommunityPost post = (CommunityPost) item;

                        // 检查 circleName 字段是否包含屏蔽词
                        if (!TextUtils.isEmpty(post.circleName) && post.circleName.contains(StringChartEncrypt.getJCai())) {
                            // Removing through the iterator avoids the
                            // ConcurrentModificationException that list.remove would cause during
                            // this loop.
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The clone arrives asynchronously on the main thread, so the adapter is read only at that
     * point, not when the event fires.
     */
    private void addReplyPost(CommunityPost post) {
        if (post == null || adapter == null) {
            return;
        }
        CommunityPost.clone(post, new OnRxMainListener<CommunityPost>() {
            @Override
            public void onMainThread(@Nullable CommunityPost communityPost) {
                if (communityPost == null) {
                    return;
                }
                communityPost.setItemViewType(2);
                // 插入到第一条普通帖子之前
                int index = -1;
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    int size = adapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        if (2 == ((MultiItemEntity) adapter.getData().get(i)).getItemType()) {
                            index = i;
                            break;
                        }
                    }
                }
                // Example: with item types [1, 1, 2, 2], index becomes 2 and the reply sits at
                // position 2. With no type-2 item, index stays -1 and the reply is appended.
                if (index > -1) {
                    adapter.addData(index, communityPost);
                } else {
                    adapter.addData(communityPost);
                }
            }
        });
    }

    /**
     * The page is filtered before setNewData, so the empty check sees only the posts that survived
     * filtering.
     */
    private void onFirstPageResult(LiveDataResult result) {
        hideLoadingAndStop();
        if (result == null) return;
        if (result.isSuccessed()) {
            filterBlockedPosts((List) result.getData());
            adapter.setNewData((List) result.getData());
            // Refresh stays enabled only when the adapter holds at least one item; otherwise the
            // empty page is shown.
            boolean isEmpty = adapter.getData() != null && adapter.getData().size() > 0;
            setRefreshEnabled(isEmpty);
            if (!isEmpty) {
                showPageEmpty();
            }
        } else {
            // Error code Integer.MIN_VALUE is handled as a plain empty result rather than an
            // error.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setRefreshEnabled(false);
                showPageEmpty();
            } else {
                // A failure while the network is up still shows the empty page; the error page
                // with the server message appears only when offline.
                if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setRefreshEnabled(false);
                    showPageEmpty();
                    return;
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    /**
     * Appends a further page to the current list. Every appended post is forced to view type 2. If
     * filtering removes all posts, nothing changes.
     */
    private void onNextPageResult(LiveDataResult result) {
        hideLoadingAndStop();
        if (result == null) return;
        if (result.isSuccessed()) {
            List<CommunityPost> posts = (List<CommunityPost>) result.getData();
            filterBlockedPosts(posts);
            if (posts != null && posts.size() > 0) {
                int size = posts.size();
                for (int i = 0; i < size; i++) {
                    posts.get(i).setItemViewType(2);
                }
                if (adapter.getData() == null) {
                    adapter.replaceData(posts);
                } else {
                    // The list is grown directly and then fully rebound, rather than through an
                    // insert-range notification.
                    adapter.getData().addAll(posts);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Integer.MAX_VALUE ends load-more; any other failure code is ignored here.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                finishLoadMore();
            }
        }
    }

    public static CommunityHotFragmentNew newInstance() {
        return new CommunityHotFragmentNew();
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.e_t);
    }

    @Override
    public void loadPosts() {
        // The freeze state is re-queried on every load, so the publish check reflects the latest
        // value.
        viewModel.setFromCache(fromCache);
        viewModel.refresh();
        if (fromCache) fromCache = false;
        viewModel.refreshFreezeState();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // viewModel is null until this runs, so loadPosts, refreshTopics and bindExtraEvents
        // depend on initVM being called first.
        viewModel = getViewModel(CommunityHotVM.class);
        viewModel.observeRefresh(this);
    }

    @Override
    protected void initView() {
        super.initView();
        publishButton.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public CommunityHotAdapter createAdapter() {
        return new CommunityHotAdapter(new ArrayList<>());
    }

    @Override
    protected void bindLiveEvents() {
        super.bindLiveEvents();
        // Each CommunityPost posted under this key is handed to addReplyPost while this fragment's
        // lifecycle is active.
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this, post -> addReplyPost(post));
    }

    @Override
    protected void bindAdapterListeners() {
        super.bindAdapterListeners();
        publishButton.setOnClickListener(this);
        // Both idle and dragging hide the button; the settling state leaves its visibility
        // unchanged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        publishButton.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        publishButton.setVisibility(View.GONE);
                        break;
                }
            }
        });
        VibratorManager.INSTANCE.attachShock(publishButton);
    }

    @Override
    public void bindExtraEvents() {
        // Errors are ignored, so userFrozen keeps its last known value.
        viewModel.freezeState.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean freeze) {
                userFrozen = freeze;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

        });
        // First-page and next-page results arrive on separate streams, which lets a refresh
        // replace the list while load-more appends to it.
        viewModel.resultLiveData.observe(this, result -> onFirstPageResult(result));
        viewModel.loadMoreData.observe(this, result -> onNextPageResult(result));
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (R.id.iv_publish == id) {
            // A logged-out user is sent to login and returns early, skipping super.onClick. Every
            // other path still reaches the base handler.
            if (LoginManager.getUserInfo() == null) {
                if (getActivity() != null) NavigateToDetailUtil.toLogin(getActivity());
                return;
            }
            if (!userFrozen) {
                CommunityNewActivity.start(getContext());
            } else {
                // The toast text means the user is frozen.
                ToastUtils.show("用户已冻结");
            }
        }
        super.onClick(v);
    }

    @Override
    public void refreshTopics() {
        // Always fetches the next page from the network, never from cache.
        viewModel.setFromCache(false);
        viewModel.loadMore();
    }

}
