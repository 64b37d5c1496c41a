/*
 * Shows a paged list of remittance records under two totals passed in by start(), inside a
 * pull-to-refresh layout. initData shows the totals and asks for page 1. Pulling down resets
 * pageNum to 1 and reloads with append false, which clears the list and refetches the account to
 * update the second total. Scrolling to the end raises pageNum and appends the next page. pageNum
 * and loadingMore are shared between these paths and the response callbacks, so a failed load-more
 * steps pageNum back and the same page is asked for next time.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.InviteBean;
import com.mitebex.mobile1.user.data.RemittanceRecord;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.ui.account.adapter.WdRecordAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WdRecordActivity extends BaseRefreshActivity {

    private SmartRefreshLayout refreshLayout;
    private HomePlaceholderView placeholderView;
    private CommonTitleBar titleBar;
    private RecyclerView recyclerView;
    private WdRecordAdapter adapter;
    private TextView totalCommissView;
    private TextView alreadyMoneyView;

    private UserHttpApi httpApi = new UserHttpApi();

    /**
     * 1-based page index sent with each request; loadNextPage raises it before the request, and
     * onFailed lowers it again while loadingMore is set.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /* 是否正在加载更多 */
    boolean loadingMore;
    private boolean hasData;

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_ta;
    }

    @Override
    public void initVM() {
    }

    @Override
    protected void initData() {
        int totalCommiss = getIntent().getIntExtra("totalCommiss", 0);
        int alreadyMoney = getIntent().getIntExtra("alreadyMoney", 0);
        // Both totals default to 0 when the extra is missing; integer division by 100 drops the
        // remainder, so 12345 shows as 123.
        totalCommissView.setText("" + (totalCommiss / 100));
        alreadyMoneyView.setText("" + (alreadyMoney / 100));

        // The first load appends to the empty adapter list and skips the account refetch, since
        // that branch runs only when append is false.
        loadRecords(true);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadNextPage();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        // Going back to page 1 before reloading makes the empty-result check and the placeholder
        // apply again.
        pageNum = 1;
        reloadRecords();

    }

    private void reloadRecords() {
        // Clearing the flag keeps a failed refresh from stepping pageNum from 1 down to 0.
        loadingMore = false;
        loadRecords(false);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        // Tints the title bar's back button with a fixed color.
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));

        totalCommissView = findViewById(R.id.totalCommiss);
        alreadyMoneyView = findViewById(R.id.alreadyMoney);

        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);

        recyclerView = findViewById(R.id.recycler);
        // The adapter starts empty; loadRecords fills it through addData and clears it through
        // getData().
        adapter = new WdRecordAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setEnableLoadMore(true);

        // Both the title and the label join a shared string constant with fixed text.
        titleBar.setCenterTitle(StringChartEncrypt.tx + "记录");
        ((TextView)findViewById(R.id.tv_tx)).setText("已"+StringChartEncrypt.tx);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View titleBarView, int buttonType,
                          String extra) {
                // Button types 1 and 2 both close the screen; any other type is ignored.
                if (buttonType == 2 || buttonType == 1) {
                    finish();
                }
            }
        });
    }


    public void loadRecords(boolean append){
        // pageSize and pageNum are read when the request is sent, but the callbacks read pageNum
        // again when the response arrives.
        httpApi.getRemittanceRecord(pageSize, pageNum, new LifecycleCallback<RemittanceRecord>(this) {
            @Override
            public void onSuccess(RemittanceRecord data) {
                // A null body only stops the refresh and load-more animations; the page loading
                // state and the list stay as they were.
                if (data == null) {
                    getRefreshLayout().finishRefresh();
                    getRefreshLayout().finishLoadMore();
                    return;
                }

                hidePageLoading();

                getRefreshLayout().finishRefresh();
                List<RemittanceRecord.RecordsBean> records = data.getRecords();

                // An empty first page clears any rows left from before and shows the empty
                // placeholder, returning before the paging checks.
                if (pageNum == 1) {
                    if(records == null||records.size() ==0){
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        showPageEmpty("没有数据");
                        return;
                    }
                    getRefreshLayout().setEnableLoadMore(true);
                } else {
                    getRefreshLayout().setEnableLoadMore(true);
                }

                // pages arrives as a string and is parsed on every response; with pages "3",
                // pageNum 3 finishes normally and pageNum 4 marks that there is no more data.
                if (pageNum > Integer.parseInt(data.getPages())) {
                    getRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    getRefreshLayout().finishLoadMore();
                }

                // A refresh replaces the list instead of appending, and refetches the account so
                // the second total follows the server; that fetch runs on its own and may finish
                // after the records are shown.
                if (!append){
                    adapter.getData().clear();

                    httpApi.getAccount(new LifecycleCallback<InviteBean>(WdRecordActivity.this) {
                        @Override
                        public void onSuccess(InviteBean data) {
                            if (data != null){

                                try {
                                    // Same divide-by-100 display as initData; the raw value is
                                    // posted on the event bus under KEY_WD_ALREADYMONEY for
                                    // observers of that key, and any exception here is swallowed.
                                    alreadyMoneyView.setText("" + (data.getAlreadyMoney() / 100));
                                    LiveEventBus.get("KEY_WD_ALREADYMONEY", Integer.class).post(data.getAlreadyMoney());
                                } catch (Exception e) {
                                }

                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });

                }

                // Null records on a later page leave the list unchanged.
                if (records != null){
                    adapter.addData(records);
                    hasData = true;
                }

            }

            @Override
            public void onFailed(int code, String message) {
                // Undoes the increment from loadNextPage, so for example pageNum 3 drops back to 2
                // and the next load-more asks for page 3 again.
                if (loadingMore) {
                    pageNum--;
                    loadingMore = false;
                }
                getRefreshLayout().finishRefresh();
                getRefreshLayout().finishLoadMore();
            }
        });
    }


    public void loadNextPage() {
        pageNum++;
        loadingMore = true;
        loadRecords(true);
    }


    /**
     * Starts the screen for a result with request code 1100; both totals are passed in the raw
     * units that initData divides by 100.
     */
    public static void start(Activity activity, int totalCommiss, int alreadyMoney){
        Intent intent = new Intent();
        intent.setClass(activity, WdRecordActivity.class);
        intent.putExtra("totalCommiss", totalCommiss);
        intent.putExtra("alreadyMoney", alreadyMoney);
        activity.startActivityForResult(intent, 1100);
    }
}
