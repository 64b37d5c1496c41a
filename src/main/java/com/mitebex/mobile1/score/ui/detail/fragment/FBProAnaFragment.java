/*
 * Renders the analysis page for one football match: a goal-time distribution table, a trend table,
 * two bdan tables (top and hot-score), and per-team goal totals with pie charts plus a goal-number
 * table. initVM takes the MatchTeamInfo from the fragment arguments and hands it to FBProAnaVM.
 * initView wires each section's title, Selector, same-team SelectorView and TableList adapter, and
 * observeEvent routes each view-model LiveData to a show or show-error method. initData and the
 * refresh and retry handlers reload every section through refreshData, while each section's own
 * controls issue a single view-model request. initView reads matchInfo and refreshData reads the
 * selectors, so initVM and initView must both run before any load.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.base.utils.launcher.ActivityLauncher;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.baselib.api.data.HotScoreBottomData;
import com.mitebex.mobile1.baselib.api.entity.BaseGoalInfo;
import com.mitebex.mobile1.baselib.api.entity.Bdan;
import com.mitebex.mobile1.baselib.api.entity.Distribution;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.api.entity.Trend;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.common.widget.SelectorCallbacks;
import com.mitebex.mobile1.common.widget.SelectorView;
import com.mitebex.mobile1.common.widget.TableList;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.adapter.AnaBdanAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.AnaBdanAdapterTop;
import com.mitebex.mobile1.score.ui.detail.adapter.AnaGoalNumAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.AnaGoalTimeAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.AnaGoalTrendAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.FBProAnaVM;
import com.mitebex.mobile1.score.ui.match.manager.FootballDataManager;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each section pairs a match-count Selector with a same-team toggle. Selector index 0 means 10
 * matches and any other index means 20, and together the pair sets the arguments of that section's
 * request.
 */
public class FBProAnaFragment extends BaseAnaSubFragment {

    /**
     * Set in initVM from the "data" argument and replaced by an empty MatchTeamInfo when absent,
     * so it is non-null from then on. Its team names are read once, in initView.
     */
    private MatchTeamInfo matchInfo;

    private FBProAnaVM viewModel;

    /**
     * Goal-time distribution section. Its adapter is filled by showDistribution and emptied by
     * showDistributionError when the network is up.
     */
    private TextView timeTitleText;
    private Selector timeSelector;
    private TableList timeTable;
    private AnaGoalTimeAdapter goalTimeAdapter;
    private SelectorView timeSameTeamView;

    /**
     * Trend section, whose title comes from StringChartEncrypt. Its adapter is filled through
     * showTrend.
     */
    private TextView trendTitleText;
    private Selector trendSelector;
    private TableList trendTable;
    private AnaGoalTrendAdapter trendAdapter;
    private SelectorView trendSameTeamView;

    /**
     * Bdan section with two tables: the top one shows the List<List<Bdan>> from bdanLists, and the
     * lower one the HotScoreBottomData list from hotScores.
     */
    private TextView bdanTitleText;
    private Selector bdanSelector;
    private TableList bdanTopTable;
    private TableList bdanTable;
    private SelectorView bdanSameTeamView;
    private AnaBdanAdapter bdanAdapter;
    private AnaBdanAdapterTop bdanTopAdapter;

    /**
     * Host goal totals: a ring pie chart and two text views, all filled in one fillGoalStats call.
     */
    private PieChart hostSumGoalChart;
    private TextView hostScoreText;
    private TextView hostLostText;

    /**
     * Guest counterpart of the host chart and texts, filled the same way.
     */
    private PieChart guestSumGoalChart;
    private TextView guestScoreText;
    private TextView guestLostText;

    /**
     * Goal-number section. Its adapter receives getGoalStatRateVOS from the same BaseGoalInfo that
     * fills both pie charts.
     */
    private TextView goalNumTitleText;
    private Selector goalNumSelector;
    private TableList goalNumTable;
    private AnaGoalNumAdapter goalNumAdapter;
    private SelectorView goalNumSameTeamView;

    /**
     * Shared setup for both pie charts, with a ring width of 10dp converted to pixels. Zero-sized
     * slices are kept visible, which matters because showGoalError fills the charts with zero
     * totals.
     */
    private void initPieChart(PieChart pieChart) {
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setBackColor(SkinCompatResources.getColor(getContext(), R.color.skin_bg_FFFFFF_181920));
        pieChart.setRingWidth(DensityUtil.dp2px(mContext, 10.0F));
    }

    /**
     * Draws one team's totals. The pie gets two slices in the order lost then scored, coloured by
     * the RGB table as blue then red. The first text view gets a tinted scored/lost line, and the
     * second gets the sum above a small 8dp resource label. Example: scoreTotal "12" and lostTotal
     * "8" give slices 8 and 12, the text "进12    失8", and a total of 20.
     */
    private void fillGoalStats(TextView score, TextView lost, PieChart pie, String scoreTotal, String lostTotal) {
        List<PieChartBean> pieData = new ArrayList<PieChartBean>();
        PieChartBean lostScoreItem = new PieChartBean(StringParser.toInt(scoreTotal), "");
        pieData.add(new PieChartBean(StringParser.toInt(lostTotal), ""));
        pieData.add(lostScoreItem);
        pie.setArrColorRgb(new int[][]{{65, 133, 255}, {255, 96, 96}});
        pie.setChartData(pieData, null);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(TextTinter.tint("进" + scoreTotal, 0xFFFF4343)).append("    ").append(TextTinter.tint("失" + lostTotal, 0xFF4185FF));
        score.setText(ssb);

        int sum = StringParser.toInt(scoreTotal) + StringParser.toInt(lostTotal);
        SpannableStringBuilder ssb2 = new SpannableStringBuilder();
        ssb2.append(TextTinter.tint("" + sum, 0xFFF26161)).append("\n").append(TextTinter.sized("" + AppUtils.getString(R.string.q_cd), DisplayUtil.dpToPx(8.0F)));
        lost.setText(ssb2);
    }

    /**
     * Reloads all four sections with every same-team filter off, taking each limit from its
     * Selector: index 0 sends "10" and any other index sends "20". The distribution call carries
     * its same-team flag in the third argument and the other three in the second, so passing false
     * in both positions means unfiltered for every section.
     */
    protected void refreshData() {
        int limit1 = 10;
        if (timeSelector.getCurrentSelected() != 0) {
            limit1 = 20;
        }
        viewModel.loadDistributions(limit1 + "", false, false);

        int limit2 = 10;
        if (goalNumSelector.getCurrentSelected() != 0) {
            limit2 = 20;
        }
        viewModel.loadGoalInfo(limit2 + "", false, false);

        int limit3 = 10;
        if (trendSelector.getCurrentSelected() != 0) {
            limit3 = 20;
        }
        viewModel.loadTrends(limit3 + "", false, false);

        int limit4 = 10;
        if (bdanSelector.getCurrentSelected() != 0) {
            limit4 = 20;
        }
        viewModel.loadAll(limit4 + "", false, false);
    }

    /**
     * Puts matchInfo under the "data" key that initVM reads back with getArguments();
     * putSerializable requires MatchTeamInfo to be Serializable.
     */
    public static FBProAnaFragment newInstance(MatchTeamInfo matchInfo) {
        FBProAnaFragment matchFragment = new FBProAnaFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", matchInfo);
        matchFragment.setArguments(args);
        return matchFragment;
    }

    /**
     * Hides both loaders, then fills the host and guest goal stats. The lost-text view is passed
     * first, so it receives the scored/lost line, and the score-text view receives the total.
     * Unlike showDistribution, this method does not finish the pull-to-refresh.
     */
    public void showGoalInfo(BaseGoalInfo goalInfo) {
        hideDialogLoading();
        hidePageLoading();

        fillGoalStats(hostLostText, hostScoreText, hostSumGoalChart, goalInfo.getHostScoreTotal(), goalInfo.getHostLostScoreTotal());
        fillGoalStats(guestLostText, guestScoreText, guestSumGoalChart, goalInfo.getGuestScoreTotal(), goalInfo.getGuestLostScoreTotal());

        goalNumAdapter.update(goalInfo.getGoalStatRateVOS());
    }

    public void showDistribution(List<Distribution> distributions) {
        hideDialogLoading();
        hidePageLoading();
        // Only the distribution callbacks end the pull-to-refresh. The spinner stops when that
        // response arrives, whatever state the other sections are in.
        refreshLayout.finishRefresh();
        goalTimeAdapter.update(distributions);
    }

    public void showTrend(List<Trend> ts) {
        hideDialogLoading();
        hidePageLoading();
        trendAdapter.update(ts);
    }

    public void showHotScoreData(List<HotScoreBottomData> ts) {
        hideDialogLoading();
        hidePageLoading();
        bdanAdapter.update(ts);
    }

    public void showBdanData(List<List<Bdan>> bdans) {
        hideDialogLoading();
        hidePageLoading();
        bdanTopAdapter.update(bdans);
    }

    /**
     * Offline, the page is replaced by the error placeholder. Online, the hot-score table is
     * emptied so no stale rows remain.
     */
    public void showHotScoreError(int errCode, String errMsg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errMsg);
        } else {
            List<HotScoreBottomData> hotScoreBottomData = new ArrayList<HotScoreBottomData>();
            bdanAdapter.update(hotScoreBottomData);
        }
    }

    /**
     * Online, the top bdan table is left unchanged; only an offline failure shows the page error.
     */
    public void showBdanError(int errCode, String errMsg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errMsg);
        }
    }

    /**
     * Reached when bdanLists fails but the observer holds a cached list. Offline still shows the
     * page error, while online the cache is shown in the top table instead.
     */
    public void showBdanCache(int errCode, String errMsg, List<List<Bdan>> bdanCache) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errMsg);
        } else {
            bdanTopAdapter.update(bdanCache);
        }
    }

    /**
     * An online failure resets both teams to zero totals (both slices 0, total 0) and empties the
     * goal-number table.
     */
    public void showGoalError(int errCode, String errMsg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errMsg);
        } else {
            fillGoalStats(hostLostText, hostScoreText, hostSumGoalChart, "0", "0");
            fillGoalStats(guestLostText, guestScoreText, guestSumGoalChart, "0", "0");

            goalNumAdapter.update(new ArrayList<>());
        }
    }

    /**
     * Finishes the pull-to-refresh before branching, so the spinner also ends on failure. Online,
     * the distribution table is emptied.
     */
    public void showDistributionError(int errCode, String errMsg) {
        hideDialogLoading();
        hidePageLoading();
        refreshLayout.finishRefresh();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errMsg);
        } else {
            goalTimeAdapter.update(new ArrayList<Distribution>());
        }
    }

    /**
     * Shows the page error when offline; otherwise it empties the trend table.
     */
    public void showTrendError(int errCode, String errMsg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errMsg);
        } else {
            trendAdapter.update(new ArrayList<Trend>());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.q_sd;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Opens the match library detail for this match's league and season, then zeroes the
        // last-refresh time held by the FootballDataManager singleton.
        dataImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startMatchLibDetail(getActivity(), new MatchLibDetailParams(1, matchInfo.getLeagueId(), matchInfo.getSeasonId()));
                FootballDataManager.getInstance().setLastRefreshTime(0L);
            }
        });
        // Retry puts every selector back to index 0 and turns every same-team toggle off before
        // calling initData. The full-page reload then sends 10-match, unfiltered requests that
        // agree with what the controls show.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelector.setSelectItemNoAction(0);
                timeSameTeamView.setSelected(false);

                goalNumSelector.setSelectItemNoAction(0);
                goalNumSameTeamView.setSelected(false);

                bdanSelector.setSelectItemNoAction(0);
                bdanSameTeamView.setSelected(false);

                trendSelector.setSelectItemNoAction(0);
                trendSameTeamView.setSelected(false);
                initData();
            }
        });
        // Pull-to-refresh applies the same reset but calls refreshData directly, skipping the page
        // loader that initData shows. The spinner is ended later by the distribution handlers.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                timeSelector.setSelectItemNoAction(0);
                timeSameTeamView.setSelected(false);

                goalNumSelector.setSelectItemNoAction(0);
                goalNumSameTeamView.setSelected(false);

                bdanSelector.setSelectItemNoAction(0);
                bdanSameTeamView.setSelected(false);

                trendSelector.setSelectItemNoAction(0);
                trendSameTeamView.setSelected(false);
                refreshData();
            }
        });
        // Handles a match-count change in the time section. The limit comes from the clicked index
        // i rather than getCurrentSelected, and the current same-team state is kept as
        // loadDistributions' third argument.
        timeSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                int limit = 10;
                if (i != 0) {
                    limit = 20;
                }
                viewModel.loadDistributions(limit + "", false, timeSameTeamView.isSelected());
            }
        });
        // Handles the time section's same-team toggle. The current match count is kept (index 0
        // gives 10, otherwise 20) and the new checked state is sent.
        timeSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean checked) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                int limit = 10;
                if (timeSelector.getCurrentSelected() != 0) {
                    limit = 20;
                }
                viewModel.loadDistributions(limit + "", false, checked);
            }
        });


        // The goal-number, trend and bdan controls follow the same pattern, except that their
        // same-team flag goes in the second argument and the third is always false.
        goalNumSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                int limit = 10;
                if (i != 0) {
                    limit = 20;
                }
                viewModel.loadGoalInfo(limit + "", goalNumSameTeamView.isSelected(), false);
            }
        });
        goalNumSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean checked) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                int limit = 10;
                if (goalNumSelector.getCurrentSelected() != 0) {
                    limit = 20;
                }
                viewModel.loadGoalInfo(limit + "", checked, false);
            }
        });


        trendSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                int limit = 10;
                if (i != 0) {
                    limit = 20;
                }
                viewModel.loadTrends(limit + "", trendSameTeamView.isSelected(), false);
            }
        });
        trendSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean checked) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                int limit = 10;
                if (trendSelector.getCurrentSelected() != 0) {
                    limit = 20;
                }
                viewModel.loadTrends(limit + "", checked, false);
            }
        });

        // The bdan controls use the same loadAll request that refreshData sends for this section.
        bdanSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                int limit = 10;
                if (i != 0) {
                    limit = 20;
                }
                viewModel.loadAll(limit + "", bdanSameTeamView.isSelected(), false);
            }
        });
        bdanSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean checked) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                int limit = 10;
                if (bdanSelector.getCurrentSelected() != 0) {
                    limit = 20;
                }
                viewModel.loadAll(limit + "", checked, false);
            }
        });
    }

    /**
     * Makes the placeholder background transparent each time it is requested. It then returns the
     * same placeholderView whose retry listener is set in bindEvent.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    /**
     * Full-page load: shows the page loader, which every show and error handler hides when its
     * response arrives.
     */
    @Override
    protected void initData() {
        showPageLoading();
        refreshData();
    }

    /**
     * The view model receives this same MatchTeamInfo instance, so the fragment and FBProAnaVM
     * read the same match and team data.
     */
    @Override
    public void initVM() {
        matchInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }

        viewModel = getViewModel(FBProAnaVM.class);
        viewModel.setMatchTeamInfo(matchInfo);
    }

    /**
     * Looks up each section inside its title include (tv_title_name, switch_num,
     * selector_same_team) and its table. Team names are copied into the adapters and headers only
     * here, so later changes to matchInfo do not reach them.
     */
    @Override
    protected void initView() {
        super.initView();
        dataImage.setVisibility(View.VISIBLE);

        timeTitleText = findView(R.id.title_time).findViewById(R.id.tv_title_name);
        timeTable = findView(R.id.table_time);
        timeSameTeamView = findView(R.id.title_time).findViewById(R.id.selector_same_team);
        timeSelector = findView(R.id.title_time).findViewById(R.id.switch_num);
        // The two labels sit at selector indexes 0 and 1, which the load code maps to limits 10
        // and 20. setSelectItem(0) makes the first load use 10 matches.
        timeSelector.setItems(R.layout.q_gg, "10场", "20场");
        timeSelector.setSelectItem(0);
        timeTitleText.setText(AppUtils.getString(R.string.q_cx));
        goalTimeAdapter = new AnaGoalTimeAdapter();
        timeTable.setAdapter(goalTimeAdapter);


        trendTitleText = findView(R.id.title_trend).findViewById(R.id.tv_title_name);
        trendSelector = findView(R.id.title_trend).findViewById(R.id.switch_num);
        trendSameTeamView = findView(R.id.title_trend).findViewById(R.id.selector_same_team);
        trendTable = findView(R.id.table_trend);
        trendTitleText.setText(StringChartEncrypt.score_pan_lu_big_small);
        trendSelector.setItems(R.layout.q_gg, "10场", "20场");
        trendSelector.setSelectItem(0);
        trendAdapter = new AnaGoalTrendAdapter(matchInfo.getHostTeamName(), matchInfo.getGuestTeamName());
        trendTable.setAdapter(trendAdapter);


        bdanTitleText = findView(R.id.title_bdan).findViewById(R.id.tv_title_name);
        bdanSelector = findView(R.id.title_bdan).findViewById(R.id.switch_num);
        bdanSameTeamView = findView(R.id.title_bdan).findViewById(R.id.selector_same_team);

        // Host and guest names fill the header row above the top bdan table.
        RelativeLayout hotNameHeaderTop = findView(R.id.rl_hot_score_header_layout);
        ((TextView) hotNameHeaderTop.findViewById(R.id.tv_goal_host_name)).setText(matchInfo.getHostTeamName());
        ((TextView) hotNameHeaderTop.findViewById(R.id.tv_goal_guest_name)).setText(matchInfo.getGuestTeamName());
        bdanTopTable = findView(R.id.table_hot_score_top);
        bdanTable = findView(R.id.table_hot_score);
        bdanTitleText.setText(AppUtils.getString(R.string.q_cb));
        bdanSelector.setItems(R.layout.q_gg, "10场", "20场");
        bdanSelector.setSelectItem(0);
        bdanTopAdapter = new AnaBdanAdapterTop();
        bdanTopTable.setAdapter(bdanTopAdapter);
        bdanAdapter = new AnaBdanAdapter(matchInfo.getHostTeamName(), matchInfo.getGuestTeamName());
        bdanTable.setAdapter(bdanAdapter);


        hostSumGoalChart = findView(R.id.layout_host_sum_goal).findViewById(R.id.pie_chart);
        initPieChart(hostSumGoalChart);
        // showGoalInfo passes hostLostText (tv_00) as fillGoalStats' first text view. As a result,
        // tv_00 shows the scored/lost line and tv_01 shows the total.
        hostScoreText = findView(R.id.layout_host_sum_goal).findViewById(R.id.tv_01);
        hostLostText = findView(R.id.layout_host_sum_goal).findViewById(R.id.tv_00);

        guestSumGoalChart = findView(R.id.layout_guest_sum_goal).findViewById(R.id.pie_chart);
        initPieChart(guestSumGoalChart);
        guestScoreText = findView(R.id.layout_guest_sum_goal).findViewById(R.id.tv_01);
        guestLostText = findView(R.id.layout_guest_sum_goal).findViewById(R.id.tv_00);

        RelativeLayout goalNumHeader = findView(R.id.rl_all_goal_header_layout);
        ((TextView) goalNumHeader.findViewById(R.id.tv_goal_host_name)).setText(matchInfo.getHostTeamName());
        ((TextView) goalNumHeader.findViewById(R.id.tv_goal_guest_name)).setText(matchInfo.getGuestTeamName());

        goalNumTitleText = findView(R.id.title_goal_num).findViewById(R.id.tv_title_name);
        goalNumSelector = findView(R.id.title_goal_num).findViewById(R.id.switch_num);
        goalNumSameTeamView = findView(R.id.title_goal_num).findViewById(R.id.selector_same_team);
        goalNumTable = findView(R.id.table_goal_num);
        goalNumTitleText.setText(AppUtils.getString(R.string.q_c5));
        // These labels differ from the other sections, but index 0 still maps to 10 and index 1 to
        // 20.
        goalNumSelector.setItems(R.layout.q_gg, "近10场", "近20场");
        goalNumSelector.setSelectItem(0);
        goalNumAdapter = new AnaGoalNumAdapter(matchInfo.getHostTeamName(), matchInfo.getGuestTeamName());
        goalNumTable.setAdapter(goalNumAdapter);
    }

    /**
     * Binds each view-model LiveData to its handler, using the fragment as lifecycle owner. Every
     * handler hides both loaders.
     */
    @Override
    protected void observeEvent() {
        viewModel.distributions.observe(this, new LiveDataObserver<List<Distribution>>() {
            @Override
            public void onError(int errorCode, String msg) {
                showDistributionError(errorCode, msg);
            }

            @Override
            public void onSuccess(List<Distribution> ts) {
                showDistribution(ts);
            }
        });

        viewModel.goalInfo.observe(this, new LiveDataObserver<BaseGoalInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                showGoalError(errorCode, msg);
            }

            @Override
            public void onSuccess(BaseGoalInfo ts) {
                showGoalInfo(ts);
            }
        });


        viewModel.trends.observe(this, new LiveDataObserver<List<Trend>>() {
            @Override
            public void onError(int errorCode, String msg) {
                showTrendError(errorCode, msg);
            }

            @Override
            public void onSuccess(List<Trend> ts) {
                showTrend(ts);
            }
        });

        // A bdan failure falls back to a cached list when the observer's tag holds an ArrayList;
        // otherwise the plain error path runs.
        viewModel.bdanLists.observe(this, new LiveDataObserver<List<List<Bdan>>>() {
            @Override
            public void onError(int errorCode, String msg) {
                // getTag() here is the observer's own, not the fragment's
                if (getTag() != null && getTag() instanceof ArrayList) {
                    List<List<Bdan>> bdanCache = (ArrayList<List<Bdan>>) getTag();
                    showBdanCache(errorCode, msg, bdanCache);
                } else {
                    showBdanError(errorCode, msg);
                }
            }

            @Override
            public void onSuccess(List<List<Bdan>> bdans) {
                showBdanData(bdans);
            }
        });

        // Hot-score results feed the lower bdan table, separately from bdanLists, which feeds the
        // top one.
        viewModel.hotScores.observe(this, new LiveDataObserver<List<HotScoreBottomData>>() {
            @Override
            public void onError(int errorCode, String msg) {
                showHotScoreError(errorCode, msg);
            }

            @Override
            public void onSuccess(List<HotScoreBottomData> ts) {
                showHotScoreData(ts);
            }
        });
    }
}
