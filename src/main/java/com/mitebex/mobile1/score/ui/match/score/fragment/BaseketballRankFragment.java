/*
 * Shows basketball league standings in a pull-to-refresh list, loaded through MatchLibIntegralVM
 * for the league id passed to newInstance. Each first load or refresh shows a loading state and
 * asks the view model for data. The answer comes back through basketballRankLive, whose observer
 * sorts the result by category name into westList, eastList and otherList. For league "580" a
 * two-tab selector picks between westList and eastList, and selectedTab keeps that choice across
 * refreshes; any other league shows otherList with the selector hidden. binding is only set in
 * viewBindRootView, so every method that touches a view depends on it having run first.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitebex.mobile1.baselib.api.BasketRankingTabAdapter;
import com.mitebex.mobile1.baselib.api.data.BasketBallRankBean;
import com.mitebex.mobile1.baselib.api.data.HidePageLoading;
import com.mitebex.mobile1.baselib.api.data.IntegralBasketballUseData;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.score.databinding.FragmentBasketballRankBinding;
import com.mitebex.mobile1.score.ui.match.score.adapter.IntegralBasketAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseketballRankFragment extends BaseRefreshFragment{
    private MatchLibIntegralVM integralViewModel;
    private FragmentBasketballRankBinding binding;
    /**
     * Default used when the fragment has no arguments; getIntentData replaces it from them.
     */
    private String leagueId = "580";
    private IntegralBasketAdapter adapter;
    private BasketRankingTabAdapter tabAdapter;
    /**
     * Filled by the observer from the entry whose category name matches. eastList and westList
     * back the two tabs, and otherList is shown for every league other than "580".
     */
    private List eastList = new ArrayList<>();
    private List westList = new ArrayList<>();
    private List otherList = new ArrayList<>();
    /**
     * Index of the chosen tab: 0 selects westList and any other value selects eastList. It starts
     * at 0 to match the first tab in createTabs, which is built as selected.
     */
    private int selectedTab = 0;

    /**
     * Tab order fixes a mapping used elsewhere: position 0 carries the same label the observer
     * matches for westList, and position 1 the label it matches for eastList. Reordering these
     * tabs means changing the selectedTab checks as well.
     */
    private List<BasketRankingTabAdapter.TabBean> createTabs() {
        ArrayList<BasketRankingTabAdapter.TabBean> tabs = new ArrayList<>();
        tabs.add(new BasketRankingTabAdapter.TabBean("西部联盟", true));
        tabs.add(new BasketRankingTabAdapter.TabBean("东部联盟", false));
        return tabs;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from the view binding inflated in viewBindRootView, not from a resource
        // id.
        return 0;
    }

    @Override
    protected void refreshData() {
        // Same request as initData. The result is handled asynchronously by the basketballRankLive
        // observer set up in bindEvent, which also ends the loading and refresh states.
        showPageLoading();
        integralViewModel.loadBasketballRank(leagueId);
    }

    public static BaseketballRankFragment newInstance(String leagueId) {
        Bundle bundle = new Bundle();
        // getIntentData reads the id back under this key, and FootRankFragment uses the same key
        // name.
        bundle.putString("match_foot_rank_leagueid",leagueId);
        BaseketballRankFragment fragment = new BaseketballRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        // Bound to this fragment's lifecycle, so updates arrive only while it is started, and the
        // observer is removed when it is destroyed.
        integralViewModel.basketballRankLive.observe(this, new Observer<LiveDataResult<BasketBallRankBean>>() {
            @Override
            public void onChanged(LiveDataResult<BasketBallRankBean> basketBallRankBeanLiveDataResult) {
                // Loading, the pull-to-refresh spinner and the page-loading event are all closed
                // before any check, so they stop even when the result is null or empty.
                hidePageLoading();
                binding.refreshLayout.finishRefresh();
                LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).post(new HidePageLoading());
                if(basketBallRankBeanLiveDataResult == null || basketBallRankBeanLiveDataResult.getData() == null){
                    showPageEmpty();
                    return;
                }
                BasketBallRankBean basketBallRankBean = basketBallRankBeanLiveDataResult.getData();
                if(basketBallRankBean.getList()  == null || basketBallRankBean.getList().size() <= 0){
                    showPageEmpty();
                    return;
                }else{
                    // Entries are routed by category name, and any name other than the two tab
                    // labels goes to otherList.
                    for(BasketBallRankBean.ListDTO listDTO : basketBallRankBean.getList()){
                        if("东部联盟".equals(listDTO.getCategoryName())){
                            eastList = listDTO.replaceIntegralBean(listDTO,1);
                        }else if("西部联盟".equals(listDTO.getCategoryName())){
                            westList = listDTO.replaceIntegralBean(listDTO,1);
                        }else{
                            otherList = listDTO.replaceIntegralBean(listDTO,1);
                        }
                    }
                   // For "580" the list shown follows the current tab, so a pull-to-refresh keeps
                   // the user on the tab they chose. For example, with selectedTab 1 the new
                   // eastList is shown.
                   if("580".equals(leagueId)){
                       List shownList = selectedTab == 0 ? westList : eastList;
                       if(shownList!= null && shownList.size() > 0){
                           showRankList(shownList);
                       }else{
                           showPageEmpty();
                       }
                   }else{
                       // Other leagues ignore the tabs entirely.
                       if(otherList != null && otherList.size() > 0){
                           showRankList(otherList);
                       }else{
                           showPageEmpty();
                       }
                   }
                }
            }
        });
        // Tab clicks switch between lists already held in memory and make no new request.
        binding.tabSelector.setOnItemClickListener(new TabSelector.OnItemClickListener() {
            @Override
            public void onItem(Object value, int position) {
                // Moves the selector's highlight, then records the position so the next response
                // reaching the observer shows the same tab.
                tabAdapter.selectPosition(position);
                selectedTab = position;
                // Position 0 maps to westList and any other position maps to eastList, matching
                // the order in createTabs.
                if (selectedTab == 0) {
                    if (westList != null && westList.size() > 0) {
                        showRankList(westList);
                    } else {
                        showPageEmpty();
                    }
                } else {
                    if (eastList != null && eastList.size() > 0) {
                        showRankList(eastList);
                    } else {
                        showPageEmpty();
                    }
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        if(getArguments() == null){
            return;
        }
        // Runs only when arguments exist. newInstance always stores this key, so a fragment built
        // through it takes the caller's value.
        leagueId = getArguments().getString("match_foot_rank_leagueid");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        integralViewModel.loadBasketballRank(leagueId);
    }

    @Override
    public void initVM() {
        // integralViewModel is used by initData, refreshData and bindEvent, so it must be obtained
        // before any of them runs.
        integralViewModel = getViewModel(MatchLibIntegralVM.class);
    }


    @Override
    protected void initView() {
        // Reads leagueId, so getIntentData has to run first for the selector's visibility to match
        // the argument.
        if ("580".equals(leagueId)) {
            binding.tabSelector.setVisibility(View.VISIBLE);
        } else {
            binding.tabSelector.setVisibility(View.GONE);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty, and showRankList later swaps in each list, so the adapter must exist
        // before the first result reaches the observer.
        adapter = new IntegralBasketAdapter(new ArrayList<>(),getContext());
        binding.recyclerView.setAdapter(adapter);
        tabAdapter = new BasketRankingTabAdapter();
        tabAdapter.setData(createTabs());
        binding.tabSelector.setAdapter(tabAdapter);
        // Pull-to-refresh is on and load-more is off, since refreshData reloads the whole league
        // and nothing is paged.
        initRefreshLayout();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
    }

    /**
     * Replaces the adapter's whole data set with the given list; the raw lists built by the
     * observer are passed in as they are.
     */
    private void showRankList(List<IntegralBasketballUseData.IntegralBean> integrals){
        adapter.setNewData(integrals);
    }
    @Override
    public View viewBindRootView() {
        binding = FragmentBasketballRankBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
