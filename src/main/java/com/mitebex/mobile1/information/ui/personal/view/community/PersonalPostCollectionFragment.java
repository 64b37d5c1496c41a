/*
 * Shows a user's collected community posts in a refreshable list grouped under sticky date
 * headers. onRefresh and onLoadMore ask PostPersonalCollectionPresenter for data, and its
 * refreshData and loadMoreData results come back through handleRefreshResult and
 * handleLoadMoreResult, which filter the posts and push them into the adapter. The posts field is
 * handed to the adapter in initView, and the LiveEventBus handlers search it by post id to apply
 * likes, reply counts, uncollects and admin deletions raised elsewhere in the app. Each refresh
 * and each removal posts the zone's total count to the parent screen. bindEvent needs initVM and
 * initView to have run first, because it uses the presenter and adapter they create.
 */
package com.mitebex.mobile1.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.mitebex.mobile1.common.widget.sticky.StickyRecycleviewUtil;
import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;
import com.mitebex.mobile1.config.index.IndexCommunityConfig;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.information.helper.PersonalInfoHelper;
import com.mitebex.mobile1.information.ui.community.adapter.PostCollectionAdapter;
import com.mitebex.mobile1.information.ui.community.bean.CommunityPlayInfo;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockBean;
import com.mitebex.mobile1.information.ui.community.presenter.AutoPlayPresenter;
import com.mitebex.mobile1.information.ui.community.presenter.VotePresenter;
import com.mitebex.mobile1.information.ui.community.view.CommunityBlockProvider;
import com.mitebex.mobile1.information.ui.community.view.TopicDetailActivity;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;
import com.mitebex.mobile1.information.ui.personal.vm.community.PostPersonalCollectionPresenter;
import com.mitebex.mobile1.information.utils.CommunityLikeUtil;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.information.widget.OnVoteItemClickListener;
import com.mitebex.mobile1.information.widget.VoteLayout;
import com.mitebex.mobile1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads its ZoneParams from the "params" argument that newInstance stores, and falls back to a
 * default ZoneParams when that argument is missing.
 */
public class PersonalPostCollectionFragment extends BaseRefreshFragment {
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private CommunityBlockProvider blockProvider;
    private PostPersonalCollectionPresenter presenter;
    private PostCollectionAdapter adapter;
    /**
     * Backing list passed to the adapter in initView; the bus handlers look rows up in it by post
     * id.
     */
    private List<CommunityPost>posts = new ArrayList<>();
    /**
     * Created in bindEvent and disposed in onDestroy; it holds the subscriptions made by
     * removeCollectedPost.
     */
    private CompositeDisposable disposables;
    /**
     * Never null after initVM; it supplies the user id for isCurrentUserPost, and the parent hash
     * code and index for the count events.
     */
    private ZoneParams zoneParams;
    /**
     * Stays null until initView creates it, which is why the vote listener checks for null.
     */
    private VotePresenter<CommunityPost> votePresenter;
    private AutoPlayPresenter autoPlayPresenter;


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
     * Both observers are bound to this fragment's lifecycle, so results delivered after
     * destruction are dropped rather than touching released views.
     */
    private void observeViewModel() {
        presenter.refreshData.observe(this, liveDataResult -> handleRefreshResult(liveDataResult));

        presenter.loadMoreData.observe(this, liveDataResult -> handleLoadMoreResult(liveDataResult));
    }

    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
    }

    // 开关关闭时，移除特定圈子的帖子
    private void removeFilteredPosts(List data) {
        // Filtering happens in place on the incoming page before it reaches the adapter, so a
        // filtered post is never shown. Non-CommunityPost entries and posts with an empty
        // circleName are kept. Any exception is swallowed, which can leave the page only partly
        // filtered.
        if (!IndexCommunityConfig.isCommunityToggleTwo()) {
            try {
                Iterator iterator = data.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item != null && item instanceof CommunityPost) {
                        CommunityPost post = (CommunityPost) item;
                        // This is a substring test, so any circle name that contains the
                        // configured value is dropped.
                        if (!TextUtils.isEmpty(post.circleName) && post.circleName.contains(StringChartEncrypt.getJCai())) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void removePostAt(int position) {
        // The guard rejects the -1 end marker from emitMatchingPositions and any stale index. For
        // example, with three posts, positions 3 and -1 both return without changing anything.
        if (posts == null || position < 0 || posts.size() <= position) return;
        CommunityPost item = posts.get(position);
        if (posts.contains(item)) {
            posts.remove(item);
        }
        // The whole list is redrawn instead of one row being removed; once the last post is gone,
        // the empty placeholder takes over.
        adapter.notifyDataSetChanged();
        if (posts.size() == 0) {
            placeholderView.showEmpty(AppUtils.getString(R.string.v_5));
        }

        if (adapter.getData() != null) {
            // Decrements the presenter's total and broadcasts it. Because the key ends in the
            // parent hash code, only the matching parent screen updates its tab count.
            presenter.setTotalCount(presenter.getTotalCount() - 1);
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + zoneParams.getParentHashCode(), Count.class).post(new Count(presenter.getTotalCount(), zoneParams.getIndex()));
        }
    }

    /**
     * Only the first post with a matching id is changed. Its like count is raised locally by one
     * rather than reloaded, and a failed row update is only logged.
     */
    private void markPostLiked(String s) {
        if (posts.size() == 0) return;
        for (int i = 0; i < posts.size(); i++) {
            CommunityPost entity = posts.get(i);
            if (s.equals(String.valueOf(entity.getPostId()))) {
                entity.setLike(true);
                entity.setLikeCount(entity.getLikeCount() + 1);
                try {
                    adapter.notifyItemChanged(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Emits the index of every post whose id equals s, then -1 as a closing value. For example,
     * ids [7, 9, 7] with s "7" give 0, 2, -1.
     */
    private void emitMatchingPositions(String s, ObservableEmitter emitter) throws Exception {
        for (int i = 0; i < posts.size(); i++) {
            CommunityPost entity = posts.get(i);
            if (s.equals(String.valueOf(entity.getPostId()))) {
                emitter.onNext(i);
            }
        }
        emitter.onNext(-1);
    }

    private Observable<Integer> findMatchingPositions(String s) {
        return Observable.create(emitter -> emitMatchingPositions(s, emitter));
    }
    private void removeCollectedPost(String s) {
        // Subscribing on the main thread keeps both the scan of posts and the adapter updates on
        // the UI thread.
        disposables.add(findMatchingPositions(s).subscribeOn(AndroidSchedulers.mainThread()).subscribe(adapterPosition -> onPostDeleteCount(adapterPosition)));
    }

    private boolean isCurrentUserPost() {
        // Compares the logged-in uid, as a string, with the zone's user id, so an uncollect only
        // changes the list when the viewer owns this collection.
        return String.valueOf(LoginManager.getUid2()).equals(zoneParams.getUserId());
    }

    private void onPostDeleteCount(Integer integer) throws Exception {
        if (isCurrentUserPost()) {
            removePostAt(integer);
        }
    }

    /**
     * Stores the params as a Serializable under "params", the key that initVM reads back.
     */
    public static PersonalPostCollectionFragment newInstance(ZoneParams zoneParams) {
        PersonalPostCollectionFragment fragment = new PersonalPostCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", zoneParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_c5;
    }

    @Override
    protected void bindEvent() {
        disposables = new CompositeDisposable();
        observeViewModel();
        bindRetryListener();

        // An uncollect removes the matching rows locally through removeCollectedPost.
        LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class).observe(PersonalPostCollectionFragment.this, s -> PersonalPostCollectionFragment.this.removeCollectedPost(s));

        LiveEventBus.get("KEY_TOPIC_COLLECT", String.class).observe(PersonalPostCollectionFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A new collect reloads the whole list instead of inserting the post locally.
                presenter.refresh();
            }
        });
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(PersonalPostCollectionFragment.this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost communityPost) {
                //获取回复ID
                String id;
                // Reply posts (postType 1) are matched by replyId and other posts by id; either
                // value is compared with getPostId of the list entries.
                if (communityPost.getPostType() == 1) {
                    id = String.valueOf(communityPost.getReplyId());
                } else {
                    id = String.valueOf(communityPost.getId());
                }
                if (posts.size() == 0) return;
                for (int i = 0; i < posts.size(); i++) {
                    CommunityPost entity = posts.get(i);
                    int sonNum = entity.getSonNum();
                    if (id.equals(String.valueOf(entity.getPostId()))) {
                        // Only the first match gets its sonNum raised by one.
                        entity.setSonNum(sonNum + 1);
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
        //点赞后的通知
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(PersonalPostCollectionFragment.this, s -> markPostLiked(s));
        //管理员删除帖子后，从列表中移除
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(PersonalPostCollectionFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String postId) {
                if (posts.size() == 0) return;
                for (int i = 0; i < posts.size(); i++) {
                    CommunityPost removeEntity = posts.get(i);
                    if (postId.equals(String.valueOf(removeEntity.getPostId()))) {
                        try {
                            // Removes the post from the adapter's data rather than from posts.
                            // Unlike removePostAt, this path neither posts a new total count nor
                            // shows the empty placeholder.
                            adapter.getData().remove(removeEntity);
                            adapter.notifyItemRemoved(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Opens the detail screen by post id; a click on a stale position ends in a
                    // logged exception instead of a crash.
                    CommunityPost entity = (CommunityPost) adapter.getData().get(position);
                    TopicDetailActivity.start(mContext,  entity.getPostId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {// 投票
            @Override
            public void onVoteItemClick(VoteLayout voteLayout, CommunityPost item, VoteItem voteItem) {
                if (votePresenter != null) {
                    // votePresenter is null before initView, so a vote tap earlier than that is
                    // ignored.
                    votePresenter.vote(voteLayout, item, voteItem);

                }
            }
        });
    }

    private void likePost(CommunityPost topic, int position, View view) {
        // Toggling is delegated to CommunityLikeUtil with this fragment as the owner; the list
        // itself is updated later when the KEY_TOPIC_LIKE event reaches markPostLiked.
        CommunityLikeUtil.toggleLike(topic.getPostId(), view, topic, this);
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter1, View view, int position) {
        CommunityPost topic;
        try {
            // A failed lookup is treated like a missing item, so the null check below ends the
            // click handling.
            topic = (CommunityPost) baseQuickAdapter1.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
            topic = null;
        }
        if (topic == null) return;

        if (view.getId() == R.id.rlLike) {
            // Guests are routed to the login screen. A like tap on a post that is already liked
            // does nothing, so this screen only ever adds likes.
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
            } else {
                if (!topic.isLike()) {
                    likePost(topic, position, view);
                }
            }
        } else if (view.getId() == R.id.rlShare) {
            try {
                // The first argument is the shortened content and the third is the full content;
                // the share URL is passed twice, followed by the post id and the fixed value "2".
                ShareSdkParamBean paramBean = new ShareSdkParamBean(ShareTextUitl.limitShareText(topic.getContent())
                        , topic.getWebShareUrl()
                        , topic.getContent()
                        , topic.getImgUrl()
                        , topic.getWebShareUrl()
                        , topic.getPostId(), "2");
                ShareSdkUtils.shareWithInfoDialog(getActivity(), paramBean);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ivShowBlock) {
            // When the row's view can't be found, for example because it is no longer laid out,
            // the block menu is not shown.
            View anchorView = baseQuickAdapter1.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
            if (anchorView != null) {
                CommunityBlockBean bean = new CommunityBlockBean();
                bean.setUserId(topic.getPostUserId());
                bean.setNickName(topic.getNickname());
                bean.setPostId(topic.getPostId());
                blockProvider.showActionMenu(bean, anchorView);
            }
        }else if (view.getId() == R.id.iv_user_head_info || view.getId() == R.id.tv_name_info || view.getId() == R.id.tv_date_info) {
            // A tap on the avatar, the name or the date opens the poster's personal page.
            InformationPersonalActivityNew.start(mContext, String.valueOf(topic.getPostUserId()), 1);
        }else if (view.getId() == R.id.player_container) {
            if (autoPlayPresenter != null) {
                autoPlayPresenter.playAt(position);
            }
        }  else if (view.getId() == R.id.rlComment) {  //进社区详情
            TopicDetailActivity.start(mContext,  topic.getPostId()+"");
        }


    }

    @Override
    protected void initData() {
        // Shows the page loader before the first refresh; handleRefreshResult hides it through
        // finishLoading.
        showPageLoading();
        presenter.refresh();
        // The block button appears only when the stored personal info has isNewsAdmin equal to 1.
        adapter.setShowBlock(1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin());
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle args = getArguments();
        if (args != null) {
            Serializable data = args.getSerializable("params");
            // An argument of any other type is ignored, and the default below is used instead.
            if (data != null && data instanceof ZoneParams) {
                zoneParams = (ZoneParams) data;
            }
        }
        if (zoneParams == null) {
            zoneParams = new ZoneParams();
        }

        presenter = getViewModel(PostPersonalCollectionPresenter.class);
        // The zone params must be set before the first refresh, because initData triggers that
        // refresh.
        presenter.setZoneParams(zoneParams);
        //视频播放帮助类
        autoPlayPresenter = new AutoPlayPresenter(new CommunityPlayInfo());

    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        initRefreshLayout();

        // The adapter is built on posts itself, so the bus handlers and the adapter work from the
        // same starting list.
        adapter = new PostCollectionAdapter(getActivity(), posts);
        recyclerView.setAdapter(adapter);
        // 日期吸附
        PowerGroupListener groupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                try {
                    CommunityPost item = (CommunityPost) adapter.getData().get(position);
                    if (TextUtils.isEmpty(item.getTempDate())) {
                        item.setTempDate(PostPersonalCollectionPresenter.formatShowDate(item.getPostDate()));
                    }
                    return item.getTempDate();
                } catch (Exception e) {
                    return "";
                }
            }

            @Override
            public View getGroupView(int position) {
                // A new header view is inflated on each call, without a parent; if filling it
                // fails, the header is returned with an empty title.
                View v = getLayoutInflater().inflate(R.layout.q_5h, null, false);
                try {
                    CommunityPost item1 = (CommunityPost) adapter.getData().get(position);
                    if (TextUtils.isEmpty(item1.getTempDate())) {
                        item1.setTempDate(PostPersonalCollectionPresenter.formatShowDate(item1.getPostDate()));
                    }
                    TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);

                    tvTitle.setText(item1.getTempDate());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return v;
            }
        };
        // Attaches the sticky date headers with a size of 30dp converted to pixels; this call also
        // supplies the RecyclerView's LinearLayoutManager.
        StickyRecycleviewUtil.attach(recyclerView, DensityUtil.dp2px(getContext(), 30), new LinearLayoutManager(getContext()), groupListener);
        //投票点击
        votePresenter = new VotePresenter<>(this, adapter);
        //视频
        autoPlayPresenter.bind(getActivity(), recyclerView);

        // The grey background also fills the screen when the placeholder shows the empty or error
        // state.
        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
        // Used only by the ivShowBlock branch of onItemChildClick.
        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops any pending removeCollectedPost subscription, and detaching the player
        // releases the video playback set up in initView.
        if (disposables != null) {
            disposables.dispose();
        }
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDetach();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Both indicators are finished, so a refresh result also stops a pending load-more spinner and
     * the reverse.
     */
    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void handleRefreshResult(LiveDataResult liveDataResult) {
        finishLoading();

        // The count is posted before the null check, so the parent is told the total even when the
        // result is null.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + zoneParams.getParentHashCode(), Count.class).post(new Count(presenter.getTotalCount(), zoneParams.getIndex()));

        if (liveDataResult == null) {
            return;
        }
        // On success, load-more is enabled only when rows remain after filtering; otherwise the
        // empty page is shown.
        if (liveDataResult.isSuccessed()) {
            List data = (List) liveDataResult.getData();
            // An empty successful result clears the previous rows, so hasData below reflects the
            // new data only.
            if (data != null) {
                removeFilteredPosts(data);
                adapter.replaceData(data);
            }
            boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.v_5));
            }
        } else if (liveDataResult.getErrorCode() == Integer.MIN_VALUE) {
            adapter.replaceData(new ArrayList());
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString(R.string.v_5));
        } else {
            // With the network up, other failures also show the empty page. The error page, with
            // its retry button, appears only when there is no network.
            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                adapter.replaceData(new ArrayList());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.v_5));
            } else {
                showPageError(liveDataResult.getErrorMsg());
            }
        }
    }

    private void handleLoadMoreResult(LiveDataResult liveDataResult) {
        finishLoading();
        if (liveDataResult == null) {
            return;
        }
        if (liveDataResult.isSuccessed()) {
            List data = (List) liveDataResult.getData();
            // A successful page is filtered and then appended. An empty page changes nothing, and
            // the list is redrawn in full after the append.
            if (data != null && data.size() > 0) {
                removeFilteredPosts(data);
                if (adapter.getData() == null) {
                    adapter.replaceData(data);
                } else {
                    adapter.getData().addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

        } else if (liveDataResult.getErrorCode() == Integer.MAX_VALUE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRetryClick(View v) {
        // Retry reruns the first-page refresh, not the load-more that may have failed.
        presenter.refresh();
    }

    @Override
    public boolean enableLazyData() {
        // Returning true enables the lazy data loading provided by BaseRefreshFragment.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always releases the video player.
        setAutoPlayEnabled(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page releases the player; becoming visible again does nothing here.
        setAutoPlayEnabled(isVisibleToUser);
    }

    private void setAutoPlayEnabled(boolean enabled) {
        // Only the disabling case acts. Passing true is a no-op, and playback resumes only through
        // an explicit playAt on tap.
        if (autoPlayPresenter != null && !enabled) {
            autoPlayPresenter.releasePlayer();
        }
    }
}
