/*
 * Builds the basic analysis page for one football match: league standings, head-to-head results,
 * each side's recent form, per-team feature tables, injury and suspension lists,
 * half-time/full-time results and cup group tables. newInstance stores a MatchTeamInfo in the
 * arguments, initVM hands it to AnalysisFbVM, and initView binds every table, selector and
 * adapter. initData shows page loading and calls loadAnalysis, which starts all section loads at
 * once. observeEvent routes each LiveData result to a show method or an error handler, and
 * bindEvent wires selectors so each change reloads only its own section. loadAnalysis reads
 * selector and radio state, so the views bound in initView must exist before it runs.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.base.utils.launcher.ActivityLauncher;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.baselib.api.data.MatchHalfFullInfoBean;
import com.mitebex.mobile1.baselib.api.data.MatchLineup;
import com.mitebex.mobile1.baselib.api.data.MatchLineupItemBean;
import com.mitebex.mobile1.baselib.api.entity.AnalysisFbHistory;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.LeagueCup;
import com.mitebex.mobile1.baselib.api.entity.LeagueCupStat;
import com.mitebex.mobile1.baselib.api.entity.LeaguePoint;
import com.mitebex.mobile1.baselib.api.entity.LeaguePointGroup;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.api.entity.RecentHistory;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.data.bean.FootballPlayerInfoDetail;
import com.mitebex.mobile1.common.dialog.FootballPersonInfoDetailDialog;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.common.widget.SelectorView;
import com.mitebex.mobile1.common.widget.TableList;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.component.widget.IntegralProgress;
import com.mitebex.mobile1.score.ui.detail.adapter.AnaFBCpaAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.AnaFBHistoryAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.AnaRecentAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.FBAnaRankAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.FBFeatureAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.FBSadAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.chat.AnaFBHalfFullAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.AnalysisFbVM;
import com.mitebex.mobile1.score.ui.match.manager.FootballDataManager;
import com.mitebex.mobile1.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 基本析
 */
public class FBBasicAnaFragment extends BaseAnaSubFragment {

    /**
     * Source of every LiveData observed in observeEvent and target of every load call. It is
     * assigned in initVM and receives the team info before any load starts.
     */
    private AnalysisFbVM viewModel;
    /**
     * Never null once initVM has run, because an empty MatchTeamInfo replaces a missing argument.
     * It supplies team ids, names and logos, the match id, and the league and season ids.
     */
    private MatchTeamInfo matchInfo;

    // historyTitle
    private Selector historySwitch;
    /**
     * Together with historySwitch, these two radios form the three inputs of loadFbHistory:
     * same-team flag, same-match flag and match count.
     */
    private SelectorView historySameTeamRadio;
    private SelectorView historySameMatchRadio;
    /**
     * Win/draw/loss bars. historyProgress sits under the head-to-head table and guestProgress
     * under the away side's recent form. Their text and counts are filled by the bind*Progress
     * methods.
     */
    private IntegralProgress historyProgress;
    private IntegralProgress guestProgress;

    /**
     * Row tables for head-to-head and for each side's recent matches. Each takes a row tap that
     * opens the tapped match.
     */
    private TableList historyTable;
    private TableList hostRecentTable;
    private TableList guestRecentTable;

    /**
     * Built with the host team id, so rows are presented from the host's side.
     */
    private AnaFBHistoryAdapter historyAdapter;

    // recent
    private Selector hostRecentSwitch;
    /**
     * Hidden by onHostRecentError and shown again by showHostRecent before new counts are bound.
     */
    private IntegralProgress hostProgress;
    private SelectorView hostSameTeamRadio;
    private SelectorView hostSameMatchRadio;
    /**
     * Built with the host team id. Its rows are the MatchTeamInfo items read by the host recent
     * row tap.
     */
    private AnaRecentAdapter hostRecentAdapter;

    /**
     * Away-side mirror of the host recent controls. Its listeners call the guest away/league/all
     * load variants.
     */
    private Selector guestRecentSwitch;
    private SelectorView guestSameTeamRadio;
    private SelectorView guestSameMatchRadio;
    private AnaRecentAdapter guestRecentAdapter;

    // feature
    private FBFeatureAdapter hostFeatureAdapter;
    /**
     * One feature adapter per team, each keyed by that team's id. Success fills it through
     * setHistory, and failure empties it with setData.
     */
    private FBFeatureAdapter guestFeatureAdapter;

    /**
     * A new pair of adapters is created on every lineup result in showLineup and attached to the
     * two injury tables.
     */
    private FBSadAdapter hostSadAdapter;
    private FBSadAdapter guestSadAdapter;

    // rank
    private SelectorView rankSameTeamRadio;
    /**
     * Title row of the standings block. rankSameTeamRadio is looked up inside it, not at fragment
     * level.
     */
    private RelativeLayout rankTitleLayout;
    /**
     * Receives standings through update. An empty list is pushed on league point errors.
     */
    private FBAnaRankAdapter rankAdapter;

    /**
     * Horizontal list for half-time/full-time results. Its adapter is only attached once the first
     * result arrives.
     */
    private RecyclerView halfFullRecycler;
    private SelectorView halfFullSameMatchRadio;
    private SelectorView halfFullSameTeamRadio;
    private Selector halfFullSwitch;
    /**
     * Created lazily by the first non-null half-full result and reused for every later result.
     */
    private AnaFBHalfFullAdapter halfFullAdapter;

    /**
     * Cup group list. It is hidden on error or when the response has no groups.
     */
    RecyclerView cpaRecycler;
    /**
     * Takes a flat list whose item type decides the row kind; the types are set in the
     * leaguePointGroupData observer.
     */
    AnaFBCpaAdapter cpaAdapter;

    /**
     * The match info travels as a Serializable under the key "data", which is the key initVM reads
     * back.
     */
    public static FBBasicAnaFragment newInstance (MatchTeamInfo matchInfo) {
        FBBasicAnaFragment fragment = new FBBasicAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.q_sb;
    }

    @Override
    public void initVM() {
        // getArguments() must be non-null, as it is when the fragment is built through
        // newInstance. A missing "data" entry falls back to an empty MatchTeamInfo so later getter
        // calls do not need null checks.
        matchInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }
        viewModel = getViewModel(AnalysisFbVM.class);
        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }
        // The team info is set here, before initData calls any load method on the view model.
        viewModel.setTeamInfo(matchInfo);
    }

    @Override
    protected void initView() {
        super.initView();
        // Made visible so it can be tapped; its click opens the match library for this league and
        // season.
        dataImage.setVisibility(View.VISIBLE);
        TableList table = findView(R.id.table_rank);
        rankTitleLayout = findView(R.id.title_rank);

        cpaRecycler = findView(R.id.rv_cpa_match);

        // Starts empty. Rows arrive only through setNewData in the cup group observer, and the two
        // team names are passed in up front.
        cpaAdapter = new AnaFBCpaAdapter(new ArrayList<>(), matchInfo.getHostTeamName(), matchInfo.getGuestTeamName());
        cpaRecycler.setAdapter(cpaAdapter);

        // The standings radio is found inside rankTitleLayout because several title blocks reuse
        // the same child ids.
        rankSameTeamRadio = rankTitleLayout.findViewById(R.id.selector_same_team);
        rankAdapter = new FBAnaRankAdapter();
        table.setAdapter(rankAdapter);


        historyTable = findView(R.id.table_history);
        // Every section title layout reuses the child ids tv_title_name, tv_team_name,
        // iv_team_logo and view_switch. Each lookup therefore starts from the section's own
        // container.
        TextView title = findView(R.id.title_history).findViewById(R.id.tv_title_name);
        historyProgress = findViewById(R.id.tv_history_hint);
        title.setText(AppUtils.getString(R.string.g_y));
        if (matchInfo != null) {
            TextView name = findView(R.id.title_history).findViewById(R.id.tv_team_name);
            // The team name text is cleared, so the head-to-head title shows the host logo without
            // a name.
            name.setText("");
            ImageView logo = findView(R.id.title_history).findViewById(R.id.iv_team_logo);
            ImgLoadUtil.loadImageWithOiPlaceholder(mContext, matchInfo.getHostTeamLogo(), logo);
        }
        historySwitch = findView(R.id.title_history).findViewById(R.id.view_switch);
        historySameMatchRadio = findView(R.id.title_history).findViewById(R.id.radio_history_same_match);
        historySameTeamRadio = findView(R.id.title_history).findViewById(R.id.radio_history_same_team);
        // Head-to-head rows are keyed by the host team id, like the history progress bar bound
        // with isHost true.
        historyAdapter = new AnaFBHistoryAdapter(matchInfo.getHostTeamId());
        historyTable.setAdapter(historyAdapter);
        // The two labels read as six and ten matches. Every listener maps index 0 to the count "6"
        // and any other index to "10".
        historySwitch.setItems(R.layout.q_gg, "6场", "10场");
        // The first option is selected at start, so the first loadAnalysis requests six matches.
        historySwitch.setSelectItem(0);

        TextView hostTitle = findView(R.id.title_recent_host).findViewById(R.id.tv_title_name);
        hostTitle.setText(AppUtils.getString(R.string.g_h));
        if (matchInfo != null) {
            ImageView hostLogo = findView(R.id.title_recent_host).findViewById(R.id.iv_team_logo);
            ImgLoadUtil.loadImageWithOiPlaceholder(mContext, matchInfo.getHostTeamLogo(), hostLogo);
            TextView hostName = findView(R.id.title_recent_host).findViewById(R.id.tv_team_name);
            hostName.setText("");
        }

        hostSameMatchRadio = findView(R.id.title_recent_host).findViewById(R.id.radio_history_same_match);
        hostSameTeamRadio = findView(R.id.title_recent_host).findViewById(R.id.radio_history_same_team);
        hostRecentSwitch = findView(R.id.title_recent_host).findViewById(R.id.view_switch);
        hostProgress = findViewById(R.id.tv_host_team_hint);
        hostRecentTable = findView(R.id.table_recent_host);
        // Host recent rows use the host team id. The guest table below uses the guest id.
        hostRecentAdapter = new AnaRecentAdapter(matchInfo.getHostTeamId());
        hostRecentTable.setAdapter(hostRecentAdapter);

        // Same six/ten option pair as head-to-head, and the same index-to-count mapping in the
        // host listeners.
        hostRecentSwitch.setItems(R.layout.q_gg, "6场", "10场");
        hostRecentSwitch.setSelectItem(0);

        TextView guestTitle = findView(R.id.title_recent_guest).findViewById(R.id.tv_title_name);
        guestTitle.setText(AppUtils.getString(R.string.g_g));
        if (matchInfo != null) {
            ImageView guestLogo = findView(R.id.title_recent_guest).findViewById(R.id.iv_team_logo);
            ImgLoadUtil.loadImageWithOiPlaceholder(mContext, matchInfo.getGuestTeamLogo(), guestLogo);
            TextView guestName = findView(R.id.title_recent_guest).findViewById(R.id.tv_team_name);
            guestName.setText("");
        }

        guestSameMatchRadio = findView(R.id.title_recent_guest).findViewById(R.id.radio_history_same_match);
        guestSameTeamRadio = findView(R.id.title_recent_guest).findViewById(R.id.radio_history_same_team);
        guestRecentSwitch = findView(R.id.title_recent_guest).findViewById(R.id.view_switch);
        guestProgress = findViewById(R.id.tv_guest_team_hint);
        guestRecentTable = findView(R.id.table_recent_guest);
        // Keyed by the guest team id, so the guest table reads from the away side's point of view.
        guestRecentAdapter = new AnaRecentAdapter(matchInfo.getGuestTeamId());
        guestRecentTable.setAdapter(guestRecentAdapter);
        guestRecentSwitch.setItems(R.layout.q_gg, "6场", "10场");
        guestRecentSwitch.setSelectItem(0);

        TextView hostFeatureTitle = findView(R.id.title_feature_host).findViewById(R.id.tv_title_name);
        hostFeatureTitle.setText(AppUtils.getString(R.string.g_q));
        TableList hostFeature = findView(R.id.table_host_feature);
        // Each feature table gets its own adapter keyed by its team id. Host and guest results
        // never share an adapter.
        hostFeatureAdapter = new FBFeatureAdapter(matchInfo.getHostTeamId());
        hostFeature.setAdapter(hostFeatureAdapter);
        TextView guestFeatureTitle = findView(R.id.title_feature_guest).findViewById(R.id.tv_title_name);
        guestFeatureTitle.setText(AppUtils.getString(R.string.g_p));
        TableList guestFeature = findView(R.id.table_gust_feature);
        guestFeatureAdapter = new FBFeatureAdapter(matchInfo.getGuestTeamId());
        guestFeature.setAdapter(guestFeatureAdapter);

        TextView sadTitle = findView(R.id.title_shangqing).findViewById(R.id.tv_title_name);
        // The injury block title is a fixed string rather than a string resource.
        sadTitle.setText("伤停信息");

        // Fills the two team headers above the injury tables with the host and guest logos and
        // names.
        if (matchInfo != null) {
            ImageView groupLogo = findView(R.id.title_ana_team1).findViewById(R.id.groupLogo);
            ImgLoadUtil.loadImageWithOiPlaceholder(mContext, matchInfo.getHostTeamLogo(), groupLogo);
            TextView groupName = findView(R.id.title_ana_team1).findViewById(R.id.groupName);
            groupName.setText(matchInfo.getHostTeamName());

            ImageView groupLogo2 = findView(R.id.title_ana_team2).findViewById(R.id.groupLogo);
            ImgLoadUtil.loadImageWithOiPlaceholder(mContext, matchInfo.getGuestTeamLogo(), groupLogo2);
            TextView groupName2 = findView(R.id.title_ana_team2).findViewById(R.id.groupName);
            groupName2.setText(matchInfo.getGuestTeamName());
        }
        halfFullRecycler = findView(R.id.layout_half_full).findViewById(R.id.rv_match_half_full);
        // A horizontal linear layout manager is set now so the adapter added later in
        // setHalfFullData lays out side by side.
        halfFullRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        halfFullSameMatchRadio = findView(R.id.layout_half_full).findViewById(R.id.radio_history_same_match);
        halfFullSameTeamRadio = findView(R.id.layout_half_full).findViewById(R.id.radio_history_same_team);
        halfFullSwitch = findView(R.id.layout_half_full).findViewById(R.id.view_switch);


        if (matchInfo != null) {
            // The half-full block has two logo and name pairs: groupLogo/groupName for the host
            // and groupLogo2/groupName2 for the guest.
            ImageView groupLogo = findView(R.id.layout_half_full).findViewById(R.id.groupLogo);
            ImgLoadUtil.loadImageWithOiPlaceholder(mContext, matchInfo.getHostTeamLogo(), groupLogo);
            TextView groupName = findView(R.id.layout_half_full).findViewById(R.id.groupName);
            groupName.setText(matchInfo.getHostTeamName());

            ImageView groupLogo2 = findView(R.id.layout_half_full).findViewById(R.id.groupLogo2);
            ImgLoadUtil.loadImageWithOiPlaceholder(mContext, matchInfo.getGuestTeamLogo(), groupLogo2);
            TextView groupName2 = findView(R.id.layout_half_full).findViewById(R.id.groupName2);
            groupName2.setText(matchInfo.getGuestTeamName());
        }

        TextView halfFullTitle = findView(R.id.layout_half_full).findViewById(R.id.tv_title_name);
        // Unlike the other switches, this one offers 10 and 20 matches. Index 0 maps to "10",
        // anything else to "20".
        halfFullSwitch.setItems(R.layout.q_gg, "10场", "20场");
        halfFullSwitch.setSelectItem(0);
        halfFullTitle.setText("半全场胜负");
    }

    @Override
    protected void initData() {
        // Page loading stays up until a section callback calls hidePageLoading. Every show and
        // error handler does this except the half-full success path.
        showPageLoading();
        loadAnalysis();
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Head-to-head results: success fills the progress bar and table, and failure resets the
        // table.
        viewModel.fbHistoryData.observe(this, new LiveDataObserver<AnalysisFbHistory>() {
            @Override
            public void onError(int code, String msg) {
                onHistoryError (code, msg);
            }

            @Override
            public void onSuccess(AnalysisFbHistory bean) {
                showFbHistory(bean);
            }
        });

        // A lineup failure only clears loading and shows the page error when offline. The
        // head-to-head table is left as it is.
        viewModel.lineupData.observe(this, new LiveDataObserver<MatchLineup>() {
            @Override
            public void onError(int code, String msg) {
                onAnalysisListError (code, msg);
            }

            @Override
            public void onSuccess(MatchLineup bean) {
                showLineup(bean);
            }
        });
        // A half-full failure is handled the same way, leaving the head-to-head table as it is.
        // On success only the dialog loading is hidden, not the page
        // loading.
        viewModel.halfFullInfoData.observe(this, new LiveDataObserver<List<MatchHalfFullInfoBean>>() {
            @Override
            public void onError(int code, String msg) {
                onAnalysisListError (code, msg);
            }

            @Override
            public void onSuccess(List<MatchHalfFullInfoBean> bean) {
                hideDialogLoading();
                setHalfFullData(bean);
            }
        });

        // Host recent form. Every host load variant started from bindEvent reports here, so one
        // observer covers all four filter combinations.
        viewModel.hostRecentData.observe(this, new LiveDataObserver<RecentHistory>() {
            @Override
            public void onError(int code, String msg) {
                onHostRecentError (code, msg);
            }

            @Override
            public void onSuccess(RecentHistory bean) {
                showHostRecent(bean);
            }
        });

        // Guest recent form, shared by all four guest load variants in the same way as the host
        // observer.
        viewModel.guestRecentData.observe(this, new LiveDataObserver<RecentHistory>() {
            @Override
            public void onError(int code, String msg) {
                onGuestRecentError (code, msg);
            }

            @Override
            public void onSuccess(RecentHistory bean) {
                showGuestRecent(bean);
            }
        });

        // Host feature data arrives here and goes to the host feature table.
        viewModel.hostHistoryData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onError(int code, String msg) {
                onHostFeatureError (code, msg);
            }

            @Override
            public void onSuccess(AnalysisHistory bean) {
                showHostFeature(bean);
            }
        });

        // Guest feature data goes to the guest feature table, and its failure empties that table
        // only.
        viewModel.guestHistoryData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onError(int code, String msg) {
                onGuestFeatureError (code, msg);
            }

            @Override
            public void onSuccess(AnalysisHistory bean) {
                showGuestFeature(bean);
            }
        });

        // This list only ends the loading states. The data itself is not shown anywhere in this
        // class.
        viewModel.historyListData.observe(this, new LiveDataObserver<List<AnalysisHistory>>() {
            @Override
            public void onError(int code, String msg) {
                onAnalysisListError (code, msg);
            }

            @Override
            public void onSuccess(List<AnalysisHistory> bean) {
                onAnalysisListLoaded(bean);
            }
        });
        // League standings. Both of its callbacks also finish the pull-to-refresh animation.
        viewModel.leaguePointListData.observe(this, new LiveDataObserver<List<LeaguePoint>>() {
            @Override
            public void onError(int code, String msg) {
                onLeaguePointError (code, msg);
            }

            @Override
            public void onSuccess(List<LeaguePoint> bean) {
                showLeaguePoints(bean);
            }
        });
        // Player detail requested through the nested battleArrayVM. Success hides the dialog
        // loading and opens a detail dialog with the result. Failure runs the default error
        // handling first, then hides the loading.
        viewModel.battleArrayVM.footballPlayerInfoDetail.observe(this, new LiveDataObserver<FootballPlayerInfoDetail>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideDialogLoading();
            }

            @Override
            public void onSuccess(FootballPlayerInfoDetail bean) {
                hideDialogLoading();
                new FootballPersonInfoDetailDialog(getContext(), bean).show();
            }
        });
        // Cup group standings, flattened into one typed list for cpaAdapter.
        viewModel.leaguePointGroupData.observe(this, new LiveDataObserver<LeaguePointGroup>() {
            @Override
            public void onError(int code, String msg) {
                cpaRecycler.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(LeaguePointGroup bean) {
                // Each group adds two fixed rows plus one row per team. For example, two groups of
                // four teams give 2 × (1 + 1 + 4 + 1) = 14 items.
                List<LeagueCupStat> dataList = new LinkedList<>();
                List<LeagueCup> cupAll = bean.getCupAll();
                // A null or empty group list hides the list and returns before the adapter is
                // touched, so any old rows stay in the hidden list.
                if (cupAll ==null || cupAll.size() == 0) {
                    cpaRecycler.setVisibility(View.GONE);
                    return;
                }
                cpaRecycler.setVisibility(View.VISIBLE);
                // item types: 0 group header, 1 column title, 2 team row, 3 group end
                for (int i = 0; i < cupAll.size(); i++) {
                    LeagueCupStat groupItem = new LeagueCupStat();
                    groupItem.setItemType(0);
                    // The header name is the tournament name directly followed by the group name,
                    // with no separator. For example, "Cup" plus "A" gives "CupA".
                    groupItem.setTeamName(bean.getTournamentCnName()+cupAll.get(i).getGroupName());
                    groupItem.setTeamLogo(bean.getTournamentLogoUrl());
                    dataList.add(groupItem);

                    LeagueCupStat title = new LeagueCupStat();
                    title.setItemType(1);
                    dataList.add(title);
                    // The team rows are the response's own LeagueCupStat objects, with their item
                    // type changed to 2. They are not copies.
                    for (int j = 0; j < cupAll.get(i).getStat().size(); j++) {
                        LeagueCupStat data = cupAll.get(i).getStat().get(j);
                        data.setItemType(2);
                        dataList.add(data);
                    }
                    LeagueCupStat groupEnd = new LeagueCupStat();
                    groupEnd.setItemType(3);
                    dataList.add(groupEnd);
                }
                // The whole list is replaced on each result, so switching the standings radio does
                // not append duplicates.
                cpaAdapter.setNewData(dataList);
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Row tap on head-to-head. It skips positions past the data, null rows and rows without a
        // match id, then opens the match page with the parsed id and the constant 1.
        historyTable.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (historyAdapter.getData().size() <= position) return;
                if (historyAdapter.getData().get(position) == null) return;
                MatchTeamInfo bean = historyAdapter.getData().get(position);
                if (TextUtils.isEmpty(bean.getMatchId())) return;
                RouterIntent.openMatchPage(mContext, StringParser.toInt(bean.getMatchId()), 1);
            }
        });
        // Same guards and navigation as the head-to-head tap, applied to the host recent table's
        // data.
        hostRecentTable.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (hostRecentAdapter.getData().size() <= position) return;
                if (hostRecentAdapter.getData().get(position) == null) return;
                MatchTeamInfo bean = hostRecentAdapter.getData().get(position);
                if (TextUtils.isEmpty(bean.getMatchId())) return;
                RouterIntent.openMatchPage(mContext, StringParser.toInt(bean.getMatchId()), 1);
            }
        });
        // Same guards and navigation again, reading from the guest recent adapter.
        guestRecentTable.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (guestRecentAdapter.getData().size() <= position) return;
                if (guestRecentAdapter.getData().get(position) == null) return;
                MatchTeamInfo bean = guestRecentAdapter.getData().get(position);
                if (TextUtils.isEmpty(bean.getMatchId())) return;
                RouterIntent.openMatchPage(mContext, StringParser.toInt(bean.getMatchId()), 1);
            }
        });
        // Retry from the page error: dialog loading is shown and every section is reloaded with
        // the current selector state.
        placeholderView.setPageErrorRetryListener(v -> {
            showDialogLoading();
            initData();
        });

        // Pull-to-refresh clears the standings radio and resets the history, host and guest
        // controls to their first option with both radios off. loadAnalysis then rebuilds those
        // sections from that reset state. The half-full controls keep their current selection.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh (@NonNull RefreshLayout refreshLayout) {
                rankSameTeamRadio.setSelected(false);
                // setSelectItemNoAction is used here instead of setSelectItem. The listener on
                // this switch also starts a load.
                historySwitch.setSelectItemNoAction(0);
                historySameTeamRadio.setSelected(false);
                historySameMatchRadio.setSelected(false);
                hostRecentSwitch.setSelectItemNoAction(0);
                hostSameTeamRadio.setSelected(false);
                hostSameMatchRadio.setSelected(false);
                guestRecentSwitch.setSelectItemNoAction(0);
                guestSameMatchRadio.setSelected(false);
                guestSameTeamRadio.setSelected(false);
                loadAnalysis();
            }
        });

        dataImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the match library detail for this match's league and season, passing the
                // constant 1 as the first parameter.
                ActivityLauncher.startMatchLibDetail(
                        getActivity(),
                        new MatchLibDetailParams(
                                1,
                                matchInfo.getLeagueId(),
                                matchInfo.getSeasonId()
                        )
                );
                // The shared FootballDataManager's last refresh time is set to zero right after
                // the library screen is launched.
                FootballDataManager.getInstance().setLastRefreshTime(0L);
            }
        });

        // The standings radio reloads league points with its new state. Its result comes back
        // through leaguePointListData, which also hides the dialog loading.
        rankSameTeamRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadLeaguePoints(isSelected);
            }
        });

        // The head-to-head same-match radio. The team flag comes from the sibling radio, the match
        // flag from this event, and the count from the switch.
        historySameMatchRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // The radio's state is set explicitly before the request, so later reads of
                // isSelected match the filter in use.
                historySameMatchRadio.setSelected(isSelected);
                viewModel.loadFbHistory(historySameTeamRadio.isSelected(), isSelected, historySwitch.getCurrentSelected() == 0 ? "6" : "10");

            }
        });

        historySameTeamRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                historySameTeamRadio.setSelected(isSelected);
                // The argument order for loadFbHistory is team flag, match flag, count. This call
                // puts the event's value first.
                viewModel.loadFbHistory(isSelected, historySameMatchRadio.isSelected(), historySwitch.getCurrentSelected() == 0 ? "6" : "10");

            }
        });

        // The switch marks the tapped position without firing itself again. It then reloads
        // head-to-head with the tapped position mapped to "6" or "10".
        historySwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                historySwitch.setSelectItemNoAction(pos);
                viewModel.loadFbHistory(historySameTeamRadio.isSelected(), historySameMatchRadio.isSelected(), pos == 0 ? "6" : "10");
            }
        });

        // The host filter is a two-by-two table. Team and match on gives home league recent, team
        // only gives home recent, match only gives league recent, neither gives all recent. The
        // tapped position sets the count.
        hostRecentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick (int pos) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                boolean isMatch = hostSameMatchRadio.isSelected();
                boolean isTeam = hostSameTeamRadio.isSelected();
                if (isTeam) {
                    if (isMatch) {
                        viewModel.loadHostHomeLeagueRecent(pos == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostHomeRecent(pos == 0 ? "6" : "10");
                    }
                } else {
                    if (isMatch) {
                        viewModel.loadHostLeagueRecent(pos == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostAllRecent(pos == 0 ? "6" : "10");
                    }
                }
            }
        });

        // Same two-by-two table as the host switch, with this event's value as the team flag and
        // the switch's current item as the count.
        hostSameTeamRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                boolean isMatch = hostSameMatchRadio.isSelected();
                if (isSelected) {
                    if (isMatch) {
                        viewModel.loadHostHomeLeagueRecent(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostHomeRecent(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                } else {
                    if (isMatch) {
                        viewModel.loadHostLeagueRecent(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostAllRecent(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                }
            }
        });

        // Same table, with this event's value as the match flag. For example, match on and team
        // off loads host league recent.
        hostSameMatchRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                boolean isTeam = hostSameTeamRadio.isSelected();
                if (isSelected) {
                    if (isTeam) {
                        viewModel.loadHostHomeLeagueRecent(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostLeagueRecent(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                } else {
                    if (isTeam) {
                        viewModel.loadHostHomeRecent(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostAllRecent(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                }
            }
        });

        // Guest version of the filter table, using the away variants where the host uses home.
        // Team and match on loads away league recent.
        guestRecentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick (int pos) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                boolean isMatch = guestSameMatchRadio.isSelected();
                boolean isTeam = guestSameTeamRadio.isSelected();
                if (isTeam) {
                    if (isMatch) {
                        viewModel.loadGuestAwayLeagueRecent(pos == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestAwayRecent(pos == 0 ? "6" : "10");
                    }
                } else {
                    if (isMatch) {
                        viewModel.loadGuestLeagueRecent(pos == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestAllRecent(pos == 0 ? "6" : "10");
                    }
                }
            }
        });

        // Guest same-match radio: the event value is the match flag and the sibling radio's state
        // is the team flag.
        guestSameMatchRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                boolean isTeam = guestSameTeamRadio.isSelected();
                if (isSelected) {
                    if (isTeam) {
                        viewModel.loadGuestAwayLeagueRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestLeagueRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                } else {
                    if (isTeam) {
                        viewModel.loadGuestAwayRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestAllRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                }
            }
        });

        // Guest same-team radio: the event value is the team flag, and with match off and team on
        // it loads away recent.
        guestSameTeamRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                boolean isMatch = guestSameMatchRadio.isSelected();
                if (isSelected) {
                    if (isMatch) {
                        viewModel.loadGuestAwayLeagueRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestAwayRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                } else {
                    if (isMatch) {
                        viewModel.loadGuestLeagueRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestAllRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                }
            }
        });
        // This retry handler resets the same selectors as pull-to-refresh, then calls initData.
        // That shows page loading again and reloads all sections from the reset state.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                rankSameTeamRadio.setSelected(false);
                historySwitch.setSelectItemNoAction(0);
                historySameTeamRadio.setSelected(false);
                historySameMatchRadio.setSelected(false);
                hostRecentSwitch.setSelectItemNoAction(0);
                hostSameTeamRadio.setSelected(false);
                hostSameMatchRadio.setSelected(false);
                guestRecentSwitch.setSelectItemNoAction(0);
                guestSameMatchRadio.setSelected(false);
                guestSameTeamRadio.setSelected(false);
                initData();
            }
        });
        // Half-full switch. Unlike loadFbHistory, loadHalfFullInfo takes the match flag first and
        // the team flag second, and the count is "10" or "20".
        halfFullSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                halfFullSwitch.setSelectItemNoAction(pos);
                viewModel.loadHalfFullInfo(
                        halfFullSameMatchRadio.isSelected(),
                        halfFullSameTeamRadio.isSelected(),
                        halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        // The radio's state is set before it is read back, so the first argument carries the new
        // match flag.
        halfFullSameMatchRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                halfFullSameMatchRadio.setSelected(isSelected);
                viewModel.loadHalfFullInfo(
                        halfFullSameMatchRadio.isSelected(),
                        halfFullSameTeamRadio.isSelected(),
                        halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        // Same reload with the new team flag in second position. The count still comes from the
        // half-full switch.
        halfFullSameTeamRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                halfFullSameTeamRadio.setSelected(isSelected);
                viewModel.loadHalfFullInfo(
                        halfFullSameMatchRadio.isSelected(),
                        halfFullSameTeamRadio.isSelected(),
                        halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
    }

    /**
     * Left empty; every click in this page is handled by the listeners set in bindEvent.
     */
    @Override
    protected void processClick(View v) {

    }

    /**
     * Starts every section load without waiting for the others. Each observer hides the loading
     * states on its own, so whichever callback arrives first clears the page loading.
     */
    private void loadAnalysis() {

        // Standings always start unfiltered here, whatever the standings radio currently shows.
        viewModel.loadLeaguePoints(false);
        viewModel.loadFbHistory(historySameTeamRadio.isSelected(), historySameMatchRadio.isSelected(), historySwitch.getCurrentSelected() == 0 ? "6" : "10");
        // Recent form is always loaded with the all-matches variant, the case where both radios
        // are off. Only the count follows the switch.
        viewModel.loadHostAllRecent(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
        viewModel.loadGuestAllRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
        // Only the host history load is started here; the guest feature table is filled by
        // guestHistoryData.
        viewModel.loadHostHistory();

        // Lineup and half-full requests need a match id. When it is empty they are skipped, and
        // those blocks keep their layout defaults.
        if (matchInfo != null && !TextUtils.isEmpty(matchInfo.getMatchId())) {
            // The match id must be a plain integer string, because Integer.parseInt throws
            // NumberFormatException otherwise.
            int matchId = Integer.parseInt(matchInfo.getMatchId());
            viewModel.loadLineup(matchId);
            viewModel.loadHalfFullInfo(
                    halfFullSameMatchRadio.isSelected(),
                    halfFullSameTeamRadio.isSelected(),
                    halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20");
        }
    }

    /**
     * A null list is ignored and leaves the block as it was. Otherwise the data goes into a new or
     * reused adapter, and the block is hidden when the adapter ends up empty.
     */
    private void setHalfFullData(List<MatchHalfFullInfoBean> data) {
        if (data != null) {
            if (halfFullAdapter != null) {
                halfFullAdapter.setNewData(data);
            } else {
                // The first result creates the adapter with the flag true and attaches it to the
                // horizontal list prepared in initView.
                halfFullAdapter = new AnaFBHalfFullAdapter(data, true);
                halfFullRecycler.setAdapter(halfFullAdapter);
            }
            if (halfFullAdapter.getData().size() == 0) {
                findView(R.id.layout_half_full).setVisibility(View.GONE);
            } else {
                findView(R.id.layout_half_full).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds both injury tables from a lineup result. Each table is hidden when its list is
     * empty, and the outer block follows the combined state.
     */
    private void showLineup(MatchLineup data) {
        TableList hostLineup = findView(R.id.table_host_shangqing);
        hostSadAdapter = new FBSadAdapter();
        hostLineup.setAdapter(hostSadAdapter);
        // The host list comes from getHostTeamMatchLineupList and the guest list from
        // getGuestTeamMatchLineupList.
        hostSadAdapter.setData(data.getHostTeamMatchLineupList());

        if (hostSadAdapter.getData().size() == 0) {
            hostLineup.setVisibility(View.GONE);
        } else {
            hostLineup.setVisibility(View.VISIBLE);
        }
        TableList gustLineup = findView(R.id.table_gust_shangqing);
        guestSadAdapter = new FBSadAdapter();
        gustLineup.setAdapter(guestSadAdapter);
        guestSadAdapter.setData(data.getGuestTeamMatchLineupList());

        if (guestSadAdapter.getData().size() == 0) {
            gustLineup.setVisibility(View.GONE);
        } else {
            gustLineup.setVisibility(View.VISIBLE);
        }
        // The outer block is hidden when both lists are empty and shown otherwise.
        if (hostSadAdapter.getData().size() == 0 && guestSadAdapter.getData().size() == 0) {
            findView(R.id.ll_sad).setVisibility(View.GONE);
        } else {
            findView(R.id.ll_sad).setVisibility(View.VISIBLE);
        }
        // A row tap opens the player detail screen with the player id as a string and the flag
        // false.
        hostLineup.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                MatchLineupItemBean item = hostSadAdapter.getData().get(position);
                BasketBallPlayerDetailActivity.start(mContext, String.valueOf(item.getPlayerId()), false);
            }
        });
        gustLineup.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                MatchLineupItemBean item = guestSadAdapter.getData().get(position);
                BasketBallPlayerDetailActivity.start(mContext, String.valueOf(item.getPlayerId()), false);
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Each call also sets a transparent background on the placeholder view before returning
        // it.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    /**
     * Clears the standings table and ends refresh and loading. The page error is shown only when
     * the network is unavailable; other failures just leave the table empty.
     */
    public void onLeaguePointError (int code, String msg) {
        // Only the league point callbacks finish pull-to-refresh, so the refresh indicator waits
        // for standings even if other sections are done.
        refreshLayout.finishRefresh();
        hideDialogLoading();
        hidePageLoading();
        rankAdapter.update(new ArrayList<>());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(msg);
        }
    }

    /**
     * The loaded list is not used; this only ends the dialog and page loading.
     */
    public void onAnalysisListLoaded(List<AnalysisHistory> data) {
        hidePageLoading();
        hideDialogLoading();
    }

    /**
     * Shared by the lineup, half-full and history list observers. It ends loading and shows the
     * page error only when offline.
     */
    public void onAnalysisListError(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(msg);
        }

    }

    /**
     * This handler is used by the history observer. A history failure resets the head-to-head
     * table.
     */
    public void onHistoryError (int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        // An empty AnalysisFbHistory clears the rows, while historyProgress keeps whatever it
        // showed last.
        historyAdapter.setHistory(new AnalysisFbHistory());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(msg);
        }

    }

    /**
     * The host win/loss bar is hidden on error. The success path shows it again.
     */
    public void onHostRecentError(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        hostProgress.setVisibility(View.GONE);
        // An empty RecentHistory clears the host rows after the bar has been hidden.
        hostRecentAdapter.setHistory(new RecentHistory());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(msg);
        }

    }

    /**
     * Guest mirror of onHostRecentError: it hides the guest bar and clears the guest rows, and
     * shows the page error only when offline.
     */
    public void onGuestRecentError (int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        guestProgress.setVisibility(View.GONE);
        guestRecentAdapter.setHistory(new RecentHistory());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(msg);
        }

    }


    /**
     * Host feature failure empties the table through setData, whereas success fills it through
     * setHistory.
     */
    public void onHostFeatureError(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        hostFeatureAdapter.setData(new ArrayList<>());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(msg);
        }

    }


    /**
     * Guest feature failure empties only the guest table; the host table keeps its rows.
     */
    public void onGuestFeatureError (int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        guestFeatureAdapter.setData(new ArrayList<>());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(msg);
        }

    }

    /**
     * The data list must be non-null. An empty list hides the jfpm block without updating the
     * adapter, so old rows stay under the hidden block.
     */
    public void showLeaguePoints(List<LeaguePoint> data) {
        refreshLayout.finishRefresh();
        hideDialogLoading();
        hidePageLoading();
        if (data.size() == 0) {
            findView(R.id.jfpm).setVisibility(View.GONE);
        } else {
            findView(R.id.jfpm).setVisibility(View.VISIBLE);
            rankAdapter.update(data);
        }
    }

    /**
     * Guest feature success ends loading and passes the whole AnalysisHistory to the adapter.
     */
    public void showGuestFeature(AnalysisHistory data) {
        hideDialogLoading();
        hidePageLoading();
        guestFeatureAdapter.setHistory(data);
    }

    /**
     * The bar is made visible again after a possible earlier error, then filled with counts and
     * text, then the rows are replaced.
     */
    public void showGuestRecent(RecentHistory data) {
        hideDialogLoading();
        hidePageLoading();
        guestProgress.setVisibility(View.VISIBLE);
        bindRecentProgress(data, guestProgress, false);
        guestRecentAdapter.setHistory(data);
    }

    /**
     * Head-to-head success fills the bar with isHost true and then replaces the table rows.
     */
    public void showFbHistory(AnalysisFbHistory data) {
        hideDialogLoading();
        hidePageLoading();
        bindHistoryProgress(data, historyProgress, true);
        historyAdapter.setHistory(data);
    }


    /**
     * Host feature success ends loading and passes the whole AnalysisHistory to the host adapter.
     */
    public void showHostFeature(AnalysisHistory data) {
        hideDialogLoading();
        hidePageLoading();
        hostFeatureAdapter.setHistory(data);
    }

    /**
     * Host counterpart of showGuestRecent, binding the bar with isHost true.
     */
    public void showHostRecent(RecentHistory data) {
        hideDialogLoading();
        hidePageLoading();
        hostProgress.setVisibility(View.VISIBLE);
        bindRecentProgress(data, hostProgress, true);
        hostRecentAdapter.setHistory(data);
    }

    /**
     * A null result, or one where all three rate strings equal "-%", zeroes the bar and gives it
     * no text. Otherwise the text is built from five "\r"-separated parts, and the host win, draw
     * and loss counts are parsed.
     */
    private void bindHistoryProgress(AnalysisFbHistory data, IntegralProgress progress, boolean isHost) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (data == null || (data.getWRateStr().equals("-%") && data.getAsiaRateStr().equals("-%") && data.getDxRateStr().equals("-%"))) {
            progress.setWinDrawLose(0, 0, 0, null);
            return;
        }
        // The parts are: goals scored, goals conceded, and then the win, Asia and dx rate strings,
        // each tinted 0xFFFF4343 and followed by its one-character label.
        ssb.append("进").append(data.getHostScore()).append("球").append("\r")
                .append("失").append(data.getGuestScore()).append("球").append("\r")
                .append(TextTinter.tint(data.getWRateStr(), 0xFFFF4343)).append("胜").append("\r")
                .append(TextTinter.tint(data.getAsiaRateStr(), 0xFFFF4343)).append("赢").append("\r")
                .append(TextTinter.tint(data.getDxRateStr(), 0xFFFF4343)).append("大").append("\r");
        // An empty count string counts as 0. For example, win "3", draw "" and lose "2" give bar
        // values 3, 0 and 2.
        int pass = Integer.parseInt(TextUtils.isEmpty(data.getHostWinNum()) ? "0" : data.getHostWinNum());
        int middle= Integer.parseInt(TextUtils.isEmpty(data.getHostDrawNum()) ? "0" : data.getHostDrawNum());
        int fail = Integer.parseInt(TextUtils.isEmpty(data.getHostLoseNum()) ? "0" : data.getHostLoseNum());
        progress.setWinDrawLose(pass, middle, fail, ssb);
    }

    /**
     * Same empty-data test and text as bindHistoryProgress, but the counts come from getWinNum,
     * getDrawNum and getLoseNum instead of the host-prefixed getters.
     */
    private void bindRecentProgress(RecentHistory data, IntegralProgress progress, boolean isHost) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (data == null || (data.getWRateStr().equals("-%") && data.getAsiaRateStr().equals("-%") && data.getDxRateStr().equals("-%"))) {
            progress.setWinDrawLose(0, 0, 0, null);
            return;
        }
        ssb.append("进").append(data.getHostScore()).append("球").append("\r")
                .append("失").append(data.getGuestScore()).append("球").append("\r")
                .append(TextTinter.tint(data.getWRateStr(), 0xFFFF4343)).append("胜").append("\r")
                .append(TextTinter.tint(data.getAsiaRateStr(), 0xFFFF4343)).append("赢").append("\r")
                .append(TextTinter.tint(data.getDxRateStr(), 0xFFFF4343)).append("大").append("\r");
        // Each count treats an empty string as 0 before parsing, so an empty field never reaches
        // Integer.parseInt.
        int pass = Integer.parseInt(TextUtils.isEmpty(data.getWinNum()) ? "0" : data.getWinNum());
        int middle= Integer.parseInt(TextUtils.isEmpty(data.getDrawNum()) ? "0" : data.getDrawNum());
        int fail = Integer.parseInt(TextUtils.isEmpty(data.getLoseNum()) ? "0" : data.getLoseNum());
        progress.setWinDrawLose(pass, middle, fail, ssb);

    }
}
