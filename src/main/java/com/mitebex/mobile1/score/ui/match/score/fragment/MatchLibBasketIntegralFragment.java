/*
 * Shows a basketball league standings table for one league and group, filtered by a type picked
 * from a floating tab. initVM reads the ids that newInstance stored, and initView builds the
 * refresh layout, the list adapter and the tab. bindEvent wires the button, tab, retry and scroll
 * listeners and observes basketballIntegralUseLive. initData, loadData, tab selection and retry
 * all call loadBasketballIntegral with leagueId, groupId and selectedType, so those fields must be
 * set before any load. Each result replaces the list and clears its footers. For type 1 the
 * observer then adds a footer holding a promotion legend and rule text, which comes from
 * basketballExtendLive.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.BasketBallExendBean;
import com.mitebex.mobile1.baselib.api.data.IntegralBasketballUseData;
import com.mitebex.mobile1.baselib.api.data.IntegralUseData;
import com.mitebex.mobile1.baselib.api.data.Promotion;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.AnimUtil;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.adapter.IntegralBasketAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.mitebex.mobile1.score.ui.match.widget.MatchFloatTab;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchLibBasketIntegralFragment extends BaseRefreshFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private Button filterButton;//选择显示的类型
    private MatchFloatTab matchFloatTab;

    /**
     * Created in initView and replaced wholesale by setNewData on every successful load.
     */
    private BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> integralAdapter;

    /**
     * Type code sent with every standings request; starts at 1 and is changed only by the tab
     * listener, which sets 1–5. The observer also reads it to pick the button label and decide
     * whether to add the rule footer.
     */
    private int selectedType = 1;
    private int scrollOffset;
    private String groupId;
    private String leagueId;
    private int refreshIntervalMs = 5 * 1000;

    private MatchLibIntegralVM viewModel;

    protected LifecycleHandler lifecycleHandler;

    /**
     * Starts with an empty list; rows arrive later through setNewData in the observer.
     */
    private BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> createAdapter() {
        return new IntegralBasketAdapter(new ArrayList<>(), getContext());
    }

    /**
     * The two argument keys must match the ones initVM reads back; a fragment built without this
     * method has no arguments, and initVM would fail.
     */
    public static MatchLibBasketIntegralFragment newInstance(String gid, String lid) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_GROUP_ID", gid);
        bundle.putString("MATCH_LIB_LEAGUE_ID", lid);
        MatchLibBasketIntegralFragment fragment = new MatchLibBasketIntegralFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs when data loads, when the filter button is pressed and when scrolling stops; dragging
     * hides the tab again with a 100 ms animation.
     */
    private void animateFloatTab() {
        AnimUtil.showView(matchFloatTab, 400L);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void loadData() {
        animateFloatTab();
        viewModel.loadBasketballIntegral(leagueId, groupId, selectedType);
    }

    @Override
    protected void bindEvent() {

        filterButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Clicks on a hidden button are ignored, so the tab cannot be brought back while
                // the filter is not offered.
                if (filterButton.getVisibility() == View.GONE) {
                    return;
                }
                animateFloatTab();
            }
        });


        matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void onMatchTabSelected(String text, int matchType) {

                if ( matchType == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    selectedType = 1;
                    filterButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                }
                else if (matchType == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    selectedType = 2;
                    filterButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                }

                else if (matchType == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    selectedType = 3;
                    filterButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                }
                else if (matchType == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    selectedType = 4;
                    filterButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                }
                else if (matchType == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    selectedType = 5;
                    filterButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                }
                else if ( matchType == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    selectedType = 1;
                    filterButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                }
                else if (matchType == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    selectedType = 2;
                    filterButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                }

                else if (matchType == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    selectedType = 3;
                    filterButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                }

                // The page loader shown here is cleared by hidePageLoading in the observer when
                // the result arrives.
                showPageLoading();
                viewModel.loadBasketballIntegral(leagueId, groupId, selectedType);
            }
        });



        // Retry repeats the last request with the same filter.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showPageLoading();
                viewModel.loadBasketballIntegral(leagueId, groupId, selectedType);
            }
        });

        integralAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast and the lookup sit inside try, so any failure is only printed and the
                // click does nothing.
                try {
                    IntegralUseData.IntegralBean integralBean = (IntegralUseData.IntegralBean)adapter.getData().get(position);
                    if (integralBean != null) {
                        TextUtils.isEmpty(integralBean.getTeamId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        viewModel.basketballIntegralUseLive.observe(this, new Observer<LiveDataResult<IntegralBasketballUseData>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralBasketballUseData> result) {
                // All loading indicators are cleared and the pull-to-refresh is ended before the
                // result is checked, so none stays on screen after a success or an error.
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.finishRefresh();
                if (result.isSuccessed()) {
                    if(result.getData() != null){
                        integralAdapter.setNewData(result.getData().getIntegralList());
                        // Old footers are dropped on every load, so repeated refreshes or filter
                        // changes never stack more than one rule footer.
                        integralAdapter.removeAllFooterView();

                        // Each branch relabels the button from selectedType and returns. Only type
                        // 1 (and 10) add the rule footer, so host and away views show the table
                        // alone.
                        if (selectedType == 1) {
                            filterButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                            addRankingRuleFooter(result.getData().getDesc());
                            return;
                        }

                        if (selectedType == 2) {
                            filterButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                            return;
                        }
                        if (selectedType == 3) {
                            filterButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                            return;
                        }
                        if (selectedType == 4) {
                            filterButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                            return;
                        }
                        if (selectedType == 5) {
                            filterButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                            return;
                        }

                        if (selectedType == 10) {
                            filterButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                            addRankingRuleFooter(result.getData().getDesc());
                            return;
                        }
                        if (selectedType == 11) {
                            filterButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                            return;
                        }
                        if (selectedType == 12) {
                            filterButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                            return;
                        }
                    }else{
                        // A successful response with no body shows the empty placeholder instead
                        // of the list.
                        showPageEmpty("暂无数据~");
                    }
                } else {
                    // Failure shows the error page; its retry listener reloads with the same
                    // filter.
                    showPageError(result.getErrorMsg());
                }
            }
        });
    }

    /**
     * Does nothing for a null or empty promotion list. Otherwise it inflates a footer with a
     * legend row per promotion, a title and the rule text, then attaches it below the table.
     */
    private void addRankingRuleFooter(List<Promotion> promotions) {
        if(promotions == null || promotions.size() == 0) return;
        View view = View.inflate(mContext, R.layout.q_yc, null);
        RecyclerView rv_desc_layout = view.findViewById(R.id.rv_desc_layout);
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.q_o4,promotions) {

            @Override
            protected void convert(BaseViewHolder helper, Promotion item, int position) {
                ImageView iv_rank_color = helper.getView(R.id.iv_rank_color);
                try {
                    // Color.parseColor throws on a missing or malformed colour string; the catch
                    // leaves that swatch untinted while its name is still set.
                    int color = Color.parseColor(item.getPromotionColour());
                    iv_rank_color.setColorFilter(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tv_rank_desc, item.getPromotionCnName());
            }
        };
        rv_desc_layout.setAdapter(baseQuickAdapter);
        final TextView tv_ramek = view.findViewById(R.id.tv_ramek);
        TextView tv_ramekTitel = view.findViewById(R.id.tv_ramekTitel);
        // Assumes the host activity is MatchLibDetailActivity; under any other host this cast
        // throws ClassCastException.
        tv_ramekTitel.setText(((MatchLibDetailActivity)getActivity()).getCnName()+"赛制规则");

        // Each footer's observer replaces the previous footer's. LiveData replays the latest value
        // to a new observer, so the rule text fills in whether extend info arrived before or after
        // the footer.
        viewModel.basketballExtendLive.removeObservers(this);
        viewModel.basketballExtendLive.observe(this, new Observer<BasketBallExendBean>() {
            @Override
            public void onChanged(BasketBallExendBean obj) {
                // The Chinese rule is preferred and the English rule is used when it is empty; a
                // null result becomes "" before Html.fromHtml.
                String cnRankingRule = obj.getCnRankingRule();
                if (TextUtils.isEmpty(cnRankingRule)){
                    cnRankingRule = obj.getEnRankingRule();
                }
                tv_ramek.setText(Html.fromHtml(cnRankingRule == null ? "" : cnRankingRule));
            }
        });
        integralAdapter.addFooterView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_v3;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The first load shows the page loader and also requests extend info, which feeds the rule
        // text in any footer.
        showPageLoading();
        viewModel.loadBasketballIntegral(leagueId, groupId, selectedType);
        viewModel.loadBasketballExtend(leagueId);
    }

    @Override
    public void initVM() {
        // The view model must exist before bindEvent observes it and before any load call, and the
        // ids read here are passed to every request.
        viewModel = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
        groupId = getArguments().getString("MATCH_LIB_GROUP_ID");
        leagueId = getArguments().getString("MATCH_LIB_LEAGUE_ID");
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_match_integral_layout);

        initRefreshLayout();
        // Load-more stays off because results only ever replace the list and never append to it.
        refreshLayout.setEnableLoadMore(false);

        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_integral);
        integralAdapter = createAdapter();
        recyclerView.setAdapter(integralAdapter);

        filterButton = (Button) findViewById(R.id.btnSelectedType);
        matchFloatTab = (MatchFloatTab) findViewById(R.id.matchFloatTab);
        matchFloatTab.setSportType(2);

        animateFloatTab();

        // Only the idle and dragging states act; settling is ignored, so a fling shows the tab
        // again only once the list comes to rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        animateFloatTab();
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        AnimUtil.hideView(matchFloatTab, 100L);
                        break;
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }
}
