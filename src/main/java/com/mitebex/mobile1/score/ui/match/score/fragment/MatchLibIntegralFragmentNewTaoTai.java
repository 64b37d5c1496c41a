/*
 * Shows a football knockout promotion chart for one group and season, with a legend and a
 * ranking-rule note. Arguments packed by newInstance are read into fields by getIntentData, and
 * initVM must run before bindEvent and initData because both use the view model it creates.
 * initData asks the view model for the chart and the rule info, and the observers registered in
 * bindEvent handle the results. Chart results are split into per-stage tier maps, then
 * updateChartLayout sizes the content from the first stage and hands that stage's nodes to the
 * chart view after a delay.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.data.FootballPromotionChart;
import com.mitebex.mobile1.baselib.api.data.FootballPromotionEntity;
import com.mitebex.mobile1.baselib.api.data.IntegralAppendInfo;
import com.mitebex.mobile1.baselib.api.data.Promotion;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.adapter.IntegralScoreBottomAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.mitebex.mobile1.score.ui.match.widget.PromotionChartFootballView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Desc：足球晋级图
 */
public class MatchLibIntegralFragmentNewTaoTai extends BaseRefreshFragment {

    /**
     * Created in initVM; bindEvent, initData and the retry listener all call it, so it must be set
     * before any of them runs.
     */
    private MatchLibIntegralVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout contentLayout;
    private PromotionChartFootballView promotionChartView;
    private PlaceholderView placeholderView;
    private TextView rankingRuleText, titleDesText;
    /**
     * 底部晋级标识说明
     **/
    private RecyclerView bottomRecyclerView;
    private IntegralScoreBottomAdapter bottomAdapter;
    /**
     * Set in initVM; while it is null, updateChartLayout still sizes the content layout but never
     * posts the chart data.
     */
    private LifecycleHandler lifecycleHandler = null;

    /**
     * The keys written here must match the ones getIntentData reads; recentlySeasonId is the one
     * key without the shared prefix, and a key that differs between the two places leaves its
     * field null.
     */
    public static MatchLibIntegralFragmentNewTaoTai newInstance(String groupId, String seasonId, String recentlySeasonId, int type, String tabName, int sportType) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_GroupId", groupId);
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_seasonId", seasonId);
        bundle.putString("recentlySeasonId", recentlySeasonId);
        bundle.putInt("MATCH_LIB_INTEGRAL_TAB_Type", type);
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_TabName", tabName);
        bundle.putInt("MATCH_LIB_INTEGRAL_TAB_sportType", sportType);
        MatchLibIntegralFragmentNewTaoTai fragment = new MatchLibIntegralFragmentNewTaoTai();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Empty defaults make showLoadingOrEmptyPage and initData show the empty page when no
     * arguments were given; getIntentData replaces them with the Bundle values.
     */
    private String groupId = "";
    private String seasonId = "";
    private String recentSeasonId = "";
    private int tabType = 0;
    private String tabName = "";
    private int sportType = 0;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Empty group or season ids mean nothing can be loaded, so the empty page is shown instead of
     * the loading view.
     */
    protected void showLoadingOrEmptyPage() {
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
        } else {
            showPageLoading();
        }
    }

    @Override
    protected void bindEvent() {
        viewModel.footballPromotionLive.observe(this,new Observer<LiveDataResult<List<FootballPromotionChart>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FootballPromotionChart>> listLiveDataResult) {
                // Any exception thrown while building the tier maps or laying out the chart is
                // caught and printed here, and the loading view has already been hidden by then.
                try{
                    hidePageLoading();
                    if (listLiveDataResult != null && listLiveDataResult.getData() != null && !listLiveDataResult.getData().isEmpty()) {
                        List<FootballPromotionChart> footballPromotionChart = listLiveDataResult.getData();
                        // Each stage is handled on its own: its nodes are grouped by depth below
                        // the root, and the result is appended to promotionMaps only when a root
                        // was found.
                        for (int i = 0; i < footballPromotionChart.size(); i++) {
                            //每个阶段建立一张按层级排列的节点表
                            Map<Integer, List<FootballPromotionEntity>> itemAllMap = new TreeMap<>();
                            List<FootballPromotionEntity> allList = footballPromotionChart.get(i).getPromotionList();

                            // If the stage has no node with parent id 0, the map for that stage is
                            // built but neither filled further nor kept.
                            FootballPromotionEntity rootEntity = findRootEntity(allList);
                            List<FootballPromotionEntity> rootList = new ArrayList<>();
                            rootList.add(rootEntity);
                            //一级节点 放入数据
                            itemAllMap.put(0, rootList);

                            if (rootEntity != null) {
                                collectChildEntities(1, itemAllMap, allList, rootEntity.getId());//二级节点 数据传入
                                promotionMaps.add(itemAllMap);
                            }
                        }
                        // Only a non-empty stage list gets here, so updateChartLayout can read
                        // index 0; an empty list shows the empty page below.
                        updateChartLayout(footballPromotionChart);
                    } else {
                        showPageEmpty();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        viewModel.integralAppendLive.observe(this, new Observer<LiveDataResult<IntegralAppendInfo>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralAppendInfo> integralAppendLiveLiveDataResult) {
                //已有内容时不再修改
                String content = rankingRuleText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)){
                    return;
                }
                if (integralAppendLiveLiveDataResult == null || integralAppendLiveLiveDataResult.getData() == null){
                    return;
                }

                IntegralAppendInfo data = integralAppendLiveLiveDataResult.getData();
                // Priority order is the Chinese ranking rule, then the game mode, then the English
                // ranking rule; when all three are empty the text stays blank, so a later emission
                // can still fill it.
                if (!data.cnRankingRule.isEmpty()){
                    rankingRuleText.setText(data.cnRankingRule);
                } else if (!data.gameMode.isEmpty()){
                    rankingRuleText.setText(data.gameMode);
                } else if (!data.enRankingRule.isEmpty()){
                    rankingRuleText.setText(data.enRankingRule);
                }
            }
        });
    }

    /**
     * One entry per stage that has a root, mapping tier number to that tier's nodes in order; the
     * observer appends to it on each emission without clearing it.
     */
    List<Map<Integer, List<FootballPromotionEntity>>> promotionMaps = new ArrayList<>();

    /**
     * 获取一级节点
     */
    private FootballPromotionEntity findRootEntity(List<FootballPromotionEntity> list) {
        // Returns the first node in list order whose parent id is 0; any later ones are ignored,
        // and with none it returns null.
        for (int i = 0; i < list.size(); i++) {
            FootballPromotionEntity entity = list.get(i);
            if (entity.getParentId() == 0) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 递归收集各层级子节点
     */
    private void collectChildEntities(int tier, Map<Integer, List<FootballPromotionEntity>> itemAllMap, List<FootballPromotionEntity> allList, int parentId) {
        // Finds the direct children of parentId by scanning the whole of allList, so each call is
        // linear in the list size.
        List<FootballPromotionEntity> tierList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            FootballPromotionEntity entityTemp = allList.get(i);
            if (entityTemp.getParentId() == parentId) {
                tierList.add(entityTemp);
            }
        }

        // With no children the branch ends, which is what stops the recursion; the parent links
        // must form a tree, since a node reachable from itself would recurse without end.
        if (tierList.size() > 0) {//数据
            // Siblings are ordered by FootballPromotionEntity's natural ordering before they join
            // their tier.
            Collections.sort(tierList);
            // Example: root 10 has children 20 and 30, so tier 1 becomes [20, 30]; 20's children
            // [40, 41] create tier 2, then 30's child [50] is appended, giving tier 2 = [40, 41,
            // 50]. Within a tier, nodes are grouped by parent in depth-first visiting order.
            if (itemAllMap.containsKey(tier)) {//判断是否含有同级，例如C，E都是1级，都存在parentId为D下
                List<FootballPromotionEntity> oldList = itemAllMap.get(tier);
                oldList.addAll(tierList);
                itemAllMap.put(tier, oldList);
            } else {//如果不含有同等级，就创建一个
                itemAllMap.put(tier, tierList);
            }
            int newTier = tier+1;//每次查找下一层级，也就是从A->C，就递增层级
            for (int i = 0; i < tierList.size(); i++) {
                collectChildEntities(newTier, itemAllMap, allList, tierList.get(i).getId());//递归查找下一级
            }
        }
    }

    /**
     * 更新晋级图Layout布局
     */
    private void updateChartLayout(final List<FootballPromotionChart> footballPromotionChart) {
        //取第一阶段计算布局
        final FootballPromotionChart listDataBean = footballPromotionChart.get(0);
        // Round count and node count come from the first stage only, and the chart is drawn from
        // that stage's nodes alone.
        final int roundNumber = getMaxRoundOrder(listDataBean.getPromotionList());
        final int countEntitiesInRound = countEntitiesInRound(listDataBean.getPromotionList(), roundNumber);
        // Example: 4 rounds and 8 nodes in round 4 give width 4*179+26 = 742 dp and height
        // (8/2)*156+26 = 650 dp; integer division drops an odd node, so 3 nodes give (3/2)*156+26
        // = 182 dp.
        final int width = DisplayUtil.dpToPx(roundNumber * 179 + 26);
        final int height = DisplayUtil.dpToPx((countEntitiesInRound / 2) * 156 + 26);

        //设置内容布局宽高
        ViewGroup.LayoutParams contentLayoutParams = contentLayout.getLayoutParams();
        contentLayoutParams.width = width;
        contentLayoutParams.height = height;

        //延迟设置晋级图尺寸和数据
        if (lifecycleHandler != null) {
            // After 500 ms the chart view gets the same pixel size as the content layout, then the
            // first stage's nodes and round count; the refresh layout is hidden when the chart
            // reports no root node once the data is set.
            lifecycleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = promotionChartView.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    promotionChartView.setChartSize(width, height);
                    promotionChartView.requestLayout();
                    promotionChartView.setPromotionData(listDataBean.getPromotionList(), roundNumber);
                    refreshLayout.setVisibility(promotionChartView.getRootNode() == null ? View.GONE : View.VISIBLE);

                }
            }, 500);
        }
    }

    /**
     * 获取晋级图最大轮次
     */
    public int getMaxRoundOrder(List<FootballPromotionEntity> footballPromotionEntities) {
        // A null list counts as zero rounds; an empty list also gives 0, and since the maximum
        // starts at 0, round orders below 1 never raise it.
        if (footballPromotionEntities == null) {
            return 0;
        }
        int maxRound = 0;
        for (FootballPromotionEntity entity : footballPromotionEntities) {
            int currentRoundOrder = entity.getRoundOrder();
            if (currentRoundOrder > maxRound) {
                maxRound = currentRoundOrder;
            }
        }
        return maxRound;
    }

    /**
     * 统计指定轮次的节点数量
     */
    public int countEntitiesInRound(List<FootballPromotionEntity> footballPromotionEntities, int round) {
        // Counts nodes whose round order equals round exactly; unlike getMaxRoundOrder it has no
        // null check, so the list must not be null.
        int count = 0;
        for (FootballPromotionEntity entity : footballPromotionEntities) {
            if (entity.getRoundOrder() == round) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_vj;
    }

    @Override
    protected void getIntentData() {
        // Without arguments the fields keep their empty defaults, so initData shows the empty
        // page.
        if (getArguments()==null){
            return;
        }
        groupId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_GroupId");
        seasonId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_seasonId");
        recentSeasonId = getArguments().getString("recentlySeasonId");
        tabType = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_Type");
        tabName = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_TabName");
        sportType = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_sportType");
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
            return;
        }
        showPageLoading();
        // seasonId and recentSeasonId must parse as longs, otherwise parseLong throws
        // NumberFormatException here.
        viewModel.loadFootballPromotion(groupId,Long.parseLong(seasonId));
        viewModel.loadIntegralAppend(Long.parseLong(recentSeasonId));
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        contentLayout = findViewById(R.id.rl_layoutContent);
        promotionChartView = findViewById(R.id.promotionChartFootballView);
        rankingRuleText = findViewById(R.id.tv_ramek);
        titleDesText = findViewById(R.id.tv_title_des);
        placeholderView = findViewById(R.id.placeholderView);
        // Retrying reloads only the promotion chart; the ranking-rule request made in initData is
        // not repeated.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            viewModel.loadFootballPromotion(groupId,Long.parseLong(seasonId));
        });
        bottomRecyclerView = findViewById(R.id.rcv_integral_bottom);
        // Legend entries for the bottom list: a letter, a label (penalty shootout, extra time,
        // away-goals advantage) and the same red colour for each.
        List<Promotion> iconUrlList = new ArrayList<>();
        iconUrlList.add(new Promotion("P", "点球大战", "#ff5858"));
        iconUrlList.add(new Promotion("A", "加时赛", "#ff5858"));
        iconUrlList.add(new Promotion("O", "客场进球优势", "#ff5858"));
        bottomAdapter = new IntegralScoreBottomAdapter(iconUrlList);
        bottomRecyclerView.setAdapter(bottomAdapter);
        // The title comes from a value stored under this key and read through SpUtil, not from the
        // fragment arguments.
        titleDesText.setText(SpUtil.getString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME"));

        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Overwrites values read from the arguments: the seasonId parameter is stored in groupId and
     * stage in seasonId, and those two fields are what initData and the retry listener send to the
     * view model.
     */
    void setIntegralParams(String seasonId, String stage, int turnNum, int sportTypeId) {
        this.groupId = seasonId;
        this.seasonId = stage;
        this.tabType = turnNum;
        this.sportType = sportTypeId;
    }
}
