/*
 * Shows a paged list of invite visitor records under two header values taken from the launching
 * intent. pageIndex and isLoadingMore are shared between the refresh and load-more callbacks,
 * which request pages from InviteRecordVM, and the single recordsResult observer, which applies
 * the results. A refresh resets the list to page 1. A load-more first advances the page, and the
 * observer moves it back if that request returns no data. The observer either replaces or appends
 * list items depending on isLoadingMore, and stops load-more once pageIndex passes the reported
 * page count.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.VisitorRecord;
import com.mitebex.mobile1.user.ui.account.activity.vm.InviteRecordVM;
import com.mitebex.mobile1.user.ui.account.adapter.VisitorRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//邀请赚钱记录
public class AccountInviteRecordActivity extends BaseRefreshActivity
{
    private CommonTitleBar titleBar;
    private HomePlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private InviteRecordVM recordVM;
    private TextView visitCountView;
    private TextView awardView;
    private RecyclerView recyclerView;
    private VisitorRecordAdapter recordAdapter;
    /**
     * Becomes true once any page with a non-null item list has been added.
     */
    private boolean hasLoadedData;
    /**
     * The page most recently requested, counted from 1.
     */
    private int pageIndex     = 1;
    /**
     * Set to true for a request whose items should be appended, and false for one whose items
     * should replace the list.
     */
    boolean     isLoadingMore = false;

    @Override
    public HomePlaceholderView getPlaceholderView()
    {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout()
    {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore()
    {
        super.onLoadMore();
        loadNextPage();
    }

    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        // The page must be reset before reloadFirstPage so the observer treats the result as page
        // 1.
        pageIndex = 1;
        reloadFirstPage();
    }

    //重新加载第一页数据
    private void reloadFirstPage()
    {
        isLoadingMore = false;
        // Passes false as the second argument, while loadNextPage and the first load in initData
        // pass true.
        recordVM.loadInviteRecords(pageIndex,false);
    }

    public void loadNextPage()
    {
        // Advances the page before the request; for example, a failure while going from page 2 to
        // page 3 makes the observer move pageIndex back to 2, so the next load-more asks for page
        // 3 again.
        pageIndex++;
        isLoadingMore = true;
        recordVM.loadInviteRecords(pageIndex,true);
    }

    /**
     * award is expected as a count in hundredths, because initData divides it by 100 before
     * showing it.
     */
    public static void start(Context context, String uid, String total, String award)
    {
        Intent intent = new Intent();
        intent.setClass(context, AccountInviteRecordActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("visit",total);
        intent.putExtra("award",award);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_account_invite_record;
    }

    @Override
    protected void initData()
    {
        final String visit = getIntent().getStringExtra("visit");
        final String award = getIntent().getStringExtra("award");
        visitCountView.setText(visit);
        // Integer division, e.g. "1250" displays as 12.
        awardView.setText(""+(StringUtils.toInt(award)/100));
        // The first page is requested before the observer is attached; LiveData gives its latest
        // value to an observer once the activity is active, so a result set in between is still
        // delivered.
        recordVM.loadInviteRecords(pageIndex,true);
        recordVM.recordsResult.observe(this, new Observer<LiveDataResult<VisitorRecord>>() {
            @Override
            public void onChanged(LiveDataResult<VisitorRecord> result) {
                // With no data the list is left unchanged; a failed next page is asked for again.
                if (result.getData() == null) {
                    if (isLoadingMore) {
                        pageIndex--;
                        isLoadingMore = false;
                    }
                    getRefreshLayout().finishRefresh();
                    getRefreshLayout().finishLoadMore();
                    return;
                }
                hidePageLoading();
                getRefreshLayout().finishRefresh();
                List<VisitorRecord.RecordsBean> itemBeans = result.getData().getRecords();
                // An empty first page clears any old items and shows the empty placeholder instead
                // of the list.
                if (pageIndex == 1) {
                    if (itemBeans == null || itemBeans.size() == 0) {
                        recordAdapter.getData().clear();
                        recordAdapter.notifyDataSetChanged();
                        showPageEmpty(AppUtils.getString(R.string.invite_record_empty));
                        return;
                    }
                    getRefreshLayout().setEnableLoadMore(true);
                } else {
                    getRefreshLayout().setEnableLoadMore(true);
                }
                // getPages must hold a decimal string, or parseInt throws. With pages "3", page 3
                // finishes normally and page 4 marks the list as having no more data.
                if (pageIndex > Integer.parseInt(result.getData().getPages())) {
                    getRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    getRefreshLayout().finishLoadMore();
                }
                // A refresh or the first load replaces the list, and a load-more appends to it.
                if (!isLoadingMore) {
                    recordAdapter.getData().clear();
                }
                if (itemBeans != null) {
                    recordAdapter.addData(itemBeans);
                    hasLoadedData = true;
                }
            }
        });
    }

    @Override
    public void initVM()
    {
        recordVM = (InviteRecordVM) getViewModel(InviteRecordVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = (HomePlaceholderView) findViewById(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        TextView textView = (TextView) titleBar.getCenterTextView();
        textView.setText(AppUtils.getString(R.string.invite_record_title));
        textView.setTextColor(Color.parseColor("#555555"));
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        visitCountView = (TextView) findViewById(R.id.tv_visit);
        awardView = (TextView) findViewById(R.id.award);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Starts with an empty mutable list, which the observer later clears and adds to.
        recordAdapter = new VisitorRecordAdapter(new ArrayList<VisitorRecord.RecordsBean>());
        recyclerView.setAdapter(recordAdapter);
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getRefreshLayout().setEnableLoadMore(true);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener()
        {
            @Override
            public void onClicked(View v,int action,String extra)
            {
                switch (action)
                {
                    // Actions 1 and 2 close the screen, and every other action is ignored.
                    case 2:
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void processClick(View view)
    {
    }

    @Override
    protected void bindEvent()
    {
    }

}
