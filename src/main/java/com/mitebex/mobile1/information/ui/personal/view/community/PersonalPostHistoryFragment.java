/*
 * Shows a paged, pull-to-refresh list of community posts for one zone, with likes, sharing,
 * voting, block menus and inline video playback. PersonalPostHistoryPresenter fetches pages, and
 * its refreshData and loadMoreData LiveData feed handleRefreshResult and handleLoadMoreResult,
 * which filter posts and push rows into PostHistoryAdapter. LiveEventBus events from other screens
 * update like counts, reply counts and deletions in place by matching post ids. initVM must run
 * before initView, because initView binds the AutoPlayPresenter created there. initView must run
 * before bindEvent, which attaches listeners to the adapter and placeholder that initView builds.
 */
package com.mitebex.mobile1.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.data.bean.VoteItem;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.config.index.IndexCommunityConfig;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.information.helper.PersonalInfoHelper;
import com.mitebex.mobile1.information.ui.community.bean.CommunityPlayInfo;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockBean;
import com.mitebex.mobile1.information.ui.community.presenter.AutoPlayPresenter;
import com.mitebex.mobile1.information.ui.community.presenter.VotePresenter;
import com.mitebex.mobile1.information.ui.community.view.CommunityBlockProvider;
import com.mitebex.mobile1.information.ui.community.view.TopicDetailActivity;
import com.mitebex.mobile1.information.ui.personal.adapter.community.PostHistoryAdapter;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;
import com.mitebex.mobile1.information.ui.personal.vm.community.PersonalPostHistoryPresenter;
import com.mitebex.mobile1.information.utils.CommunityLikeUtil;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.information.widget.OnVoteItemClickListener;
import com.mitebex.mobile1.information.widget.VoteLayout;
import com.mitebex.mobile1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PersonalPostHistoryFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;

    private LinearLayoutManager layoutManager;
    private PostHistoryAdapter adapter;
    /**
     * List handed to the adapter when it is built; the event handlers below search it by post id
     * to find the row index to update.
     */
    private List<CommunityPost> posts = new ArrayList<>();
    private CommunityBlockProvider blockProvider;
    private VotePresenter<CommunityPost> votePresenter;
    private AutoPlayPresenter autoPlayPresenter;
    /**
     * Zone settings read from the fragment arguments, or a default ZoneParams when none were
     * passed; its parent hash code and index tag the count event sent after each refresh.
     */
    private ZoneParams params;
    private PersonalPostHistoryPresenter presenter;

    //配置未开启时，移除属于屏蔽圈子的帖子
    private void filterBlockedPosts(List datas) {
        // When the toggle is off, each CommunityPost whose circleName contains the string from
        // StringChartEncrypt.getJCai() is removed in place through the iterator, so the caller's
        // list shrinks before it reaches the adapter. Other element types and posts with empty
        // circle names are kept, and with the toggle on the list is left untouched.
        if (!IndexCommunityConfig.isCommunityToggleTwo()) {
            try {
                Iterator iterator = datas.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item != null && item instanceof CommunityPost) {
                        CommunityPost post = (CommunityPost) item;
                        if (!TextUtils.isEmpty(post.circleName)) {
                            if (post.circleName.contains(StringChartEncrypt.getJCai())) {
                                iterator.remove();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void observeLiveData() {
        // Both observers are bound to this fragment's lifecycle, so results are delivered only
        // while it is active and stop after it is destroyed.
        presenter.refreshData.observe(this,
                liveDataResult -> handleRefreshResult(liveDataResult));
        presenter.loadMoreData.observe(this,
                liveDataResult -> handleLoadMoreResult(liveDataResult));
    }

    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(
                v -> onRetryClicked(v));
    }

    private void onTopicLiked(String id) {
        if (posts.size() == 0) {
            return;
        }
        for (int i = 0; i < posts.size(); i++) {
            CommunityPost post = posts.get(i);
            // Only the first post with a matching id is marked liked and its count raised by one;
            // the break stops there, and notifyItemChanged redraws just that row.
            if (id.equals(post.getPostId())) {
                post.setLike(true);
                post.setLikeCount(post.getLikeCount() + 1);
                try {
                    adapter.notifyItemChanged(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityPost post = null;
        try {
            // getItem can throw for a bad position or return another type; either way post ends up
            // null and the click is ignored.
            post = (CommunityPost) adapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (post == null) {
            return;
        }
        if (view.getId() == R.id.rlLike) {
            // Liking needs a signed-in user; otherwise the login screen opens and nothing else
            // happens. An already liked post is not toggled again, so repeated taps do nothing.
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                return;
            }
            if (!post.isLike()) {
                likePost(post, position, view);
            }
        } else if (view.getId() == R.id.rlShare) {
            try {
                // The share title is the content shortened by limitShareText, while the full
                // content goes in as a separate field; the web share URL is passed twice and the
                // post id identifies the item.
                ShareSdkParamBean sdkParam = new ShareSdkParamBean(
                        ShareTextUitl.limitShareText(post.getContent()),
                        post.getWebShareUrl(),
                        post.getContent(),
                        post.getImgUrl(),
                        post.getWebShareUrl(),
                        post.getPostId(),
                        "2");
                ShareSdkUtils.shareWithInfoDialog(getActivity(), sdkParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ivShowBlock) {
            // The menu is anchored to the row's own block icon; if that row has no bound view,
            // getViewByPosition returns null and no menu is shown.
            View targetView = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
            if (targetView != null) {
                CommunityBlockBean communityBlockBean = new CommunityBlockBean();
                communityBlockBean.setUserId(post.getPostUserId());
                communityBlockBean.setNickName(post.getNickname());
                communityBlockBean.setPostId(post.getPostId());
                blockProvider.showActionMenu(communityBlockBean, targetView);
            }
        } else if (view.getId() == R.id.iv_user_head_info
                || view.getId() == R.id.tv_name_info
                || view.getId() == R.id.tv_date_info) {
            // Tapping the avatar, name or date opens the author's profile, with the numeric user
            // id turned into a string.
            InformationPersonalActivityNew.start(mContext, String.valueOf(post.getPostUserId()), 1);
        } else if (view.getId() == R.id.player_container) {
            if (autoPlayPresenter != null) {
                autoPlayPresenter.playAt(position);
            }
        } else if (view.getId() == R.id.rlComment) {
            TopicDetailActivity.start(mContext, post.getPostId() + "");
        }
    }

    private void handleRefreshResult(LiveDataResult liveDataResult) {
        finishLoading();
        // The zone count is posted before the null check, so listeners keyed to this parent and
        // index receive presenter.getTotalCount() even when the result is null or failed.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(),
                Count.class).post(new Count(presenter.getTotalCount(), params.getIndex()));
        if (liveDataResult == null) {
            return;
        }
        if (liveDataResult.isSuccessed()) {
            List<CommunityPost> newPosts = (List) liveDataResult.getData();
            // An empty page clears the rows already shown, and the empty view below appears.
            if (newPosts != null && newPosts.size() > 0) {
                filterBlockedPosts(newPosts);
                adapter.replaceData(newPosts);
            } else {
                adapter.replaceData(new ArrayList<>());
            }
            // Load more stays enabled only while at least one row remains after filtering. For
            // example, a page of five posts that filterBlockedPosts removes entirely leaves zero
            // rows, which disables load more and shows the empty view.
            boolean hasMore = (adapter.getData() != null && adapter.getData().size() > 0);
            setLoadMoreEnabled(hasMore);
            if (!hasMore) {
                showPageEmpty(AppUtils.getString(R.string.v_5));
            }
        } else {
            // Integer.MIN_VALUE is handled like an empty result. Any other error also clears the
            // list and shows the empty page when the network is up. Only with no network does the
            // error page appear, showing the server message and the retry listener bound in
            // bindRetryListener.
            if (liveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                adapter.replaceData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.v_5));
            } else {
                if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    adapter.replaceData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty(AppUtils.getString(R.string.v_5));
                } else {
                    showPageError(liveDataResult.getErrorMsg());
                }
            }
        }
    }

    private void handleLoadMoreResult(LiveDataResult liveDataResult) {
        finishLoading();
        if (liveDataResult == null) {
            return;
        }
        if (liveDataResult.isSuccessed()) {
            List<CommunityPost> newPosts = (List) liveDataResult.getData();
            if (newPosts != null && newPosts.size() > 0) {
                filterBlockedPosts(newPosts);
                // New rows are appended to the adapter's own list and the whole list is redrawn; a
                // null adapter list is replaced instead. An empty page changes nothing.
                if (adapter.getData() == null) {
                    adapter.replaceData(newPosts);
                } else {
                    adapter.getData().addAll(newPosts);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Only Integer.MAX_VALUE ends paging by showing the no-more-data footer; other
            // failures just leave the spinners stopped by finishLoading.
            if (liveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void onRetryClicked(View v) {
        presenter.refresh();
    }

    private void likePost(CommunityPost post, int position, View view) {
        CommunityLikeUtil.toggleLike(post.getPostId(), view, post, this);
    }

    /**
     * The ZoneParams is stored as a Serializable under the key "params", which initVM reads back.
     * The two keys must stay the same, or the fragment falls back to a default ZoneParams.
     */
    public static PersonalPostHistoryFragment newInstance(ZoneParams zoneParams) {
        PersonalPostHistoryFragment fragment = new PersonalPostHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", zoneParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    /**
     * Both result handlers call this first, so the full-page loader and both the refresh and
     * load-more spinners stop whether the request succeeded, failed or returned null.
     */
    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void bindEvent() {
        observeLiveData();
        bindRetryListener();
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this,
                new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost post) {
                        String id;
                        // Reply events (postType 1) are matched by replyId and all others by id,
                        // compared as strings with each row's postId; the first match gets its
                        // sonNum raised by one.
                        if (post.getPostType() == 1) {
                            id = String.valueOf(post.getReplyId());
                        } else {
                            id = String.valueOf(post.getId());
                        }
                        if (posts.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < posts.size(); i++) {
                            CommunityPost p = posts.get(i);
                            int sonNum = p.getSonNum();
                            if (id.equals(p.getPostId())) {
                                CommunityPost item = posts.get(i);
                                item.setSonNum(sonNum + 1);
                                try {
                                    adapter.notifyItemChanged(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                });
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this,
                id -> onTopicLiked(id));
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (posts.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < posts.size(); i++) {
                            CommunityPost post = posts.get(i);
                            // The matched post is removed from the adapter's data by object, and
                            // the row at index i of posts is animated out; only the first match is
                            // removed.
                            if (s.equals(post.getPostId())) {
                                try {
                                    adapter.getData().remove(post);
                                    adapter.notifyItemRemoved(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                });
        adapter.setOnItemChildClickListener(
                (adapter, view, position) -> onItemChildClick(adapter, view, position));
        // A tap on the row body opens the topic detail; a position outside the data throws, and
        // the exception is caught and printed.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    CommunityPost post =
                            (CommunityPost) adapter.getData().get(position);
                    TopicDetailActivity.start(PersonalPostHistoryFragment.this.mContext, post.getPostId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {
            @Override
            public void onVoteItemClick(VoteLayout voteLayout, CommunityPost communityPost, VoteItem voteItem) {
                // votePresenter is created in initView; the null check keeps a vote tap from
                // crashing if it does not exist yet.
                if (votePresenter != null) {
                    votePresenter.vote(voteLayout, communityPost, voteItem);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_cf;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Shows the loader and requests the first page; finishLoading hides the loader once
        // refreshData delivers.
        showPageLoading();
        presenter.refresh();
        // The block icon is shown only when the current personal info marks the user as a news
        // admin, with the value 1.
        boolean isAdmin = PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin() == 1;
        adapter.setShowBlock(isAdmin);
    }

    @Override
    protected void initVM() {
        super.initVM();
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("params");
            if (serializable != null && serializable instanceof ZoneParams) {
                params = (ZoneParams) serializable;
            }
        }
        // Missing arguments, or a value of another type, leave params null, so a default
        // ZoneParams is used and the presenter never receives null.
        if (params == null) {
            params = new ZoneParams();
        }
        // The presenter needs the zone params before any refresh. autoPlayPresenter is built here
        // because initView binds it to the list.
        presenter = getViewModel(PersonalPostHistoryPresenter.class);
        presenter.setZoneParams(params);
        autoPlayPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        initRefreshLayout();
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built on the posts field. VotePresenter and the block menu take this
        // fragment or adapter, so they are created after it.
        adapter = new PostHistoryAdapter(getActivity(), posts);
        recyclerView.setAdapter(adapter);
        votePresenter = new VotePresenter<>(this, adapter);
        autoPlayPresenter.bind(getActivity(), recyclerView);

        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the player presenter when the fragment is destroyed; the null check covers a
        // destroy that happens before initVM created it.
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        updateAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateAutoPlay(isVisibleToUser);
    }

    private void updateAutoPlay(boolean play) {
        // Only stopping is handled: pausing or losing visibility releases the player, while
        // becoming visible starts nothing here.
        if (autoPlayPresenter != null && !play) {
            autoPlayPresenter.releasePlayer();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
