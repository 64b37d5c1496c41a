/*
 * Shows withdrawal records in a pull-to-refresh list driven by WdListPresenter. initVM must supply
 * the presenter before bindEvent observes its two LiveData streams; initView builds the adapter on
 * an empty list and initData starts the first load. Refresh results replace the list and choose
 * between list, empty page and error page, while load-more results append rows or mark the end of
 * data. Each refresh clears the old rows before asking the presenter again.
 */
package com.mitebex.mobile1.user.ui.task;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.WdrawalListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WdListFragment extends BaseRefreshFragment {
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private WdListAdapter adapter;
    private WdListPresenter presenter;

    /**
     * Empties the list in place and notifies the adapter so the view stays in step with the data.
     */
    private void clearData(){
        // Does nothing when the adapter is not built yet or already empty, so calling it before
        // initView or twice has no effect.
        if(adapter != null &&
                adapter.getData()!= null &&
                adapter.getData().size() > 0){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Used for the first load and the error-page retry: shows the full-page loading state, then
     * clears and refreshes.
     */
    private void reloadData(){
        showPageLoading();
        clearData();
        presenter.refresh();
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.infor_placeholder);
        refreshLayout = findView(R.id.srl_task_points_record);
        initRefreshLayout();
        setRefreshEnabled(true);
        // Load more starts off and is turned on only after a refresh returns rows.
        setLoadMoreEnabled(false);
        RecyclerView rvTaskPointsRecord = findView(R.id.rv_task_points_record);

        List<WdrawalListBean.WdItemBean> datas = new ArrayList<>();
        adapter = new WdListAdapter(datas);
        rvTaskPointsRecord.setAdapter(adapter);
    }
    @Override
    protected void initData() {
        reloadData();
    }

    @Override
    protected void bindEvent() {
        getPlaceholderView().setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });


        presenter.refreshData.observe(this, new Observer<LiveDataResult<List<WdrawalListBean.WdItemBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdrawalListBean.WdItemBean>> result) {
                // Every result first hides the page loading state and ends both spinners, so they
                // stop even when the result is null.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if(result == null)
                    return;
                if(result.isSuccessed()){
                    adapter.setNewData(result.getData());
                    // Load more stays on only when the refresh returned at least one row; an empty
                    // list turns it off and shows the empty page.
                    boolean hasMoreData = (adapter.getData() != null  &&
                            adapter.getData().size() > 0);
                    getRefreshLayout().setEnableLoadMore(hasMoreData);
                    if(!hasMoreData){
                        showPageEmpty("暂无数据");
                    }
                }else{
                    // A failed refresh empties the list so no old rows remain behind the
                    // placeholder.
                    adapter.setNewData(new ArrayList<WdrawalListBean.WdItemBean>());
                    getRefreshLayout().setEnableLoadMore(false);

                    // An error code of Integer.MIN_VALUE is treated as an empty result and shows
                    // its message on the empty page; any other code shows the error page, whose
                    // retry calls reloadData.
                    if(result.getErrorCode() == Integer.MIN_VALUE){
                        showPageEmpty(result.getErrorMsg());
                    }else{
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });

        presenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<WdrawalListBean.WdItemBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdrawalListBean.WdItemBean>> result) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if(result == null)
                    return;
                if(result.isSuccessed()){
                    // Adopts the new list when the adapter has none, otherwise appends in place
                    // and redraws.
                    if(adapter.getData() == null){
                        adapter.setNewData(result.getData());
                    }else{
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    // An error code of Integer.MAX_VALUE marks the end of data and shows the
                    // no-more-data footer; other load-more failures only stop the spinner and keep
                    // the rows already shown.
                    if(result.getErrorCode() == Integer.MAX_VALUE){
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void initVM() {
        presenter = getViewModel(WdListPresenter.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wd_list;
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
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        clearData();
        presenter.refresh();
        // Turns load more back on because an earlier empty or end-of-data result may have disabled
        // it; the refresh result then decides again.
        refreshLayout.setEnableLoadMore(true);
    }


}
