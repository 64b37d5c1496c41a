/*
 * Shows football best lists with a team/player switch, a column of stat categories (archives) and
 * the ranked entries for the selected category. Loading is two-stage through MatchLibDetailVM:
 * loadArchives asks for categories of the current bestType, onTeamArchives selects the first and
 * calls loadData, and onBests fills the ranking. Team and player results come back on separate
 * First/Second live data, and bindEvent forwards only the pair matching bestType. Category
 * failures go to wholePlaceholder; ranking failures and empty rankings go to teamPlaceholder,
 * which is also the one given to the base class.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.api.data.MatchLibBest;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.baselib.api.data.TeamArchive;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshIntervalFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchLibTeamArchiveRcvAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibDetailVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球最佳榜单：球队/球员标签（q_vy），每个标签的统计分类与榜单（q_vo）。
 * 分类来自 soccer/best/type/new，榜单来自 soccer/best/stat/new（主客场取全部）。
 */
public class MatchLibFootballBestFragment extends BaseRefreshIntervalFragment {

    /**
     * 主客场：0 全部
     */
    private static final int HOST_GUEST_ALL = 0;

    private TextView teamTab;

    private TextView playerTab;

    private SmartRefreshLayout refreshLayout;

    private PlaceholderView teamPlaceholder;

    private PlaceholderView wholePlaceholder;

    private TextView nameTitle;

    private MatchLibDetailVM viewModel;

    private MatchLibTeamArchiveRcvAdapter archiveAdapter;

    private BaseQuickAdapter<MatchLibBest, BaseViewHolder> bestAdapter;

    private final List<TeamArchive> archives = new ArrayList<>();

    private final List<MatchLibBest> bests = new ArrayList<>();

    /**
     * Read from arguments; a missing key gives 0.
     */
    private int sportType = 0;

    /**
     * Seeded from the host activity in initData and replaced by season events.
     */
    private String seasonId = "";

    /**
     * 榜单类型（1 球队，2 球员）
     */
    private int bestType = 1;

    /**
     * Position of the highlighted category; reset to 0 each time categories arrive.
     */
    private int selectedIndex = 0;

    /**
     * statType of the highlighted category, sent with every ranking request.
     */
    private int statType = 0;

    @Override
    public boolean enableLazyData() {
        return true;
    }

    public static MatchLibFootballBestFragment newInstance(int sportType) {
        Bundle args = new Bundle();
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibFootballBestFragment fragment = new MatchLibFootballBestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // ============================================ 回调 ============================================

    private void onTeamArchives(LiveDataResult<List<TeamArchive>> listResult) {
        // The loading dialog and the whole-page placeholder are cleared before the new state is
        // chosen.
        hideDialogLoading();
        wholePlaceholder.hide();
        if (listResult.isSuccessed()) {
            archives.clear();
            archives.addAll(listResult.getData());
            // The first category is selected automatically and its ranking requested; with no
            // categories the whole-page placeholder shows empty.
            selectedIndex = 0;
            if (!archives.isEmpty()) {
                archives.get(0).setSelectEnable(true);
                statType = archives.get(0).getStatType();
                loadData();
            } else {
                wholePlaceholder.showEmpty("");
            }
            archiveAdapter.notifyDataSetChanged();
        } else {
            wholePlaceholder.showError(listResult.getErrorMsg());
        }
    }

    private void onBests(LiveDataResult<List<MatchLibBest>> bestResult) {
        // Indicators stop and bests is cleared on every outcome, so a failure leaves no old rows
        // behind.
        finishRefresh();
        hideDialogLoading();
        hidePageLoading();
        bests.clear();
        if (bestResult.isSuccessed()) {
            if (bestResult.getData() == null || bestResult.getData().isEmpty()) {
                showPageEmpty("");
            } else {
                bests.addAll(bestResult.getData());
            }
        } else {
            showPageError(bestResult.getErrorMsg());
        }
        bestAdapter.notifyDataSetChanged();
    }

    private void onArchiveSelected(int index) {
        // Tapping the category already selected does nothing, so no duplicate request is sent.
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        // Every flag is cleared before one is set, so exactly one category shows as selected.
        for (TeamArchive t : archives) {
            t.setSelectEnable(false);
        }
        archives.get(index).setSelectEnable(true);
        statType = archives.get(index).getStatType();
        archiveAdapter.notifyDataSetChanged();
        showDialogLoading();
        loadData();
    }

    private void onSeasonChanged(MatchLibSeason season) {
        if (season != null) {
            seasonId = season.getSeasonId();
            // 没有分类时不请求榜单，分类到了再按新赛季请求
            if (!archives.isEmpty()) {
                showDialogLoading();
                loadData();
            }
        }
    }

    private void switchTab(int type) {
        // Runs on every tap, including the tab already shown, and always reloads categories.
        VibratorManager.INSTANCE.vibrate();
        bestType = type;
        teamTab.setSelected(type == 1);
        playerTab.setSelected(type == 2);
        teamTab.setTextColor(getResources().getColor(type == 1 ? R.color.white : R.color.color_959db0));
        playerTab.setTextColor(getResources().getColor(type == 2 ? R.color.white : R.color.color_959db0));
        nameTitle.setText(type == 1 ? "球队" : "球员");
        // Both lists are emptied before the request so the previous tab's rows are not shown
        // meanwhile.
        archives.clear();
        bests.clear();
        archiveAdapter.notifyDataSetChanged();
        bestAdapter.notifyDataSetChanged();
        // 上一个标签榜单的空/失败提示（和它的重新加载）随榜单一起收起
        hidePage();
        loadArchives(null);
    }

    /**
     * The View parameter is unused; it lets this method serve as the retry listener for
     * wholePlaceholder.
     */
    private void loadArchives(View view) {
        showDialogLoading();
        viewModel.loadTeamArchivesByType(bestType, sportType);
    }

    // ============================================ 实现 ============================================

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return teamPlaceholder;
    }

    @Override
    protected void loadData() {
        // Always asks for home and away combined, with the season and category from the latest
        // selection.
        viewModel.loadBestPlayersFiltered(seasonId, statType, bestType, HOST_GUEST_ALL);
    }

    @Override
    protected void bindEvent() {
        teamTab.setOnClickListener(view -> switchTab(1));
        playerTab.setOnClickListener(view -> switchTab(2));
        // 两个标签的结果分在 First/Second 里，只处理当前标签的
        viewModel.teamArchivesFirst.observe(this, r -> { if (bestType == 1) onTeamArchives(r); });
        viewModel.teamArchivesSecond.observe(this, r -> { if (bestType == 2) onTeamArchives(r); });
        viewModel.matchLibBestFirst.observe(this, r -> { if (bestType == 1) onBests(r); });
        viewModel.matchLibBestSecond.observe(this, r -> { if (bestType == 2) onBests(r); });
        // Retry on the whole-page placeholder reloads categories; retry on the ranking placeholder
        // reloads only the current ranking.
        wholePlaceholder.setPageErrorRetryListener(this::loadArchives);
        teamPlaceholder.setPageErrorRetryListener(view -> {
            showDialogLoading();
            loadData();
        });
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, this::onSeasonChanged);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_vy;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
    }

    @Override
    protected void initData() {
        // Read before the first loadArchives so the first ranking request uses the host's season.
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
        loadArchives(null);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected void initView() {
        FrameLayout container = findView(R.id.fl_best_container);
        // q_vo is inflated into the container first so the lookups below can find its views.
        getLayoutInflater().inflate(R.layout.q_vo, container, true);
        teamTab = findView(R.id.tvTeam);
        // The player tab is the view with id tvCountry.
        playerTab = findView(R.id.tvCountry);
        refreshLayout = findView(R.id.srl_best_team_refresh_layout);
        teamPlaceholder = findView(R.id.pv_best_team_placeholder);
        wholePlaceholder = findView(R.id.pv_best_whole_placeholder);
        nameTitle = findView(R.id.tv_best_name_title);
        RecyclerView archiveRecycler = findView(R.id.rcv_best_team_archive);
        RecyclerView bestRecycler = findView(R.id.rcv_best_team_container);

        initRefreshLayout();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);

        archiveAdapter = new MatchLibTeamArchiveRcvAdapter(archives);
        archiveAdapter.setOnTeamItemClickListener(this::onArchiveSelected);
        archiveRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        archiveRecycler.setAdapter(archiveAdapter);

        // 单列数据行（q_jd）：名次、名称（球员带所属球队）、数据
        bestAdapter = new BaseQuickAdapter<MatchLibBest, BaseViewHolder>(R.layout.q_jd, bests) {
            @Override
            protected void convert(BaseViewHolder helper, MatchLibBest item, int pos) {
                // Rank is the list position plus one, so it relies on the order the data arrives
                // in.
                helper.setText(R.id.tv_item_team_num, String.valueOf(pos + 1));
                helper.setText(R.id.tv_item_name, item.getName());
                helper.setText(R.id.tv_item_data, item.getTotal());
                ImgLoadUtil.loadImage(mContext, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
                // The team block (team logo and name) is visible only for player lists, bestType
                // 2.
                helper.setGone(R.id.llTeamInfoLayout, bestType == 2);
                if (bestType == 2) {
                    ImgLoadUtil.loadImage(mContext, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_icon01));
                    helper.setText(R.id.tv_item_name02, item.getTeamName());
                }
            }
        };
        bestRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        bestRecycler.setAdapter(bestAdapter);

        // Initial tab styling matches the default bestType of 1.
        teamTab.setSelected(true);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        playerTab.setTextColor(getResources().getColor(R.color.color_959db0));
        nameTitle.setText("球队");
    }

    /**
     * Clicks are wired in bindEvent instead.
     */
    @Override
    protected void processClick(View view) {}
}
