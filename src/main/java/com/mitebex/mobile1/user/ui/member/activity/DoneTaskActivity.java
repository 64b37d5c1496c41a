/*
 * Shows the list of completed member tasks in a pull-to-refresh page. Both the first load and each
 * pull-to-refresh show the page loading placeholder and ask MemberVM to loadDoneTasks. The
 * doneTasks observer then hides the placeholder and either fills the DoneTaskHistoryAdapter or
 * shows the empty page. The binding is created in viewBindRootView, and the other overrides
 * dereference it, so it has to be inflated before they run.
 */
package com.mitebex.mobile1.user.ui.member.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.databinding.ActivityDoneTaskBinding;
import com.mitebex.mobile1.user.ui.member.adapter.DoneTaskHistoryAdapter;
import com.mitebex.mobile1.user.ui.member.bean.MemberDoneTaskBean;
import com.mitebex.mobile1.user.ui.member.vm.MemberVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/USER/DoneTaskActivity")
public class DoneTaskActivity extends BaseRefreshActivity {

    private ActivityDoneTaskBinding binding;
    private MemberVM viewModel;
    private DoneTaskHistoryAdapter historyAdapter;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void refreshData() {
        // Runs the base refresh handling first, then repeats the same loading sequence as initData
        // so a pull reloads the whole list.
        super.refreshData();
        showPageLoading();
        viewModel.loadDoneTasks();
    }

    @Override
    protected void bindEvent() {
        binding.titleBar.setListener((view, action, content) -> DoneTaskActivity.this.onTitleAction(view, action, content));
        viewModel.doneTasks.observe(this, new Observer<LiveDataResult<List<MemberDoneTaskBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MemberDoneTaskBean>> listLiveDataResult) {
                // The placeholder is hidden before any branching, so neither an empty result nor
                // an exception leaves the loading state showing.
                DoneTaskActivity.this.hidePageLoading();
                try {
                    List<MemberDoneTaskBean> data = listLiveDataResult.getData();
                    // A null or zero-size list shows the empty page and returns without touching
                    // the adapter, so any rows it held earlier stay.
                    if (data == null || data.size() <= 0) {
                        DoneTaskActivity.this.showPageEmpty();
                        return;
                    }
                    historyAdapter.setNewData(data);
                } catch (Exception e) {
                    DoneTaskActivity.this.showPageEmpty();
                    e.printStackTrace();
                }
            }
        });
    }

    // Action 2 is the title bar's back button
    private void onTitleAction(View view, int action, String content) {
        if (action == 2) {
            DoneTaskActivity.this.finish();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadDoneTasks();
    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.5f)
                    .statusBarColor(com.mitebex.mobile1.user.R.color.transparent)
                    .navigationBarColor(R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(com.mitebex.mobile1.user.R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .init();
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        binding.doneTaskList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; rows arrive only through setNewData in the doneTasks
        // observer.
        historyAdapter = new DoneTaskHistoryAdapter(null, this);
        binding.doneTaskList.setAdapter(historyAdapter);
        // Load-more is switched off because each load replaces the whole list through setNewData
        // rather than appending a page.
        setLoadMoreEnabled(false);
    }

    @Override
    public View viewBindRootView() {
        binding = ActivityDoneTaskBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }
}
