/*
 * Shows one leaderboard whose type, team (1) or player (2), comes from the arguments. It first
 * loads the archive categories for that type and sport. The first category is selected, its
 * comma-separated column names become a sortable header, and its stat type is used to request the
 * best entries for the season. Each result is parsed from the text in the sorted column into a
 * number, then sorted and re-ranked. Category picks, header sort taps, season events,
 * pull-to-refresh and the two retry buttons all reload using shared state: selectedIndex,
 * statType, seasonId, sortColumn and sortOrder.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.data.MatchLibBest;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.baselib.api.data.TeamArchive;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.widget.TextOrderView;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchLibBasketballTeamRcvAdapter;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchLibTeamArchiveRcvAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 球队/球员榜单
 */
public class MatchLibBasketballBestChildFragment extends BaseRefreshFragment {

    /**
     * 刷新控件
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 榜单占位符
     */
    private PlaceholderView teamPlaceholder;

    /**
     * 球队存档rcv
     */
    private RecyclerView archiveRecycler;

    /**
     * 榜单列表
     */
    private RecyclerView bestRecycler;

    /**
     * 整体占位符
     */
    private PlaceholderView wholePlaceholder;

    /**
     * VM
     */
    private MatchLibDetailVM viewModel;

    /**
     * 列表adapter
     */
    private MatchLibTeamArchiveRcvAdapter archiveAdapter;

    /**
     * 榜单adapter
     */
    private MatchLibBasketballTeamRcvAdapter teamAdapter;

    /**
     * 榜单名称标题
     */
    private TextView nameTitle;

    /**
     * 存档列表
     */
    private List<TeamArchive> archives = new ArrayList<>();

    /**
     * 榜单数据
     */
    private List<MatchLibBest> bests = new ArrayList<>();

    /**
     * 赛季id
     */
    private String seasonId = "";

    /**
     * 球种
     */
    private int sportType = 0;

    /**
     * 选择索引
     */
    private int selectedIndex = 0;

    /**
     * 统计类型
     */
    private int statType = 0;

    /**
     * 列数
     */
    private int column = 1;

    /**
     * 榜单类型（1 球队，2 球员）
     */
    private int bestType = 1;

    /**
     * 是否支持懒加载数据
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

    // ============================================ 回调方法 ==================================================

    private void onTeamArchives(LiveDataResult<List<TeamArchive>> listResult) {
        // Both outcomes first clear the loading indicators and the whole-page placeholder, then
        // decide what to show.
        hideDialogLoading();
        hidePageLoading();
        wholePlaceholder.hide();
        if (listResult.isSuccessed()) {
            archives.clear();
            archives.addAll(listResult.getData());
            if (!archives.isEmpty()) {
                // The first archive is marked selected, which matches selectedIndex's starting
                // value of 0. Its stat type is then chained into the best-entries request.
                TeamArchive archive = archives.get(0);
                archive.setSelectEnable(true);
                buildColumnTitles(archive);
                statType = archive.getStatType();
                viewModel.loadBestPlayers(seasonId, statType, bestType);
            } else {
                // No categories means an empty whole page, and no best-entries request is made.
                wholePlaceholder.showEmpty("");
            }
            notifyArchiveChanged();
        } else {
            wholePlaceholder.showError(listResult.getErrorMsg());
        }
    }

    private void onBests(LiveDataResult<List<MatchLibBest>> bestResult) {
        try {
            finishRefresh();
            hideDialogLoading();
            hidePageLoading();
            wholePlaceholder.hide();
            // 设定 column
            setupTeamAdapter(selectedIndex < archives.size() ? archives.get(selectedIndex).getColumn() : column);
            if (bestResult.isSuccessed()) {
                bests.clear();
                if (bestResult.getData() == null || bestResult.getData().isEmpty()) {
                    showPageEmpty("");
                } else {
                    bests.addAll(bestResult.getData());
                    // Sorts with the current sortColumn and sortOrder, so a refresh or season
                    // change keeps the user's chosen sort.
                    recomputeOrder();
                }
                notifyTeamChanged();
            } else {
                showPageError(bestResult.getErrorMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showPageError(bestResult.getErrorMsg());
        }

    }

    /**
     * 设定ARCHIVE ADAPTER
     */
    private void setupArchiveAdapter() {
        archiveAdapter = new MatchLibTeamArchiveRcvAdapter(archives);
        archiveRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        archiveRecycler.setAdapter(archiveAdapter);
        archiveAdapter.setOnTeamItemClickListener(this::onArchiveSelected);
    }

    /**
     * 设定TEAM ADAPTER
     */
    private void setupTeamAdapter(int column) {
        teamAdapter = new MatchLibBasketballTeamRcvAdapter(getActivity(), bests, bestType, column);
        bestRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        bestRecycler.setAdapter(teamAdapter);
    }

    /**
     * 重新加载存档列表
     */
    private void onTeamRetry(View view) {
        showDialogLoading();
        // Whole-page retry restarts the full chain from the archive categories.
        viewModel.loadTeamArchivesByType(bestType, sportType);
    }

    /**
     * 重新加载榜单
     */
    private void onPlayerRetry(View view) {
        showDialogLoading();
        // List retry reloads only the entries, keeping the current category.
        viewModel.loadBestPlayers(seasonId, statType, bestType);
    }

    /**
     * 赛季选择消息事件
     */
    private void onSeasonChanged(MatchLibSeason season) {
        Log.d("打印赛季选择器消息分发", "收到消息10");
        if (season != null) {
            // A season change keeps the current stat type and board type and reloads only the
            // entries, not the categories.
            seasonId = season.getSeasonId();
            showDialogLoading();
            viewModel.loadBestPlayers(seasonId, statType, bestType);
        }
    }

    /**
     * 存档分类选择
     */
    private void onArchiveSelected(int index) {
        // Tapping the selected category again does nothing, so no request is made.
        if (index == this.selectedIndex) {
            return;
        }
        // Resets sorting to the first column, descending, before the header is rebuilt, so the new
        // header shows that default.
        this.sortColumn = 0;
        this.sortOrder = 2;
        this.selectedIndex = index;
        // Clears every flag first, so exactly one archive stays marked as selected.
        for (TeamArchive t : archives) {
            t.setSelectEnable(false);
        }
        TeamArchive selectedArchive = archives.get(index);
        selectedArchive.setSelectEnable(true);
        buildColumnTitles(selectedArchive);
        this.statType = selectedArchive.getStatType();
        notifyArchiveChanged();
        showDialogLoading();
        viewModel.loadBestPlayers(seasonId, statType, bestType);
    }


    ///====================================比较==========================================

    /**
     * 降序比较
     *
     * @param lhs 左项
     * @param rhs 右项
     * @return 比较结果
     */
    private static int compareDescending(MatchLibBest lhs, MatchLibBest rhs) {
        // Higher order first; for orders 5 and 3 it returns -1, so 5 sorts ahead of 3.
        if (lhs.getOrder() > rhs.getOrder()) {
            return -1;
        } else if (lhs.getOrder() < rhs.getOrder()) {
            return 1;
        }
        return 0;
    }

    /**
     * 升序比较
     *
     * @param lhs 左项
     * @param rhs 右项
     * @return 比较结果
     */
    private static int compareAscending(MatchLibBest lhs, MatchLibBest rhs) {
        // Lower order first; for orders 5 and 3 it returns 1, so 3 sorts ahead of 5.
        if (lhs.getOrder() > rhs.getOrder()) {
            return 1;
        } else if (lhs.getOrder() < rhs.getOrder()) {
            return -1;
        }
        return 0;
    }


    /**
     * sortColumn is the header index; only 0, 1 and 2 map to a value in recomputeOrder. sortOrder
     * 2 sorts descending and 3 ascending; any other value keeps the received order but still
     * renumbers the ranks.
     */
    int sortColumn = 0;
    int sortOrder = 2;

    /**
     * Header callback with the new state and the column index. Rebuilding the header resets every
     * other column to state 1 before the list is re-sorted. It always returns null.
     */
    private Integer onColumnSort(Integer statue, Integer index) {
        sortColumn = index;
        sortOrder = statue;
        buildColumnTitles(archives.get(selectedIndex));
        recomputeOrder();
        notifyTeamChanged();
        return null;
    }

    /**
     * 新实例
     */

    public static MatchLibBasketballBestChildFragment newInstance(String seasonId, int sportType, int bestType) {
        Bundle args = new Bundle();
        args.putString("MATCH_SEASON_ID", seasonId);
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        args.putInt("MATCH_LIB_BEST_TYPE", bestType);
        MatchLibBasketballBestChildFragment fragment = new MatchLibBasketballBestChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // ======================================================= 构建列标题列 ======================================

    private void buildColumnTitles(TeamArchive archive) {
        // Stores the column count as the fallback that onBests uses.
        column = archive.getColumn();
        String tag = archive.getColumnName();
        // Column names are comma-separated; "a,b,c" gives three header cells.
        String[] columnTags = tag.split(",");
        LinearLayout mLlTitle = findView(R.id.tv_title);
        mLlTitle.removeAllViews();
        // The container width is split equally by integer division; 900 px across 3 names gives
        // 300 px each.
        int w = (mLlTitle.getWidth() / columnTags.length);
        for (int i = 0; i < columnTags.length; i++) {
            TextOrderView mTv = new TextOrderView(mContext);
            mTv.setItemWidth(w);
            // Only the sorted column shows sortOrder; the others get state 1.
            if (i == sortColumn) {
                mTv.setStatue(sortOrder);
            } else {
                mTv.setStatue(1);
            }
            mTv.setIndex(i);
            mTv.setText(columnTags[i]);
            mTv.setOnOrderChangeListener((integer, integer1) -> onColumnSort(integer, integer1));
            mTv.refreshView();
            mLlTitle.addView(mTv);
        }
    }


    // ===================================================== 重新计算排序 ==================================================================

    void recomputeOrder() {
        // Reads each entry's text for the sort column: 0 is total, 1 is extra total, 2 is third
        // total. Any other column leaves the value empty, so every entry then counts as missing.
        for (int i=0; i<bests.size(); i++) {
            try {
                String value = "";
                if (sortColumn == 0) {
                    value = bests.get(i).getTotal();
                }
                if (sortColumn == 1) {
                    value = bests.get(i).getExtraTotal();
                }
                if (sortColumn == 2) {
                    value = bests.get(i).getThirdTotal();
                }

                // An empty or "-" value gets order -0.0f and its text is set to "-". Since -0.0f
                // compares equal to 0 under < and >, missing values tie with real zeros.
                if (TextUtils.isEmpty(value) || value.equals("-")) {
                    bests.get(i).setOrder(-0.0f);
                    if (sortColumn == 0) {
                        bests.get(i).setTotal("-");
                    }
                    if (sortColumn == 1) {
                        bests.get(i).setExtraTotal("-");
                    }
                    if (sortColumn == 2) {
                        bests.get(i).setThirdTotal("-");
                    }
                    continue;
                }

                // A "a:b" value sorts by the sum of its parts, so "12:8" orders as 20.
                if (value.contains(":")) {
                    bests.get(i).setOrder(Float.parseFloat(value.split(":")[0]) +
                            Float.parseFloat(value.split(":")[1]));
                } else {
                    bests.get(i).setOrder(Float.parseFloat(value));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Collections.sort is stable, so tied entries keep their current relative order.
        if (sortOrder == 2) {
            Collections.sort(bests, (l, r) ->
                    compareDescending(l, r));
        } else if (sortOrder == 3) {
            Collections.sort(bests, (l, r) ->
                    compareAscending(l, r));
        }

        // Ranks are rewritten as "1".."n" in displayed order, replacing any rank the entries came
        // with.
        for (int i=0; i<bests.size(); i++) {
            bests.get(i).setRank((i+1)+"");
        }
    }

    // ====================================================== 通知 ==============================================

    private void notifyArchiveChanged() {
        if (archiveAdapter != null) {
            archiveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * teamAdapter exists only after the first best-entries result, so earlier calls do nothing.
     */
    private void notifyTeamChanged() {
        if (teamAdapter != null) {
            teamAdapter.notifyDataSetChanged();
        }
    }

    // ================================================== 实现 ================================================================

    /**
     * 获取下拉刷新控件，如果支持下拉刷新控件，则重写该方法。
     */
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // Pull-to-refresh reloads the entries with the current season, stat type and board type.
        viewModel.loadBestPlayers(seasonId, statType, bestType);
    }

    /**
     * 绑定事件
     */
    @Override
    protected void bindEvent() {
        // Each board type observes its own pair of LiveData fields, so team and player results
        // reach the matching instance. Any other bestType observes none.
        if (bestType == 1) {
            viewModel.teamArchivesFirst.observe(this, this::onTeamArchives);
            viewModel.matchLibBestFirst.observe(this, this::onBests);
        } else if (bestType == 2){
            viewModel.teamArchivesSecond.observe(this, this::onTeamArchives);
            viewModel.matchLibBestSecond.observe(this, this::onBests);
        }
        // The whole-page retry reloads the categories; the list placeholder's retry reloads only
        // the entries.
        wholePlaceholder.setPageErrorRetryListener(this::onTeamRetry);
        teamPlaceholder.setPageErrorRetryListener(this::onPlayerRetry);
        // Season selections are handled by onSeasonChanged.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, this::onSeasonChanged);
    }

    /**
     * 获取意图数据
     */
    @Override
    protected void getIntentData() {
        if (getArguments() == null) {
            return;
        }
        seasonId = getArguments().getString("MATCH_SEASON_ID");
        sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        // Missing ints read as 0, and 0 matches neither board type.
        bestType = getArguments().getInt("MATCH_LIB_BEST_TYPE");
    }

    /**
     * 获取内容资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.q_vo;
    }

    /**
     * 获取占位符视图
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return teamPlaceholder;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Starts the chain: the categories load first, and onTeamArchives then requests the
        // entries.
        showDialogLoading();
        viewModel.loadTeamArchivesByType(bestType, sportType);
    }

    /**
     * 初始化视图模型
     */
    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDetailVM.class);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_best_team_refresh_layout);
        teamPlaceholder = findView(R.id.pv_best_team_placeholder);
        archiveRecycler = findView(R.id.rcv_best_team_archive);
        bestRecycler = findView(R.id.rcv_best_team_container);
        nameTitle = findView(R.id.tv_best_name_title);
        wholePlaceholder = findView(R.id.pv_best_whole_placeholder);

        // 刷新控件
        initRefreshLayout();
        // Pull-down refresh is on and load-more is off, so the list loads as a single request.
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);

        // archive adapter
        setupArchiveAdapter();
        
        // set title
        if (bestType == 1) {
            // The header label follows the board type; other values leave it unset.
            nameTitle.setText("球队");
        } else if (bestType == 2) {
            nameTitle.setText("球员");
        }
    }

    @Override
    protected void processClick(View view) {}
}
