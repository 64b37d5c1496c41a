/*
 * Drives the main screen's 赛事 tab under Robolectric against a StandInServer started afresh for
 * each test from the stubs data, and checks what the score lists show for the server's answers.
 * openScoresFragment picks the tab and waits for the home fragment. currentPage walks down the
 * nested resumed fragments to the page on show. pageRows polls that page's row texts, which
 * rowTexts and rows gather by binding every adapter position instead of reading laid-out children.
 * Tests override routes with server.put before launching, so the override is in place for the
 * first request. SportTabsTest and TeamPageTest reuse the static helpers.
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.FilterHeaderView;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.common.widget.picker.OptionPickerView;
import com.mitebex.mobile1.score.ui.home.ui.MatchHomeFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.FilterHandlerHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** The scores tab, its sport switcher and the score lists the stand-in fills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ScoresTabTest {

    /**
     * Started before and stopped after each test, so answers put by one test never reach the next.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The main screen with the 赛事 tab chosen; returns the scores tab's fragment. */
    public static Fragment openScoresFragment(FdtyMainActivity main) {
        TabSelector<?> tabs = main.findViewById(R.id.tab_selector);
        assertTrue(AppDriver.clickText(tabs, "赛事"));
        // A one-slot array lets the polling lambda pass the fragment it found back out; the lambda
        // stores and tests it on every poll, so the fragment returned is the one that passed.
        Fragment[] home = new Fragment[1];
        assertTrue("the scores tab shows", AppDriver.runUntil(
                () -> (home[0] = AppDriver.visibleFragment(main)) instanceof MatchHomeFragment, 20_000));
        return home[0];
    }

    /**
     * Returns the home fragment's root view, for callers that only read texts or tap.
     */
    static View openScoresTab(FdtyMainActivity main) {
        return openScoresFragment(main).getView();
    }

    /** The page the user sees: the resumed fragment at the bottom of the nested tabs under f. */
    static Fragment currentPage(Fragment f) {
        // Descends into the first child in the manager's list that is resumed and has a shown
        // view; a child with no view or a hidden one, such as an off-screen pager page, is
        // skipped. When no child qualifies, f itself is the page.
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            if (c.isResumed() && c.getView() != null && c.getView().isShown()) {
                return currentPage(c);
            }
        }
        return f;
    }

    /** The texts of every row of the lists under v, as the user sees them scrolling through. */
    static String rowTexts(View v) {
        // Only a shown list has its rows bound; a hidden list falls through to the group walk, but
        // isShown is false for everything under it, so it adds nothing.
        if (v instanceof RecyclerView && v.isShown()) {
            return rows((RecyclerView) v);
        }
        StringBuilder sb = new StringBuilder();
        // Any other group is walked child by child and the texts are concatenated in child order,
        // so lists earlier in the layout come first in the result.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(rowTexts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Binds each row of rv (and of the lists inside a row) and collects its texts. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String rows(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        // Creating and binding a fresh holder for each position reaches rows the layout manager
        // never attached, and those holders are never added to rv. A null adapter gives an empty
        // string.
        RecyclerView.Adapter a = rv.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            // A row's own texts come before those of any lists nested inside it.
            sb.append(AppDriver.texts(h.itemView)).append(nestedRows(h.itemView));
        }
        return sb.toString();
    }

    private static String nestedRows(View v) {
        // Unlike rowTexts this skips the isShown check: a freshly bound holder has no parent, so
        // isShown would be false for every view in it.
        if (v instanceof RecyclerView) {
            // A nested list with no layout manager adds nothing.
            return ((RecyclerView) v).getLayoutManager() == null ? "" : rows((RecyclerView) v);
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(nestedRows(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Waits until the current page's rows show all of these texts; returns those rows. */
    public static String pageRows(Fragment home, String... texts) {
        String[] rows = new String[1];
        // runUntil's result is not checked here. The last snapshot is returned either way, so a
        // caller's assertion on it fails with the rows seen last as its message. Each poll
        // re-reads currentPage, so a page switch during the wait is followed. With no texts the
        // first poll passes.
        AppDriver.runUntil(() -> {
            rows[0] = rowTexts(currentPage(home).getView());
            for (String s : texts) {
                if (!rows[0].contains(s)) {
                    return false;
                }
            }
            return true;
        }, 20_000);
        return rows[0];
    }

    /** Taps the view showing this text, or the nearest ancestor that takes the click (tab strips, rows). */
    static boolean tap(View root, String text) {
        // AppDriver.tapText gives null when nothing was tapped, which becomes false here.
        return AppDriver.tapText(root, text) != null;
    }

    /** The season: a tap on it opens the picker, which is turned to the other season and confirmed; returns the picker. */
    static OptionPickerView<?> pickSecondSeason(View page, String season) {
        // season is the text the page shows for the current season; tapping it is what opens the
        // picker dialog.
        assertTrue(tap(page, season));
        // Waits up to 5 s for the newest dialog to be showing with an OptionPickerView in its
        // window; latestDialog is asked on every poll, so a dialog that opens late is still found.
        assertTrue("the season picker", AppDriver.runUntil(() -> AppDriver.latestDialog() != null && AppDriver.latestDialog().isShowing()
                && AppDriver.find(AppDriver.latestDialog().getWindow().getDecorView(), OptionPickerView.class, p -> true) != null, 5_000));
        View picker = AppDriver.latestDialog().getWindow().getDecorView();
        OptionPickerView<?> wheel = AppDriver.find(picker, OptionPickerView.class, p -> true);
        // Position 1 of the first wheel is its second option, e.g. 2024/25 after 2025/26 in
        // TeamPageTest's season list.
        wheel.setOpt1SelectedPosition(1);
        // The choice takes effect only once 确定 in the dialog's own window is tapped.
        assertTrue(tap(picker, "确定"));
        return wheel;
    }

    /**
     * Polls the concatenated texts of v for up to 20 s and is true once every given text is a
     * substring; with no texts it is true at once. It returns false on timeout instead of failing,
     * so callers choose their own message.
     */
    static boolean shows(View v, String... texts) {
        return AppDriver.runUntil(() -> {
            String t = AppDriver.texts(v);
            for (String s : texts) {
                if (!t.contains(s)) {
                    return false;
                }
            }
            return true;
        }, 20_000);
    }

    @Test
    public void scoresTabShowsSportsAndTheFootballMatchesOfTheServer() {
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        Fragment home = openScoresFragment(main);
        // The screen's texts are the failure message, so a missing tab shows what was there
        // instead.
        assertTrue(AppDriver.texts(home.getView()), shows(home.getView(), "足球", "篮球", "电竞", "其他",
                "全部", "热门", "进行中", "赛程", "赛果", "关注"));
        // running, scheduled and finished football matches of the score list route, no basketball
        String rows = pageRows(home, "红队", "蓝队", "绿队", "黄队", "紫队", "青队");
        // pageRows only waits; this assertion is what makes a timeout fail, with the rows as
        // message.
        assertTrue(rows, rows.contains("青队") && rows.contains("红队"));
        // 白队 is a basketball team in basketballTabShowsTheBasketballMatches, so its absence shows
        // that no basketball is listed on the football page.
        assertFalse(rows, rows.contains("白队"));
        // endsWith covers both queryAllByStatus routes this class puts, score/v13/recoup and
        // score/v10; the body must carry sportType 1.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.endsWith("queryAllByStatus")
                && r.body != null && r.body.contains("\"sportType\":1")));
    }

    @Test
    public void basketballTabShowsTheBasketballMatches() {
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        Fragment home = openScoresFragment(main);
        assertTrue(shows(home.getView(), "篮球"));
        // The sport tab is tapped on the home view, and pageRows follows currentPage down to the
        // basketball page.
        assertTrue(tap(home.getView(), "篮球"));
        String rows = pageRows(home, "白队", "黑队", "金队");
        assertTrue(rows, rows.contains("白队") && rows.contains("金队"));
        // 红队 is a football team in the first test, so it must not appear here.
        assertFalse(rows, rows.contains("红队"));
    }

    @Test
    public void inPlayTabKeepsOnlyRunningMatches() {
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        Fragment home = openScoresFragment(main);
        assertTrue(shows(home.getView(), "进行中"));
        // Waits for 紫队 on the 全部 list first, so 进行中 is tapped after the list is filled and 紫队
        // going away afterwards comes from the filter, not from loading.
        pageRows(home, "紫队");
        assertTrue(tap(home.getView(), "进行中"));
        String[] rows = new String[1];
        boolean onlyRunning = AppDriver.runUntil(() -> {
            rows[0] = rowTexts(currentPage(home).getView());
            // Both running teams present and both others gone in one snapshot; checking them
            // together keeps a half-updated list from passing.
            return rows[0].contains("红队") && rows[0].contains("绿队") && !rows[0].contains("紫队") && !rows[0].contains("青队");
        }, 20_000);
        // The last rows seen become the message.
        assertTrue(rows[0], onlyRunning);
    }

    /** The stand-in refuses the match list: the page says so and offers 重新加载 instead of loading on. */
    @Test
    public void aRefusedMatchListSaysSo() {
        // Both queryAllByStatus routes answer 500 with 服务繁忙, so the list fails whichever it asks;
        // they are put before launch, so no good answer is ever served.
        server.put("score/v13/recoup/queryAllByStatus", 500, "服务繁忙", "null");
        server.put("score/v10/queryAllByStatus", 500, "服务繁忙", "null");
        Fragment home = openScoresFragment(AppDriver.launchMain(new Intent()).get());
        assertTrue(AppDriver.texts(home.getView()), AppDriver.runUntil(() -> {
            // currentPage is read on every poll, since the list page may come into being after the
            // home fragment.
            String t = AppDriver.texts(currentPage(home).getView());
            return t.contains("服务繁忙") && t.contains("重新加载");
        }, 20_000));
    }

    /** 关注 after a refused followed list: 重新加载 brings the followed matches into view. */
    @Test
    public void theFollowedTabShowsItsMatchesAfterReloadingARefusal() {
        String followed = "score/app/followed/matchAttention";
        server.put(followed, 500, "服务繁忙", "null");
        Fragment home = openScoresFragment(AppDriver.launchMain(new Intent()).get());
        // Waiting for the football rows first means the home page has loaded before 关注 is tapped.
        pageRows(home, "红队");
        assertTrue(tap(home.getView(), "关注"));
        // The followed page shows 重新加载 once its refused request has come back.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(currentPage(home).getView()).contains("重新加载"), 20_000));
        // The answer is replaced before the reload tap, so the retry gets one match; matchTime is
        // the current time in milliseconds.
        server.put(followed, "[{\"matchId\":3001,\"sportType\":1,\"sportId\":1,\"hostTeamName\":\"主3001\",\"guestTeamName\":\"客3001\","
                + "\"matchStatus\":1,\"matchTime\":" + System.currentTimeMillis() + "}]");
        // currentPage is now the followed page, so the tap lands on its 重新加载.
        assertTrue(tap(currentPage(home).getView(), "重新加载"));
        String rows = pageRows(home, "主3001");
        assertTrue(rows, rows.contains("主3001"));
    }

    /** A match one minute into 4 announced minutes of first-half stoppage time shows 45+1. */
    @Test
    public void stoppageTimeShowsTheMinuteReached() {
        // One running match with timeInjuryAdd 4; going, uncoming and finished hold nothing else,
        // so it is alone on the list.
        String list = "{\"going\":{\"count\":1,\"matchIds\":[9101],\"matches\":[{\"matchId\":9101,\"sportType\":1,"
                + "\"matchTime\":1765000000000,\"status\":2,\"statusCode\":1,\"timePlayed\":2700,\"timeInjuryAdd\":4,"
                + "\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\",\"hostTeamScore\":1,\"guestTeamScore\":0}]},"
                + "\"uncoming\":{\"count\":0,\"matchIds\":[],\"matches\":[]},\"finished\":{\"count\":0,\"matchIds\":[],\"matches\":[]}}";
        // Both routes get the same list, as in aRefusedMatchListSaysSo.
        server.put("score/v13/recoup/queryAllByStatus", list);
        server.put("score/v10/queryAllByStatus", list);
        Fragment home = openScoresFragment(AppDriver.launchMain(new Intent()).get());
        String rows = pageRows(home, "红队", "45+1");
        // 45+4 would show the announced stoppage instead of the minute reached.
        assertTrue(rows, rows.contains("45+1") && !rows.contains("45+4"));
    }

    /** Sorted by league (按时间排序 off), two leagues, one named as the start of the other: each league's matches are listed together. */
    @Test
    public void leaguesWhoseNamesShareABeginningAreListedApart() {
        // Times rise a minute apart for 9801, 9802 and 9803, so time order would be 红队, 绿队, 紫队,
        // while leagues 501 and 502 alternate.
        String list = "{\"going\":{\"count\":3,\"matchIds\":[9801,9802,9803],\"matches\":["
                + going(9801, 1765000000000L, 501, "示例联赛", "红队", "蓝队") + ","
                + going(9802, 1765000060000L, 502, "示例联赛乙", "绿队", "黄队") + ","
                + going(9803, 1765000120000L, 501, "示例联赛", "紫队", "青队") + "]},"
                + "\"uncoming\":{\"count\":0,\"matchIds\":[],\"matches\":[]},\"finished\":{\"count\":0,\"matchIds\":[],\"matches\":[]}}";
        server.put("score/v13/recoup/queryAllByStatus", list);
        server.put("score/v10/queryAllByStatus", list);
        // Written before launch, so the list finds 按时间排序 off when it first sorts.
        SpUtil.putBoolean("f_matchSort", false);
        Fragment home = openScoresFragment(AppDriver.startToMain());
        String rows = pageRows(home, "红队", "绿队", "紫队");
        // By league, the two 501 matches sit together: 红队, then 紫队, then 绿队 of 502 after both.
        // Time order (红, 绿, 紫) would fail the second comparison.
        assertTrue(rows, rows.indexOf("红队") < rows.indexOf("紫队") && rows.indexOf("紫队") < rows.indexOf("绿队"));
    }

    /** A row that showed a live match with an anchor, bound again to a finished match with an anchor, no longer says 直播中. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aRowReboundFromALiveToAFinishedMatchDropsTheLiveMark() {
        String anchor = ",\"hasAnchor\":1,\"anchorImg\":\"anchor.png\"";
        // going() builds one flat object whose only closing brace is its last character, so
        // replace slips the anchor fields in just before it.
        String list = "{\"going\":{\"count\":1,\"matchIds\":[9801],\"matches\":["
                + going(9801, 1765000000000L, 501, "示例联赛", "红队", "蓝队").replace("}", anchor + "}") + "]},"
                + "\"uncoming\":{\"count\":0,\"matchIds\":[],\"matches\":[]},\"finished\":{\"count\":1,\"matchIds\":[9802],\"matches\":["
                + going(9802, 1764990000000L, 501, "示例联赛", "绿队", "黄队").replace("\"status\":2,\"statusCode\":1", "\"status\":3,\"statusCode\":100")
                        .replace("}", anchor + "}") + "]}}";
        server.put("score/v13/recoup/queryAllByStatus", list);
        server.put("score/v10/queryAllByStatus", list);
        Fragment home = openScoresFragment(AppDriver.launchMain(new Intent()).get());
        pageRows(home, "红队", "绿队");
        // The first shown list under the current page supplies the adapter.
        RecyclerView rv = AppDriver.find(currentPage(home).getView(), RecyclerView.class, View::isShown);
        RecyclerView.Adapter a = rv.getAdapter();
        int live = -1;
        int finished = -1;
        // Binds every position once to find the last position whose texts name each team.
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            String t = AppDriver.texts(h.itemView);
            live = t.contains("红队") ? i : live;
            finished = t.contains("绿队") ? i : finished;
        }
        // One holder is bound first to the live match, where 直播中 must show, then rebound to the
        // finished match as recycling would.
        RecyclerView.ViewHolder row = a.createViewHolder(rv, a.getItemViewType(live));
        a.bindViewHolder(row, live);
        assertTrue(AppDriver.texts(row.itemView), AppDriver.texts(row.itemView).contains("直播中"));
        // Rebinding the same holder means a live mark left by the earlier bind would still be in
        // its views.
        a.bindViewHolder(row, finished);
        String t = AppDriver.texts(row.itemView);
        assertTrue(t, t.contains("绿队") && !t.contains("直播中"));
    }

    /** A match of the running group that the server still marks not started (its start time passed) is listed with the others. */
    @Test
    public void aRunningMatchStillMarkedNotStartedIsListed() {
        // Two running matches in one league; the replace turns only the second one's status from 2
        // to 1, because "\"status\":2" does not occur inside "\"statusCode\":1", which stays as it
        // is.
        String list = "{\"going\":{\"count\":2,\"matchIds\":[9801,9802],\"matches\":["
                + going(9801, 1765000000000L, 501, "示例联赛", "红队", "蓝队") + ","
                + going(9802, 1765000060000L, 501, "示例联赛", "绿队", "黄队").replace("\"status\":2", "\"status\":1") + "]},"
                + "\"uncoming\":{\"count\":0,\"matchIds\":[],\"matches\":[]},\"finished\":{\"count\":0,\"matchIds\":[],\"matches\":[]}}";
        server.put("score/v13/recoup/queryAllByStatus", list);
        server.put("score/v10/queryAllByStatus", list);
        Fragment home = openScoresFragment(AppDriver.launchMain(new Intent()).get());
        String rows = pageRows(home, "红队", "绿队");
        assertTrue(rows, rows.contains("红队") && rows.contains("绿队"));
    }

    /** The filter helper of the football list shows the filter's name in the list's header, and hides it 3 s later. */
    @Test
    public void theFilterHelperShowsTheFilterNameInTheListHeaderForThreeSeconds() {
        Fragment home = openScoresFragment(AppDriver.launchMain(new Intent()).get());
        // The list must have loaded so that currentPage is the football BaseScoreListFragment the
        // cast expects.
        pageRows(home, "红队");
        BaseScoreListFragment list = (BaseScoreListFragment) currentPage(home);
        // The header and helper are made here and driven directly; no filter control on the page
        // is tapped.
        FilterHeaderView header = list.createHeaderView();
        FilterHandlerHelper helper = new FilterHandlerHelper();
        helper.init(list, header, new MatchFilterConfig(false, "", "", 9, "足球-热门", null));
        // Both the hint and the header are switched on, since the hint's isShown also depends on
        // its ancestors' visibility.
        helper.setFilterHintVisible(true);
        helper.setHeaderVisible(true);
        assertTrue(header.getFilterHintView().isShown());
        // The hint reads the config's filter name with 筛选 appended.
        assertEquals("足球-热门筛选", ((TextView) header.getFilterHintView()).getText().toString());

        // 3100 ms is just past the 3 s the header stays up; AppDriver.advance moves the clock so
        // the delayed hide runs.
        AppDriver.advance(Duration.ofMillis(3_100));
        // The whole header goes GONE, not just the hint.
        assertEquals(View.GONE, header.getVisibility());
    }

    /**
     * Builds one running football match, status 2 and statusCode 1, at 0:0 with timePlayed 600, in
     * the given league. The object has no nested braces, which the callers' replace calls rely on.
     */
    private static String going(int matchId, long matchTime, int leagueId, String league, String host, String guest) {
        return "{\"matchId\":" + matchId + ",\"sportType\":1,\"matchTime\":" + matchTime + ",\"status\":2,\"statusCode\":1,"
                + "\"timePlayed\":600,\"leagueId\":" + leagueId + ",\"leagueName\":\"" + league + "\",\"hostTeamName\":\"" + host
                + "\",\"guestTeamName\":\"" + guest + "\",\"hostTeamScore\":0,\"guestTeamScore\":0}";
    }
}
