package com.mitebex.mobile1.main.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.main.liveroom.vm.AnchorRankFansVM;
import com.mitebex.mobile1.main.ui.adapter.FansBaseRankAdapter;

import java.util.ArrayList;

/**
 * 粉丝榜的日榜/周榜页：rankType 0 为日榜、1 为周榜，refreshRank 按当前类型重新取榜单（不足 10 名的以“虚位以待”补齐）。
 */
public class AnchorRankDayWeekFragment extends BaseFragment {

    private AnchorRankFansVM viewModel;
    private FansBaseRankAdapter adapter;
    private RecyclerView recyclerView;
    private int rankType;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        recyclerView = new RecyclerView(requireContext());
        return recyclerView;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(AnchorRankFansVM.class);
        viewModel.setOwner(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FansBaseRankAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        viewModel.rankLiveData.observe(this, result -> {
            hideDialogLoading();
            if (result.isSuccessed()) {
                adapter.setNewData(result.getData());
            } else {
                showToastMsgShort(result.getErrorMsg());
            }
        });
    }

    @Override
    protected void initData() {
        refreshRank(false);
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    /**
     * 按当前 rankType 重新取榜单；showLoading 时取数期间显示加载框。页面尚未初始化时不取，等初始化时再取。
     */
    public void refreshRank(boolean showLoading) {
        if (viewModel == null) {
            return;
        }
        if (showLoading) {
            showDialogLoading();
        }
        viewModel.loadRank(rankType);
    }
}
