/*
 * Shows a season's standings table, with a floating tab that picks the table type. Every request
 * goes through MatchLibIntegralVM.loadIntegralUse with three values kept in fields: seasonId,
 * matchType and sportType. It is triggered from initData, loadData, the tab listener, the
 * error-retry button and the season-select event bus message. One integralUseLive observer handles
 * every response: it clears the loading and refresh indicators, then fills the adapter, re-syncs
 * the button label, adds the promotion footer, or shows the empty or error page. Scrolling hides
 * the floating tab while dragging and shows it again when the list comes to rest.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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
import com.mitebex.mobile1.baselib.api.data.IntegralUseData;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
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
import com.mitebex.mobile1.score.ui.match.score.adapter.IntegralAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.mitebex.mobile1.score.ui.match.widget.MatchFloatTab;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment积分榜
 * */
public class MatchLibIntegralFragment extends BaseRefreshFragment {
    /**
     * Created in initView. Each successful response replaces its rows and removes all of its
     * footer views.
     */
    private BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> integralAdapter;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private MatchLibIntegralVM viewModel;
    private Button selectedTypeButton;

    /**
     * Codes 1–5 match the football tab constants and 10–12 the basketball ones. It starts at 1 and
     * is sent as the second argument of every load.
     */
    private int matchType = 1;//初始显示全部积分
    private int sportType;
    /**
     * Taken from the host activity in getIntentData and replaced by season-select events. It stays
     * null if neither supplies it.
     */
    private String seasonId;
    private MatchFloatTab matchFloatTab;

    protected LifecycleHandler lifecycleHandler;
    private int loadingTimeout = 5000;


    /**
     * Does nothing on a null or empty list. Otherwise it inflates a footer holding a nested list
     * with one row per promotion, each row showing a tinted icon and a name. Footers add up on the
     * adapter, so callers remove the old ones first, as the integralUseLive observer does.
     */
    private void addPromotionFooter(List<Promotion> promotionList){
        if(promotionList != null && promotionList.size() != 0){
            // 设置晋级区域
            View promotionFooter = View.inflate(mContext, R.layout.q_yc, null);
            RecyclerView rvDescLayout = promotionFooter.findViewById(R.id.rv_desc_layout);
            BaseQuickAdapter<Promotion, BaseViewHolder> adapter = new BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.q_o4, promotionList) {
                @Override
                protected void convert(BaseViewHolder helper, Promotion item, int position) {
                    ImageView iv = helper.getView(R.id.iv_rank_color);
                    // Color.parseColor throws on a malformed or null colour string. Catching it
                    // leaves only that row's icon untinted; the remaining rows still bind.
                    try {
                        iv.setColorFilter(Color.parseColor(item.getPromotionColour()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TextView tv = helper.getView(R.id.tv_rank_desc);
                    tv.setText(item.getPromotionCnName());
                }

            };

            rvDescLayout.setAdapter(adapter);

            integralAdapter.addFooterView(promotionFooter);
        }
    }


    private BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> createAdapter() {
        return new IntegralAdapter(new ArrayList<>());
    }

    /**
     * Reveals the floating tab over 400 ms. It is called on load, on a button tap and whenever
     * scrolling stops.
     */
    private void animateMatchTab (){
        AnimUtil.showView(matchFloatTab, 400L);
    }


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    /**
     * Re-requests with the current season, type and sport. No loading page is shown here; the
     * observer's finishRefresh ends the refresh indicator.
     */
    @Override
    protected void loadData() {
        animateMatchTab();
        viewModel.loadIntegralUse(seasonId, matchType, sportType);
    }

    @Override
    protected void bindEvent() {

        selectedTypeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A hidden button ignores taps. A visible one only reveals the tab and does not
                // request data.
                if (selectedTypeButton.getVisibility() == View.GONE) {
                    return;
                }
                animateMatchTab();
            }
        });

        // Maps the tab's code to a matchType and sets the button label. A code matching none of
        // the branches leaves matchType unchanged, yet still reloads with the previous type.
        // Example: MATCH_BASKETBALL_AWAY.code sets matchType to 12, sets that label, shows the
        // loading page and requests type 12.
        matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void onMatchTabSelected(String tag, int code) {
                if (code == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    matchType = 1;
                    selectedTypeButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                } else if (code == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    matchType = 2;
                    selectedTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                } else if (code == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    matchType = 3;
                    selectedTypeButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                } else if (code == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    matchType = 4;
                    selectedTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                } else if (code == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    matchType = 5;
                    selectedTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                } else if (code == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    matchType = 10;
                    selectedTypeButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                } else if (code == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    matchType = 11;
                    selectedTypeButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                } else if (code == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    matchType = 12;
                    selectedTypeButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                }
                // The loading page is shown before the request, and the integralUseLive observer
                // hides it.
                showPageLoading();
                viewModel.loadIntegralUse(seasonId, matchType, sportType);
            }
        });

        // Retries with the same three values that failed, so any tab or season change made since
        // then is kept.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPageLoading();
                viewModel.loadIntegralUse(seasonId, matchType, sportType);
            }
        });

        integralAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    IntegralUseData.IntegralBean item = (IntegralUseData.IntegralBean) adapter.getData().get(position);
                    if(item != null){
                        TextUtils.isEmpty(item.getTeamId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // Season changes from other screens arrive under this string key, which must match the
        // sender's. A null season or an empty id is ignored. Otherwise the stored id is replaced
        // and the table reloads with the current matchType.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason season) {
                Log.d("打印赛季选择器消息分发", "收到消息6");
                if(season != null && !TextUtils.isEmpty(season.getSeasonId())){
                    seasonId = season.getSeasonId();
                    showPageLoading();
                    viewModel.loadIntegralUse(seasonId, matchType, sportType);
                }
            }
        });

        viewModel.integralUseLive.observe(this, new Observer<LiveDataResult<IntegralUseData>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralUseData> result) {
                // Both indicators are cleared before the branch, so success, empty and error
                // results all end loading and refresh.
                hidePageLoading();
                refreshLayout.finishRefresh();
                // A successful result with non-null data but an empty list shows an empty table,
                // not the empty page. Only null data reaches showPageEmpty.
                if (result.isSuccessed()) {
                    if(result.getData() != null){
                        integralAdapter.setNewData(result.getData().getIntegralList());
                        // Clearing footers before adding one keeps at most one promotion footer
                        // after repeated loads.
                        integralAdapter.removeAllFooterView();

                        // The label is set again from matchType, so it stays correct after loads
                        // that did not come through the tab, such as a season change. Only types 1
                        // and 10 get the promotion footer; the other types show the rows alone.
                        if (matchType == 1) {
                            selectedTypeButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                            addPromotionFooter(result.getData().getDesc());
                        } else if (matchType == 2) {
                            selectedTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                        } else if (matchType == 3) {
                            selectedTypeButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                        } else if (matchType == 4) {
                            selectedTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                        } else if (matchType == 5) {
                            selectedTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                        }

                        else if (matchType == 10) {
                            selectedTypeButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                            addPromotionFooter(result.getData().getDesc());
                        } else if (matchType == 11) {
                            selectedTypeButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                        } else if (matchType == 12) {
                            selectedTypeButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                        }

                    }else{
                        showPageEmpty("暂无数据~");
                    }
                } else {
                    // Failed results show the error page, whose retry listener re-sends the
                    // request.
                    showPageError(result.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The season id is read only when the host is MatchLibDetailActivity; under any other host
        // it stays null until a season event arrives.
        if(getActivity() instanceof MatchLibDetailActivity){
            seasonId = ((MatchLibDetailActivity)getActivity()).getSeasonId();
        }

        if(getArguments() != null){
            // getInt returns 0 when the key is absent, so sportType is 0 if no argument was set.
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
    }


    @Override
    protected void processClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_vq;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    /**
     * First load: the loading page is shown, and the integralUseLive observer hides it.
     */
    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadIntegralUse(seasonId, matchType, sportType);
    }

    @Override
    public void initVM() {
        // The view model whose integralUseLive feeds the observer registered in bindEvent.
        viewModel = getViewModel(MatchLibIntegralVM.class);
        this.lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_match_integral_layout);
        initRefreshLayout();
        // Load-more is turned off; each response replaces the whole list through setNewData.
        refreshLayout.setEnableLoadMore(false);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_integral);

        integralAdapter = createAdapter();
        recyclerView.setAdapter(integralAdapter);

        selectedTypeButton = (Button) findViewById(R.id.btnSelectedType);

        matchFloatTab = (MatchFloatTab) findViewById(R.id.matchFloatTab);
        // Passes the sportType field as it stands at this point, so the tab is set up with
        // whatever getIntentData stored before this ran.
        matchFloatTab.setSportType(sportType);
        animateMatchTab();

        // 滚动停止时显示浮动选项卡，拖动时隐藏
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Dragging hides the tab in 100 ms and idle shows it in 400 ms. The settling state
                // falls to default, so after a fling the tab stays hidden until the list stops.
                switch (newState) {
                    // 不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        animateMatchTab();
                        break;
                    // 拖动时
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        AnimUtil.hideView(matchFloatTab, 100L);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
