/*
 * Shows the battle list for one game of a Dota match in a RecyclerView. getIntentData picks that
 * game's battleId from MatchInfo's battleIds by the page index stored in the arguments. initData
 * shows the loading placeholder and calls onRefresh, which asks DotaDetailVM to load the battles.
 * The observer registered in prepareData then swaps the adapter's contents or shows the error or
 * empty placeholder. The retry button runs initData again.
 */
package com.mitebex.mobile1.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ErrorUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.lol.DotaBattle;
import com.mitebex.mobile1.match.ui.adapter.dota.DotaBattleRcvAdapter;
import com.mitebex.mobile1.match.ui.fragment.BaseMatchESportsFragment;
import com.mitebex.mobile1.match.vm.dota.DotaDetailVM;

import java.util.List;

/**
 * "电竞"细节中的小板块：Dota战况
 */
public class DotaBattleSubESportsFragment extends BaseMatchESportsFragment {
    /**
     * Dota详情的ViewModel
     */
    private DotaDetailVM detailVM;
    /**
     * 主适配器
     */
    private DotaBattleRcvAdapter adapter;
    /**
     * 当前场次的battleId，取自MatchInfo的battleIds
     */
    private String battleId = "";

    /**
     * 初始化RecyclerView的适配器和布局管理器
     */
    private void initRecyclerView() {
        adapter = new DotaBattleRcvAdapter(getBaseActivity(), getMatchInfo());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 页面请求错误时的重试监听
     */
    private void onRetryClick(View view) {
        initData();
    }

    //Fragment的静态方法

    public static DotaBattleSubESportsFragment newInstance(MatchInfo matchInfo, int matchIndex) {
        DotaBattleSubESportsFragment fragment = new DotaBattleSubESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        // The key "pageIndex" must match the key read back in getIntentData, or every page falls
        // back to the default index 0.
        args.putInt("pageIndex", matchIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRefresh() {
        // battleId is still "" when getIntentData found no id for this page, and it is passed to
        // the request as is.
        detailVM.loadBattles(battleId, getMatchInfo().getMatchId(),
                getMatchInfo().getHostId());
    }

    @Override
    protected void prepareData() {
        detailVM.battleList.observe(this, new LiveDataObserver<List<DotaBattle>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }

            @Override
            public void onSuccess(List<DotaBattle> data) {
                hidePageLoading();
                finishRefresh();
                // A null list, or an adapter not yet created by initView, both end on the empty
                // placeholder instead of touching the list.
                if (data == null || adapter == null) {
                    showPageEmpty();
                    return;
                }
                //先删除数据，再加载data
                adapter.getData().clear();
                adapter.addData(data);
                // A non-null but empty result also ends on the empty placeholder.
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }
        });
    }

    @Override
    protected void bindListeners() {
        //页面错误时的重试按钮
        getPlaceholderView().setPageErrorRetryListener(this::onRetryClick);
    }

    @Override
    protected void getIntentData() {
        // The base call runs before getMatchInfo() is read below.
        super.getIntentData();

        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        int matchIndex = args.getInt("pageIndex");

        List<String> battleIds = getMatchInfo().getBattleIds();
        // The index is used only when it falls inside the list: with battleIds ["a","b","c"],
        // pageIndex 1 picks "b", while pageIndex 3 leaves battleId as "".
        if (battleIds != null && !battleIds.isEmpty() && matchIndex < battleIds.size()) {
            //按页序号取对应的battleId
            battleId = battleIds.get(matchIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_7;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Loading is shown here rather than in onRefresh, so pull-to-refresh does not cover the
        // page with the loading view.
        onRefresh();
    }

    @Override
    public void initVM() {
        //初始化Dota详情viewModel
        detailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }
}
