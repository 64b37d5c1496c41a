/*
 * Robolectric tests of the data tab's league list and of MatchLibDetailActivity. The class runs on
 * a 360×780 dp screen, which a single test overrides. Each test programs StandInServer routes
 * first, then either taps through the main screen or starts the league page with ActivityLauncher
 * and builds the started intent. The page covers seasons, the schedule and its round picker,
 * follow removal, and the best-stats tab for basketball and football. Checks poll with
 * AppDriver.runUntil and put the page texts in failure messages. openFootballBest, reachable and
 * showsAll are shared by the football best tests; ScoresTabTest supplies tap and pickSecondSeason.
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.base.utils.launcher.ActivityLauncher;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** The data tab lists the stand-in's default leagues by continent, and a league opens its page with seasons, tabs and its schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DataLibraryTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Stopping the server ends every route answer set by the finished test.
        server.stop();
    }

    @Test
    public void dataTabListsLeaguesAndALeagueOpensItsPage() {
        // Two seasons let the test later turn the wheel from 2025/26赛季 to 2024/25赛季.
        server.put("score/v4/league/seasons", "{\"seasons\":[{\"seasonId\":\"2025\",\"seasonName\":\"2025/26赛季\"},{\"seasonId\":\"2024\",\"seasonName\":\"2024/25赛季\"}]}");
        server.put("score/v9/league/info", "{\"cnName\":\"英格兰超级联赛\",\"teamNum\":\"20\"}");
        // One group g1 with rounds 1 and 2, preselected as group g1, round 1.
        server.put("score/data/bank/soccer/schedule/round/select", "{\"groupRoundBo\":[{\"groupId\":\"g1\",\"groupName\":\"联赛\","
                + "\"roundList\":[{\"round\":\"1\"},{\"round\":\"2\"}]}],\"groupId\":\"g1\",\"round\":\"1\",\"selectLevel\":2}");
        // Round 1 holds match 5001. Its row is tapped later to open the match.
        server.put("score/data/bank/soccer/schedule/round/detail", "{\"currGroupId\":\"g1\",\"currRound\":\"1\",\"matches\":["
                + "{\"matchId\":\"5001\",\"matchState\":0,\"matchTime\":1767225600000,\"hostTeamName\":\"示例主队\",\"guestTeamName\":\"示例客队\"}]}");

        // Starts the main screen with an empty intent, then reaches the data tab by tapping 数据 in
        // the tab selector.
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        TabSelector<?> tabs = main.findViewById(R.id.tab_selector);
        assertTrue(AppDriver.clickText(tabs, "数据"));
        View root = main.getWindow().getDecorView();
        // The league list is ready once 资料库, 热门联赛 and the default league 示例联赛 all show.
        boolean listed = AppDriver.runUntil(() -> {
            String t = AppDriver.texts(root);
            return t.contains("资料库") && t.contains("热门联赛") && t.contains("示例联赛");
        }, 20_000);
        assertTrue(AppDriver.texts(root), listed);
        // the continent strip shows its tabs side by side
        for (String continent : new String[]{"国际", "欧洲", "亚洲"}) {
            // Each continent tab must exist and be shown, not pushed out of the strip.
            View tab = AppDriver.findByText(root, continent);
            assertTrue(continent, tab != null && tab.isShown());
        }

        // The tap is limited to rvGroups, so another text 示例联赛 elsewhere on the page cannot take
        // it.
        assertTrue(ScoresTabTest.tap(root.findViewById(R.id.rvGroups), "示例联赛"));
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(MatchLibDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries a MatchLibDetailParams under "params", with league id "11".
        MatchLibDetailParams params = (MatchLibDetailParams) next.getSerializableExtra("params");
        assertEquals("11", params.getLeagueId());

        MatchLibDetailActivity league = Robolectric.buildActivity(MatchLibDetailActivity.class, next).setup().get();
        View page = league.getWindow().getDecorView();
        // The page is ready when the first season's name and the 概况, 赛程 and 积分 tabs show.
        boolean shown = AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page);
            return t.contains("2025/26赛季") && t.contains("概况") && t.contains("赛程") && t.contains("积分");
        }, 20_000);
        assertTrue(AppDriver.texts(page), shown);
        // The seasons request must name the tapped league as leagueId=11.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/v4/league/seasons")
                && r.query != null && r.query.contains("leagueId=11")));

        // the schedule tab lists the round's matches; a tap on a row's team lands on the row, which opens the match
        assertNotNull(AppDriver.tapText(page, "赛程"));
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.findByText(page, "示例主队") != null, 20_000));
        // tapText returns the view that took the tap. That must be the row's root
        // fl_item_schedule_root, not the team name's text view.
        View row = AppDriver.tapText(page, "示例主队");
        assertEquals(R.id.fl_item_schedule_root, row.getId());
        Intent match = AppDriver.nextStarted(league, 5_000);
        assertNotNull("the match opens", match);
        // The match id goes out as an int extra; 0, the default, would mean it is missing.
        assertEquals(5001, match.getIntExtra(RouterIntent.KEY_MATCH_ID, 0));

        // the season: turned to the other season and confirmed, the page takes it and lists that season's round
        // (the test ends only once that answer is in: a late one would lay out this page while the next test sets up)
        server.put("score/data/bank/soccer/schedule/round/detail", "{\"currGroupId\":\"g1\",\"currRound\":\"1\",\"matches\":["
                + "{\"matchId\":\"5002\",\"matchState\":0,\"matchTime\":1735689600000,\"hostTeamName\":\"上季主队\",\"guestTeamName\":\"示例客队\"}]}");
        // pickSecondSeason turns from 2025/26赛季 to the second season and confirms. Its
        // getOptionsWv1 is the seasons' wheel, measured below.
        View wheel = ScoresTabTest.pickSecondSeason(page, "2025/26赛季").getOptionsWv1();
        // The seasons' wheel must take more than half the page width.
        assertTrue("the seasons' wheel is " + wheel.getWidth() + " px wide", wheel.getWidth() > page.getWidth() / 2);
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.texts(page).contains("2024/25赛季"), 5_000));
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.findByText(page, "上季主队") != null, 20_000));
        // The new round list must be asked for seasonId=2024. The page text alone does not prove
        // which season was asked.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/data/bank/soccer/schedule/round/detail")
                && r.query != null && r.query.contains("seasonId=2024")));
    }

    /** A cup whose qualifying rounds have two legs and whose main stage has no rounds yet: its picker offers rounds and legs. */
    @Test
    public void theRoundPickerOffersRoundsAndLegsWhenTheLastStageHasNoRoundsYet() {
        // One season only, so the round picker is the only picker this test opens.
        server.put("score/v4/league/seasons", "{\"seasons\":[{\"seasonId\":\"2025\",\"seasonName\":\"2025/26赛季\"}]}");
        // Group g1 has one round with two legs in boList. Group g2, the last, has no rounds yet.
        server.put("score/data/bank/soccer/schedule/round/select", "{\"groupRoundBo\":[{\"groupId\":\"g1\",\"groupName\":\"资格赛\","
                + "\"roundList\":[{\"round\":\"第1轮\",\"boList\":[\"首回合\",\"次回合\"]}]},{\"groupId\":\"g2\",\"groupName\":\"正赛\",\"roundList\":[]}]}");
        // The answer names g2 as the current group with an empty round, so the schedule opens on
        // 正赛.
        server.put("score/data/bank/soccer/schedule/round/detail", "{\"currGroupId\":\"g2\",\"currRound\":\"\",\"matches\":["
                + "{\"matchId\":\"5003\",\"matchState\":0,\"matchTime\":1767225600000,\"hostTeamName\":\"示例主队\",\"guestTeamName\":\"示例客队\"}]}");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        // Opens the league page directly with sport 1, league "11" and season "2025", skipping the
        // data tab.
        ActivityLauncher.startMatchLibDetail(main, new MatchLibDetailParams(1, "11", "2025"));
        MatchLibDetailActivity league = Robolectric.buildActivity(MatchLibDetailActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        View page = league.getWindow().getDecorView();
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.findByText(page, "赛程") != null, 20_000));
        assertNotNull(AppDriver.tapText(page, "赛程"));
        // the schedule opens on the last stage; a tap on its name opens the picker
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.findByText(page, "正赛") != null, 20_000));
        // Tapping the stage name opens a dialog. It is recognised by its first wheel,
        // opv_dialog_round_select1.
        assertNotNull(AppDriver.tapText(page, "正赛"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.latestDialog() != null && AppDriver.latestDialog().isShowing()
                && AppDriver.latestDialog().findViewById(R.id.opv_dialog_round_select1) != null, 5_000));
        View picker = AppDriver.latestDialog().getWindow().getDecorView();
        // All three wheels (stages, rounds and legs) must show, even though the current stage has
        // no rounds.
        assertTrue("the stages' wheel", picker.findViewById(R.id.opv_dialog_round_select1).isShown());
        assertTrue("the rounds' wheel", picker.findViewById(R.id.opv_dialog_round_select2).isShown());
        assertTrue("the legs' wheel", picker.findViewById(R.id.opv_dialog_round_select3).isShown());
    }

    @Test
    public void removeOnAFollowedLeagueSendsTheRemoval() {
        // followFlag 1 marks the league as followed, so the page offers 移除.
        server.put("score/v9/league/info", "{\"cnName\":\"英格兰超级联赛\",\"followFlag\":1}");
        // The removal answer reports 0 of 10 followed leagues.
        server.put("score/remove/follow/hot/tournament", "{\"num\":0,\"maxNum\":10}");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        ActivityLauncher.startMatchLibDetail(main, new MatchLibDetailParams(1, "11", "2025"));
        MatchLibDetailActivity league = Robolectric.buildActivity(MatchLibDetailActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        View page = league.getWindow().getDecorView();
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.texts(page).contains("移除"), 20_000));
        // 移除 asks the removal, not another add, and the league then shows 添加
        assertTrue(league.findViewById(R.id.ll_match_lib_attention).performClick());
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.texts(page).contains("添加"), 20_000));
        // All recorded requests are joined into one string and searched. The removal must carry
        // tournamentId "11", and no add request may be present.
        String asked = server.requests().toString();
        assertTrue(asked, asked.contains("score/remove/follow/hot/tournament") && asked.contains("\"tournamentId\":\"11\"")
                && !asked.contains("score/add/follow/hot/tournament"));
    }

    @Test
    public void aBasketballLeaguesBestRetryShowsItsRowsAlone() {
        // A basketball league with one season and one category, 得分.
        server.put("score/v4/league/seasons", "{\"seasons\":[{\"seasonId\":\"2025\",\"seasonName\":\"2025赛季\"}]}");
        server.put("score/data/bank/basketball/best/type", "[{\"statType\":1,\"statName\":\"得分\",\"column\":1,\"columnName\":\"得分\"}]");
        // The first stat request is refused with status 500 and the message 数据统计中, so the page
        // shows a placeholder.
        server.put("score/data/bank/basketball/best/stat", 500, "数据统计中", "[]");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        ActivityLauncher.startMatchLibDetail(main, new MatchLibDetailParams(2, "11", "2025"));
        MatchLibDetailActivity league = Robolectric.buildActivity(MatchLibDetailActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        View page = league.getWindow().getDecorView();
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "最佳") != null, 20_000));
        assertNotNull(AppDriver.tapText(page, "最佳"));
        // The placeholder is looked up once and reused, both for the refusal's text and for its
        // retry.
        View placeholder = page.findViewById(R.id.pv_best_team_placeholder);
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.texts(placeholder).contains("数据统计中"), 20_000));
        // the retry's rows show alone, without the refusal above them
        server.put("score/data/bank/basketball/best/stat", "[{\"teamOrPlayerId\":\"401\",\"name\":\"示例篮球队\",\"total\":\"88\"}]");
        // The retry asks the stat route again, which now answers one team row.
        assertNotNull(AppDriver.tapText(placeholder, "重新加载"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("示例篮球队"), 20_000));
        // Once the rows show, the placeholder must be hidden rather than left above them.
        assertFalse(AppDriver.texts(page), placeholder.isShown());
    }

    @Test
    public void aScheduleWhoseLastGroupHasNoRoundsYetListsItsMatches() {
        server.put("score/v4/league/seasons", "{\"seasons\":[{\"seasonId\":\"2025\",\"seasonName\":\"2025/26赛季\"}]}");
        // Group 小组赛 has round 1. The last group, 淘汰赛 (g2), has an empty round list.
        server.put("score/data/bank/soccer/schedule/round/select", "{\"groupRoundBo\":[{\"groupId\":\"g1\",\"groupName\":\"小组赛\","
                + "\"roundList\":[{\"round\":\"1\"}]},{\"groupId\":\"g2\",\"groupName\":\"淘汰赛\",\"roundList\":[]}]}");
        // The detail answer names g2 with an empty round and one match 5003.
        server.put("score/data/bank/soccer/schedule/round/detail", "{\"currGroupId\":\"g2\",\"currRound\":\"\",\"matches\":["
                + "{\"matchId\":\"5003\",\"matchState\":0,\"matchTime\":1767225600000,\"hostTeamName\":\"示例主队\",\"guestTeamName\":\"示例客队\"}]}");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        ActivityLauncher.startMatchLibDetail(main, new MatchLibDetailParams(1, "11", "2025"));
        MatchLibDetailActivity league = Robolectric.buildActivity(MatchLibDetailActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        View page = league.getWindow().getDecorView();
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "赛程") != null, 20_000));
        assertNotNull(AppDriver.tapText(page, "赛程"));
        // no default group or round: the last group, which has no rounds yet, is asked and its matches show
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.findByText(page, "示例主队") != null, 20_000));
        // The current stage's name, 淘汰赛, shows above its matches.
        assertTrue(AppDriver.texts(page), AppDriver.texts(page).contains("淘汰赛"));
        // The detail request must name the last group, groupId=g2.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/data/bank/soccer/schedule/round/detail")
                && r.query != null && r.query.contains("groupId=g2")));
    }

    @Test
    public void aFootballLeaguesBestTabListsTheSoccerBestStats() {
        // openFootballBest leaves the page on the 最佳 tab with six categories and two rows
        // programmed.
        View page = openFootballBest();

        // the football league asks the soccer best-stat address for its first category, and the rows show
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.texts(page).contains("示例射手队 | 42"), 20_000));
        // The first category in openFootballBest has statType 7. It and the current season 2025
        // must appear in the stat request's query.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/data/bank/soccer/best/stat/new")
                && r.query != null && r.query.contains("seasonId=2025") && r.query.contains("statType=7")));
        // both lists lay out all their items: the six categories and the two rows, none cut
        View best = (View) page.findViewById(R.id.fl_best_container).getParent();
        RecyclerView categories = best.findViewById(R.id.rcv_best_team_archive);
        RecyclerView bests = best.findViewById(R.id.rcv_best_team_container);
        // showsAll(categories, 6) checks that all six categories are laid out within the list's
        // height. showsAll(bests, 2) does the same for the two rows.
        assertTrue(AppDriver.runUntil(() -> showsAll(categories, 6) && showsAll(bests, 2), 5_000));

        // a refused answer for another category shows its placeholder; the rows of the retry take its place
        server.put("score/data/bank/soccer/best/stat/new", 500, "数据统计中", "[]");
        // A different category asks the stat route again, this time getting the refusal.
        assertNotNull(AppDriver.tapText(best, "助攻"));
        View placeholder = best.findViewById(R.id.pv_best_team_placeholder);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(placeholder).contains("数据统计中"), 20_000));
        // The refusal is lifted before retrying, so 重新加载 brings the two rows back.
        server.put("score/data/bank/soccer/best/stat/new", FOOTBALL_BEST_ROWS);
        assertNotNull(AppDriver.tapText(placeholder, "重新加载"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(best).contains("示例射手队"), 20_000));
        // After the retry the team placeholder must be hidden.
        assertFalse(AppDriver.texts(best), placeholder.isShown());

        // 球队's rows refused, then 球员's categories: 球员 shows only its own state,
        // and its retry asks 球员's categories
        server.put("score/data/bank/soccer/best/stat/new", 500, "数据统计中", "[]");
        // 射门 is refused too, leaving the team side on its placeholder.
        assertNotNull(AppDriver.tapText(best, "射门"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(placeholder).contains("数据统计中"), 20_000));
        // The player categories' route is refused with 网络异常, and only then is 球员 tapped.
        server.put("score/data/bank/soccer/best/type/new", 500, "网络异常", "[]");
        assertNotNull(AppDriver.tapText(best, "球员"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(best).contains("网络异常"), 20_000));
        // The player side must not show the team side's refusal text.
        assertFalse(AppDriver.texts(best), AppDriver.texts(best).contains("数据统计中"));
        // the player tab's categories answered empty: only 暂无数据 shows, and a season change asks no rows
        server.put("score/data/bank/soccer/best/type/new", "[]");
        // The request count is taken before the retry. Only requests made after it are examined
        // below.
        int before = server.requests().size();
        // The player side's retry is in pv_best_whole_placeholder, not in the team rows'
        // placeholder.
        assertNotNull(AppDriver.tapText(best.findViewById(R.id.pv_best_whole_placeholder), "重新加载"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(best).contains("暂无数据"), 20_000));
        String retried = server.requests().subList(before, server.requests().size()).toString();
        // The retry asked only the player categories (type=2) and, with empty categories, asked no
        // stat rows.
        assertTrue(retried, retried.contains("best/type/new") && retried.contains("type=2") && !retried.contains("best/stat/new"));
        assertFalse(AppDriver.texts(best), AppDriver.texts(best).contains("重新加载"));
        // Counts stat requests so far, so any new one after the season change can be detected.
        long asked = server.requests().stream().filter(r -> r.route.equals("score/data/bank/soccer/best/stat/new")).count();
        ScoresTabTest.pickSecondSeason(page, "2025/26赛季");
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("2024/25赛季"), 5_000));
        // Over 3 seconds no new stat request may appear: with no player categories, a season
        // change must ask no rows.
        assertFalse(AppDriver.runUntil(() -> server.requests().stream()
                .filter(r -> r.route.equals("score/data/bank/soccer/best/stat/new")).count() > asked, 3_000));
    }

    /**
     * Overrides the class's 780 dp screen height with 640 dp, so rows and buttons may start
     * outside the window.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onASmallScreenTheFootballBestTabStillSwitchesToPlayers() {
        View page = openFootballBest();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("示例射手队 | 42"), 20_000));
        // every row, and a refused answer's 重新加载, can be brought into the window and used
        View best = (View) page.findViewById(R.id.fl_best_container).getParent();
        RecyclerView bests = best.findViewById(R.id.rcv_best_team_container);
        assertTrue(AppDriver.runUntil(() -> showsAll(bests, 2), 5_000));
        // Both team rows must be scrollable fully into the window.
        assertTrue(reachable(bests.getChildAt(0)) && reachable(bests.getChildAt(1)));
        server.put("score/data/bank/soccer/best/stat/new", 500, "数据统计中", "[]");
        assertNotNull(AppDriver.tapText(best, "助攻"));
        View placeholder = best.findViewById(R.id.pv_best_team_placeholder);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(placeholder).contains("数据统计中"), 20_000));
        // The refusal's 重新加载 must also be reachable, or a user could not retry on this screen.
        assertTrue(reachable(AppDriver.findByText(placeholder, "重新加载")));
        server.put("score/data/bank/soccer/best/stat/new", FOOTBALL_BEST_ROWS);
        assertNotNull(AppDriver.tapText(placeholder, "重新加载"));
        assertTrue(AppDriver.runUntil(() -> showsAll(bests, 2), 20_000));
        // tvCountry is the view checked as 球员. It must have a height, so it was not squeezed away
        // on this screen.
        View player = page.findViewById(R.id.tvCountry);
        assertTrue("球员 is " + player.getHeight() + " px high", player.getHeight() > 0);
        // Answers the player tab's rows before the click, so its rows can arrive with 示例前锋 and 9.
        server.put("score/data/bank/soccer/best/stat/new", "[{\"teamOrPlayerId\":\"501\",\"name\":\"示例前锋\",\"total\":\"9\"}]");
        assertTrue(player.performClick());
        // The player click must ask the categories with type=2.
        assertTrue(AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("score/data/bank/soccer/best/type/new")
                && r.query != null && r.query.contains("type=2")), 20_000));
        assertTrue(player.isSelected());
        // the players' rows come in before the test ends
        assertTrue(AppDriver.texts(best), AppDriver.runUntil(() -> AppDriver.texts(best).contains("示例前锋 | 9"), 20_000));
    }

    /**
     * Two team rows in the order shown, totals 42 and 30. The first is checked as "示例射手队 | 42".
     */
    private static final String FOOTBALL_BEST_ROWS = "[{\"teamOrPlayerId\":\"301\",\"name\":\"示例射手队\",\"total\":\"42\"},"
            + "{\"teamOrPlayerId\":\"302\",\"name\":\"示例二队\",\"total\":\"30\"}]";

    /** Opens a football league (six best categories, two rows each) on its 最佳 tab; returns the page. */
    private View openFootballBest() {
        server.put("score/v4/league/seasons", "{\"seasons\":[{\"seasonId\":\"2025\",\"seasonName\":\"2025/26赛季\"},{\"seasonId\":\"2024\",\"seasonName\":\"2024/25赛季\"}]}");
        // Six categories with statType 7 to 12; 进球 (7) comes first.
        server.put("score/data/bank/soccer/best/type/new", "[{\"statType\":7,\"statName\":\"进球\",\"column\":1,\"columnName\":\"进球\"},"
                + "{\"statType\":8,\"statName\":\"助攻\"},{\"statType\":9,\"statName\":\"射门\"},{\"statType\":10,\"statName\":\"传球\"},"
                + "{\"statType\":11,\"statName\":\"抢断\"},{\"statType\":12,\"statName\":\"扑救\"}]");
        // Every stat request answers the two rows until a test replaces the route.
        server.put("score/data/bank/soccer/best/stat/new", FOOTBALL_BEST_ROWS);
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        ActivityLauncher.startMatchLibDetail(main, new MatchLibDetailParams(1, "11", "2025"));
        MatchLibDetailActivity league = Robolectric.buildActivity(MatchLibDetailActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        View page = league.getWindow().getDecorView();
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "最佳") != null, 20_000));
        // Leaves the page on the 最佳 tab. Its first category's rows then load.
        assertNotNull(AppDriver.tapText(page, "最佳"));
        return page;
    }

    /** Brings v into the window as a scroll would; true when all of it then lies in the window. */
    private static boolean reachable(View v) {
        // Asks the ancestors to scroll the whole of v into view at once (immediate true).
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        // Runs the main looper's queued work, so the scroll and layout settle before v's location
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // True only if v has height and both its top and bottom lie within the root view. A view
        // 100 px high whose top is at 1200 in a 1280 px root fails, since 1300 > 1280.
        return v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= v.getRootView().getHeight();
    }

    /** The list lays out n items, each within its bounds. */
    private static boolean showsAll(RecyclerView list, int n) {
        // The list needs exactly n children, with the last one having height and its bottom no
        // lower than the list's height. For n = 2, child 1's bottom must be ≤ getHeight(); a
        // cut-off last row fails.
        return list.getChildCount() == n && list.getChildAt(n - 1).getHeight() > 0
                && list.getChildAt(n - 1).getBottom() <= list.getHeight();
    }
}
