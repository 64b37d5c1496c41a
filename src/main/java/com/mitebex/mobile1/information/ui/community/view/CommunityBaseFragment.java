/*
 * Shared base for community post feeds. It finds the refresh layout, placeholder and list, takes
 * its adapter from the subclass's createAdapter, and leaves fetching to the subclass's loadPosts
 * and refreshTopics. Row taps are routed by child view id to profiles, topic detail, commenting,
 * sharing, circles, likes, image preview or the block menu. LiveEventBus events and activity
 * results either patch rows in place (comment counts, likes, removals) or trigger a reload. The
 * resumed flag, kept in step with onResume and onPause, limits the scroll-to-top-and-refresh
 * reaction on tab events to the visible fragment, and an auto-play presenter bound to the list is
 * paused on pause and released on destroy.
 */
package com.mitebex.mobile1.information.ui.community.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.data.event.OnActivityResultEvent;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.circle.ui.activity.CircleDetailActivity;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.data.bean.VoteItem;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.helper.PersonalInfoHelper;
import com.mitebex.mobile1.information.ui.community.CommunityHotAdapter;
import com.mitebex.mobile1.information.ui.community.bean.CommunityPlayInfo;
import com.mitebex.mobile1.information.ui.community.bean.DeleteTopicDetial;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockBean;
import com.mitebex.mobile1.information.ui.community.presenter.HomeAutoPlayPresenter;
import com.mitebex.mobile1.information.ui.community.presenter.VotePresenter;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;
import com.mitebex.mobile1.information.utils.CommunityLikeUtil;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.information.widget.MyLinearLayoutManager;
import com.mitebex.mobile1.information.widget.VoteLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mitebex.mobile1.baselib.utils.StringParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh, load-more and child-click callbacks itself; bindAdapterListeners
 * registers this instance for all three.
 */
public abstract class CommunityBaseFragment extends BaseRefreshFragment implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    protected SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    protected RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    public CommunityHotAdapter adapter;
    protected ImageView publishButton;
    /**
     * True between onResume and onPause; while it is false, the tab-selection observers skip their
     * scroll and refresh.
     */
    protected boolean resumed;
    /**
     * Id and adapter position of the post last opened for commenting; onActivityResult checks both
     * against that row before patching it, so a list that changed in between is left alone.
     */
    private String replyPostId;
    private int replyPosition;
    private CommunityBlockProvider blockProvider;
    private VotePresenter<CommunityPost> votePresenter;
    private HomeAutoPlayPresenter autoPlayPresenter;

    protected void setRefreshEnabled(boolean enabled) {
        this.refreshLayout.setEnableLoadMore(enabled);
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        this.refreshLayout.setEnableRefresh(enabled);
    }

    /**
     * Default text for showPageEmpty(); a subclass can override it to show its own message.
     */
    protected String getEmptyMessage() {
        return getString(R.string.e_t);
    }

    /**
     * 获取刷新控件
     *
     * @return 获取刷新控件
     */
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the clicked child's id, and every branch needs the row item to be a
        // CommunityPost; any exception, such as a missing or non-Integer tag on the image view, is
        // printed and the click is dropped.
        int id;
        try {
            id = view.getId();
            Object item = adapter.getItem(position);
            if (item == null || !(item instanceof CommunityPost)) {
                return;
            }
            CommunityPost bean = (CommunityPost) item;
            if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                if (bean.userId != null) {
                    InformationPersonalActivityNew.start(getContext(), bean.userId, 1);
                }
            } else if (id == R.id.avatar_comment || id == R.id.tv_name_comment) {
                // The comment preview's avatar and name open the profile of the latest reply's
                // author, but only when that reply and its user id exist.
                if (bean.latestPost != null && bean.latestPost.userId != null) {
                    InformationPersonalActivityNew.start(getContext(), bean.latestPost.userId, 1);
                }
            } else if (R.id.rlLike == id) {
                // Liking needs a logged-in user; without one the login screen opens and nothing is
                // liked.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                    return;
                }
                // A post that is already liked or not yet reviewed ignores the tap, so this path
                // only ever adds a like.
                if (!bean.isLike && bean.isReviewed()) {
                    likePost(position, view);
                }
            } else if (R.id.iv_image == id) {
                // The image view's tag holds the adapter index of its post, and that index is used
                // here instead of the click position.
                int tag = (int) view.getTag();
                CommunityPost post = (CommunityPost) this.adapter.getItem(tag);
                if (post != null) {
                    // The post's images are previewed from the first one.
                    NavigateToDetailUtil.toImagePreview(getActivity(), post.postImgLists, 0, ShareTextUitl.limitShareText(post.content), post.webShareUrl, post.content, post.webShareUrl, post.id, "2");
                }
            } else if (R.id.tv_item_community_best_topic == id) {
                // Opening the best-topic badge also needs a login; without one the login screen is
                // shown instead.
                if (LoginManager.getUserInfo() == null) {
                    NavigateToDetailUtil.toLogin(getActivity());
                    return;
                }
                TopicDetailActivity.start(getActivity(), bean.id + "");
            } else if (R.id.rlComment == id) {
                // Unreviewed posts cannot be commented on. For reviewed posts, the row is
                // remembered so the reply that comes back in onActivityResult can be matched to
                // it.
                if (bean.isReviewed()) {
                    this.replyPostId = bean.id;
                    this.replyPosition = position;
                    TopicDetailActivity.startToComment(getActivity(), bean.id, true);
                }
            } else if (R.id.rlShare == id) {
                if (bean.isReviewed()) {
                    // Sharing uses a shortened copy of the content as title text, the full
                    // content, the post image and its web share URL; only reviewed posts can be
                    // shared.
                    ShareSdkParamBean paramBean = new ShareSdkParamBean(ShareTextUitl.limitShareText(bean.content), bean.webShareUrl, bean.content, bean.getImgUrl(), bean.webShareUrl, bean.getId(), "2");
                    ShareSdkUtils.shareWithInfoDialog(getActivity(), paramBean);
                }
            } else if (R.id.circleTag == id) {
                CommunityPost post = (CommunityPost) item;
                // The circle id is kept as a string on the post and is parsed to a long with
                // StringParser before opening the circle.
                CircleDetailActivity.startCircleDetail(getActivity(), StringParser.toLong(post.circleId));
            } else if (R.id.ivShowBlock == id) {
                // The block menu is anchored to the row's own block icon; if no view is found for
                // that row, no menu is shown.
                View clickView = this.adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                if (clickView != null) {
                    CommunityBlockBean blockBean = new CommunityBlockBean();
                    blockBean.setUserId(bean.userId);
                    blockBean.setNickName(bean.nickname);
                    blockBean.setPostId(bean.id);
                    blockProvider.showActionMenu(blockBean, clickView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the item at this position and hands the toggle to CommunityLikeUtil, together with
     * the tapped view and this fragment.
     */
    private void likePost(int position, View view) {
        Object item = this.adapter.getItem(position);
        if (item == null || !(item instanceof CommunityPost)) {
            return;
        }
        CommunityPost hotPostBean = (CommunityPost) item;
        CommunityLikeUtil.toggleLike(hotPostBean.getId(), view, hotPostBean, this);
    }

    @Override
    protected void bindEvent() {
        bindLiveEvents();
        bindExtraEvents();
    }

    public abstract void bindExtraEvents();

    protected void finishRefresh() {
        this.refreshLayout.finishLoadMore();
    }

    public abstract void loadPosts();

    public abstract void refreshTopics();

    @Override
    public int getLayoutId() {
        return R.layout.q_cr;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    protected void finishLoadMore() {
        this.refreshLayout.finishLoadMoreWithNoMoreData();
    }

    protected void finishRefreshAndLoad() {
        this.refreshLayout.finishRefresh();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The loading page is shown before the first fetch. Block controls are shown only when the
        // personal info reports isNewsAdmin as 1; any other value hides them.
        showPageLoading();
        loadPosts();
        if (1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin()) {
            this.adapter.setBlockVisible(true);
        } else {
            this.adapter.setBlockVisible(false);
        }
    }

    /**
     * 初始化页面控件
     */
    @Override
    protected void initView() {
        // Order matters: the refresh layout must exist before initRefreshLayout runs, and the
        // adapter must be created and attached before the listeners, the vote presenter and the
        // block provider, which all use it.
        PersonalInfoHelper.getInstance().observeLifecycle(getActivity());
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_community);
        initRefreshLayout();
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recycle_community);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        this.layoutManager = layoutManager;
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = createAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.publishButton = (ImageView) findView(R.id.iv_publish);
        // The auto-play presenter watches this list inside the host activity; it is paused in
        // onPause and released in onDestroy.
        autoPlayPresenter = new HomeAutoPlayPresenter(new CommunityPlayInfo());
        autoPlayPresenter.bind(getActivity(), recyclerView);
        bindAdapterListeners();

        this.votePresenter = new VotePresenter<>(this, this.adapter);
        blockProvider = new CommunityBlockProvider(getActivity(), this);
        this.publishButton.setImageResource(R.drawable.q_fd);
    }

    protected void bindLiveEvents() {
        // Every observer uses this fragment as its lifecycle owner, so delivery follows the
        // fragment's lifecycle.
        LiveEventBus.get("KEY_EVENT_DELETE_TOPIC___", DeleteTopicDetial.class).observe(this, deleteDetial -> onTopicDeleted(deleteDetial));
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, isReselected -> onHomeTabSelected(isReselected));
        // The event value is only a trigger; onAdminStateChanged re-reads the admin flag itself.
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_STATE_CHANGE", Integer.class).observe(this, isAdmin -> onAdminStateChanged(isAdmin));
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, communityPost -> onCommentAdded(communityPost));
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, topicId -> onTopicLiked(topicId));
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this, topicId -> onTopicRemoved(topicId));
        LiveEventBus.get("KEY_ON_ACTIVITY_RESULT_EVENT", OnActivityResultEvent.class).observe(this, new Observer<OnActivityResultEvent>() {
            @Override
            public void onChanged(OnActivityResultEvent event) {
                onActivityResult(event);
            }
        });
        // When the tab bar is selected while this fragment is resumed, the list scrolls back to
        // the top only if it is not already there (canScrollVertically(-1) is true when content
        // lies above), and then a refresh starts.
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer tabIndex) {
                if (CommunityBaseFragment.this.resumed && CommunityBaseFragment.this.recyclerView != null) {
                    try {
                        if (CommunityBaseFragment.this.recyclerView.canScrollVertically(-1)) {
                            CommunityBaseFragment.this.recyclerView.scrollToPosition(0);
                        }
                        CommunityBaseFragment.this.refreshLayout.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, skinColor -> onSkinChange(skinColor));
    }

    protected void bindAdapterListeners() {
        // Retrying from the error page shows the loading page again and reloads posts.
        this.placeholderView.setPageErrorRetryListener(view -> onPageRetry(view));
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
        this.adapter.setOnItemChildClickListener(this);
        this.adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        this.adapter.setOnPlayItemChildClickListener(position -> onPlayItemClick(position));
        adapter.setOnVoteItemClickListener((layout, item, voteItem) -> onVoteClick(layout, item, voteItem));
    }

    public abstract CommunityHotAdapter createAdapter();

    private static void onPlayItemClick(int position) {

    }

    /**
     * Deleting a topic anywhere reloads the whole feed rather than removing a single row.
     */
    private void onTopicDeleted(DeleteTopicDetial deleteDetial) {
        loadPosts();
    }

    private void onHomeTabSelected(Boolean isReselected) {
        if (!resumed) {
            return;
        }
        try {
            if (this.recyclerView != null) {
                if (this.recyclerView.canScrollVertically(-1)) {
                    this.recyclerView.scrollToPosition(0);
                }
                this.refreshLayout.autoRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event's value is ignored. Admin status is re-read from PersonalInfoHelper and every row
     * is rebound so the block icons appear or vanish.
     */
    private void onAdminStateChanged(Integer state) {
        if (this.adapter != null) {
            this.adapter.setBlockVisible(1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin());
            this.adapter.notifyDataSetChanged();
        }
    }

    private void onCommentAdded(CommunityPost communityPost) {
        // For a reply (post type 1) the parent row is found by replyId, otherwise by the post's
        // own id. For example, a reply with replyId 42 raises the sonNum of the row with id "42"
        // from 3 to 4.
        String postId = null;
        if (communityPost.getPostType() == 1) {
            postId = String.valueOf(communityPost.getReplyId());
        } else {
            postId = String.valueOf(communityPost.getId());
        }
        if (this.adapter != null && this.adapter.getData() != null && this.adapter.getData().size() > 0) {
            List<MultiItemEntity> postList = adapter.getData();
            int size = postList.size();
            MultiItemEntity item = null;
            // Only the first matching post is updated and rebound; a failure in notifyItemChanged
            // is printed and ignored.
            for (int i = 0; i < size; i++) {
                item = postList.get(i);
                if (item instanceof CommunityPost) {
                    CommunityPost tempPost = (CommunityPost) item;
                    String communityPostId = tempPost.id;
                    int commentCount = tempPost.sonNum;
                    if (postId.equals(communityPostId)) {
                        tempPost.sonNum = commentCount + 1;
                        try {
                            this.adapter.notifyItemChanged(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Marks the first row with this id as liked and adds one to its like count, for example 9
     * becomes 10, then rebinds only that row.
     */
    private void onTopicLiked(String postId) {
        if (this.adapter != null && this.adapter.getData() != null && this.adapter.getData().size() > 0) {
            List<MultiItemEntity> postList = adapter.getData();
            int size = postList.size();
            MultiItemEntity item = null;
            for (int i = 0; i < size; i++) {
                item = postList.get(i);
                if (item instanceof CommunityPost) {
                    CommunityPost tempPost = (CommunityPost) item;
                    String communityPostId = tempPost.id;
                    if (postId.equals(communityPostId)) {
                        tempPost.isLike = true;
                        tempPost.likeCount++;
                        try {
                            this.adapter.notifyItemChanged(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes the first row with this id and notifies that index. The loop stops right after,
     * because the list it was walking has shrunk.
     */
    private void onTopicRemoved(String postId) {
        if (this.adapter != null && this.adapter.getData() != null && this.adapter.getData().size() > 0) {
            List<MultiItemEntity> postList = adapter.getData();
            int size = postList.size();
            MultiItemEntity item = null;
            for (int i = 0; i < size; i++) {
                item = postList.get(i);
                if (item instanceof CommunityPost) {
                    CommunityPost tempPost = (CommunityPost) item;
                    if (postId.equals(tempPost.id)) {
                        try {
                            this.adapter.getData().remove(tempPost);
                            this.adapter.notifyItemRemoved(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request code 3000 reloads the feed and jumps back to the top.
     */
    public void onActivityResult(OnActivityResultEvent event) {
        if (event.getRequestCode() == 3000) {
            loadPosts();
            this.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is created in initView, so it is released only if initView ran.
        if (autoPlayPresenter != null) {
            autoPlayPresenter.releasePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops auto-play and clears resumed, so tab events no longer refresh this hidden
        // page.
        updateAutoPlay(false);
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAutoPlay(true);
        resumed = true;
    }

    private void updateAutoPlay(boolean isStart) {
        if (autoPlayPresenter != null && !isStart) {
            autoPlayPresenter.pause();
        }
    }

    @Override
    public void showPageEmpty() {
        showPageEmpty(getEmptyMessage());
    }

    /**
     * Hides the loading page and, through finishRefresh and finishRefreshAndLoad, ends the
     * layout's load-more and refresh states.
     */
    protected void hideLoadingAndStop() {
        hidePageLoading();
        finishRefresh();
        finishRefreshAndLoad();
    }

    private void onPageRetry(View view) {
        showPageLoading();
        loadPosts();
    }

    /**
     * A tap on the row itself, rather than on one of its children, opens the topic detail for that
     * post.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = this.adapter.getItem(position);
        if (item == null || !(item instanceof CommunityPost)) {
            return;
        }
        CommunityPost communityPost = (CommunityPost) item;
        TopicDetailActivity.start(getActivity(), communityPost.id);
    }

    private void onVoteClick(VoteLayout voteLayout, CommunityPost post, VoteItem voteItem) {
        // Guarded because the vote presenter is created only after the adapter listeners are
        // registered.
        if (this.votePresenter != null) {
            this.votePresenter.vote(voteLayout, post, voteItem);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns the reply just posted. It is shown on the remembered row only if
        // that row still holds the same post and had no comments; the row's count becomes 1 and
        // its latest reply becomes the new post.
        if (requestCode == 1001) {
            if (data != null) {
                try {
                    CommunityPost post = (CommunityPost) data.getSerializableExtra("return_data");
                    if (post != null) {
                        CommunityPost temp = (CommunityPost) this.adapter.getItem(this.replyPosition);
                        if (temp != null && temp.sonNum == 0 && !TextUtils.isEmpty(this.replyPostId) && this.replyPostId.equals(temp.id)) {
                            temp.sonNum = 1;
                            try {
                                // The returned post is copied through a Gson round trip so the row
                                // holds its own instance, which is given view type 2 before being
                                // stored as latestPost.
                                Gson gson = new Gson();
                                CommunityPost newPost = gson.fromJson(gson.toJson(post), CommunityPost.class);
                                newPost.setItemViewType(2);
                                temp.latestPost = newPost;
                                this.adapter.notifyItemChanged(this.replyPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 10086) {
            // Request 10086 belongs to voting and is passed on to the vote presenter.
            if (this.votePresenter != null) {
                this.votePresenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh goes to refreshTopics, while load-more goes to loadPosts.
        refreshTopics();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPosts();
    }

    private void onSkinChange(String skinColor) {
        // A skin change reloads the posts so the rows are rebound.
        loadPosts();
    }

    @Override
    protected void processClick(View v) {

    }
}
