/*
 * Builds a basketball match analysis page with four tables: single scores, hot scores (technical),
 * score difference (FenCha) and trends (PanLu). Each table is fed by a LiveData on BBProAnalysisVM
 * and drawn by its own adapter. initVM reads the MatchTeamInfo from the arguments and hands it to
 * the view model. initView finds each section's title, same-team toggle and 10/20 count selector
 * and reads matchTeamInfo, so it relies on initVM having set it first. A toggle or selector change
 * reloads only its own section, while first load, retry and pull-to-refresh go through reloadAll,
 * which resets every filter and reloads all four.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mitebex.mobile1.base.utils.launcher.ActivityLauncher;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.baselib.api.data.HotScoreBottomData;
import com.mitebex.mobile1.baselib.api.entity.BasketFenChaBean;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.api.entity.SingleScoreBean;
import com.mitebex.mobile1.baselib.api.entity.Trend;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.common.widget.SelectorView;
import com.mitebex.mobile1.common.widget.TableList;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.adapter.BasKetFenChaAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.PanLuAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.SingleScoreAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.TechnicalAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.BBProAnalysisVM;
import com.mitebex.mobile1.score.ui.match.manager.BasketballDataManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球专业版 分析
 */

public class BBProAnaFragment extends BaseAnaSubFragment {

    private SingleScoreAdapter singleScoreAdapter;
    private Selector scoreCountSelector;
    private PanLuAdapter panLuAdapter;
    private Selector panLuCountSelector;
    /**
     * Same-team toggles, one per section. Each one is read together with the matching count
     * selector to build that section's request, so changing either control of a pair re-sends both
     * values.
     */
    private SelectorView panLuSameTeamView,strengthSameTeamView,fenChaSameTeamView,sameTeamView;
    /**
     * Created in initVM. Its four LiveData fields drive the adapters, and its load methods are the
     * only way this fragment requests data.
     */
    private BBProAnalysisVM viewModel;
    private TechnicalAdapter technicalAdapter;
    private Selector strengthCountSelector;
    private Selector fenChaCountSelector;
    private BasKetFenChaAdapter fenChaAdapter;
    /**
     * Set in initVM from the "data" argument, or an empty instance when absent, so it is not null
     * afterwards. It supplies the header names, the PanLu adapter and the match library link.
     */
    private MatchTeamInfo matchTeamInfo;


    @Override
    protected int getContentLayoutId() {
        return R.layout.q_sc;
    }

    @Override
    protected void bindEvent() {

        dataImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the match library for this match's league and season, with the leading 2
                // passed as is. The stored refresh time in BasketballDataManager is then cleared
                // to 0L.
                ActivityLauncher.startMatchLibDetail(getActivity(), new MatchLibDetailParams(2, matchTeamInfo.getLeagueId(), matchTeamInfo.getSeasonId()));
                BasketballDataManager.getInstance().setLastRefreshTime(0L);
            }
        });

        // Retry goes through initData, so it shows the page spinner and resets every filter rather
        // than repeating only the failed section.
        placeholderView.setPageErrorRetryListener(this::onRetry);

        // Pull-to-refresh reloads all sections without showPageLoading. The refresh animation is
        // ended by hideDialogLoading when a response arrives.
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);


        // Every observer calls hideDialogLoading first, so any response, data or null, clears the
        // dialog, the page spinner and the refresh state. A null list counts as a failed load. If
        // NetWorkUtils.isNetworkAvailable() is false the whole page shows the error view; otherwise the table is
        // emptied so earlier rows are not left showing.
        viewModel.hotScores.observe(this, new Observer<List<HotScoreBottomData>>() {
            @Override
            public void onChanged(List<HotScoreBottomData> raceBaseAnalysisBean) {
                hideDialogLoading();
                if (raceBaseAnalysisBean != null) {
                    technicalAdapter.update(raceBaseAnalysisBean);
                } else {
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        showPageError(
                                AppUtils.getString(R.string.n_b));
                    } else {
                        technicalAdapter.update(new ArrayList<>());
                    }
                }


            }
        });

        // Same handling as hotScores, applied to the score-difference table.
        viewModel.basketFenCha.observe(this, new Observer<List<BasketFenChaBean>>() {
            @Override
            public void onChanged(List<BasketFenChaBean> raceBaseAnalysisBean) {
                hideDialogLoading();
                if (raceBaseAnalysisBean != null) {
                    fenChaAdapter.update(raceBaseAnalysisBean);
                } else {
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        showPageError(
                                AppUtils.getString(R.string.n_b));
                    } else {
                        fenChaAdapter.update(new ArrayList<>());
                    }
                }

            }
        });

        viewModel.singleScores.observe(this, new Observer<List<SingleScoreBean>>() {
            @Override
            public void onChanged(List<SingleScoreBean> raceBaseAnalysisBean) {
                hideDialogLoading();
                if (raceBaseAnalysisBean != null) {
                    singleScoreAdapter.update(raceBaseAnalysisBean);

                } else {
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        showPageError(
                                AppUtils.getString(R.string.n_b));
                    } else {
                        singleScoreAdapter.update(new ArrayList<>());
                    }
                }
            }
        });


        // Same handling for the trend table. A non-null but empty list simply clears the table and
        // does not show the error view.
        viewModel.trends.observe(this, new Observer<List<Trend>>() {
            @Override
            public void onChanged(List<Trend> raceBaseAnalysisBean) {
                hideDialogLoading();

                if (raceBaseAnalysisBean!=null) {
                    panLuAdapter.update(raceBaseAnalysisBean);

                }else{
                    if(!NetWorkUtils.isNetworkAvailable()){
                        showPageError(
                                AppUtils.getString(R.string.n_b));
                    }
                    else{
                        panLuAdapter.update(new ArrayList<>());
                    }
                }
            }
        });

        // Reads sameTeamView.isSelected() rather than the isSelect argument, so the request uses
        // the toggle's state as the view reports it after the change.
        sameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelect) {

                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // Count mapping used throughout: index 0 sends "10" and any other index sends
                // "20". For example, picking the second item (index 1) requests 20 matches.
                viewModel.loadSingleScores(scoreCountSelector.getCurrentSelected() == 0 ? "10" : "20" , sameTeamView.isSelected());

            }
        });

        scoreCountSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int selected) {

                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadSingleScores(selected == 0 ? "10" : "20", sameTeamView.isSelected());
            }
        });

        strengthSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelect) {

                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // loadHotScores takes the same-team flag first and the count second, the reverse
                // of loadSingleScores, so swapping arguments here would not be caught by type
                // alone.
                viewModel.loadHotScores(isSelect, strengthCountSelector.getCurrentSelected() == 0 ? "10" : "20");

            }
        });

        strengthCountSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int selected) {

                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadHotScores(strengthSameTeamView.isSelected(), selected == 0 ? "10" : "20");
            }
        });

        fenChaSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelect) {

                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // loadFenCha uses the same (flag, count) order as loadHotScores.
                viewModel.loadFenCha(isSelect, fenChaCountSelector.getCurrentSelected() == 0 ? "10" : "20");

            }
        });

        fenChaCountSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadFenCha(fenChaSameTeamView.isSelected(), selected == 0 ? "10" : "20");
            }
        });

        panLuSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelect) {

                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // loadTrends takes count, same-team flag, then a third flag that every call in
                // this class passes as false.
                viewModel.loadTrends(panLuCountSelector.getCurrentSelected() == 0 ? "10" : "20", isSelect, false);

            }
        });

        panLuCountSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int selected) {

                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadTrends(selected == 0 ? "10" : "20", panLuSameTeamView.isSelected(), false);
            }
        });

    }


    private void onRetry(View v) {
        initData();
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        reloadAll();
    }

    /**
     * 重新加载所有数据
     */
    private void reloadAll() {
        // Filters are reset before the requests below read them back, so a full reload always asks
        // for non-same-team data over 10 matches, whatever the user had picked.
        sameTeamView.setSelected(false);
        scoreCountSelector.setSelectItemNoAction(0);
        strengthSameTeamView.setSelected(false);
        strengthCountSelector.setSelectItemNoAction(0);
        fenChaSameTeamView.setSelected(false);
        fenChaCountSelector.setSelectItemNoAction(0);
        panLuSameTeamView.setSelected(false);
        panLuCountSelector.setSelectItemNoAction(0);

        // All four requests are issued back to back. Each observer calls hideDialogLoading, so the
        // first response to arrive ends the page spinner and the refresh while the others may
        // still be pending.
        viewModel.loadSingleScores(scoreCountSelector.getCurrentSelected() == 0 ? "10" : "20" , sameTeamView.isSelected());
        viewModel.loadHotScores(strengthSameTeamView.isSelected(), strengthCountSelector.getCurrentSelected() == 0 ? "10" : "20");
        viewModel.loadFenCha(fenChaSameTeamView.isSelected(), fenChaCountSelector.getCurrentSelected() == 0 ? "10" : "20");
        viewModel.loadTrends(panLuCountSelector.getCurrentSelected() == 0 ? "10" : "20", panLuSameTeamView.isSelected(), false);
    }
    public static BBProAnaFragment newInstance(MatchTeamInfo matchTeamInfo) {
        // The MatchTeamInfo is stored under the key "data", which initVM reads back. Building the
        // fragment any other way leaves that argument unset and initVM falls back to an empty
        // MatchTeamInfo.
        BBProAnaFragment fragment = new BBProAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchTeamInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Overrides the base grey placeholder background with a transparent one.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    public void hideDialogLoading() {
        // Extended so that a single call also ends the page spinner and the pull-to-refresh
        // animation. The null check covers calls made before the base initView has assigned
        // refreshLayout.
        super.hideDialogLoading();
        hidePageLoading();
        SmartRefreshLayout smartRefreshLayout = refreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initData() {

        // Only the first load and retry show the full-page spinner. Pull-to-refresh calls
        // reloadAll directly and relies on the refresh header instead.
        showPageLoading();
        reloadAll();
    }

    @Override
    public void initVM() {

        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        // The fallback keeps later calls such as getLeagueId and getHostTeamName from failing on a
        // missing object. Those calls then return whatever an empty MatchTeamInfo holds.
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }
        viewModel = getViewModel(BBProAnalysisVM.class);
        viewModel.setMatchInfo(matchTeamInfo);
    }

    @Override
    protected void initView() {
        // The base initView inflates q_sc into the scroll container, so every section lookup below
        // depends on it running first.
        super.initView();
        dataImage.setVisibility(View.VISIBLE);
        techRootView = findView(R.id.ll_tech_root_view);

        //历史战绩
        ((TextView) findView(R.id.title_single_score).findViewById(R.id.tv_title_name)).setText(AppUtils.getString(R.string.g_v));
        // Each section's title block contains the same child ids (tv_title_name,
        // selector_same_team, switch_num). The parent id alone decides which section a control
        // belongs to.
        sameTeamView = findView(R.id.title_single_score).findViewById(R.id.selector_same_team);
        scoreCountSelector = findView(R.id.title_single_score).findViewById(R.id.switch_num);
        TableList historyScores = findViewById(R.id.table_single_score);
        singleScoreAdapter = new SingleScoreAdapter();
        historyScores.setAdapter(singleScoreAdapter);
        // Item order must match the index mapping used in the listeners: index 0 is "10场" and
        // index 1 is "20场".
        scoreCountSelector.setItems(R.layout.q_gh,"10场","20场");
        scoreCountSelector.setSelectItem(0);

        //实力榜
        ((TextView) findView(R.id.title_strength).findViewById(R.id.tv_title_name)).setText(AppUtils.getString(R.string.g_j));
        strengthCountSelector = findView(R.id.title_strength).findViewById(R.id.switch_num);
        strengthSameTeamView = findView(R.id.title_strength).findViewById(R.id.selector_same_team);
        LinearLayout layoutTableTitle = findViewById(R.id.ll_technical_statistics_header);
        ((TextView) layoutTableTitle.findViewById(R.id.tv_technical_host_name)).setText(matchTeamInfo.getHostTeamNameLen4());
        ((TextView) layoutTableTitle.findViewById(R.id.tv_technical_guest_name)).setText(matchTeamInfo.getGuestTeamNameLen4());
        TableList tabTechnical = findViewById(R.id.table_technical);
        technicalAdapter = new TechnicalAdapter();
        tabTechnical.setAdapter(technicalAdapter);
        strengthCountSelector.setItems(R.layout.q_gh,"10场","20场");
        strengthCountSelector.setSelectItem(0);


        //分差榜
        ((TextView) findView(R.id.title_fen_cha).findViewById(R.id.tv_title_name)).setText(AppUtils.getString(R.string.g_a));
        fenChaCountSelector = findView(R.id.title_fen_cha).findViewById(R.id.switch_num);
        fenChaSameTeamView = findView(R.id.title_fen_cha).findViewById(R.id.selector_same_team);
        TableList tabFenCha = findView(R.id.table_fen_cha);
        fenChaAdapter = new BasKetFenChaAdapter();
        tabFenCha.setAdapter(fenChaAdapter);
        fenChaCountSelector.setItems(R.layout.q_gh,"10场","20场");
        fenChaCountSelector.setSelectItem(0);

        //盘路数据
        ((TextView) findView(R.id.title_panlu).findViewById(R.id.tv_title_name)).setText(AppUtils.getString(R.string.g_z));
        panLuCountSelector = findView(R.id.title_panlu).findViewById(R.id.switch_num);
        panLuSameTeamView = findView(R.id.title_panlu).findViewById(R.id.selector_same_team);
        TableList tabPanlu = findView(R.id.table_pan_lu);
        // The PanLu adapter is built with the team names at view creation, so it keeps the names
        // from the MatchTeamInfo read in initVM.
        panLuAdapter = new PanLuAdapter(matchTeamInfo.getHostTeamName(),matchTeamInfo.getGuestTeamName());
        tabPanlu.setAdapter(panLuAdapter);
        panLuCountSelector.setItems(R.layout.q_gh,"10场","20场");
        panLuCountSelector.setSelectItem(0);

    }
}
