/*
 * Loads three comparison datasets for a football match through FBComparatorVM and manages only the
 * page state. loadData zeroes a failure counter and starts all three loads. One generic
 * SectionObserver per LiveData either counts a failure or hides the page. The 10/20 selector is
 * wired through FBComparatorItemListener, and handleItemClick reloads just the recent-record
 * block.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.mitebex.mobile1.baselib.api.entity.GoalDistributeResult;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.api.entity.TeamIntegralRecord;
import com.mitebex.mobile1.baselib.api.entity.TeamRecentRecord;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.score.ui.detail.vm.FBComparatorVM;

/**
 * 足球分析的“对比面”：两队近期战绩（10 场 / 20 场可切换）、进球分布与积分记录。
 * 三块数据到了就收起加载中；三块都失败时显示错误页，点重试重新加载。
 * 三个数据类（TeamRecentRecord、GoalDistributeResult、TeamIntegralRecord）还没有字段，
 * 所以这里只负责加载与页面状态，不画各块的内容。
 */
public class FBComparatorFragment extends BaseAnaSubFragment {

    private FBComparatorVM viewModel;
    private MatchTeamInfo matchInfo;
    private Selector recentSizeSelector;

    /**
     * 本轮加载里已失败的块数；三块都失败才显示错误页。
     */
    private int failedSections;

    public static FBComparatorFragment newInstance(MatchTeamInfo matchInfo) {
        FBComparatorFragment fragment = new FBComparatorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 近期战绩场数切换：0 为 10 场，其余为 20 场。
     */
    public static void handleItemClick(FBComparatorFragment fragment, int index) {
        // Zeroes the failure count, then reloads only the recent-record block with the chosen
        // size.
        fragment.failedSections = 0;
        // Index 0 maps to 10 matches; any other index maps to 20.
        fragment.viewModel.loadRecentRecords(index == 0 ? 10 : 20, false, false);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initVM() {
        matchInfo = getArguments() == null ? null : (MatchTeamInfo) getArguments().getSerializable("data");
        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }
        viewModel = getViewModel(FBComparatorVM.class);
        viewModel.setMatchInfo(matchInfo);
    }

    @Override
    protected void initContent(NestedScrollView contentRoot) {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        contentRoot.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recentSizeSelector = new Selector(context);
        recentSizeSelector.setItems("10场", "20场");
        // Index 0, the 10-match option, is preselected so the first loadData asks for 10.
        recentSizeSelector.setSelectItemNoAction(0);
        content.addView(recentSizeSelector);
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        failedSections = 0;
        int index = recentSizeSelector.getCurrentSelected();
        // Here an index of 0 or below means 10 and anything higher means 20, so an unset selector
        // still loads 10.
        viewModel.loadRecentRecords(index <= 0 ? 10 : 20, false, false);
        viewModel.loadGoalDistribute(false);
        viewModel.loadIntegralRecord();
    }

    @Override
    protected void bindEvent() {
        recentSizeSelector.setOnItemClickListener(new FBComparatorItemListener(this));
        // Retry shows the loading page and repeats all three loads, which also zeroes the counter.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadData();
        });
        viewModel.recentRecordLiveData.observe(this, new SectionObserver<>());
        viewModel.goalDistributeLiveData.observe(this, new SectionObserver<>());
        viewModel.integralRecordLiveData.observe(this, new SectionObserver<>());
    }

    private class SectionObserver<T> extends LiveDataObserver<T> {
        @Override
        public void onError(int errorCode, String errorMsg) {
            finishRefresh();
            // Failures are counted across the three observers: after two failures the page is
            // unchanged, and the third shows the error page with that call's message.
            if (++failedSections >= 3) {
                showPageError(errorMsg);
            }
        }

        @Override
        public void onSuccess(T data) {
            finishRefresh();
            // Any single success hides the loading page, even if the other two fail later.
            hidePage();
        }
    }

    @Override
    protected void processClick(View view) {
    }
}
