/*
 * Builds the basketball basic-analysis page in code: initContent stacks section titles over a rank
 * table, three history blocks and a horizontal half/full list, and keeps references to them.
 * loadData starts five independent view-model loads, and bindEvent routes each LiveData to its
 * block; the three history LiveData each get a HistoryObserver that rebuilds its own block's rows.
 * Whichever block answers first clears the page-loading state, and the retry listener repeats the
 * full load. initVM hands the match to the view model, so it must run before loadData.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.data.MatchHalfFullInfoBean;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.LeaguePoint;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.widget.TableList;
import com.mitebex.mobile1.score.ui.detail.adapter.AnaRankAdapter;
import com.mitebex.mobile1.score.ui.detail.adapter.chat.AnaBBHalfFullAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.BBBasicAnaVM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 篮球基础分析：积分排名、两队交锋、两队近期战绩、半全场胜负。
 */
public class BBBasicAnaFragment extends BaseAnaSubFragment {

    /**
     * 交锋与近期战绩都取最近 10 场。
     */
    private static final String MATCH_SIZE = "10";

    private BBBasicAnaVM viewModel;
    private MatchTeamInfo matchTeamInfo;

    private AnaRankAdapter rankAdapter;
    private AnaBBHalfFullAdapter halfFullAdapter;
    private LinearLayout historySection;
    private LinearLayout hostRecentSection;
    private LinearLayout guestRecentSection;

    /**
     * Date pattern for match rows, in the device locale; this one instance serves every row
     * through formatDate.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());

    /**
     * 比赛存在参数 "data" 里，initVM 读回。
     */
    public static BBBasicAnaFragment newInstance(MatchTeamInfo matchTeamInfo) {
        BBBasicAnaFragment fragment = new BBBasicAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchTeamInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        // No layout resource is returned; every view of this page is created in initContent.
        return 0;
    }

    @Override
    public void initVM() {
        // A missing argument falls back to an empty MatchTeamInfo, so the view model never
        // receives null.
        matchTeamInfo = getArguments() == null ? null : (MatchTeamInfo) getArguments().getSerializable("data");
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }
        viewModel = getViewModel(BBBasicAnaVM.class);
        viewModel.setTeamInfo(matchTeamInfo);
    }

    @Override
    protected void initContent(NestedScrollView contentRoot) {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The column wraps its content height so the NestedScrollView can scroll the whole stack.
        contentRoot.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        content.addView(sectionTitle(context, "积分排名"));
        TableList rankTable = new TableList(context);
        rankAdapter = new AnaRankAdapter();
        rankTable.setAdapter(rankAdapter);
        content.addView(rankTable);

        content.addView(sectionTitle(context, "交锋往绩"));
        historySection = section(context);
        content.addView(historySection);

        content.addView(sectionTitle(context, "近期战绩"));
        // Host and guest recent records get separate blocks, one under the other, beneath a single
        // title.
        hostRecentSection = section(context);
        content.addView(hostRecentSection);
        guestRecentSection = section(context);
        content.addView(guestRecentSection);

        content.addView(sectionTitle(context, "半全场"));
        RecyclerView halfFullRecycler = new RecyclerView(context);
        halfFullRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The half/full adapter starts with an empty list; data arrives through setNewData in
        // bindEvent.
        halfFullAdapter = new AnaBBHalfFullAdapter(new ArrayList<>(), false);
        halfFullRecycler.setAdapter(halfFullAdapter);
        content.addView(halfFullRecycler);
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        // The five loads run independently and each reports to its own LiveData; every history and
        // half/full request asks for the last 10 matches.
        viewModel.loadLeaguePoints(false);
        viewModel.loadHostFilteredHistory(false, false, MATCH_SIZE);
        viewModel.loadHostAllHistory(MATCH_SIZE);
        viewModel.loadGuestAllHistory(MATCH_SIZE);
        viewModel.loadHalfFullList(false, false, MATCH_SIZE);
    }

    @Override
    protected void bindEvent() {
        // Retry reloads every block, not only the one that failed.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadData();
        });
        viewModel.leaguePoints.observe(this, new LiveDataObserver<List<LeaguePoint>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onSectionLoaded();
                // On failure the rank adapter is given null instead of data.
                rankAdapter.update(null);
            }

            @Override
            public void onSuccess(List<LeaguePoint> data) {
                onSectionLoaded();
                rankAdapter.update(data);
            }
        });
        // Each history LiveData gets its own observer, bound to the block it fills.
        viewModel.hostHistory.observe(this, new HistoryObserver(historySection));
        viewModel.hostSplitHistory.observe(this, new HistoryObserver(hostRecentSection));
        viewModel.guestSplitHistory.observe(this, new HistoryObserver(guestRecentSection));
        viewModel.halfFullList.observe(this, new LiveDataObserver<List<MatchHalfFullInfoBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onSectionLoaded();
                halfFullAdapter.setNewData(null);
            }

            @Override
            public void onSuccess(List<MatchHalfFullInfoBean> data) {
                onSectionLoaded();
                halfFullAdapter.setNewData(data);
            }
        });
    }

    /**
     * 任一块数据回来就收起整页的加载中与下拉刷新。
     */
    private void onSectionLoaded() {
        // Every observer calls this on both success and error, so the first block to answer ends
        // the loading state even while others are still pending.
        hidePage();
        finishRefresh();
    }

    /**
     * 一块战绩：标题行“球队 近N场 x胜 y负”，下面每场一行“日期 联赛 主队 比分 客队”。
     */
    private class HistoryObserver extends LiveDataObserver<AnalysisHistory> {
        /**
         * The block this observer owns; it is cleared and rebuilt on every delivery.
         */
        private final LinearLayout target;

        HistoryObserver(LinearLayout target) {
            this.target = target;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            onSectionLoaded();
            // Clearing first keeps a retry or refresh from stacking a second copy of the rows.
            target.removeAllViews();
            // An empty error message shows the generic no-data text instead.
            target.addView(row(target.getContext(), TextUtils.isEmpty(errorMsg) ? "暂无数据" : errorMsg));
        }

        @Override
        public void onSuccess(AnalysisHistory history) {
            onSectionLoaded();
            target.removeAllViews();
            Context context = target.getContext();
            List<MatchTeamInfo> matches = history == null ? null : history.getMatches();
            // A null history or an empty match list shows a single no-data row and skips the
            // header.
            if (matches == null || matches.isEmpty()) {
                target.addView(row(context, "暂无数据"));
                return;
            }
            // When a team name is present it is followed by a space; otherwise the header starts
            // with the match count.
            String team = TextUtils.isEmpty(history.getCurrTeamName()) ? "" : history.getCurrTeamName() + " ";
            // Example: team "A", 10 matches, host win "6" and host lose "4" give "A 近10场 6胜 4负".
            // Every block reads the host win and loss fields.
            target.addView(row(context, team + "近" + matches.size() + "场 "
                    + nonNull(history.getHostWinNum()) + "胜 " + nonNull(history.getHostLoseNum()) + "负"));
            for (MatchTeamInfo match : matches) {
                // Each match row reads date, league, host, score and guest, for example host "A"
                // 2-1 guest "B"; null fields print as empty text.
                target.addView(row(context, formatDate(match.getMatchTime()) + "  " + nonNull(match.getLeagueName()) + "  "
                        + nonNull(match.getHostTeamName()) + " " + nonNull(match.getHostTeamScore()) + "-"
                        + nonNull(match.getGuestTeamScore()) + " " + nonNull(match.getGuestTeamName())));
            }
        }
    }

    private String formatDate(String matchTime) {
        // A positive millisecond value is formatted as yy-MM-dd. Anything that parses to zero or
        // below is shown as the raw string, and null shows as empty.
        long millis = StringParser.toLong(matchTime);
        return millis > 0 ? dateFormat.format(new Date(millis)) : nonNull(matchTime);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static TextView sectionTitle(Context context, String text) {
        TextView title = row(context, text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Titles are 15sp with 12dp padding on the top and sides and 6dp below; rows are 12sp with
        // 12dp by 4dp padding.
        title.setPadding(dp(context, 12), dp(context, 12), dp(context, 12), dp(context, 6));
        return title;
    }

    private static LinearLayout section(Context context) {
        LinearLayout section = new LinearLayout(context);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return section;
    }

    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setPadding(dp(context, 12), dp(context, 4), dp(context, 12), dp(context, 4));
        return view;
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels by density, truncating: 12dp at density 2.75 gives 33px, and 4dp
        // at density 1.5 gives 6px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void processClick(View view) {
    }
}
