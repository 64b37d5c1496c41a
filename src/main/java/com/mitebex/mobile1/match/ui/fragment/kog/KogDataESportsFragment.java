/*
 * Shows a list of statistics rows for the current match and opens a detail screen when certain
 * rows are tapped. initData and the error-page retry both show the loading page and call
 * onRefresh, which asks KogDetailVM to load data for getMatchInfo(). The result comes back through
 * the kogDataList LiveData observed in prepareData. That observer replaces the adapter contents
 * and switches the page between error, empty and content states.
 */
package com.mitebex.mobile1.match.ui.fragment.kog;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ErrorUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.model.kog.KogData;
import com.mitebex.mobile1.match.ui.activity.KogDetailESportsActivity;
import com.mitebex.mobile1.match.ui.adapter.kog.KogDataRcvAdapter;
import com.mitebex.mobile1.match.ui.fragment.BaseMatchESportsFragment;
import com.mitebex.mobile1.match.vm.kog.KogDetailVM;
import com.mitebex.mobile1.utils.ViewUtil;

import java.util.List;

/**
 * 数据统计Fragment
 */
@Route(path = "/E_MATCH/KogDataESportsFragment")
public class KogDataESportsFragment extends BaseMatchESportsFragment {
    private KogDetailVM viewModel;
    /**
     * Created in setupRecyclerView, so it stays null until initView has run; the success callback
     * checks for that.
     */
    private KogDataRcvAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_esports_list;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initView() {
        // The base setup runs before the adapter is attached to the inherited recyclerView field.
        super.initView();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new KogDataRcvAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The lambda parameter named adapter shadows the field, so onItemClick reads the list
        // through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks flagged by ViewUtil.isFastClick() are dropped before any item lookup.
        if (ViewUtil.isFastClick()) {
            return;
        }
        // Guards getItem against positions outside the loaded data; for example, position 5 is
        // ignored when only 3 items are loaded.
        if (position >= 0 && position < this.adapter.getData().size()) {
            KogData data = this.adapter.getItem(position);
            // Only non-null rows whose type differs from ListItemType.typeItem open
            // KogDetailESportsActivity, keyed by the row's match id.
            if (data != null && data.getItemType() != ListItemType.typeItem) {
                KogDetailESportsActivity.start(getBaseActivity(), data.getMatchId());
            }
        }
    }

    @Override
    protected void prepareData() {
        // The fragment is the lifecycle owner, so callbacks arrive only while it is started and
        // the observer is removed when it is destroyed.
        viewModel.kogDataList.observe(this, new LiveDataObserver<List<KogData>>() {
            @Override
            public void onError(int code, @Nullable String message) {
                // finishRefresh runs on both callbacks, so a refresh begun by onRefresh is closed
                // whether the load succeeds or fails.
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(message));
            }

            @Override
            public void onSuccess(List<KogData> data) {
                finishRefresh();
                hidePageLoading();
                // A null list, or a result arriving before the adapter exists, is shown as the
                // empty page.
                if (data == null || adapter == null) {
                    showPageEmpty();
                    return;
                }
                // Clearing first makes each result replace the previous list instead of appending
                // to it. An empty non-null list still reaches the empty page through the check
                // below.
                adapter.getData().clear();
                adapter.addData(data);
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }
        });
    }

    @Override
    protected void bindListeners() {
        getPlaceholderView().setPageErrorRetryListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View view) {
        initData();
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Results are not returned here; they reach the observer registered in prepareData.
        viewModel.loadKogData(getMatchInfo());
    }
}
