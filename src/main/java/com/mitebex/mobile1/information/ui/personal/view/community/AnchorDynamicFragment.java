package com.mitebex.mobile1.information.ui.personal.view.community;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.AnchorZoneParams;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.ShareUrlType;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.information.ui.community.adapter.AnchorDynamicPostAdapter;
import com.mitebex.mobile1.information.ui.community.view.TopicDetailActivity;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.vm.community.AnchorDynamicPresenter;
import com.mitebex.mobile1.information.utils.CommunityLikeUtil;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播动态：分页列出主播发布的动态。刷新后把总数按 AnchorZoneParams 的 index 发给父页面的页签；
 * 自己的动态可删除（layout_delete），删除后去掉该行并发出新的总数。
 */
@Route(path = "/LIVEzone/AnchorDynamicFragment")
public class AnchorDynamicFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private AnchorDynamicPostAdapter adapter;
    private final List<CommunityPost> posts = new ArrayList<>();

    private AnchorZoneParams params;
    private AnchorDynamicPresenter presenter;
    private final InforMationHttpApi infoHttpApi = new InforMationHttpApi();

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
        params = serializable instanceof AnchorZoneParams ? (AnchorZoneParams) serializable : new AnchorZoneParams();
        presenter = getViewModel(AnchorDynamicPresenter.class);
        presenter.setZoneParams(params);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AnchorDynamicPostAdapter(getActivity(), posts);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showPageLoading();
        presenter.refresh();
    }

    @Override
    protected void observeEvent() {
        presenter.refreshData.observe(this, this::onRefreshResult);
        presenter.loadMoreData.observe(this, this::onLoadMoreResult);
    }

    @Override
    protected void bindEvent() {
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

    private void postCount() {
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                .post(new Count(presenter.getTotalCount(), params.getIndex()));
    }

    private void onRefreshResult(LiveDataResult<List<CommunityPost>> result) {
        hidePageLoading();
        finishRefresh();
        postCount();
        if (result == null) {
            return;
        }
        if (result.isSuccessed() || result.getErrorCode() == LoadMoreVM.CODE_EMPTY) {
            List<CommunityPost> list = result.isSuccessed() ? result.getData() : null;
            adapter.setNewData(list == null ? new ArrayList<>() : new ArrayList<>(list));
            boolean hasData = !adapter.getData().isEmpty();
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
            if (result.getData() != null && !result.getData().isEmpty()) {
                adapter.addData(result.getData());
            }
        } else if (result.getErrorCode() == LoadMoreVM.CODE_NO_MORE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof CommunityPost) {
            TopicDetailActivity.start(mContext, ((CommunityPost) item).getId());
        }
    }

    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (!(item instanceof CommunityPost)) {
            return;
        }
        CommunityPost post = (CommunityPost) item;
        int id = view.getId();
        if (id == R.id.rlLike) {
            if (!NavigateToDetailUtil.isLoggedIn()) {
                NavigateToDetailUtil.toLogin(getContext());
                return;
            }
            CommunityLikeUtil.toggleLike(post.getId(), view, post, this);
        } else if (id == R.id.rlComment) {
            if (post.isReviewed()) {
                TopicDetailActivity.startToComment(mContext, post.getId(), true);
            }
        } else if (id == R.id.rlShare) {
            if (post.isReviewed()) {
                ShareSdkParamBean paramBean = new ShareSdkParamBean(ShareTextUitl.limitShareText(post.getContent()), post.getWebShareUrl(),
                        post.getContent(), post.getImgUrl(), post.getWebShareUrl(), post.getId(), ShareUrlType.ANCHOR_DYNAMIC);
                ShareSdkUtils.shareWithInfoDialog(getActivity(), paramBean);
            }
        } else if (id == R.id.layout_delete) {
            deletePost(post);
        }
    }

    /**
     * The answer is the whole envelope; only code 200 drops the row and lowers the total by one.
     */
    private void deletePost(CommunityPost post) {
        infoHttpApi.deletePost(post.getId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String jsonStr) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    if (200 != object.optInt("code")) {
                        onFailed(object.optInt("code"), object.optString("msg"));
                        return;
                    }
                } catch (Exception e) {
                    onFailed(-1, "");
                    return;
                }
                int index = adapter.getData().indexOf(post);
                if (index >= 0) {
                    adapter.remove(index);
                }
                presenter.setTotalCount(presenter.getTotalCount() - 1);
                postCount();
                if (adapter.getData().isEmpty()) {
                    showPageEmpty(AppUtils.getString(R.string.v_5));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.q_l) : msg);
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
