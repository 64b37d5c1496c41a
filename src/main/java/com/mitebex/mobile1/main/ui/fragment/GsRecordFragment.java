/*
 * Shows a paged list of betting records, filtered by a day range and by one of two mutually
 * exclusive tabs, and lets the user cancel an order from a row. GsRecordVM answers three kinds of
 * request on three LiveData streams, each wired to a handler in bindEvent. loadRecords returns a
 * first page on records, which replaces the rows. loadNextRecordPage returns a page on
 * moreRecords, which is appended. cancelBet returns its outcome on operationResult. The selected
 * tab picks the status code that is sent ("2" for settledTab, "1" for unsettledTab), and the day
 * selector's label picks the day count.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitebex.mobile1.baselib.data.live.data.entity.BtingInfo;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.dialog.LoadingDialog;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.databinding.FragmentGsRecordBinding;
import com.mitebex.mobile1.main.ui.adapter.GsRecordAdapter;
import com.mitebex.mobile1.main.vm.GsRecordVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import rxhttp.wrapper.entity.PageList;

public class GsRecordFragment extends BaseRefreshFragment {
    
    private FragmentGsRecordBinding binding;
    private GsRecordVM viewModel;
    private GsRecordAdapter adapter;
    /**
     * Labels shown in the day selector and also used as switch constants in getSelectedDays, so
     * changing a text changes both the display and the day mapping.
     */
    private final String last3DaysLabel = "近3天";
    private final String last7DaysLabel = "近7天";
    private final String lastMonthLabel = "近一月";
    
    /**
     * Clears every loading indicator at once: the page placeholder, the dialog, and the refresh
     * layout's load-more and refresh states. Any handler can call it without tracking which
     * indicator was started.
     */
    private void resetLoading() {
        hidePageLoading();
        hideDialogLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
    }
    
    public static GsRecordFragment newInstance() {
        return new GsRecordFragment();
    }
    
    /**
     * Maps the selector's current label to a day count: last7DaysLabel gives 7 and lastMonthLabel
     * gives 30. last3DaysLabel, or any unrecognised label, falls into the default group and gives
     * 3. A null label would make the String switch throw NullPointerException.
     */
    private int getSelectedDays() {
        String dateLabel = binding.daySelector.getCurrentSelectedName();
        switch (dateLabel) {
            default:
            case last3DaysLabel:
                return 3;
            case last7DaysLabel:
                return 7;
            case lastMonthLabel:
                return 30;
        }
    }
    
    @Override
    protected int getLayoutId() {
        return 0;
    }
    
    /**
     * Handles a first-page result. resetNoMoreData re-enables load-more after an earlier page
     * ended the list. On success, a null or empty list shows the empty placeholder; otherwise the
     * rows replace the adapter data. On failure, the error page appears only when no rows are
     * shown; existing rows stay visible and a toast carries the message instead.
     */
    private void handleFirstPage(LiveDataResult<PageList<BtingInfo>> result) {
        resetLoading();
        getRefreshLayout().resetNoMoreData();
        if (result.isSuccessed()) {
            List<BtingInfo> records = result.getData().getList();
            if (records == null || records.isEmpty()) showPageEmpty("暂无数据");
            else adapter.setNewData(records);
        } else {
            if (adapter.getData().isEmpty()) showPageError(result.getErrorMsg());
            else showToastMsgShort(result.getErrorMsg());
        }
    }
    
    /**
     * An empty next page only calls o() and skips resetLoading. A non-empty page clears loading
     * and appends rows; a failed page clears loading and shows a toast.
     */
    private void handleNextPage(LiveDataResult<PageList<BtingInfo>> result) {
        if (result.isSuccessed()) {
            List<BtingInfo> records = result.getData().getList();
            if (records == null || records.isEmpty()) {
                // Marks the end of the list, so the refresh layout stops offering load-more until
                // handleFirstPage resets it.
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                resetLoading();
                adapter.addData(records);
            }
        } else {
            resetLoading();
            showToastMsgShort(result.getErrorMsg());
        }
    }
    
    /**
     * Turns the loading dialog opened by onCancelOrderClick into a result view with a success or
     * failure icon and text, then runs resetLoading after 1000 ms to dismiss it. It returns
     * quietly when getLoadingDialog() or its get() is null. Any exception while updating the
     * dialog is logged rather than thrown.
     */
    private void handleCancelResult(LiveDataResult<String> result) {
        try {
            if (getLoadingDialog() == null || getLoadingDialog().get() == null) return;
            getLoadingDialog().get().showResultState();
            if (result.isSuccessed()) {
                getLoadingDialog().get().getIconView().setImageResource(R.drawable.ic_cancel_success);
                getLoadingDialog().get().getMessageView().setText("取消成功");
                getLoadingDialog().get().getMessageView().postDelayed(this::resetLoading, 1000L);
            } else {
                getLoadingDialog().get().getIconView().setImageResource(R.drawable.ic_cancel_fail);
                getLoadingDialog().get().getMessageView().setText("取消失败");
                getLoadingDialog().get().getMessageView().postDelayed(this::resetLoading, 1000L);
            }
        } catch (Exception e) {
            Log.e("GsRecord", "bindEvent: ", e);
        }
    }
    
    /**
     * Shows the dialog loader and reloads through refreshData, which ends in initData; there the
     * day count is read from the selector itself.
     */
    private void reloadRecords(int selected) {
        showDialogLoading();
        refreshData();
    }
    
    /**
     * Selection listener of settledTab: when that tab becomes selected it deselects unsettledTab
     * and loads the first page with status "2", the same code initData and onLoadMore send for
     * that tab. Deselection does nothing.
     */
    private void onUnfinishedTabChanged(boolean isSelected) {
        if (isSelected) {
            binding.unsettledTab.setSelected(false);
            showDialogLoading();
            viewModel.loadRecords(getSelectedDays(), "2");
        }
    }
    
    /**
     * Selection listener of unsettledTab: mirrors the one above with status "1" and deselects
     * settledTab.
     */
    private void onFinishedTabChanged(boolean isSelected) {
        if (isSelected) {
            binding.settledTab.setSelected(false);
            showDialogLoading();
            viewModel.loadRecords(getSelectedDays(), "1");
        }
    }
    
    /**
     * The adapter tags each cancel button with its row under tag_first, and clicks on views
     * without a BtingInfo tag are ignored. The outcome comes back through operationResult into
     * handleCancelResult.
     */
    private void onCancelOrderClick(View view) {
        Object tag = view.getTag(R.id.tag_first);
        if (tag instanceof BtingInfo) {
            showDialogLoading("取消订单中");
            BtingInfo info = (BtingInfo) tag;
            viewModel.cancelBet(info.getBttingNo());
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    /**
     * Requests the next page for the active tab, using the same status mapping as initData. When
     * loadNextRecordPage returns false, the list is marked finished at once instead of waiting for
     * moreRecords.
     */
    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        if (binding.settledTab.isSelected()) {
            if (!viewModel.loadNextRecordPage(getSelectedDays(), "2"))
                getRefreshLayout().finishLoadMoreWithNoMoreData();
        } else {
            if (!viewModel.loadNextRecordPage(getSelectedDays(), "1"))
                getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        initData();
    }

    /**
     * The fragment is the lifecycle owner, so LiveData delivers results to these handlers only
     * while it is active.
     */
    @Override
    protected void bindEvent() {
        viewModel.records.observe(this, this::handleFirstPage);
        viewModel.moreRecords.observe(this, this::handleNextPage);
        viewModel.operationResult.observe(this, this::handleCancelResult);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Sets a transparent background on every call before handing the placeholder out.
        binding.placeholderView.setBackgroundResource(R.color.transparent);
        return binding.placeholderView;
    }
    
    /**
     * Loads the first page for the active tab: status "2" when settledTab is selected, otherwise
     * "1", with the day count from getSelectedDays.
     */
    @Override
    protected void initData() {
        if (binding.settledTab.isSelected()) {
            viewModel.loadRecords(getSelectedDays(), "2");
        } else {
            viewModel.loadRecords(getSelectedDays(), "1");
        }
    }
    
    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(GsRecordVM.class);
        viewModel.setOwner(this);
    }

    @Override
    protected void initView() {
        binding.settledTab.setTabText("已" + StringChartEncrypt.js);
        binding.unsettledTab.setTabText("未" + StringChartEncrypt.js);
        initRefreshLayout();
        // Only load-more is enabled and pull-to-refresh stays off, so reloads come from the tabs,
        // the day selection and the retry button.
        setLoadMoreEnabled(true);
        setRefreshEnabled(false);
        showPageLoading();
        // Items are added in the order 3 days, 7 days, month, and item 0 is preselected, so
        // getSelectedDays starts at 3.
        binding.daySelector.setItems(last3DaysLabel, last7DaysLabel, lastMonthLabel);
        binding.daySelector.setOnItemClickListener(new GsRecordItemClickListener(this));
        binding.settledTab.addSelectedListener(this::onUnfinishedTabChanged);
        binding.unsettledTab.addSelectedListener(this::onFinishedTabChanged);
        binding.daySelector.setSelectItemNoAction(0);
        // settledTab starts selected, which makes initData request status "2".
        binding.settledTab.setSelected(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GsRecordAdapter();
        adapter.setOnCanOrderListener(this::onCancelOrderClick);
        // A blank footer, 1 px wide and dp_34 tall, adds space after the last row.
        View view = new View(binding.recyclerView.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(1, getResources().getDimensionPixelSize(R.dimen.dp_34)));
        adapter.addFooterView(view);
        binding.recyclerView.setAdapter(adapter);
        // Retry on the error page shows the page loader and repeats the first-page load for the
        // current tab and day range.
        binding.placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPageLoading();
                initData();
            }
        });
    }

    @Override
    public View viewBindRootView() {
        binding = FragmentGsRecordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    // 供日期选择监听器调用
    public static void reloadRecordsOf(GsRecordFragment fragment, int selected) {
        fragment.reloadRecords(selected);
    }
    
    @Override
    public boolean enableLazyData() {
        return true;
    }
    
}
