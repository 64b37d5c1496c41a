/*
 * Lists the block history for one user passed in the starting intent. The title shows that user's
 * nickname, prefixed with @, in a highlight color, and a view model loads pages of
 * CommunityBlockBean entries. Refresh, load-more and the error-page retry all go to the view
 * model, and its single blockResult LiveData drives the list, the placeholder pages and whether
 * load-more is allowed. The view model needs the user id before its first refresh, which initData
 * sets.
 */
package com.mitebex.mobile1.information.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.adapter.CommunityBlockHistoryAdapter;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockBean;
import com.mitebex.mobile1.information.ui.community.presenter.CommunityBlockHistoryVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityBlockHistoryActivity extends BaseRefreshActivity {
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private TextView titleView;
    private RelativeLayout headerLayout;
    private RecyclerView historyList;
    private CommunityBlockHistoryAdapter historyAdapter;
    private List<CommunityBlockBean> blockBeans = new ArrayList<>();
    private CommunityBlockHistoryVM viewModel;

    /**
     * The bean travels as an intent extra under "blockBean" and is read back in initData with
     * getSerializableExtra.
     */
    public static void startBlockHistory(Context context, CommunityBlockBean blockBean) {
        Intent intent = new Intent(context, CommunityBlockHistoryActivity.class);
        intent.putExtra("blockBean", blockBean);
        context.startActivity(intent);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }


    @Override
    protected void bindEvent() {
        titleBar.setListener((view, action, extra) -> onTitleBarAction(view, action, extra));
        placeholderView.setPageErrorRetryListener(view -> {
            showPageLoading();
            viewModel.refresh();
        });
        // Every result first ends the loading, refresh and load-more indicators; a null result
        // changes nothing else.
        viewModel.blockResult.observe(this, new Observer<LiveDataResult<List<CommunityBlockBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityBlockBean>> result) {
                hidePageLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // A successful result with error code 100 clears the current rows before the
                    // new ones are appended; other successful results add to the existing rows.
                    if (result.getErrorCode() == 100) {
                        if (historyAdapter.getData() != null) {
                            historyAdapter.getData().clear();
                            historyAdapter.notifyDataSetChanged();
                        }
                    }
                    if (result.getData() != null) {
                        if (historyAdapter.getData() == null) {
                            historyAdapter.setNewData(result.getData());
                        } else {
                            historyAdapter.getData().addAll(result.getData());
                            historyAdapter.notifyDataSetChanged();
                        }
                    }
                    // After merging, an empty list shows the empty page, and load-more stays
                    // allowed only while there are rows.
                    if (historyAdapter.getData() != null && historyAdapter.getData().isEmpty()) {
                        showPageEmpty(getString(R.string.f_t));
                    }
                    refreshLayout.setEnableLoadMore(historyAdapter.getData() != null && !historyAdapter.getData().isEmpty());
                } else {
                    // On failure, code 101 shows the empty page only if nothing is listed, code
                    // 102 shows the server message as a toast, and any other code shows the error
                    // page; load-more is turned off in all three cases.
                    if (result.getErrorCode() == 101) {
                        if (historyAdapter.getData() != null && historyAdapter.getData().isEmpty()) {
                            showPageEmpty(getString(R.string.f_t));
                        }
                        refreshLayout.setEnableLoadMore(false);
                    } else if (result.getErrorCode() == 102) {
                        showToastMsgShort(result.getErrorMsg());
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        showPageError(getString(R.string.r_s));
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    private void onTitleBarAction(View view, int action, String extra) {
        // Only title bar action 2 closes the page.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_d;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Without an intent or a bean the page stays unloaded, because neither the user id nor the
        // first refresh gets set.
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        CommunityBlockBean blockBean = (CommunityBlockBean) intent.getSerializableExtra("blockBean");
        if (null == blockBean) {
            return;
        }
        // Only the nickname and its @ are colored, by a span ending at their length. For the
        // nickname Ann, the text @Ann is colored over indices 0 to 4, and the appended string
        // stays plain.
        String nick = "@" + blockBean.getNickName();
        StringBuilder title = new StringBuilder();
        int nickLength = nick.length();
        title.append(nick).append(getString(R.string.f_m));
        SpannableString builder = new SpannableString(title.toString());
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_cb9a66)), 0, nickLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(builder);
        // The user id must be set before refresh, since the view model loads history for that
        // user.
        viewModel.setUserId(blockBean.getUserId());
        viewModel.refresh();
        showPageLoading();
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CommunityBlockHistoryVM.class);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        // Refresh starts enabled and load-more disabled; load-more is switched on only once
        // results contain rows.
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        initRefreshLayout();
        titleView = (TextView) findViewById(R.id.tvTitle);
        headerLayout = (RelativeLayout) findViewById(R.id.rlHeader);
        historyList = (RecyclerView) findViewById(R.id.rvBlockHistory);
        // The adapter is built on the blockBeans list, and results are later merged through the
        // adapter's getData.
        historyAdapter = new CommunityBlockHistoryAdapter(blockBeans);
        historyList.setAdapter(historyAdapter);
    }

    @Override
    protected void processClick(View view) {

    }

}
