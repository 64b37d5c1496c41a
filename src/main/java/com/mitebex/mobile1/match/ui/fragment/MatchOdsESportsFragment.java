/*
 * Shows an esports match's odds in tabs, one tab per game group, and lets the user open one
 * company's change log from an odds row. initData shows the loading page and calls onRefresh,
 * which asks the view model for odds. Each odds reply, success or error, schedules refreshRunnable
 * 15 seconds later, so polling continues until onDestroy removes it. A reply replaces oddsGroups
 * and rebuilds the tabs only when its JSON differs from the current data. tabGroupIndexes maps a
 * tab position to its group, because empty groups get no tab. A row click swaps the odds list for
 * the log panel and requests logs, which logLiveData delivers to showLogs.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ErrorUtil;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.common.utils.StrUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseRefreshESportsFragment;
import com.mitebex.mobile1.match.model.MatchOdsItem;
import com.mitebex.mobile1.match.model.MatchOdsLogData;
import com.mitebex.mobile1.match.ui.adapter.MatchOdsLogAdapter;
import com.mitebex.mobile1.match.ui.adapter.MatchOdsRcvAdapter;
import com.mitebex.mobile1.match.vm.MatchDetailVM;
import com.mitebex.mobile1.utils.NumUtil;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/E_MATCH/MatchOdsESportsFragment")
public class MatchOdsESportsFragment extends BaseRefreshESportsFragment {

    /**
     * Hidden together with the tab bar when an odds reply is empty, and shown again on the next
     * non-empty reply.
     */
    private FrameLayout contentLayout;

    private RecyclerView recyclerView;
    private RecyclerView logRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private SlidingTabLayout tabLayout;
    private PlaceholderView subPlaceholderView;

    /**
     * Log panel; shown in place of indexContainer and recyclerView while a company's log is open.
     */
    private LinearLayout indexLayout;
    private ConstraintLayout indexContainer;
    private TextView homeTeamView;
    private TextView awayTeamView;
    private TextView indexTitleView;
    private TextView homeView;
    private TextView awayView;
    private ImageView indexCloseView;

    private MatchOdsRcvAdapter rcvAdapter;
    private MatchOdsLogAdapter logAdapter;

    private MatchInfo matchInfo;
    private MatchDetailVM viewModel;

    private final List<String> tabTitles = new ArrayList<>();
    /**
     * One inner list per game group. The view model receives this list on every request, and it is
     * replaced only when a reply differs from it.
     */
    private final List<List<MatchOdsItem>> oddsGroups = new ArrayList<>();
    // Position in oddsGroups of the group behind each tab.
    private final List<Integer> tabGroupIndexes = new ArrayList<>();
    /**
     * A tab position, not a group position. It is kept across refreshes, so rebuilt tabs show the
     * same position again; showOddsForTab ignores a position that no longer exists.
     */
    private int selectedIndex = 0;

    /**
     * The only queue for refreshRunnable; onDestroy removes the pending post from it.
     */
    private Handler handler = new LifecycleHandler(this);
    // 定时重新拉取赔率
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted only by the odds observer, 15 seconds after a reply. The next poll therefore
            // starts only once the previous request has answered.
            viewModel.loadOdds(matchInfo.getMatchId(), oddsGroups);
        }
    };

    /**
     * showOddsForTab returns early while rcvAdapter is null, and bindListeners attaches the row
     * click listener to it.
     */
    private void initAdapters() {
        rcvAdapter = new MatchOdsRcvAdapter();
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        logAdapter = new MatchOdsLogAdapter();
        logRecyclerView.setAdapter(logAdapter);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Retry from the page error starts again with the loading page and a fresh odds request.
     */
    private void onPageRetry(View view) {
        initData();
    }

    /**
     * Opens the log panel for the clicked company. The loading page shown here stays up until
     * logLiveData answers, with success or error.
     */
    private void onOddsItemClick(BaseQuickAdapter adapter, View view, int position) {
        MatchOdsItem data = (MatchOdsItem) adapter.getItem(position);
        if (data == null) return;

        indexLayout.setVisibility(View.VISIBLE);
        indexContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        String title = data.getCompanyName() + StringChartEncrypt.zh_sh + "变化-获胜者";
        // Only the company name at the start of the title is coloured. For a five-character name,
        // characters 0 to 5 get the highlight colour.
        indexTitleView.setText(StrUtil.highlight(getBaseActivity(), title, R.color.color_67B6FF, 0, data.getCompanyName().length()));
        showPageLoading();
        viewModel.loadCompanyLogs(matchInfo.getMatchId(), data.getCompanyId());
    }

    /**
     * The match is stored under "MATCH_INFO", the key getIntentData reads back.
     */
    public static MatchOdsESportsFragment newInstance(MatchInfo matchInfo) {
        MatchOdsESportsFragment matchOdsBKFragment = new MatchOdsESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        matchOdsBKFragment.setArguments(bundle);
        return matchOdsBKFragment;
    }

    /**
     * Clearing before adding means rows from a previously opened company never mix with the new
     * ones.
     */
    private void showLogs(List<MatchOdsLogData> items) {
        // A null or empty log reply clears the current log rows.
        logAdapter.getData().clear();
        if (items == null || items.isEmpty()) {
            logAdapter.notifyDataSetChanged();
            return;
        }

        logAdapter.addData(items);
    }

    private void showOddsForTab(int index) {
        // Turns the tab position into a group position, or -1 when out of range. With groups
        // [empty, A, B], tabGroupIndexes is [1, 2], so tab 0 shows oddsGroups[1].
        index = index >= 0 && index < tabGroupIndexes.size() ? tabGroupIndexes.get(index) : -1;
        // On any invalid case the current rows stay as they are.
        if (rcvAdapter == null || oddsGroups.isEmpty() || index < 0 || index >= oddsGroups.size() || oddsGroups.get(index) == null) return;

        rcvAdapter.getData().clear();
        rcvAdapter.addData(oddsGroups.get(index));

        if (subPlaceholderView == null) return;
        // The secondary placeholder covers the list area with an empty message when the chosen
        // group yields no rows.
        if (rcvAdapter.getData().isEmpty()) {
            subPlaceholderView.showEmpty("暂无数据");
        } else {
            subPlaceholderView.hide();
        }

    }

    /**
     * Rebuilds titles and the tab-to-group map from scratch. A group gets a tab only if it is
     * non-empty and its first item is non-null. Battle id 0 gives the whole-match title; any other
     * id is passed through NumUtil.toChineseNumber inside the per-game title.
     */
    private void updateTabs(List<List<MatchOdsItem>> groupList) {
        tabTitles.clear();
        tabGroupIndexes.clear();
        // Starts at -1 and increments before the skip checks, so it always equals the loop
        // position, even for skipped groups.
        int groupIndex = -1;
        for (List<MatchOdsItem> list : groupList) {
            groupIndex++;
            if (list == null || list.isEmpty()) continue;
            MatchOdsItem first = list.get(0);
            if (first == null) continue;
            tabGroupIndexes.add(groupIndex);
            int battleId = first.getBattleId();
            if (battleId == 0) {
                tabTitles.add("全局");
            } else {
                tabTitles.add("第" + NumUtil.toChineseNumber(battleId) + "局");
            }
        }
        // With four or fewer tabs they share the width equally; with more, each tab takes its own
        // width.
        if (tabTitles.size() <= 4) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        tabLayout.setTitles(tabTitles);
    }

    /**
     * Fills both team-name pairs: the odds header and the log panel header.
     */
    private void initTeamNames() {
        homeTeamView.setText(matchInfo.getHostName()+"");
        awayTeamView.setText(matchInfo.getAwayName()+"");
        homeView.setText(matchInfo.getHostName()+"");
        awayView.setText(matchInfo.getAwayName()+"");
    }

    @Override
    protected void onRefresh() {
        // Passes the current groups along with the match id. Called from initData and from each
        // scheduled poll.
        viewModel.loadOdds(matchInfo.getMatchId(), oddsGroups);
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void prepareData() {
        // Every branch of this observer ends the pull-refresh state.
        viewModel.oddsLiveData.observe(this, new LiveDataObserver<List<List<MatchOdsItem>>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                // Removing before posting keeps at most one poll pending, even if replies arrive
                // close together.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 15000L);

                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }

            @Override
            public void onSuccess(List<List<MatchOdsItem>> item) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 15000L);

                finishRefresh();
                hidePageLoading();
                // oddsGroups is not cleared here, so the next non-empty reply is compared against
                // the last data shown.
                if (item == null || item.isEmpty()) {
                    tabLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    showEmptyPage();
                    return;
                }
                tabLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);

                // Compares the serialized text of both lists. Identical text leaves tabs,
                // selection and rows untouched, so a 15-second poll with no change does not redraw
                // the screen.
                boolean isEquals = TextUtils.equals(JsonUtil.toJson(oddsGroups), JsonUtil.toJson(item));
                if (!isEquals) {
                    oddsGroups.clear();
                    oddsGroups.addAll(item);
                }
                if (isEquals)
                    return;
                updateTabs(oddsGroups);
                showOddsForTab(selectedIndex);
            }
        });

        // Log replies only fill or clear the log panel. An error just shows a toast and drops the
        // loading page.
        viewModel.logLiveData.observe(this, new LiveDataObserver<List<MatchOdsLogData>>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
                hidePageLoading();
            }

            @Override
            public void onSuccess(List<MatchOdsLogData> item) {
                showLogs(item);
                hidePageLoading();
            }
        });
    }

    @Override
    protected void bindListeners() {
        placeholderView.setPageErrorRetryListener((view) -> onPageRetry(view));

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Picking a tab closes any open log panel and returns to the odds list before
                // showing that tab's group.
                VibratorManager.INSTANCE.vibrate();
                indexLayout.setVisibility(View.GONE);
                indexContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                selectedIndex = position;
                showOddsForTab(selectedIndex);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        rcvAdapter.setOnItemClickListener((adpater, view, position) -> onOddsItemClick(adpater, view, position));

        // Closing returns to the odds list. The log rows stay until the next company is opened.
        indexCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexLayout.setVisibility(View.GONE);
                indexContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    protected void getIntentData() {
        // If the bundle has arguments but no match, an empty MatchInfo is used.
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            return;
        }
        this.matchInfo = (MatchInfo) arguments.getParcelable("MATCH_INFO");
        if (this.matchInfo == null) {
            this.matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j_p;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    protected void initData() {
       showPageLoading();
       onRefresh();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchDetailVM.class);
    }

    @Override
    protected void initView() {
        contentLayout = (FrameLayout) findView(R.id.fl_content);
        recyclerView = (RecyclerView) findView(R.id.rcv_recycler);
        logRecyclerView = (RecyclerView) findView(R.id.recycle_ods);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        tabLayout = (SlidingTabLayout) findView(R.id.stl_tabLayout);
        subPlaceholderView = (PlaceholderView) findView(R.id.pv_placeholder_sub);

        indexLayout = (LinearLayout) findView(R.id.ll_index);
        indexContainer = (ConstraintLayout) findView(R.id.cos_index);
        homeTeamView = (TextView) findView(R.id.tv_home_team);
        awayTeamView = (TextView) findView(R.id.tv_away_team);
        indexTitleView = (TextView) findView(R.id.tv_index_title);
        homeView = (TextView) findView(R.id.tv_home);
        awayView = (TextView) findView(R.id.tv_away);
        indexCloseView = (ImageView) findView(R.id.iv_index_close);
        TextView titleView = (TextView) findView(R.id.tv_fhl);
        titleView.setText(StringChartEncrypt.fhl);

        initRefreshLayout();
        initAdapters();
        initTeamNames();

        setRefreshEnabled(false);
        setLoadMoreEnabled(false);

       refreshLayout.setBackgroundColor(SkinCompatResources.getColor(refreshLayout.getContext(), R.color.skin_white_transparent));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
    }
}
