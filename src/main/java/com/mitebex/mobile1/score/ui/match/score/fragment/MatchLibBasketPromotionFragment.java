/*
 * Draws basketball promotion bracket charts for one league and group, with one chart view per
 * chart returned, plus ranking rule text. initVM reads the ids and creates the lifecycleHandler.
 * initData requests charts, extend info and promotions, while loadData requests charts and extend
 * info and retry requests charts only. observeEvent sends chart results to renderCharts and extend
 * info to the rule text. renderCharts sizes the container and each chart from the round count,
 * reuses the layout's chart for the first entry and adds new views for the rest. Data is bound 500
 * ms later through the lifecycleHandler.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.BasketBallExendBean;
import com.mitebex.mobile1.baselib.api.data.BasketballPromotionChart;
import com.mitebex.mobile1.baselib.api.data.BasketballPromotionEntity;
import com.mitebex.mobile1.baselib.api.data.Promotion;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.mitebex.mobile1.score.ui.match.widget.PromotionChartBasketballView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchLibBasketPromotionFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RelativeLayout chartContainer;
    /**
     * The chart from the layout is reused for the first chart, and its parent holds every chart
     * added for later ones.
     */
    private PromotionChartBasketballView chartView;

    private TextView rankingRuleText;
    private RecyclerView bottomRecyclerView;

    private String groupId;
    private String leagueId;

    private MatchLibIntegralVM viewModel;
    private LifecycleHandler lifecycleHandler = null;
    /**
     * Holds the views renderCharts created for charts after the first; they are removed and the
     * list cleared at the start of each render, so a refresh does not duplicate them.
     */
    private final List<PromotionChartBasketballView> addedChartViews = new ArrayList<>();

    public static MatchLibBasketPromotionFragment newInstance(String gid, String lid) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_GROUP_ID", gid);
        bundle.putString("MATCH_LIB_LEAGUE_ID", lid);
        MatchLibBasketPromotionFragment fragment = new MatchLibBasketPromotionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Builds one legend row per promotion, with a swatch tinted from the parsed colour and the
     * Chinese name; a bad colour string is printed and leaves the swatch untinted.
     */
    public class BottomDataAdapter extends BaseQuickAdapter<Promotion, BaseViewHolder> {

        protected BottomDataAdapter() {
            super((int) 0);
        }

        @Override
        protected void convert(BaseViewHolder helper, Promotion item, int position) {
            ImageView iv_rank_color = helper.getView(R.id.iv_rank_color);
            try {
                int i = Color.parseColor(item.getPromotionColour());
                iv_rank_color.setColorFilter(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setText(R.id.tv_rank_desc, item.getPromotionCnName());

        }
    }


    @Override
    protected void loadData() {
        showPageLoading();
        viewModel.loadBasketballPromotion(leagueId, groupId);
        viewModel.loadBasketballExtend(leagueId);
    }


    /**
     * Gives the highest roundOrder, used as the chart's column count; returns 0 for a null or
     * empty list. For example, rounds 1, 2, 2 and 3 give 3.
     */
    private int maxRoundOrder(List<BasketballPromotionEntity> promotions) {
        int maxRound = 0;
        if(promotions == null)
            return 0;

        new ArrayList<>();
        for (BasketballPromotionEntity promotion : promotions) {
            int roundOrder = promotion.getRoundOrder();
            if (roundOrder > maxRound) {
                maxRound = roundOrder;
            }
        }
        return maxRound;
    }

    /**
     * Returns 0 for a null list.
     */
    private int countRoundEntries(List<BasketballPromotionEntity> promotions, int roundOrder) {
        int count = 0;
        if (promotions == null)
            return 0;
        for (BasketballPromotionEntity promotion : promotions) {
            if (promotion.getRoundOrder() == roundOrder) {
                count++;
            }
        }
        return count;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.q_vs;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadBasketballPromotion(leagueId, groupId);
        viewModel.loadBasketballExtend(leagueId);
        viewModel.loadPromotions(leagueId, groupId, 1);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(MatchLibIntegralVM.class);

        groupId = getArguments().getString("MATCH_LIB_GROUP_ID");
        leagueId = getArguments().getString("MATCH_LIB_LEAGUE_ID");
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        chartContainer = (RelativeLayout) findViewById(R.id.layoutContent);
        chartView = (PromotionChartBasketballView) findViewById(R.id.promotionChartBasketballView);
        rankingRuleText = (TextView) findViewById(R.id.tv_ramek);
        bottomRecyclerView = (RecyclerView) findViewById(R.id.bottomRecyclerView);


        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        // Retry re-requests only the charts, since errors on basketballPromotionWrap are what show
        // this error page.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.loadBasketballPromotion(leagueId, groupId);
            }
        });

        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
    }


    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Both callbacks hide the loader and end the refresh first. Errors show the error page, a
        // null or empty list shows the empty page, and only a non-empty list reaches renderCharts.
        viewModel.basketballPromotionWrap.observe(this, new LiveDataObserver<List<BasketballPromotionChart>>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                hidePageLoading();
                refreshLayout.finishRefresh();
                showPageError(error);
            }

            @Override
            public void onSuccess(List<BasketballPromotionChart> data) {
                hidePageLoading();
                refreshLayout.finishRefresh();
                if (data == null || data.size() == 0) {
                    showPageEmpty();
                } else {
                    renderCharts(data);
                }
            }
        });
        viewModel.basketballExtendLive.observe(this, new Observer<BasketBallExendBean>() {
            @Override
            public void onChanged(BasketBallExendBean obj) {
                // Same fallback as the standings footer: Chinese rule first, English when empty,
                // and "" when both are null.
                String cnRankingRule = obj.getCnRankingRule();
                if (TextUtils.isEmpty(cnRankingRule)){
                    cnRankingRule = obj.getEnRankingRule();
                }
                rankingRuleText.setText(Html.fromHtml(cnRankingRule == null ? "" : cnRankingRule));
            }
        });

    }

    // Charts after the first are stacked below it through a growing top padding.
    private void renderCharts(final List<BasketballPromotionChart> chartDataList) {
        // This guard is only reached with a non-empty list, because onSuccess already filters out
        // empty ones.
        if(chartDataList.size() == 0) return;
        // Extra charts from the previous render are taken off the shared parent before new ones
        // are added.
        for (PromotionChartBasketballView oldView : addedChartViews) {
            ((ViewGroup) chartView.getParent()).removeView(oldView);
        }
        addedChartViews.clear();
        // Running total of the earlier charts' heights in pixels, used as the top padding of the
        // next added chart.
        int scrollY = 0;

        for (int i=0; i<chartDataList.size(); i++) {
            final BasketballPromotionChart chart = chartDataList.get(i);
            final int maxRound = maxRoundOrder(chart.getPromotionList());
            final int roundEntries = countRoundEntries(chart.getPromotionList(), maxRound);


            // Width is 149 dp per round plus 26 dp, and height is 156 dp per pair of last-round
            // entries plus 26 dp. For example, 3 rounds with 4 final entries give 473 × 338 dp; 3
            // final entries give 156 × 1 + 26 = 182 dp through integer division.
            final int containerWidth = DisplayUtil.dipToPx((149 * maxRound) + 26);
            final int containerHeight = DisplayUtil.dipToPx((156 * (roundEntries/2)) + 26);

            // Each pass overwrites the container size, so after the loop it holds the size
            // computed for the last chart.
            ViewGroup.LayoutParams params = chartContainer.getLayoutParams();
            params.width = containerWidth;
            params.height = containerHeight;

            final PromotionChartBasketballView promotionChartView;
            // Chart 0 draws into the layout's own view. Later charts get a new view with a
            // generated id and a top padding equal to scrollY, and join the same parent.
            if (i == 0) {
                promotionChartView = chartView;
            } else {
                promotionChartView = new PromotionChartBasketballView(mContext);
                promotionChartView.setId(View.generateViewId());

                promotionChartView.setPadding(0, scrollY, 0 ,0);
                RelativeLayout parent = (RelativeLayout) chartView.getParent();
                parent.addView(promotionChartView);
                addedChartViews.add(promotionChartView);
            }

            ViewGroup.LayoutParams params2 = promotionChartView.getLayoutParams();
            // Asks for a new layout pass now that the container params have changed.
            chartContainer.requestLayout();
            params2.width = containerWidth;
            params2.height = containerHeight;

            // With heights of 338 and 182 dp, the third chart would be padded down by their sum
            // converted to pixels.
            scrollY += containerHeight;
            promotionChartView.setSize(containerWidth, containerHeight);

            if(lifecycleHandler != null) {
                // Binding waits 500 ms after sizing. Each runnable captures its own chart, view
                // and maxRound as finals, so every delayed bind targets the right chart even
                // though the loop has moved on.
                lifecycleHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        promotionChartView.requestLayout();
                        promotionChartView.bindData(chart.getPromotionList(), maxRound);
                    }
                }, 500L);
            }

        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
