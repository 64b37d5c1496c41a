/*
 * Shows a paged list of comments written by one user, fetched by InfoZoneCommentPresenter and
 * drawn by InfoZoneCommentAdapter inside a pull-to-refresh layout. initView reads the arguments
 * that newInstance wrote and builds the views and adapter. initData hands the user id to the
 * presenter and starts the first refresh. bindEvent subscribes to the presenter's refresh and
 * load-more LiveData and to a global like event. Each refresh result fills or empties the list,
 * switches load-more on or off, and posts the presenter's total count on an event channel keyed by
 * the parent's hash code.
 */
package com.mitebex.mobile1.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.webview.OnElementClickListener;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.mitebex.mobile1.information.ui.personal.adapter.info.InfoZoneCommentAdapter;
import com.mitebex.mobile1.information.ui.personal.bean.info.InfoCommentBean;
import com.mitebex.mobile1.information.ui.personal.vm.ItemPraisePresenter;
import com.mitebex.mobile1.information.ui.personal.vm.info.InfoZoneCommentPresenter;
import com.mitebex.mobile1.information.widget.GoodView;
import com.mitebex.mobile1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so the fragment can be created by path as well as
 * through newInstance.
 */
@Route(path = "/INFORMATION/InfoZoneCommentFragment")
public class InfoZoneCommentFragment extends BaseRefreshFragment implements OnElementClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private InfoZoneCommentAdapter adapter;
    private GoodView goodView;

    //要显示的评论的用户id
    private String userId;
    /**
     * Passed to the presenter as its news-only flag, and read from the "isHomePageCommen"
     * argument; it stays false when that key is absent.
     */
    private boolean isHomePage;

    private InfoZoneCommentPresenter presenter;
    private String userName;
    private String headUrl;
    /**
     * index travels inside the posted Count, while parentHashCode becomes part of the event
     * channel name, so one parent can listen for the counts of all its tabs.
     */
    private int index;
    private int parentHashCode;


    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(InfoZoneCommentPresenter.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_zone_comment;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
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

    @Override
    protected void bindEvent() {
        observeViewModel();
        bindPageRetry();
        // Load-more starts disabled and is only switched on by handleRefreshResult once a refresh
        // returns rows.
        refreshLayout.setEnableLoadMore(false);
        //赞处理
        ItemPraiseAdapterHelper.bindPraise(adapter, new ItemPraisePresenter(), goodView);

        // 接收点赞成功
        LiveEventBus.get("KEY_COMMIT_LIKE", String.class).observe(this, id -> {
            markCommentLiked(id);
        });
    }

    private void observeViewModel() {
        presenter.refreshData.observe(this, this::handleRefreshResult);
        presenter.loadMoreData.observe(this, this::handleLoadMoreResult);
    }

    private void bindPageRetry() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refresh();
            }
        });
    }

    /**
     * Finds the first comment whose id equals the broadcast id, marks it liked and redraws only
     * that row; an id that matches nothing is ignored, and id must be non-null because equals is
     * called on it.
     */
    private void markCommentLiked(String id) {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            List<InfoCommentBean> datas = adapter.getData();
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                InfoCommentBean o = datas.get(i);
                if (id.equals(o.getCommenId())) {
                    // 改变点赞状态
                    o.setIsLike(true);
                    // notifyItemChanged throws if RecyclerView is computing a layout or scrolling,
                    // so the exception is caught and the observer keeps running.
                    try {
                        adapter.notifyItemChanged(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    /**
     * On success the list is replaced; error code Integer.MIN_VALUE, or any other error while the
     * network is up, clears the list and shows the empty page; only an error with no network shows
     * the retryable error page.
     */
    private void handleRefreshResult(LiveDataResult result) {
        // Runs before the null check, so the spinners stop even for a null result.
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoCommentBean> data = (List<InfoCommentBean>) result.getData();
            adapter.setNewData(data);
            boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
            // For example, a page of 10 comments enables load-more, while a list that is missing
            // or has 0 items disables it and shows the empty placeholder.
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.empty_data));
            }
        } else if (result.getErrorCode() == Integer.MIN_VALUE) {
            adapter.setNewData(new ArrayList<InfoCommentBean>());
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString(R.string.empty_data));
        } else if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
            adapter.setNewData(new ArrayList<InfoCommentBean>());
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString(R.string.empty_data));
        } else {
            showPageError(result.getErrorMsg());
        }

        // Posted after every non-null result, failures included, so listeners receive whatever
        // total the presenter holds at that moment.
        int totalCount = presenter.getTotalCount();
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class).post(new Count(totalCount, index));
    }

    /**
     * Appends the next page. An empty success changes nothing, error code Integer.MAX_VALUE marks
     * the last page, and other errors only stop the footer spinner through finishLoading.
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoCommentBean> data = (List<InfoCommentBean>) result.getData();
            if (data != null && data.size() > 0) {
                // replaceData is used only when the adapter has no list; otherwise the page is
                // appended in place and every row is redrawn.
                if (adapter.getData() == null) {
                    adapter.replaceData(data);
                } else {
                    adapter.getData().addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (result.getErrorCode() == Integer.MAX_VALUE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void initData() {
        // Without a user id no request is made and the empty page shows at once.
        if (TextUtils.isEmpty(userId)) {
            showPageEmpty(AppUtils.getString(R.string.empty_data));
            return;
        }
        presenter.setUserId(userId);
        presenter.setNewsOnly(isHomePage);
        presenter.refresh();
    }


    /**
     * 创建实例
     */
    public static InfoZoneCommentFragment newInstance(String userId, String userName, String headUrl, int index, int parentHashCode) {
        // Writes the keys that initView reads back; the news-only flag is not among them.
        InfoZoneCommentFragment f = new InfoZoneCommentFragment();
        Bundle b = new Bundle();
        b.putString("personal_user_id", userId);
        b.putString("personal_user_name", userName);
        b.putString("personal_head_url", headUrl);
        b.putInt("index", index);
        b.putInt("parentHashCode", parentHashCode);
        f.setArguments(b);
        return f;
    }

    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initView() {
        // Arguments must be read before the adapter is built, because userName and headUrl go into
        // its constructor.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("personal_user_id");
            isHomePage = bundle.getBoolean("isHomePageCommen");
            userName = bundle.getString("personal_user_name");
            headUrl = bundle.getString("personal_head_url");
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new InfoZoneCommentAdapter(new ArrayList<>(), getContext(), userName, headUrl);
        adapter.setOnElementClickListener(this);
        recyclerView.setAdapter(adapter);

        //赞
        goodView = new GoodView(mContext);
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.ic_praise_good));
    }

    @Override
    public void onElementClick(String tag, int clickType, int position, List<String> selectContentList) {
        // Only click type 1 with a non-empty content list opens the image preview at the tapped
        // position; every other click is ignored.
        if (1 != clickType || CommondUtil.isEmpty(selectContentList))
            return;
        NavigateToDetailUtil.toImagePreview(mContext, selectContentList, position);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


}
