/*
 * Shows a paged team points ranking for one sport, switchable between a world mode and a TI mode.
 * getIntentData reads sportId and starts in TI mode only for DOTA. initData then asks the view
 * model for ranking types; the rankingTypes observer stores them, shows the first type's name and
 * loads its first page, which the worldRankingPage observer binds into the list. For DOTA the
 * types are fetched twice in a chain, TI first and world second. Tabs, the bottom selector,
 * refresh and load-more all reload through loadScoreRanking, using isTi and that mode's own type
 * list and index.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.data.PageResponse;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.widget.xpopup.XPopup;
import com.mitebex.mobile1.common.widget.xpopup.core.BasePopupView;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseRecyclerViewFragment;
import com.mitebex.mobile1.match.model.CompetitionTeamWorldRanking;
import com.mitebex.mobile1.match.model.CompetitionTeamWorldRankingType;
import com.mitebex.mobile1.match.ui.adapter.CompetitionScoreRankingRcvAdapter;
import com.mitebex.mobile1.match.ui.dialog.ScoreRankingSelectBottomDialog;
import com.mitebex.mobile1.match.vm.CompetitionTeamScoreRankingVM;
import com.mitebex.mobile1.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CompetitionTeamScoreRankingFragment extends BaseRecyclerViewFragment {
    /**
     * Stores sportId under the key getIntentData reads; a missing key falls back to 0 there.
     */
    public static CompetitionTeamScoreRankingFragment newInstance(int sportId) {
        Bundle args = new Bundle();
        args.putInt("sportId", sportId);
        CompetitionTeamScoreRankingFragment fragment = new CompetitionTeamScoreRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private CompetitionTeamScoreRankingVM viewModel;
    private CompetitionScoreRankingRcvAdapter scoreAdapter;

    private int sportId;
    /**
     * 是否是ti积分
     */
    private boolean isTi = false;

    /**
     * Selected positions in worldTypes and tiTypes, kept apart so switching tabs returns to each
     * mode's last choice; both start at 0, the first type that prepareData loads.
     */
    private int worldIndex;
    private int tiIndex;
    /**
     * Filled by the rankingTypes observer: for DOTA, tiTypes takes the first non-empty response
     * and worldTypes the second; other sports only ever fill worldTypes.
     */
    private final List<CompetitionTeamWorldRankingType> worldTypes = new ArrayList<>();
    private final List<CompetitionTeamWorldRankingType> tiTypes = new ArrayList<>();
    private TextView scoreTitle;
    private TextView dropDownText;

    private TextView tiTab;
    private TextView worldTab;

    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamScoreRankingVM.class);
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        sportId  = args.getInt("sportId", 0);
        // Only DOTA starts in TI mode; every other sport stays in world mode.
        if (sportId == MatchEnum.DOTA.code) {
            isTi = true;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.k_z;
    }

    @Override
    protected void initView() {
        super.initView();

        scoreTitle = findView(R.id.tv_score_title);
        dropDownText = findView(R.id.tv_drop_down_select);
        tiTab = findView(R.id.tv_ti);
        worldTab = findView(R.id.tv_world);

        // Passes false because the type lists are still empty here, so only the tab styling is
        // applied and no ranking request is made.
        refreshTabsAndLoad(false);
    }
    @Override
    protected void initData() {
        showPageLoading();
        // DOTA first requests with false, and the observer stores that result as TI types before
        // requesting the true set; other sports request the true set directly, stored as world
        // types.
        if (sportId == MatchEnum.DOTA.code) {
            viewModel.loadRankingTypes(sportId, false);
        } else {
            viewModel.loadRankingTypes(sportId, true);
        }
    }

    /**
     * Applies tab text, colours and selection for the current isTi. When needLoadData is true it
     * also reloads the first page of that mode's selected type and shows its name in the
     * drop-down, so the mode's list must hold an entry at its index.
     */
    private void refreshTabsAndLoad(boolean needLoadData) {
        scoreTitle.setText(isTi ? "TI积分" : "积分");
        worldTab.setTextColor(isTi ? Color.parseColor("#959db0") : Color.parseColor("#ffffff"));
        worldTab.setSelected(!isTi);
        tiTab.setTextColor(isTi ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
        tiTab.setSelected(isTi);

        if (!needLoadData) {
            return;
        }
        String typeName;
        // loadScoreRanking takes the world type id second and the TI type id fourth; the unused
        // one is 0, and the last flag is true only in world mode.
        if (isTi) {
            typeName = tiTypes.get(tiIndex).value;
            viewModel.loadScoreRanking(sportId, 0, resetPage(), tiTypes.get(tiIndex).id, false);
        } else {
            typeName = worldTypes.get(worldIndex).value;
            viewModel.loadScoreRanking(sportId, worldTypes.get(worldIndex).id, resetPage(), 0, true);
        }
        dropDownText.setText(typeName);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        if (scoreAdapter == null) {
            scoreAdapter = new CompetitionScoreRankingRcvAdapter();
        }
        return scoreAdapter;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // The drop-down row opens the type selector through onRetryClick.
        findView(R.id.ll_drop_down).setOnClickListener(this::onRetryClick);
        tiTab.setOnClickListener(this::onTiTabClick);
        worldTab.setOnClickListener(this::onWorldTabClick);
    }

    private ScoreRankingSelectBottomDialog selectDialog;
    private BasePopupView popupView;

    /**
     * Builds the dialog, popup and selection listener only on first use; later calls just refresh
     * the dialog's items.
     */
    private void showSelectDialog() {
        if (popupView == null) {
            selectDialog = new ScoreRankingSelectBottomDialog(getBaseActivity());
            popupView = new XPopup.Builder(getBaseActivity())
                    .asCustom(selectDialog);

            // The listener reads isTi when an item is picked, so one listener serves both modes.
            // An index that is out of range, negative or equal to the current one is ignored;
            // otherwise the index is stored and page one of that type is loaded.
            selectDialog.setListener(new ScoreRankingSelectBottomDialog.IndexSelectListener() {
                @Override
                public void onIndexSelected(int index) {
                    String typeName;
                    // 判断积分类型-->世界积分、ti积分
                    if (isTi) {
                        if (index >= tiTypes.size()) {
                            return;
                        }
                        if (index != tiIndex && index >= 0) {
                            tiIndex = index;
                            typeName = tiTypes.get(tiIndex).value;
                            int rankingType = tiTypes.get(tiIndex).id;
                            viewModel.loadScoreRanking(sportId, 0, resetPage(), rankingType, false);
                        }else{
                            return;
                        }
                    } else {
                        if (index >= worldTypes.size()) {
                            return;
                        }
                        if (index != worldIndex && index >= 0) {
                            worldIndex = index;
                            typeName = worldTypes.get(worldIndex).value;
                            int rankingType = worldTypes.get(worldIndex).id;
                            viewModel.loadScoreRanking(sportId, rankingType, resetPage(), 0, true);
                        }else{
                            return;
                        }
                    }
                    // Reached only after a new index was accepted, since every other branch
                    // returns first.
                    dropDownText.setText(typeName);
                }
            });
        }

        // Refreshes the dialog with the current mode's list, index and flag; the popup is shown
        // only if it is not already showing and updateItems returns false.
        boolean hasCustomPositionPop = selectDialog.updateItems(isTi ? tiTypes : worldTypes, isTi ? tiIndex : worldIndex, isTi);
        if (!popupView.isShow() && !hasCustomPositionPop) {
            popupView.show();
        }
    }

    private void onRetryClick(View view) {
        showSelectDialog();
    }

    // TI点击事件
    private void onTiTabClick(View view){
        // Returns early when ViewUtil.isRepeatedClick flags this view id for the 1000 ms window
        // passed in.
        if (ViewUtil.isRepeatedClick(view.getId(), 1000L)) {
            return;
        }
        isTi = true;
        refreshTabsAndLoad(true);
    }
    // 世界点击事件
    private void onWorldTabClick(View view){
        if (ViewUtil.isRepeatedClick(view.getId(), 1000L)) {
            return;
        }
        isTi = false;
        refreshTabsAndLoad(true);
    }

    @Override
    protected void prepareData() {
        viewModel.rankingTypes.observe(this, new LiveDataObserver<List<CompetitionTeamWorldRankingType>>() {
            @Override
            public void onSuccess(List<CompetitionTeamWorldRankingType> types) {
                // A null or empty list ends refresh and load-more and hides both loaders. The
                // empty page appears only when neither list holds types, so an empty world
                // response for DOTA leaves the TI ranking on screen.
                if (types == null || types.size() <= 0) {
                    finishRefresh();
                    finishLoadMore();
                    hidePageLoading();
                    hideDialogLoading();
                    if (worldTypes.size() == 0 && tiTypes.size() == 0) {
                        showPageEmpty();
                    }
                    return;
                }
                if (sportId == MatchEnum.DOTA.code) {
                    // An empty tiTypes marks the first DOTA response: it becomes the TI list and
                    // its first type is loaded. World types are requested next, and their response
                    // takes the else branch.
                    if (tiTypes.size() == 0) {
                        tiTypes.addAll(types);
                        dropDownText.setText(types.get(0).value);
                        viewModel.loadScoreRanking(sportId, 0, resetPage(), types.get(0).id, false);
                        viewModel.loadRankingTypes(sportId, true);
                    } else {
                        worldTypes.addAll(types);
                        // The world/TI switch is made visible only once DOTA world types have
                        // arrived.
                        findView(R.id.fl_world_score_switch).setVisibility(View.VISIBLE);
                    }
                } else {
                    worldTypes.addAll(types);
                    dropDownText.setText(types.get(0).value);

                    viewModel.loadScoreRanking(sportId, types.get(0).id, resetPage(), 0, true);
                }

            }

            @Override
            public void onError(int errorCode, @Nullable String msg) {
                super.onError(errorCode, msg);
                finishRefresh();
                finishLoadMore();
                hidePageLoading();
                hideDialogLoading();
                // Same rule as an empty response: the empty page appears only when no types were
                // ever stored.
                if (worldTypes.size() == 0 && tiTypes.size() == 0) {
                    showPageEmpty();
                }
            }
        });

        viewModel.worldRankingPage.observe(this, new LiveDataObserver<PageResponse<CompetitionTeamWorldRanking>>() {
            @Override
            public void onSuccess(PageResponse<CompetitionTeamWorldRanking> releaseBasePageResponse) {
                // Pages requested by loadData, loadMoreData, tab changes and the selector all
                // arrive here.
                bindPageData(releaseBasePageResponse, scoreAdapter);
            }

            @Override
            public void onError(int errorCode, @Nullable String msg) {
                showLoadError(msg, scoreAdapter);
            }
        });
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the team detail screen, passing the row's teamId under the extra key "leagueId"
        // along with sportId.
        CompetitionTeamWorldRanking ranking = (CompetitionTeamWorldRanking) adapter.getItem(position);
        ARouter.getInstance().build("/E_MATCH/TEAM_DATA_DETAIL_ACTIVITY")
                .withLong("leagueId", ranking.teamId)
                .withInt("sportId", sportId)
                .navigation();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void loadData() {
        // Refresh reloads the first page of the current mode's selected type, with the same
        // argument layout as refreshTabsAndLoad.
        if (isTi) {
            viewModel.loadScoreRanking(sportId, 0, resetPage(), tiTypes.get(tiIndex).id, false);
        } else {
            viewModel.loadScoreRanking(sportId, worldTypes.get(worldIndex).id, resetPage(), 0, true);
        }

    }
    @Override
    protected void loadMoreData() {
        // Same request as loadData, but getNextPage replaces resetPage to fetch the following
        // page.
        if (isTi) {
            viewModel.loadScoreRanking(sportId, 0, getNextPage(), tiTypes.get(tiIndex).id, false);
        } else {
            viewModel.loadScoreRanking(sportId, worldTypes.get(worldIndex).id, getNextPage(), 0, true);
        }
    }
}
