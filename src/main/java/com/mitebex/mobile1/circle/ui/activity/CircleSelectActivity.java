/*
 * Shows a pull-to-refresh list of circles from CircleSelectVM and hands the tapped circle's id,
 * name and icon back to the calling activity as its result. initVM creates the view model.
 * initView builds the list over an empty circleItems. bindEvent observes circleList. initData,
 * loadData and the retry button each call getCircleSelectList, and every outcome arrives in that
 * single observer. On success the observer stops the refresh spinner, may filter the list, and
 * replaces the adapter's data with setNewData.
 */
package com.mitebex.mobile1.circle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.circle.model.entity.CircleHotItemBean;
import com.mitebex.mobile1.circle.model.presenter.CircleSelectVM;
import com.mitebex.mobile1.circle.ui.adapter.CircleSelectAdapter;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.config.index.IndexCommunityConfig;
import com.mitebex.mobile1.information.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 话题选择
 *
 */
public class CircleSelectActivity extends BaseRefreshActivity {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private CommonTitleBar titleBar;
    private CircleSelectAdapter adapter;
    /**
     * Only the adapter's starting list; each successful load passes a new list to setNewData
     * instead of filling this one.
     */
    private List<CircleHotItemBean> circleItems = new ArrayList<>();
    private CircleSelectVM viewModel;

    /**
     * The caller gets the choice in onActivityResult under requestCode, with extras circleId,
     * circleName and circleLogo.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CircleSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // viewModel must be set before initData or bindEvent touch it.
        viewModel = getViewModel(CircleSelectVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_5;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView rvCircle = findViewById(R.id.rvCircle);
        initRefreshLayout();
        setRefreshEnabled(true);
        // Only pull-to-refresh is on; the list is never loaded page by page.
        setLoadMoreEnabled(false);
        initPageErrorRetry();
        placeholderView.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));

        rvCircle.setAdapter(adapter = new CircleSelectAdapter(circleItems));
    }

    private void initPageErrorRetry() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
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
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.getCircleSelectList();
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(this::onTitleBarAction);
        adapter.setOnItemClickListener(this::onCircleItemClick);
        viewModel.circleList.observe(this, new LiveDataObserver<List<CircleHotItemBean>>() {
            @Override
            public void onSuccess(List<CircleHotItemBean> data) {
                refreshLayout.finishRefresh();
                // A null or empty result swaps the loading view for the empty placeholder, and the
                // adapter keeps its old data.
                if (data==null||data.isEmpty()){
                    showPageEmpty(getString(R.string.v_5));
                }else {
                    hidePageLoading();
                    // With the toggle off, entries whose circleName contains the getJCai() string
                    // are dropped. Null entries and blank names are kept. The removal goes through
                    // the iterator, so the list can change during the loop without a
                    // ConcurrentModificationException.
                    if (!IndexCommunityConfig.isCommunityToggleTwo()) {
                        try {
                            for (Iterator<CircleHotItemBean> iterator = data.iterator();iterator.hasNext();) {
                                CircleHotItemBean circleHotItemBean = iterator.next();
                                if (circleHotItemBean != null && !TextUtils.isEmpty(circleHotItemBean.circleName) && circleHotItemBean.circleName.contains(StringChartEncrypt.getJCai())) {
                                    iterator.remove();
                                }
                            }
                        } catch (Exception e) {
                            // If filtering throws, the list is still shown, with whatever removals
                            // had already happened.
                            e.printStackTrace();
                        }
                    }
                    adapter.setNewData(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The spinner is stopped on failure too, and the error page's retry button leads
                // to onRetryClick.
                refreshLayout.finishRefresh();
                showPageError(msg);
            }
        });
    }

    private void onTitleBarAction(View view, int action, String extra) {
        // action 2 is the title bar's back button
        if (action == 2) {
            finish();
        }
    }

    private void onCircleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current, already filtered, data, so the bean always
        // matches the tapped row.
        CircleHotItemBean circleHotItemBean = this.adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("circleId", circleHotItemBean.id);
        intent.putExtra("circleName", circleHotItemBean.circleName);
        intent.putExtra("circleLogo", circleHotItemBean.icon);
        // RESULT_OK plus the three extras; finish() returns control to the caller.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void loadData() {
        // A refresh reloads without the full-page loading view, unlike initData and onRetryClick,
        // which show it first.
        viewModel.getCircleSelectList();
    }

    private void onRetryClick(View view) {
        showPageLoading();
        viewModel.getCircleSelectList();
    }
}
