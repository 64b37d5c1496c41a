/*
 * Pages through a user's posts in a refreshable list. initVM reads the ZoneParams argument and
 * creates the presenter, initView builds the adapter, and observeEvent connects the presenter's
 * refresh and load-more LiveData to the handlers here. After every refresh result, successful or
 * not, the presenter's total is republished on a LiveEventBus channel keyed by the parent's hash
 * code and tagged with this tab's index. Subclasses replace the presenter, adapter and share type
 * through the protected factory methods and can extend child-click handling. enableLazyData asks
 * the base class for lazy loading.
 */
package com.mitebex.mobile1.information.ui.personal.view.community;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.information.ui.community.view.TopicDetailActivity;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.mitebex.mobile1.information.ui.personal.vm.community.PersonalPostReleasePresenter;
import com.mitebex.mobile1.information.utils.CommunityLikeUtil;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间-发帖：分页列出用户发布的帖子。刷新后把总数按 ZoneParams 的 index 发给父页面的页签。
 */
@Route(path = "/INFORMATION/PersonalPostReleaseFragment")
public class PersonalPostReleaseFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    protected PostReleaseAdapter adapter;
    /**
     * Handed to the adapter in createAdapter as its first data list.
     */
    protected final List<CommunityPost> posts = new ArrayList<>();

    protected ZoneParams params;
    protected LoadMoreVM<CommunityPost> presenter;

    /**
     * The params are stored as a Serializable argument so they are restored with the fragment;
     * initVM reads them back.
     */
    public static PersonalPostReleaseFragment newInstance(ZoneParams zoneParams) {
        PersonalPostReleaseFragment fragment = new PersonalPostReleaseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", zoneParams);
        fragment.setArguments(bundle);
        return fragment;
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
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initVM() {
        Serializable serializable = getArguments() == null ? null : getArguments().getSerializable("params");
        // Missing or foreign arguments fall back to an empty ZoneParams, so params is never null
        // for the presenter or for postCount.
        params = serializable instanceof ZoneParams ? (ZoneParams) serializable : new ZoneParams();
        // presenter must exist before observeEvent and initData use it.
        presenter = createPresenter();
    }

    /**
     * Called once from initVM after params is set, so overrides can read params.
     */
    protected LoadMoreVM<CommunityPost> createPresenter() {
        PersonalPostReleasePresenter releasePresenter = getViewModel(PersonalPostReleasePresenter.class);
        releasePresenter.setZoneParams(params);
        return releasePresenter;
    }

    protected PostReleaseAdapter createAdapter() {
        return new PostReleaseAdapter(getActivity(), posts);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showPageLoading();
        presenter.refresh();
    }

    @Override
    protected void observeEvent() {
        // Both observers use this fragment as lifecycle owner, so results stop arriving once it is
        // destroyed.
        presenter.refreshData.observe(this, this::onRefreshResult);
        presenter.loadMoreData.observe(this, this::onLoadMoreResult);
    }

    @Override
    protected void bindEvent() {
        // Retry shows the loading view again, since the error view replaced it.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            presenter.refresh();
        });
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    protected void postCount() {
        // The channel name ends with the parent's hash code, so only that parent page receives it;
        // the index tells the parent which tab's count to update.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                .post(new Count(presenter.getTotalCount(), params.getIndex()));
    }

    private void onRefreshResult(LiveDataResult<List<CommunityPost>> result) {
        hidePageLoading();
        finishRefresh();
        // Posted before the null check, so the tab count updates even when the result is missing.
        postCount();
        if (result == null) {
            return;
        }
        // 同收藏、回复页：有网时请求失败也清空列表显示空页，无网时才显示错误页
        if (result.isSuccessed() || result.getErrorCode() == LoadMoreVM.CODE_EMPTY || NetWorkUtils.isNetworkAvailable()) {
            // Example: with the network up, a failed refresh gives a null list, an empty adapter,
            // disabled load-more and the empty page.
            List<CommunityPost> list = result.isSuccessed() ? result.getData() : null;
            // The adapter gets its own copy, not the list held in the result.
            adapter.setNewData(list == null ? new ArrayList<>() : new ArrayList<>(list));
            boolean hasData = !adapter.getData().isEmpty();
            // Load-more is enabled only when the first page has at least one row.
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.v_5));
            }
        } else {
            showPageError(result.getErrorMsg());
        }
    }

    private void onLoadMoreResult(LiveDataResult<List<CommunityPost>> result) {
        finishLoadMore();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            // An empty later page adds nothing; paging ends only on CODE_NO_MORE.
            if (result.getData() != null && !result.getData().isEmpty()) {
                adapter.addData(result.getData());
            }
        } else if (result.getErrorCode() == LoadMoreVM.CODE_NO_MORE) {
            // Other load-more errors only stop the footer, which leaves paging open for another
            // attempt.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof CommunityPost) {
            TopicDetailActivity.start(mContext, ((CommunityPost) item).getId());
        }
    }

    protected void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (!(item instanceof CommunityPost)) {
            return;
        }
        CommunityPost post = (CommunityPost) item;
        int id = view.getId();
        if (id == R.id.rlLike) {
            // Liking requires login; comment and share require instead that the post is reviewed.
            if (!NavigateToDetailUtil.isLoggedIn()) {
                NavigateToDetailUtil.toLogin(getContext());
                return;
            }
            CommunityLikeUtil.toggleLike(post.getId(), view, post, this);
        } else if (id == R.id.rlComment) {
            // Taps on comment or share for a post that is not reviewed do nothing.
            if (post.isReviewed()) {
                TopicDetailActivity.startToComment(mContext, post.getId(), true);
            }
        } else if (id == R.id.rlShare) {
            if (post.isReviewed()) {
                // The share type comes from getShareType, so each subclass tags its own shared
                // links.
                ShareSdkParamBean paramBean = new ShareSdkParamBean(ShareTextUitl.limitShareText(post.getContent()), post.getWebShareUrl(),
                        post.getContent(), post.getImgUrl(), post.getWebShareUrl(), post.getId(), getShareType());
                ShareSdkUtils.shareWithInfoDialog(getActivity(), paramBean);
            }
        }
    }

    /**
     * Overridden by subclasses; AnchorDynamicFragment returns ShareUrlType.ANCHOR_DYNAMIC.
     */
    protected String getShareType() {
        return "2";
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
