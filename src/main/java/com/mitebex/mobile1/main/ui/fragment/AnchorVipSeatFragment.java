/*
 * Lists the VIP seat entries for one anchor, whose id is read from the "anchorId" argument in
 * initVM and handed to AnchorVipSeatVM. refreshData and loadMoreData deliver results from the VM,
 * one replacing the adapter list and the other appending to it. Special error codes mark an empty
 * first page and the end of paging.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.os.BaseBundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.main.ui.adapter.AnchorVipSeatAdapter;
import com.mitebex.mobile1.main.vm.AnchorVipSeatVM;

import java.util.ArrayList;
import java.util.List;

public class AnchorVipSeatFragment extends BaseRcvFragment {

    private AnchorVipSeatAdapter adapter = new AnchorVipSeatAdapter(new ArrayList<>());
    private String anchorId;
    private AnchorVipSeatVM vipSeatVM;

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        //列表点击不处理
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        vipSeatVM.refreshData.observe(this, this::onRefreshResult);
        vipSeatVM.loadMoreData.observe(this, this::onLoadMoreResult);
    }

    @Override
    public void initVM() {
        vipSeatVM = getViewModel(AnchorVipSeatVM.class);
        // An absent bundle leaves anchorId null, and null is still passed to the VM.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            anchorId = bundle.getString("anchorId", "");
        }
        vipSeatVM.setAnchorId(anchorId);
    }

    private void onRefreshResult(LiveDataResult result) {
        finishRefresh();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List data = (List) result.getData();
            // An empty successful page keeps the current list and only turns load-more off.
            if (data != null && data.size() > 0) {
                adapter.setNewData(data);
                setLoadMoreEnabled(true);
            } else {
                setLoadMoreEnabled(false);
            }
        } else {
            // Integer.MIN_VALUE is handled as "nothing to show": the list is cleared and the empty
            // page shown, with no network check.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty("");
            } else {
                if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty("");
                } else {
                    // Without a network connection the current rows are kept and the error page
                    // shows the result's message.
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    private void onLoadMoreResult(LiveDataResult result) {
        finishRefresh();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List data = (List) result.getData();
            if (data != null && data.size() > 0) {
                // With a null list the page becomes the whole list; otherwise it is appended in
                // place and the entire list is redrawn.
                if (adapter.getData() == null) {
                    adapter.replaceData(data);
                } else {
                    adapter.getData().addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Integer.MAX_VALUE marks the last page, so the footer switches to no-more-data; other
            // errors are ignored.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected void loadMoreData() {
        vipSeatVM.loadMore();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void refreshData() {
        vipSeatVM.refresh();
    }
}
