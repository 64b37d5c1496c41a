/*
 * Shows a paged list of one type of message for a user. Each row opens a topic, information detail
 * or news-text detail screen through ARouter routes. getIntentData reads the type and user, initVM
 * obtains MyMessageVM, and initData sets the view model's query before delegating to the base
 * class. Refresh and load more go through the view model, and two observers write the results into
 * mAdapter and the placeholder.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.MessageInfo;
import com.mitebex.mobile1.user.ui.account.adapter.MyMessageAdapter;
import com.mitebex.mobile1.user.ui.presenter.MyMessageVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MyMessageFragment extends BaseRcvFragment {

    /**
     * These values from the arguments are passed both to the adapter and to the view model query.
     */
    private int messageType;
    private String userId;
    private MyMessageVM messageVM;

    // 没有数据时的占位视图，会在 initView 中绑定
    private PlaceholderView placeholderView;

    /**
     * Uses the keys "type" and "userId", which getIntentData reads back.
     */
    public static MyMessageFragment newInstance(int messageType, String userId) {
        MyMessageFragment frg = new MyMessageFragment();
        Bundle args = new Bundle();
        args.putInt("type", messageType);
        args.putString("userId", userId);
        frg.setArguments(args);
        return frg;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Reads messageType and userId at the moment it is called, so they must already be loaded
        // from the arguments by then.
        return new MyMessageAdapter(new ArrayList<>(), messageType, userId);
    }

    @Override
    protected void loadMoreData() {
        messageVM.loadMore();
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the middle area and the row root react. Type 2 opens the topic screen and returns.
        // Otherwise mediaType 1 opens information detail and any other value opens news-text
        // detail, both with IS_REVIEW "2".
        MessageInfo.MessageBean messageBean = (MessageInfo.MessageBean) adapter.getItem(position);
        if (view.getId() == R.id.clt_middle || view.getId() == R.id.view_item_root) {
            final int mediaType = messageBean.getMediaType();
            //跳转话题
            if (messageBean.getType() == 2) {
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity").withString("topicId", messageBean.getId())
                        .withBoolean("isToFirst", true).navigation(getContext());
                return;
            } else if (1 == mediaType) {
                // 资讯详情页
                ARouter.getInstance().build("/INFORMATION/InformationDetailActivity").withString("NEWS_ID", messageBean.getId())
                        .withString("IS_REVIEW", "2").navigation(getContext());
            } else {
                // 图文详情
                ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity").withString("NEWS_ID", messageBean.getId())
                        .withString("IS_REVIEW", "2").navigation(getContext());
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Both observers only forward to the handlers below, which own the list and placeholder
        // updates.
        messageVM.refreshData.observe(this, result -> handleRefreshResult(result));

        messageVM.loadMoreData.observe(this, result -> handleLoadMoreResult(result));
    }

    /**
     * Stops all spinners first, so a null result still ends them. A successful page is appended in
     * place, and errorCode Integer.MAX_VALUE means there is no more data.
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();

        if (result == null) {
            return;
        }

        if (result.isSuccessed()) {
            if (mAdapter.getData() == null) {
                mAdapter.setNewData((List) result.getData());
            } else {
                // 追加到列表尾
                mAdapter.getData().addAll((Collection) result.getData());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // 加载出错
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Replaces the whole list and enables load more only when rows exist. A failure with errorCode
     * Integer.MIN_VALUE shows the empty page with the returned message; any other failure shows
     * the error page.
     */
    private void handleRefreshResult(LiveDataResult result) {
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();

        if (result == null) {
            return;
        }

        if (result.isSuccessed()) {
            // 刷新成功，填充列表
            mAdapter.setNewData((List) result.getData());
            final boolean isEnable = mAdapter.getData() != null && mAdapter.getData().size() > 0;
            getRefreshLayout().setEnableLoadMore(isEnable);

            if (!isEnable) {
                // 没有消息也显示占位页
                showPageEmpty("暂无数据");
            }
        } else {
            // 空列表，显示占位页
            mAdapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);

            if (result.getErrorCode() == Integer.MIN_VALUE) {
                showPageEmpty(result.getErrorMsg());
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    @Override
    protected void onRefresh() {
        messageVM.refresh();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
    }

    @Override
    protected void initData() {
        // The query must be set on the view model before the base initData runs.
        messageVM.setQuery(messageType, userId);
        super.initData();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        BaseBundle args = getArguments();
        // getArguments is dereferenced directly, so the fragment must be created through
        // newInstance. Bundle.getInt returns 0 for a missing key.
        messageType = args.getInt("type");
        userId = args.getString("userId");
    }

    @Override
    protected void initVM() {
        super.initVM();
        messageVM = getViewModel(MyMessageVM.class);
    }
}
