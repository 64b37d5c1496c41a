/*
 * Loads hero statistics for one league and sport through RankingVM and shows them in an ExcelPanel
 * table: a hero column on the left, a title row, and one row of values per hero. The observer
 * copies a non-empty result into heroList, adds the title cells and sorts by match count, most
 * first. Tapping a title re-sorts by that column and order. Every sort rebuilds the left items and
 * rows from the sorted heroList, so they stay aligned by index. An empty result or an error shows
 * the empty page.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.data.HeroRankingBean;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.widget.excelpanel.ExcelPanel;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.match.ui.adapter.CompetionTeamHeroRankingAdapter;
import com.mitebex.mobile1.match.vm.RankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeroRankingFragment extends BaseESportsFragment {

    private ExcelPanel excelPanel;
    private PlaceholderView placeholder;

    /**
     * heroList holds the source beans; titleItems, leftItems and rowLists are the panel's title
     * row, left column and body rows derived from it.
     */
    private List<HeroRankingBean> heroList;
    private CompetionTeamHeroRankingAdapter adapter;
    private RankingVM viewModel;
    private List<HeroRankingBean.DataItem> titleItems, leftItems;
    private List<List<HeroRankingBean.DataItem>> rowLists;
    private long leagueId;
    private int sportId;

    public static HeroRankingFragment newInstance(long leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId", sportId);
        HeroRankingFragment fragment = new HeroRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
       this.viewModel = getViewModel(RankingVM.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_y;
    }

    @Override
    protected void initView() {
        excelPanel = findView(R.id.content_container);
        placeholder = findView(R.id.pv_placeholder);
        // The adapter is created here because bindListeners attaches the title sort listener to
        // it.
        setupAdapter();
    }

    @Override
    protected void initData() {
        // The lists are created before the request because bindHeroes and sortAndRender write into
        // them when data arrives.
        heroList = new ArrayList<>();
        titleItems = new ArrayList<>();
        leftItems = new ArrayList<>();
        rowLists = new ArrayList<>();
        // 请求数据
        this.viewModel.loadHeroRanking(leagueId, sportId);
    }

    @Override
    protected void bindListeners(){
        adapter.setTitleSelectListener((column, order) -> {
            onSortRequested(column, order);
        });
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void prepareData(){
        viewModel.heroRankingData.observe(this, new LiveDataObserver<List<HeroRankingBean>>() {
            @Override
            public void onSuccess(List<HeroRankingBean> heroRankingBeanList) {
                if(null == heroRankingBeanList || heroRankingBeanList.size() == 0){
                    showPageEmpty();
                    return;
                }
                bindHeroes(heroRankingBeanList);
            }

            @Override
            public void onError(int errorCode, @Nullable String msg) {
                super.onError(errorCode, msg);
                showPageEmpty("暂无数据");
            }
        });
    }
    // 绑定英雄信息
    private void bindHeroes(List<HeroRankingBean> heroList) {
        this.heroList.clear();
        this.heroList.addAll(heroList);
        // 初始化数据
        titleItems.addAll(HeroRankingBean.getTitleList(sportId == MatchEnum.KOG.code, true));
        // Column 0 with order 0 gives the default view, most matches first.
        sortAndRender(0, 0); //根据column排序
    }
    // 设置适配器
    private void setupAdapter() {
        adapter = new CompetionTeamHeroRankingAdapter(getContext());
        excelPanel.setAdapter(adapter);
    }
    // 触发点击排序
    private void onSortRequested(int column, int order) {
        sortAndRender(column, order);
    }
    // 排序具体实现
    private void sortAndRender(int column, int order) {
        // Collections.sort is stable, so heroes that compare equal, including every pair for an
        // unknown column, keep their previous order.
        Collections.sort(heroList, (o1, o2) -> compareByColumn(column, order, o1, o2));

        this.leftItems.clear();
        this.rowLists.clear();
        for (int i = 0; i < heroList.size(); i++) {
            HeroRankingBean bean = heroList.get(i);
            rowLists.add(bean.getRowList(sportId == MatchEnum.KOG.code, true));
            leftItems.add(bean.getLeftItem());
        }
        // With no rows, all three data sets are passed as null rather than as empty lists.
        if(rowLists.size() == 0) adapter.setAllData(null, null, null);
        else adapter.setAllData(leftItems, titleItems, rowLists);
        // Header and footer are turned off on every render before the panel is redrawn.
        adapter.disableHeader();
        adapter.disableFooter();
        adapter.notifyDataSetChanged();
    }

    /** Column:
     * 0 局数
     * 1 当前版本胜率
     * 2 选用率
     * 3 被禁数
     * 4 被禁率
     * 5 kda
     * 6 一血率
     * 7 推塔率
     * 8 五杀率
     * 9 十杀率*/
    /** order:
     *  1 升序
     *  其他 降序    */
    private static int compareByColumn(int column, int order, HeroRankingBean o1, HeroRankingBean o2) {
        // Returns a negative value when o1 sorts first. For example, column 0 with order 0,
        // o1.matchCount 5 and o2.matchCount 8 gives 8 - 5 = 3, so o2 is placed first.
        if(column == 0) { // Sort by 局数
            if(order == 1) return o1.matchCount - o2.matchCount;
            else return o2.matchCount - o1.matchCount;
        }
        if(column == 1) { // Sort by 当前版本胜率
            // Fractions are compared by their exact values, so any gap orders the heroes.
            if(order == 1) return Double.compare(o1.adWR, o2.adWR);
            else return Double.compare(o2.adWR, o1.adWR);
        }
        if(column == 2) { // Sort by 选用率
            if(order == 1) return Double.compare(o1.useRate, o2.useRate);
            else return Double.compare(o2.useRate, o1.useRate);
        }
        if(column == 3) { // Sort by 被禁数
            // Scaling both counts by 100 keeps the sign of the difference: counts 3 and 5 in
            // ascending order give 300 - 500 = -200, so 3 comes first.
            if(order == 1) return (o1.banCount * 100 - o2.banCount * 100);
            else return (o2.banCount * 100 - o1.banCount * 100);
        }
        if(column == 4) { // Sort by 被禁率
            if(order == 1) return Double.compare(o1.banRate, o2.banRate);
            else return Double.compare(o2.banRate, o1.banRate);
        }
        if(column == 5) { // Sort by kda
            if(order == 1) return Double.compare(o1.kda, o2.kda);
            else return Double.compare(o2.kda, o1.kda);
        }
        if(column == 6) { // Sort by 一血率
            if(order == 1) return Double.compare(o1.firstBloodRate, o2.firstBloodRate);
            else return Double.compare(o2.firstBloodRate, o1.firstBloodRate);
        }
        if(column == 7) { // Sort by 推塔率
            if(order == 1) return Double.compare(o1.firstTowerRate, o2.firstTowerRate);
            else return Double.compare(o2.firstTowerRate, o1.firstTowerRate);
        }
        if(column == 8) { // Sort by 五杀率
            if(order == 1) return Double.compare(o1.fiveKillRate, o2.fiveKillRate);
            else return Double.compare(o2.fiveKillRate, o1.fiveKillRate);
        }
        if(column == 9) { // Sort by 十杀率
            if(order == 1) return Double.compare(o1.tenKillRate, o2.tenKillRate);
            else return Double.compare(o2.tenKillRate, o1.tenKillRate);
        }
        // A column outside 0 to 9 treats all heroes as equal, leaving the list as it was.
        return 0;
    }

}
