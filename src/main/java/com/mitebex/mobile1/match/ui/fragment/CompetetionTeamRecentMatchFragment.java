/*
 * Shows a team's match list for one league and sport, either recent results or the schedule,
 * depending on the isRecentMatch argument. The arguments are read in getIntentData, and each page
 * requested from CompetitionTeamVM comes back through the recentMatches observer, which flattens
 * the groups into title and match rows for the adapter. Only in schedule mode (isRecentMatch
 * false) does it create CommonMatchVM and wire the follow button. A child click stores the tapped
 * match in selectedMatch, toggleFollow sends a follow or unfollow request, and the matching
 * observer flips that match's hasFollow flag and redraws.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.PageResponse;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.vm.CommonMatchVM;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseRecyclerViewFragment;
import com.mitebex.mobile1.match.model.CompetetionRecentMatchBean;
import com.mitebex.mobile1.match.ui.adapter.CompetetionRecentMatchAdapter;
import com.mitebex.mobile1.match.vm.CompetitionTeamVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事-战队-数据-近期比赛&赛程列表
 *
 */
public class CompetetionTeamRecentMatchFragment extends BaseRecyclerViewFragment {

    private int leagueId;
    private int sportId;

    private CompetitionTeamVM competitionTeamVM;
    private CommonMatchVM commonMatchVM;
    // 近期比赛
    public CompetetionRecentMatchAdapter adapter5 = null;
    /**
     * Match whose follow button was last tapped; both follow result observers write hasFollow back
     * onto this object, so it is whatever row was tapped most recently when a reply arrives.
     */
    private CompetetionRecentMatchBean.MatchMainInfo selectedMatch;
    //是否是近期战绩
    private boolean isRecentMatch = true;

    /**
     * The values go into the arguments Bundle so getIntentData can read them back, including after
     * the system recreates the fragment.
     */
    public static CompetetionTeamRecentMatchFragment newInstance(int leagueId, int sportId, boolean isRecentMatch) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        args.putBoolean("isRecentMatch", isRecentMatch);
        CompetetionTeamRecentMatchFragment fragment = new CompetetionTeamRecentMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
        competitionTeamVM = getViewModel(CompetitionTeamVM.class);
        // This check reads isRecentMatch, so getIntentData must already have run; otherwise the
        // field's default of true applies and CommonMatchVM is not created.
        if (!isRecentMatch) {
            commonMatchVM = getViewModel(CommonMatchVM.class);
        }
    }

    @Override
    protected void bindListeners() {
        competitionTeamVM.recentMatches.observe(this, new LiveDataObserver<PageResponse<CompetetionRecentMatchBean>>() {

            @Override
            public void onError(int code, @Nullable String msg) {
                showLoadError(msg, adapter5);
            }

            @Override
            public void onSuccess(PageResponse<CompetetionRecentMatchBean> datas) {
                finishRefresh();
                finishLoadMore();
                hidePageLoading();
                hideDialogLoading();

                // A null page or a missing adapter shows the empty page and skips the list, paging
                // and load more updates below.
                if (datas == null || adapter5 == null) {
                    showPageEmpty();
                    return;
                }
                // Page 1 replaces the whole list, as after onRetry; any later page is appended and
                // the inherited page counter is advanced.
                if (datas.getPageNum() == 1) {
                    adapter5.getData().clear();
                } else {
                    page ++;
                }
                if (datas.getList() != null) {
                    // Untyped because it holds two kinds of item, head titles and MatchMainInfo
                    // rows, and both are passed to the adapter in one flat sequence.
                    List multipleItemEntities = new ArrayList<>();
                    for (int i = 0; i < datas.getList().size(); i++) {
                        CompetetionRecentMatchBean c = datas.getList().get(i);
                        // 每组先添加小标题，再添加该组的比赛列表
                        multipleItemEntities.add(c.getHeadTitle());
                        multipleItemEntities.addAll(c.getMatchMainInfoList());
                    }
                    adapter5.addData(multipleItemEntities);
                }
                // Checked after appending, so an empty later page still leaves the earlier rows on
                // screen.
                if (adapter5.getData().isEmpty()) {
                    showPageEmpty();
                }
                // Load more stays on while pages remain: pageNum 2 with totalPage 3 enables it,
                // and pageNum 3 with totalPage 3 turns it off.
                setLoadMoreEnabled(datas.getPageNum() < datas.getTotalPage());
            }
        });

        // The follow observers and the child click listener are registered only in schedule mode,
        // and they use adapter5, which createAdapter must already have built.
        if (!isRecentMatch) {
            // 添加收藏
            commonMatchVM.pointsResult.observe(this, new LiveDataObserver<String>() {

                @Override
                public void onSuccess(String data) {
                    ToastUtils.show("\u6536\u85cf\u6210\u529f");
                    // Marking the stored match lets the redraw show the new state without
                    // reloading the page; the bus event with true also goes out to listeners on
                    // that key.
                    selectedMatch.hasFollow = 1;
                    LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
                    adapter5.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, @Nullable String msg) {
                    ToastUtils.show(msg);
                }

            });

            // 取消收藏
            commonMatchVM.sizeResult.observe(this, new LiveDataObserver<String>() {

                @Override
                public void onSuccess(String data) {
                    ToastUtils.show("\u53d6\u6d88\u6210\u529f");
                    // Resetting to 0 means the next tap on the same row sends a follow request
                    // again.
                    selectedMatch.hasFollow = 0;
                    LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
                    adapter5.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, @Nullable String msg) {
                    ToastUtils.show(msg);
                }

            });

            // Child clicks are routed to onItemChildClick2 here; the overridden onItemChildClick
            // is left empty.
            adapter5.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick2(adapter, view, position));
        }

    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
        isRecentMatch = getArguments().getBoolean("isRecentMatch");
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter receives the mode and the sport, and the same instance is kept in adapter5
        // for the observers to update.
        adapter5 = new CompetetionRecentMatchAdapter(isRecentMatch, sportId);
        return adapter5;
    }

    @Override
    protected void initData() {
        // The three loadRecentMatches calls differ only in the page value taken from the base
        // class: current page here, a reset page on retry and the next page on load more.
        competitionTeamVM.loadRecentMatches(sportId, leagueId, getPage(), isRecentMatch);
    }

    @Override
    protected void initView() {
        super.initView();
        // Paging works only through load more; pull to refresh is turned off.
        setLoadMoreEnabled(true);
        setRefreshEnabled(false);
    }

    @Override
    protected void onRetry() {
        competitionTeamVM.loadRecentMatches(sportId, leagueId, resetPage(), isRecentMatch);
    }

    @Override
    protected void loadMoreData() {
        competitionTeamVM.loadRecentMatches(sportId, leagueId, getNextPage(), isRecentMatch);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void onItemChildClick2(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_expand) {
            // The cast requires the item at this position to be a MatchMainInfo rather than a head
            // title.
            selectedMatch = (CompetetionRecentMatchBean.MatchMainInfo) adapter.getItem(position);
            toggleFollow();
        }
    }

    private void toggleFollow() {
        // Logged-out users are sent to login and nothing is requested; the tap is not repeated
        // after login.
        if (!LoginManager.isLoggedIn()) {
            RouterIntent.toLogin(getBaseActivity());
            return;
        }
        // A hasFollow of 0 means not followed; any other value counts as followed and sends
        // requestSize.
        if (selectedMatch.hasFollow == 0) {
            // 未关注，直接关注
            commonMatchVM.requestPoints(sportId, selectedMatch.matchId);
        } else {
            // 已关注，取消关注
            commonMatchVM.requestSize(sportId, selectedMatch.matchId);
        }
    }

}
