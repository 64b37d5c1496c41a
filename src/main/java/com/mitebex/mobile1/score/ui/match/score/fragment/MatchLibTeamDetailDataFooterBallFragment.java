/*
 * Shows a team's statistics page: a row of season tabs, a block of averages and a stack of
 * three-row stat tables, all fed by a view model taken from the host activity. initData reads the
 * arguments and the activity's season id, then asks for the tab choices. showTabs builds one tab
 * per choice and loads team data for the first one; tapping a tab reloads through selectTab. Each
 * team-data result reaches showTeamData, which fills the averages block and rebuilds the table
 * container. fillAvgStat and addStatTable both turn view tags or key names into getter calls by
 * reflection, so those names must match the data classes' getters.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamTabSelect;
import com.mitebex.mobile1.baselib.api.data.TeamData;
import com.mitebex.mobile1.baselib.api.data.TeamDataAvgStat;
import com.mitebex.mobile1.baselib.api.data.TeamDataBase;
import com.mitebex.mobile1.baselib.api.data.TeamDataCorner;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshIntervalFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.mitebex.mobile1.utils.DpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class MatchLibTeamDetailDataFooterBallFragment extends BaseRefreshIntervalFragment {
    /**
     * Set only in initVM from the host activity, so bindEvent, initData and loadData depend on
     * initVM having run first.
     */
    private MatchLibTeamDetailVM viewModel;
    private PlaceholderView placeholderView;
    private int teamId;
    /**
     * Season ids sent with every team-data request. initData replaces it with the activity's
     * value, and a tab choice later replaces it with that tab's tag, so a refresh reloads the tab
     * that was last chosen.
     */
    private String seasonIds = "";
    /**
     * Read from the arguments and passed unchanged to every load.
     */
    private int scopeType;

    /**
     * Resets every child of tabs to the unselected colour and background, then marks the tapped
     * tab. Each child is cast to TextView, so the container must hold only the tabs built in
     * showTabs.
     */
    private void selectTab(LinearLayout tabs, TextView selectTv, View v) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView)tabs.getChildAt(i)).setTextColor(Color.parseColor("#959db0"));
            tabs.getChildAt(i).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_g));
        }

        selectTv.setTextColor(Color.parseColor("#ffffff"));
        selectTv.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_h));

        // The tag holds the season id array string stored in showTabs.
        seasonIds = selectTv.getTag().toString();
        viewModel.loadTeamData(teamId, seasonIds, scopeType);
    }

    // 显示tab
    private void showTabs(LiveDataResult<List<MatchLibTeamTabSelect>> tabSelects) {
        // The page is hidden only when there is at least one choice; otherwise the empty page
        // shown in initView stays up.
        if (tabSelects.getData() != null && tabSelects.getData().size() > 0) {
            hidePage();
        }

        final LinearLayout tabs = findView(R.id.ll_tabs);
        // Clearing first keeps repeated emissions from appending a second set of tabs.
        tabs.removeAllViews();

        // 多个选项时显示切换栏
        if (tabSelects.getData() != null && tabSelects.getData().size() > 1) {
            // The bar is shown only for two or more choices. With exactly one choice it stays
            // hidden, but the loop below still loads data for that choice.
            findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
        }

        // With null data the bar is hidden, no tabs are built and no team data is requested.
        if (tabSelects.getData() == null) {
            return;
        }

        for (int i = 0; i < tabSelects.getData().size(); i++) {
            final MatchLibTeamTabSelect tabSelect = tabSelects.getData().get(i);
            final TextView selectTv = new TextView(mContext);
            selectTv.setText(tabSelect.getSelectName());
            // selectTab reads this tag back to pick the seasons for the next load.
            selectTv.setTag(tabSelect.getSeasonIdArray());
            selectTv.setGravity(Gravity.CENTER);
            selectTv.setTextSize(12);

            // The first tab starts selected and triggers the first team-data load. Three choices
            // therefore give one load, for index 0.
            if (i == 0) {
                selectTv.setTextColor(Color.parseColor("#ffffff"));
                selectTv.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_h));
                seasonIds = tabSelect.getSeasonIdArray();
                viewModel.loadTeamData(teamId, seasonIds, scopeType);
            } else {
                selectTv.setTextColor(Color.parseColor("#959db0"));
                selectTv.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_g));
            }
            // Each tab is an 80 by 32 dp box with a 5 dp margin on every side.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpUtil.dp2px(80), DpUtil.dp2px(32));
            layoutParams.setMargins(DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5));
            layoutParams.gravity = Gravity.CENTER;
            selectTv.setOnClickListener(v -> {
                selectTab(tabs, selectTv, v);
            });
            tabs.addView(selectTv, layoutParams);
        }
    }

    // 显示数据
    private void showTeamData(LiveDataResult<TeamData> teamDataLiveDataResult) {
        // Called first so the refresh indicator stops before the page is rebuilt.
        finishRefresh();

        final TeamData teamData = teamDataLiveDataResult.getData();

        // The block is hidden while fillAvgStat fills it and shown again afterwards.
        findView(R.id.ll_avg).setVisibility(View.GONE);
        final LinearLayout avgLayout = findView(R.id.ll_avg);
        fillAvgStat(avgLayout, teamData.getAvgStat());
        findView(R.id.ll_avg).setVisibility(View.VISIBLE);

        ((LinearLayout)findViewById(R.id.ll_contains)).removeAllViews();

        // 风险标记关闭时才处理让球和大小表
        if (!SpUtil.getBoolean("riskFlag", true)) {
            // 初始化让球和大小表
            final String[] asiaTitles = new String[]{"", "已赛", StringChartEncrypt.sh_pan, StringChartEncrypt.x_pan, StringChartEncrypt.win, StringChartEncrypt.loss, "近6场走势"};
            // Keys line up with the titles by index. addStatTable turns each key into a getter
            // name, so overAsia becomes getOverAsia for column 2.
            final String[] asiaKeys = new String[]{"hostGuestType", "matchSize", "overAsia", "underAsia", "overAsiaNum", "underAsiaNum", "recentList"};
            addStatTable(StringChartEncrypt.rang_q_zhi_s, asiaTitles, asiaKeys, teamData.getAsiaOdd().toArray(new TeamDataBase[0]));

            // 初始化让球和大小表
            final String[] dxTitles = new String[]{"", "已赛", "≤2", "≥3", "大", "小", "近6场走势"};
            final String[] dxKeys = new String[]{"hostGuestType", "matchSize", "underDx2", "overDx3", "overDxNum", "underDxNum", "recentList"};
            addStatTable(StringChartEncrypt.da_x_zh_sh, dxTitles, dxKeys, teamData.getDxOdd().toArray(new TeamDataBase[0]));
        }

        // 初始化进球数目表格
        String[] goalTitles = new String[]{"", "已赛", "0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+"};
        // Ten titles are not eight, so addStatTable inflates the q_p5 layout for this table.
        String[] goalKeys = new String[]{"hostGuestType", "matchSize", "goal0", "goal1", "goal2", "goal3", "goal4", "goal5", "goal6", "goalMoreOrEqual7"};
        addStatTable("进球总数", goalTitles, goalKeys, teamData.getGoal().toArray(new TeamDataBase[0]));

        // 初始化进球时间表格
        String[] goalHarfTitles = new String[]{"", "进球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90"};
        // Eight titles, so addStatTable inflates the q_pd layout.
        String[] goalHarfKeys = new String[]{"hostGuestType", "goal", "range15", "range30", "range45", "range60", "range75", "range90"};
        addStatTable("进球时间", goalHarfTitles, goalHarfKeys, teamData.getGoalTime().toArray(new TeamDataBase[0]));

        // 初始化失球时间表格
        final String[] loseHarfTitles = new String[]{"", "失球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90"};
        final String[] loseHarfkeys = new String[]{"hostGuestType", "goal", "range15", "range30", "range45", "range60", "range75", "range90"};
        addStatTable("失球时间", loseHarfTitles, loseHarfkeys, teamData.getLoseTime().toArray(new TeamDataBase[0]));

        // 角球分布
        final String[] cornerTitles = new String[]{"", "已赛", "≤7个", "8个", "9个", "10个", "11个", "≥12个"};
        final String[] cornerKeys = new String[]{"hostGuestType", "matchSize", "cornerLessOrEqual7", "corner8", "corner9", "corner10", "corner11", "cornerMoreOrEqual12"};
        // These rows are TeamDataCorner objects. addStatTable looks getters up with
        // getDeclaredMethod on the runtime class, so a getter only inherited from another class is
        // not found, and that cell keeps its layout text.
        addStatTable("角球分布", cornerTitles, cornerKeys, teamData.getCorner().toArray(new TeamDataCorner[0]));

        // 初始化半全场分布表格
        final String[] halfFullTitles = new String[]{"", "胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};
        // This table has no matchSize column; every column after the side label is a half-time and
        // full-time result pair.
        final String[] halfFullKeys = new String[]{"hostGuestType", "winAndWin", "winAndDraw", "winAndLose", "drawAndWin", "drawAndDraw", "drawAndLose", "loseAndWin", "loseAndDraw", "loseAndLose"};
        addStatTable("半全场分布", halfFullTitles, halfFullKeys, teamData.getHalfFull().toArray(new TeamDataBase[0]));
    }

    /**
     * teamId and scopeType are also written to the arguments so they survive recreation. seasonIds
     * is not written, and initData replaces it from the activity anyway.
     */
    public static Fragment newInstance(int teamId, String seasonId, int type) {
        final MatchLibTeamDetailDataFooterBallFragment fragment = new MatchLibTeamDetailDataFooterBallFragment();
        fragment.teamId = teamId;
        fragment.seasonIds = seasonId;
        fragment.scopeType = type;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("scopeType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    public void loadData() {
        // Reloads with the current seasonIds, which is the last chosen tab's seasons once tabs
        // exist.
        viewModel.loadTeamData(teamId, seasonIds, scopeType);
    }

    @Override
    protected void bindEvent() {
        // Tab lists go to showTabs and team data goes to showTeamData each time the view model
        // posts them.
        viewModel.tabSelects.observe(this, this::showTabs);
        viewModel.teamData.observe(this, this::showTeamData);
    }

    /**
     * Walks the view tree recursively. Nested LinearLayouts are searched and tagged TextViews are
     * filled from the getter named "get" plus the tag. A tag of BallPossession calls
     * getBallPossession and gets a percent sign, so 55 shows as "55%". The tag is used exactly as
     * written, so it must already start with a capital letter. Views that are neither LinearLayout
     * nor TextView are skipped.
     */
    void fillAvgStat(LinearLayout avgLayout, TeamDataAvgStat avgStat) {
        for (int i = 0; i < avgLayout.getChildCount(); i++) {
            if (avgLayout.getChildAt(i) instanceof  LinearLayout) {
                fillAvgStat((LinearLayout) avgLayout.getChildAt(i), avgStat);
            } else if (avgLayout.getChildAt(i) instanceof  TextView) {
                final TextView textView = (TextView) avgLayout.getChildAt(i);

                if (!(textView.getTag() == null)) {
                    try {
                        final String tag = textView.getTag().toString();
                        final Method getMethod = TeamDataAvgStat.class.getMethod("get" + tag);
                        // If avgStat is null, the getter returns null or no getter matches, the
                        // exception is swallowed and the text stays as laid out.
                        String value = getMethod.invoke(avgStat).toString();

                        if (textView.getTag().toString().equals("BallPossession")) {
                            value = value + "%";
                        }
                        textView.setText(value);
                    } catch (Exception e) {

                    }
                };
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_q7;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // Argument values win; the current field values are only the defaults.
        Bundle args = getArguments();
        if (args != null) {
            teamId = args.getInt("teamId", teamId);
            scopeType = args.getInt("scopeType", scopeType);
        }
        initRefreshLayout();
        // The activity's season id replaces any value from newInstance. Only the tab list is
        // requested here, and team data follows once showTabs picks the first tab.
        seasonIds = ((MatchLibTeamDetailActivity)getActivity()).getSeasonId();
        viewModel.loadTabSelects(teamId, seasonIds, scopeType);
    }

    @Override
    public void initVM() {
        // The cast requires the host to be MatchLibTeamDetailActivity.
        viewModel =((MatchLibTeamDetailActivity)getActivity()).getViewModel();
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        this.placeholderView = findView(R.id.pv_match_lib_placeholder);
        // The page starts out empty until showTabs receives at least one choice.
        showPageEmpty("");
    }

    // 添加统计表格
    void addStatTable(String title, String[] titles, String[] fieldKeys, TeamDataBase[] rows) {
        // Only exactly three rows are accepted; any other count adds nothing to the page.
        if (rows.length != 3) {
            return;
        }
        View contain;
        TeamDataBase[] orderedRows;
        orderedRows = new TeamDataBase[3];
        // Rotates the rows so the second comes first and the first moves to the end. For example,
        // [A, B, C] becomes [B, C, A].
        final TeamDataBase tempRow = rows[0];
        orderedRows[0] = rows[1];
        orderedRows[1] = rows[2];
        orderedRows[2] = tempRow;

        // For these two titles a view is inflated and labelled but never added to the page.
        if (title.equals(StringChartEncrypt.rang_q_zhi_s) || title.equals(StringChartEncrypt.da_x_zh_sh)) {
            contain = LayoutInflater.from(getContext()).inflate(R.layout.q_pb, null);
            final TextView tvTitle = contain.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                tvTitle.setText(StringChartEncrypt.rang_q_zhi_s);
            }
            // 该表格不加入页面
            return;
        } else {
            // Eight-column tables use q_pd and every other width uses q_p5.
            if (titles.length == 8) {
                contain = LayoutInflater.from(getContext()).inflate(R.layout.q_pd, null);
            } else {
                contain = LayoutInflater.from(getContext()).inflate(R.layout.q_p5, null);
            }

            ((TextView)contain.findViewById(R.id.tv_title)).setText(StringChartEncrypt.rang_q_zhi_s);
            ((TextView)contain.findViewById(R.id.tv_title)).setText(title);


            // Child 0 is the header row and children 1 to 3 show orderedRows 0 to 2. Any further
            // children are skipped by the check below.
            final LinearLayout linearLayout = contain.findViewById(R.id.ll_talbe);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                if (i == 0) {
                    final LinearLayout child = (LinearLayout) linearLayout.getChildAt(i);
                    for (int j = 0; j < child.getChildCount(); j++) {
                        // Header cells beyond the number of titles keep their layout text.
                        if (j < titles.length) {
                            ((TextView)child.getChildAt(j)).setText(titles[j]);
                        }

                    }
                } else {
                    if (3 <= i - 1) {
                        continue;
                    }
                    final TeamDataBase teamDataBase = orderedRows[i - 1];
                    final LinearLayout rowItem = (LinearLayout) linearLayout.getChildAt(i);
                    for (int j = 0; j < rowItem.getChildCount(); j++) {
                        try {
                            // If a row has more cells than there are keys, the index error is
                            // caught and that cell is left unchanged.
                            final String attr = fieldKeys[j];
                            // The getter name comes from capitalising the key's first letter, so
                            // matchSize becomes getMatchSize.
                            final String first = attr.substring(0, 1).toUpperCase(Locale.ROOT);
                            final String rest = attr.substring(1);
                            Object value = teamDataBase.getClass().getDeclaredMethod("get" + first + rest).invoke(teamDataBase);

                            // A hostGuestType of 1 is shown as 总, 2 as 主 and anything else as 客.
                            if (fieldKeys[j].equals("hostGuestType")) {
                                if (value.toString().equals("1")) {
                                    value = "总";
                                } else if (value.toString().equals("2")) {
                                    value = "主";
                                } else {
                                    value = "客";
                                }
                            }

                            // This getter must return an int array, and cell j is a LinearLayout
                            // of result badges.
                            if (fieldKeys[j].equals("recentList")) {
                                // 近期走势
                                int[] results = (int[]) value;
                                final LinearLayout ventList = (LinearLayout) rowItem.getChildAt(j);
                                for (int resultIdx = 0; resultIdx < ventList.getChildCount(); resultIdx++) {
                                    // Badges beyond the number of results become INVISIBLE, so
                                    // they keep their space. With 4 results in 6 badges, the last
                                    // two are blank.
                                    if (resultIdx >= results.length) {
                                        ventList.getChildAt(resultIdx).setVisibility(View.INVISIBLE);
                                        continue;
                                    }

                                    // Codes 1 and 3 share one background, codes 2 and 4 share
                                    // another, and any other code gets a third background with the
                                    // text 走.
                                    if (results[resultIdx] == 1) {
                                        ventList.getChildAt(resultIdx).setBackgroundResource(R.drawable.h_fj);
                                        ((TextView)ventList.getChildAt(resultIdx)).setText("赢");
                                    } else if (results[resultIdx] == 2) {
                                        ventList.getChildAt(resultIdx).setBackgroundResource(R.drawable.h_fq);
                                        ((TextView)ventList.getChildAt(resultIdx)).setText("输");
                                    } else if (results[resultIdx] == 3) {
                                        ventList.getChildAt(resultIdx).setBackgroundResource(R.drawable.h_fj);
                                        ((TextView)ventList.getChildAt(resultIdx)).setText("大");
                                    } else if (results[resultIdx] == 4) {
                                        ventList.getChildAt(resultIdx).setBackgroundResource(R.drawable.h_fq);
                                        ((TextView)ventList.getChildAt(resultIdx)).setText("小");
                                    } else {
                                        ventList.getChildAt(resultIdx).setBackgroundResource(R.drawable.h_fv);
                                        ((TextView)ventList.getChildAt(resultIdx)).setText("走");
                                    }
                                }
                            } else {
                                ((TextView)rowItem.getChildAt(j)).setText(value.toString());
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }

        ((LinearLayout)findViewById(R.id.ll_contains)).addView(contain);
    }
}
