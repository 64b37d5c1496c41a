/*
 * Shows a football league standings table in a pull-to-refresh list for the league id passed to
 * newInstance. initData and refreshData both show a loading state and request the table from
 * MatchLibIntegralVM. The result arrives on footballRankLive, whose observer ends the loading and
 * refresh states and then shows the stat rows of the first list entry, or an empty page.
 * showStatList colours alternate rows before handing the list to the adapter. binding is set only
 * in viewBindRootView, so any view access elsewhere depends on it having run first.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitebex.mobile1.baselib.api.data.FootBallRankBean;
import com.mitebex.mobile1.baselib.api.data.HidePageLoading;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.manager.RouteManager;
import com.mitebex.mobile1.score.databinding.FragmentFootRankBinding;
import com.mitebex.mobile1.score.ui.match.score.adapter.FootballRankAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FootRankFragment extends BaseRefreshFragment {
    private MatchLibIntegralVM integralViewModel;
    private FragmentFootRankBinding binding;
    /**
     * Stays empty until getIntentData copies the id from the arguments.
     */
    private String leagueId = "";
    private FootballRankAdapter adapter;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void refreshData() {
        showPageLoading();
        // The result comes back through the footballRankLive observer set up in bindEvent.
        integralViewModel.loadFootballRank(leagueId);
    }

    public static FootRankFragment newInstance(String leagueId) {
        Bundle bundle = new Bundle();
        // Same key that getIntentData reads back.
        bundle.putString("match_foot_rank_leagueid", leagueId);
        FootRankFragment fragment = new FootRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        integralViewModel.footballRankLive.observe(this, new Observer<LiveDataResult<FootBallRankBean>>() {
            @Override
            public void onChanged(LiveDataResult<FootBallRankBean> footBallRankBeanLiveDataResult) {
                // Loading and refresh indicators and the page-loading event are closed before the
                // data checks, so they stop on null or empty results too.
                hidePageLoading();
                binding.refreshLayout.finishRefresh();
                LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).post(new HidePageLoading());
                if (footBallRankBeanLiveDataResult != null && footBallRankBeanLiveDataResult.getData() != null) {
                    FootBallRankBean footBallRankBean = footBallRankBeanLiveDataResult.getData();
                    if(footBallRankBean.getList() != null && footBallRankBean.getList().size() > 0 ){
                        // Only the first list entry's stat rows are shown, and any later entries
                        // are ignored.
                        List<FootBallRankBean.ListDTO.StatDTO> listDTOS = footBallRankBean.getList().get(0).getStat();
                        if(listDTOS != null && listDTOS.size() > 0){
                            showStatList(listDTOS);
                        }else{
                            showPageEmpty();
                        }
                    }else{
                        showPageEmpty();
                    }
                } else {
                    showPageEmpty();
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        if (getArguments() == null) {
            return;
        }
        leagueId = getArguments().getString("match_foot_rank_leagueid");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        integralViewModel.loadFootballRank(leagueId);
    }

    @Override
    public void initVM() {
        integralViewModel = getViewModel(MatchLibIntegralVM.class);
    }


    @Override
    protected void initView() {
        RouteManager.INSTANCE.inject(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list, which showStatList replaces on each result.
        adapter = new FootballRankAdapter(new ArrayList<FootBallRankBean.ListDTO.StatDTO>());
        binding.recyclerView.setAdapter(adapter);
        // Load-more stays off because each request returns the whole table.
        setLoadMoreEnabled(false);
        initRefreshLayout();
        setRefreshEnabled(true);
    }


    private void showStatList(List<FootBallRankBean.ListDTO.StatDTO> statBeans) {
        //将排名列表设计成一个白色一个灰色的效果
        //设置颜色
        for (int i = 0; i < statBeans.size(); i++) {
            // Writes straight into the received items. For three rows, indexes 0 and 2 get an
            // empty string and index 1 gets #fbfbfb.
            String bgColor = i % 2 == 0 ? "" : "#fbfbfb";
            statBeans.get(i).setBgColor(bgColor);
        }
        adapter.setNewData(statBeans);
    }


    @Override
    public View viewBindRootView() {
        binding = FragmentFootRankBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
