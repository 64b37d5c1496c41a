/*
 * Builds a league info list from three sources: rows passed in the arguments, a page of team info,
 * and paged transfer rows that can be switched between states 0 and 1. titleType tags each row
 * kind for the adapter: 1 title, 2 team info, 3 header, 4 transfer. initData loads team info with
 * a page size of 5. Its observer builds items and, except for the KOG sport, chains a transfer
 * request. The typed observer puts items in front of page 1 and appends later pages. firstLoad and
 * transferState together make the first load fall back to state 1 once when state 0 comes back
 * empty.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.data.PageResponse;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseRecyclerViewFragment;
import com.mitebex.mobile1.match.model.CompetetionTeamInfoBean;
import com.mitebex.mobile1.match.ui.activity.CompetetionMatchHonorActivity;
import com.mitebex.mobile1.match.ui.adapter.CompetetionTeamInfoAdapter;
import com.mitebex.mobile1.match.vm.CompetitionTeamVM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联赛-战队-联赛基本信息
 */
public class CompetetionTeamInfoFragment extends BaseRecyclerViewFragment {
    private int leagueId;
    private int sportId;
    /**
     * 0.转入 1.转出
     */
    private int transferState = 0;
    private CompetetionTeamInfoAdapter adapter4;
    private CompetitionTeamVM viewModel;
    /**
     * Rows shown above the transfer rows; on page 1 they fill the first adapter positions in this
     * order, which is what the child click listener relies on when it indexes items by adapter
     * position.
     */
    private List<CompetetionTeamInfoBean> items;
    private List<CompetetionTeamInfoBean> initialList;
    /**
     * Created once with titleType 3 and appended to items before the first non-empty transfer page
     * is shown.
     */
    private CompetetionTeamInfoBean headerBean;
    /**
     * True until a transfer page with rows arrives or loadTransferPage finishes its fallback.
     */
    private boolean firstLoad = true;
    private String middleText;

    public static CompetetionTeamInfoFragment newInstance(int leagueId, int sportId, List<CompetetionTeamInfoBean> list) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        args.putSerializable("lists", (Serializable) list);

        CompetetionTeamInfoFragment fragment = new CompetetionTeamInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData() {
        viewModel.loadTeamInfo(sportId, leagueId, getPage(), 5);
    }

    @Override
    protected void bindListeners() {
        viewModel.teamInfoPage.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> data) {
                finishRefresh();
                finishLoadMore();
                hidePageLoading();
                hideDialogLoading();
                // An empty page leaves items unchanged: null on the first delivery, which the next
                // check turns into an empty list.
                if (data == null || data.getList() == null || data.getList().size() <= 0) {
                } else {
                    items = data.getList();
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).titleType = 2;
                    }
                }
                if (items == null) {
                    items = new ArrayList<>();
                }
                // Order becomes initialList rows, a title row if there are team rows, then the
                // team rows; for example 2 passed rows and 3 team rows give 6 entries.
                if (initialList != null) {
                    if (items.size() > 0) {
                        CompetetionTeamInfoBean titleInfoBean = new CompetetionTeamInfoBean();
                        titleInfoBean.titleType = 1;
                        items.add(0, titleInfoBean);
                    }

                    items.addAll(0, initialList);
                }
                // Other sports go on to request transfer rows. KOG shows items at once and
                // disables load-more.
                if (sportId != MatchEnum.KOG.code){
                    viewModel.loadTypedTeamInfo(sportId, leagueId, transferState, getPage(), 10);
                }else {
                    adapter4.getData().clear();
                    adapter4.addData(items);
                    setLoadMoreEnabled(false);
                }
            }

            @Override
            public void onError(int code, @Nullable String message) {
                super.onError(code, message);

                // On error, items is rebuilt from the passed rows only.
                items = new ArrayList<>();
                if (initialList != null) {
                    items.addAll(initialList);
                }
                if (sportId != MatchEnum.KOG.code){
                    // After an error, the transfer-in list (state 0) is fetched with a page size
                    // of 10, whatever transferState holds.
                    viewModel.loadTypedTeamInfo(sportId, leagueId, 0, getPage(), 10);
                }else {
                    adapter4.getData().clear();
                    adapter4.addData(items);
                    setLoadMoreEnabled(false);
                }
            }
        });
        viewModel.typedTeamInfoPage.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> data) {
                finishRefresh();
                finishLoadMore();
                hidePageLoading();
                hideDialogLoading();
                if (data == null || data.getList() == null || data.getList().size() == 0) {
                    // An empty transfer page may start the fallback request, and then nothing else
                    // is done here; otherwise page 1 shows items alone with load-more off.
                    if (loadTransferPage()) return;
                    if (data != null && data.getPageNum() == 1) {
                        adapter4.getData().clear();
                        adapter4.addData(items);
                        setLoadMoreEnabled(false);
                    }
                } else {
                    //首次加载时转入为空、转出有数据的情况
                    if (firstLoad && transferState == 1) {
                        // When the fallback to state 1 finds rows on the first load, those rows
                        // are dropped and the state goes back to 0, so page 1 shows items and the
                        // header without transfer rows.
                        transferState = 0;
                        data.getList().clear();
                    }
                    addTitleHeader();
                    firstLoad = false;
                    for (int i = 0; i < data.getList().size(); i++) {
                        data.getList().get(i).titleType = 4;
                    }

                    // Page 1 replaces the adapter data with items followed by the rows (6 items
                    // plus 10 rows give 16 entries); later pages are appended.
                    if (data.getPageNum() == 1) {
                        adapter4.getData().clear();
                        data.getList().addAll(0, items);
                        adapter4.addData(data.getList());
                    } else {
                        // The shared page counter is advanced here only when a page after the
                        // first arrives.
                        page++;
                        adapter4.getData().addAll(data.getList());
                        adapter4.notifyDataSetChanged();
                    }
                    // Load-more stays enabled while pages remain; page 2 of 3 keeps it on, and
                    // page 3 of 3 turns it off.
                    setLoadMoreEnabled(data.getPageNum() < data.getTotalPage());
                }
            }

            @Override
            public void onError(int code, @Nullable String message) {
                super.onError(code, message);
                finishRefresh();
                finishLoadMore();
                hidePageLoading();
                hideDialogLoading();
                // An error on a later page leaves the list as it is.
                if (getPage() != 1) return;
                if (loadTransferPage()) return;
                if (getPage() == 1) {
                    adapter4.getData().clear();
                    adapter4.addData(items);
                }
            }
        });
    }

    /**
     * Only during the first load: from state 0 it switches to 1, requests a reset page of size 5
     * and returns true so the caller stops. From state 1 it goes back to 0, ends the first load
     * and returns false. So the fallback runs at most once.
     */
    private boolean loadTransferPage() {
        if (firstLoad) {
            if (transferState == 0) {
                transferState = 1;
                viewModel.loadTypedTeamInfo(sportId, leagueId, transferState, resetPage(), 5);
                return true;
            } else {
                transferState = 0;
                firstLoad = false;
            }
        }
        return false;
    }

    private void addTitleHeader() {
        if (headerBean == null) {
            headerBean = new CompetetionTeamInfoBean();
            headerBean.titleType = 3;
            headerBean.postion = "0";
            items.add(headerBean);
        }
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter4 = new CompetetionTeamInfoAdapter();
        // The "more" view opens the honor activity with middleText. The in and out views ignore a
        // tap on the state already active, mark the tapped row, and reload from a reset page with
        // a size of 10.
        adapter4.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_inspect_more) {
                CompetetionMatchHonorActivity.start(getContext(), leagueId, sportId, middleText);
            } else if (view.getId() == R.id.tv_transfer_in) {
                if (transferState == 0) return;
                transferState = 0;
                // The adapter position is used as an index into items, which works because items
                // occupy the first adapter positions on page 1.
                items.get(position).transfer = 0;
                adapter.notifyItemChanged(position);
                showDialogLoading();
                viewModel.loadTypedTeamInfo(sportId, leagueId, transferState, resetPage(), 10);
            } else if (view.getId() == R.id.tv_transfer_out) {
                if (transferState == 1) return;
                transferState = 1;
                items.get(position).transfer = 1;
                adapter.notifyItemChanged(position);
                showDialogLoading();
                viewModel.loadTypedTeamInfo(sportId, leagueId, transferState, resetPage(), 10);
            }
        });
        return adapter4;
    }


    @Override
    protected void initView() {
        super.initView();
        // Load-more is turned on for the transfer pages; pull-to-refresh is turned off.
        setLoadMoreEnabled(true);
        setRefreshEnabled(false);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View v, int position) {

    }


    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamVM.class);
    }


    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
        // Unchecked cast of the Serializable argument; middleText comes from the first passed row
        // when there is one.
        initialList = (List<CompetetionTeamInfoBean>) getArguments().getSerializable("lists");
        if (initialList != null && initialList.size() > 0) {
            middleText = initialList.get(0).middleText;
        }
    }

    @Override
    protected void onRetry() {
    }


    @Override
    protected void loadMoreData() {
        // Requests the next page for the current transfer state with a size of 10.
        viewModel.loadTypedTeamInfo(sportId, leagueId, transferState, getNextPage(), 10);
    }
}
