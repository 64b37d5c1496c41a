/*
 * Shows a user's community post replies in a pull-to-refresh list driven by
 * PersonalPostReplyPresenter. initVM reads the ZoneParams from the arguments and hands them to the
 * presenter. initView builds the list and adapter, and bindEvent wires the presenter's LiveData,
 * the item clicks and an event-bus subscription. initData then shows the loading page and requests
 * the first refresh. Refresh and load-more results come through separate handlers that filter
 * posts, fill the adapter and switch the placeholder between content, empty and error states, and
 * the presenter's total count is published on each refresh and each inserted post.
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
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.config.index.IndexCommunityConfig;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockBean;
import com.mitebex.mobile1.information.ui.community.view.CommunityBlockProvider;
import com.mitebex.mobile1.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.mitebex.mobile1.information.ui.personal.vm.community.PersonalPostReplyPresenter;
import com.mitebex.mobile1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersonalPostReplyFragment extends BaseRefreshFragment {

    private PlaceholderView placeholderView;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private ZoneParams params;
    private PostReleaseAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CommunityBlockProvider blockProvider;

    private PersonalPostReplyPresenter presenter;
    /**
     * Handed to the adapter in initView as its starting data.
     */
    private List<CommunityPost> posts = new ArrayList<>();

    /**
     * 移除圈子名包含指定关键字的帖子
     */
    private void removeBlockedPosts(List src) {
        // Filtering runs only when IndexCommunityConfig.isCommunityToggleTwo() is false; otherwise
        // the list is left as it came.
        if (!IndexCommunityConfig.isCommunityToggleTwo()) {
            try {
                // Removal goes through the iterator so the list can be changed while it is walked;
                // if anything throws, the catch logs it and the posts removed so far stay removed.
                Iterator iterator = src.iterator();
                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    if (object!=null && object instanceof CommunityPost){
                        CommunityPost post = (CommunityPost) object;
                        // Posts with a null or empty circle name are kept, as are null or
                        // non-CommunityPost entries; a post goes only if its circle name contains
                        // the keyword from StringChartEncrypt.getJCai().
                        if (!TextUtils.isEmpty(post.circleName)){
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

    /**
     * 观察数据变化
     */
    private void observeData() {
        // Both handlers are bound to this fragment's lifecycle, so results are delivered only
        // while it is active.
        presenter.refreshData.observe(this, this::handleRefreshResult);

        presenter.loadMoreData.observe(this, this::handleLoadMoreResult);
    }

    /**
     * 设置重试监听
     */
    private void setRetryListener() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
    }

    private boolean isOwnProfile() {
        // Both ids become strings before comparing, so a numeric id and a text id with the same
        // digits match, e.g. 42 and "42".
        String userId = String.valueOf(LoginManager.getUid2());
        String sourceUserId = String.valueOf(params.getUserId());
        return userId.equals(sourceUserId);
    }

    /**
     * 处理刷新数据结果
     */
    private void handleRefreshResult(LiveDataResult result) {
        // Spinners are stopped before the null check, so even a null result ends the loading
        // state.
        finishLoading();

        // The count is published before the result is looked at, so listeners get
        // presenter.getTotalCount() even for a null or failed refresh.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                .post(new Count(presenter.getTotalCount(), params.getIndex()));

        if (null == result) {
            return;
        }

        if (result.isSuccessed()) {
            List dataList = (List) result.getData();
            if (dataList != null && dataList.size() > 0) {
                // Filtering can empty a non-empty page; hasData below reads the adapter, not
                // dataList, so that case still shows the empty page.
                removeBlockedPosts(dataList);
                adapter.setNewData(dataList);
            } else {
                adapter.setNewData(new ArrayList());
            }

            boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
            // Load more is allowed only after a refresh that left at least one item in the
            // adapter.
            setLoadMoreEnabled(hasData);

            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.v_5));
            }
        } else if (result.getErrorCode() == Integer.MIN_VALUE) {
            adapter.setNewData(new ArrayList());
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString(R.string.v_5));
        } else {
            // For other errors a live network leads to the empty page, while no network shows the
            // error page with its retry button and leaves the old list in the adapter.
            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                adapter.setNewData(new ArrayList());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.v_5));
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * 处理加载更多数据结果
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        // Unlike refresh, load more does not publish the total count.
        finishLoading();
        if (null == result) {
            return;
        }

        if (result.isSuccessed()) {
            List dataList = (List) result.getData();
            // An empty page is ignored and does not end paging; only error code Integer.MAX_VALUE
            // marks that there is no more data.
            if (dataList != null && dataList.size() > 0) {
                removeBlockedPosts(dataList);
                // When the adapter already has a list, the page is appended to it in place and the
                // whole list is redrawn; replaceData is used only when it has none.
                if (adapter.getData() == null) {
                    adapter.replaceData(dataList);
                } else {
                    adapter.getData().addAll(dataList);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (result.getErrorCode() == Integer.MAX_VALUE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 点击重试
     */
    private void onRetryClick(View view) {
        // Retry only asks the presenter again, without showing the loading page first.
        presenter.refresh();
    }

    public static PersonalPostReplyFragment newInstance(ZoneParams params) {
        PersonalPostReplyFragment fragment = new PersonalPostReplyFragment();
        Bundle bundle = new Bundle();
        // Stored as a Serializable under "params", the key initVM reads back.
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 完成加载（加载更多或刷新）
     */
    private void finishLoading() {
        hidePageLoading();
        // Both finish calls are made whichever action was running, so one helper serves refresh
        // and load more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        presenter.refresh();
    }

    @Override
    protected void bindEvent() {

        observeData();

        setRetryListener();

        // Only the like area (rlLike) and the block icon (ivShowBlock) are acted on; other child
        // ids fall through after the checks.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (!(item instanceof CommunityPost)) {
                    return;
                }

                CommunityPost bean = (CommunityPost) item;
                // A post whose id parses to 0 is refused with a toast before either action.
                if (StringParser.toInt(bean.getId()) == 0) {
                    ToastUtils.show(AppUtils.getString(R.string.u_y));
                    return;
                }

                boolean isPraised = bean.isLike();

                if (view.getId() == R.id.rlLike) {

                    // Checks run in order: login, network, fast-click guard, then the liked state,
                    // so a logged-out user is sent to login even on an already liked post.
                    if (LoginManager.getUserInfo() == null) {
                        // 未登录时跳转登录页
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                        return;
                    }

                    if (!NetWorkUtils.isNetworkAvailable()) {
                        ToastUtils.show(R.string.q_f);
                        return;
                    }

                    if (ViewUtils.isFastClick()) {
                        return;
                    }

                    if (!isPraised) {
                        // Nothing is sent for an already liked post; the row is updated only when
                        // replyResult reports success, through markLiked.
                        presenter.replyToPost(bean, position);
                    }
                } else if (view.getId() == R.id.ivShowBlock) {
                    // The icon view is the anchor for the block menu; if the lookup returns null,
                    // no menu is shown.
                    View itemView = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                    if (itemView != null) {
                        CommunityBlockBean blockBean = new CommunityBlockBean();
                        blockBean.setUserId(String.valueOf(bean.getUserId()));
                        blockBean.setNickName(bean.getNickname());
                        // The reply id is what goes into the block bean as its post id.
                        blockBean.setPostId(bean.getReplyId() + "");
                        blockProvider.showActionMenu(blockBean, itemView);
                    }
                }
            }
        });

        // Posts arriving on this event are put at the top only when the list belongs to the
        // logged-in user.
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost bean) {
                if (bean != null) {
                    if (!isOwnProfile()) {
                        return;
                    }

                    // A post with a video URL gets item view type 2, any other gets 1.
                    if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                        bean.setItemViewType(2);
                    } else {
                        bean.setItemViewType(1);
                    }
                    adapter.getData().add(0, bean);
                    adapter.notifyDataSetChanged();
                    // The total goes up by one and is published again, so the tab count stays in
                    // step with the inserted post.
                    presenter.setTotalCount(presenter.getTotalCount() + 1);

                    LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                            .post(new Count(presenter.getTotalCount(), params.getIndex()));
                }
            }
        });

        presenter.replyResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                showErrorToast(errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                // Bean and position are read from the observer's tag map under KEY_BEAN and
                // KEY_POSITION; with no map or wrong types the success is ignored.
                if (this.getTag() instanceof Map) {
                    Map map = (Map) this.getTag();
                    Object bean = map.get("KEY_BEAN");
                    Object position = map.get("KEY_POSITION");
                    if (bean instanceof CommunityPost && position instanceof Integer) {
                        markLiked((CommunityPost) bean, (int) position);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_xx;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        presenter.refresh();
        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void initVM() {
        super.initVM();

        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            // A missing or wrong-typed argument leaves params null, and an empty ZoneParams is
            // used instead so later calls on params never meet null.
            if (serializable != null && serializable instanceof ZoneParams) {
                params = (ZoneParams) serializable;
            }
        }

        if (params == null) {
            params = new ZoneParams();
        }

        presenter = getViewModel(PersonalPostReplyPresenter.class);
        presenter.setZoneParams(params);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        initRefreshLayout();

        adapter = new PostReleaseAdapter(getActivity(), posts);
        recyclerView.setAdapter(adapter);
        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    public void showErrorToast(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    /**
     * Marks the post liked, adds one to its like count and redraws only that row; the position was
     * captured at click time, so it must still point at the same item.
     */
    public void markLiked(CommunityPost bean, int position) {
        bean.setLike(true);
        bean.setLikeCount(bean.getLikeCount() + 1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {
    }
}
