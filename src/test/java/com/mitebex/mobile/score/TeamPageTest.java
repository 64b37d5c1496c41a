/*
 * Tests the team detail activity: opening it by a standings row's route, its header, season
 * picker, 数据 table, rotation, collapsing header, and the 赛程 page's tabs, filters, refresh and
 * refusal. Each test puts its answers before the activity is built with Robolectric, then polls
 * texts through ScoresTabTest.shows. The field activity is set by scheduleOnTheCupAtHome and
 * aRefusedScheduleOffersReload, and the pull-down test reads it, so that helper must run first.
 * SCHEDULE and CUP_AT_HOME tie schedule requests to the 杯赛 tab's season and the home filter.
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibTeamDetailScheduleFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import server.StandInServer;

/** A team page opened as a standings row opens it shows the team and its season tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class TeamPageTest {

    /**
     * Restarted for each test with the stubs data.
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

    @Test
    public void teamPageShowsTheTeamAndItsTabs() {
        server.put("score/data/bank/soccer/team/baseInfo", "{\"cnName\":\"示例红队\",\"enName\":\"Red FC\",\"logoUrl\":\"\",\"followFlag\":false}");
        // Two seasons, 2025/26 marked default, so the page opens on it and the picker's second
        // position is 2024/25.
        server.put("score/data/bank/soccer/team/timeSelect", "[{\"year\":\"2025/26\",\"seasonIdArray\":\"2025\",\"leagueNameArray\":\"示例联赛\",\"defaultActive\":true},"
                + "{\"year\":\"2024/25\",\"seasonIdArray\":\"2024\",\"leagueNameArray\":\"示例联赛\",\"defaultActive\":false}]");
        // This schedule lists 示例蓝队, which must vanish once the same route is refused later.
        server.put("score/data/bank/soccer/team/survey/schedule", "[{\"matchTime\":\"2025-08-16\",\"round\":\"第1轮\",\"hostTeamName\":\"示例红队\","
                + "\"hostTeamScore\":\"2\",\"guestTeamScore\":\"1\",\"guestTeamName\":\"示例蓝队\"}]");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        // what a standings row of the league page does (IntegralScoreSubAdapter)
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                .withInt("sportId", 1).withInt("teamId", 11).navigation(main);
        // Robolectric records the started activity instead of running it; the recorded intent
        // carries the extras the route set.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(next != null && MatchLibTeamDetailActivity.class.getName().equals(next.getComponent().getClassName()));

        // The team page is built from that recorded intent, so it sees exactly what the route
        // passed.
        View page = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, next).setup().get().getWindow().getDecorView();
        boolean shown = ScoresTabTest.shows(page, "示例红队", "Red FC", "2025/26", "概况", "赛程", "数据", "阵容");
        assertTrue(AppDriver.texts(page), shown);
        // 11 must appear in the query or the body; String.valueOf writes a null query as "null",
        // so the concatenation never throws.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/data/bank/soccer/team/baseInfo")
                && (String.valueOf(r.query) + r.body).contains("11")));

        assertTrue(AppDriver.texts(page), ScoresTabTest.shows(page, "示例蓝队"));

        // the season: turned to the other season and confirmed, the page takes it; its 概况 answer is refused
        server.put("score/data/bank/soccer/team/survey/schedule", 500, "服务繁忙", "null");
        // pickSecondSeason taps the shown 2025/26 and confirms the second option; getOptionsWv1
        // gives the first wheel's view.
        View wheel = ScoresTabTest.pickSecondSeason(page, "2025/26").getOptionsWv1();
        // More than half the page's width: with a 720 px page, the wheel needs over 360 px.
        assertTrue("the seasons' wheel is " + wheel.getWidth() + " px wide", wheel.getWidth() > page.getWidth() / 2);
        assertTrue(AppDriver.texts(page), ScoresTabTest.shows(page, "2024/25"));
        // and the 概况 page's season line follows the picked season
        assertTrue(AppDriver.texts(page), ScoresTabTest.shows(page, "赛季 2024/25"));
        // under 重新加载 no match of the earlier season is listed
        assertTrue(AppDriver.texts(page), ScoresTabTest.shows(page, "重新加载"));
        // Read once, after the 重新加载 wait, so the earlier list has had time to go.
        assertFalse(AppDriver.texts(page), AppDriver.texts(page).contains("示例蓝队"));

        // 数据: the team's averages are filled from its answer
        server.put("score/data/bank/soccer/team/tabSelect", "[{\"selectName\":\"联赛\",\"seasonIdArray\":\"2024\"}]");
        // Goal rows arrive as hostGuestType 3, 1, 2. The expected table puts type 1 under 总 (11
        // played, 2 with 0 goals, 9 with 7+), type 2 under 主 (6 and 1) and type 3 under 客 (5 and
        // 1), so row order comes from the type, not the answer's order.
        server.put("score/data/bank/soccer/team/data/stat", "{\"avgStat\":{\"ballPossession\":\"55\"},\"goal\":["
                + "{\"hostGuestType\":3,\"matchSize\":\"5\",\"goal0\":\"1\"},{\"hostGuestType\":1,\"matchSize\":\"11\",\"goal0\":\"2\","
                + "\"goalMoreOrEqual7\":\"9\"},{\"hostGuestType\":2,\"matchSize\":\"6\",\"goal0\":\"1\"}],\"goalTime\":[],"
                + "\"loseTime\":[],\"corner\":[],\"halfFull\":[]}");
        // tabSelect and data/stat are put before the tap, so the 数据 page's first requests get
        // them.
        AppDriver.tapText(page, "数据");
        // ballPossession "55" is shown as 55%.
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> ScoresTabTest.shows(page, "55%"), 5000));
        // the 进球总数 table: its header row, then 总, 主 and 客 cell by cell
        assertTrue(AppDriver.texts(page), ScoresTabTest.shows(page, "进球总数 | 已赛 | 0球 | 1球 | 2球 | 3球 | 4球 | 5球 | 6球 | 7+ | "
                + "总 | 11 | 2 | 9 | 主 | 6 | 1 | 客 | 5 | 1 | "));
    }

    @Test
    public void afterARotationTheOverviewStillAsksForItsTeam() {
        // The same team answer as the first test, with a single default season.
        server.put("score/data/bank/soccer/team/baseInfo", "{\"cnName\":\"示例红队\",\"enName\":\"Red FC\",\"logoUrl\":\"\",\"followFlag\":false}");
        server.put("score/data/bank/soccer/team/timeSelect", "[{\"year\":\"2025/26\",\"seasonIdArray\":\"2025\",\"defaultActive\":true}]");
        server.put("score/data/bank/soccer/team/survey/schedule", "[{\"matchTime\":\"2025-08-16\",\"round\":\"第1轮\",\"hostTeamName\":\"示例红队\","
                + "\"hostTeamScore\":\"2\",\"guestTeamScore\":\"1\",\"guestTeamName\":\"示例蓝队\"}]");
        // The extras go straight into the intent, without the route used in the first test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class).putExtra("sportId", 1).putExtra("teamId", 11);
        ActivityController<MatchLibTeamDetailActivity> team = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup();
        View first = team.get().getWindow().getDecorView();
        assertTrue(AppDriver.texts(first), ScoresTabTest.shows(first, "示例蓝队"));

        // the screen is turned: the restored 概况 page asks this team's matches again, not team 0's
        int before = server.requests().size();
        // recreate destroys and rebuilds the activity as a rotation would, restoring its
        // fragments.
        team.recreate();
        View page = team.get().getWindow().getDecorView();
        assertTrue(AppDriver.texts(page), ScoresTabTest.shows(page, "示例蓝队"));
        List<StandInServer.Request> asked = server.requests().subList(before, server.requests().size());
        assertTrue(asked.toString(), asked.stream().anyMatch(r -> r.route.equals("score/data/bank/soccer/team/survey/schedule")));
        // Every schedule request after the rebuild must carry teamId=11 in its query; one asking
        // for team 0 fails this.
        assertTrue(asked.toString(), asked.stream().filter(r -> r.route.equals("score/data/bank/soccer/team/survey/schedule"))
                .allMatch(r -> String.valueOf(r.query).contains("teamId=11")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theHeaderCollapsesAndTheTabPagesFillTheScreen() {
        // No schedule answer is put; only the header texts are waited for.
        server.put("score/data/bank/soccer/team/baseInfo", "{\"cnName\":\"示例红队\",\"enName\":\"Red FC\",\"logoUrl\":\"\",\"followFlag\":false}");
        server.put("score/data/bank/soccer/team/timeSelect", "[{\"year\":\"2025/26\",\"seasonIdArray\":\"2025\",\"defaultActive\":true}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class).putExtra("sportId", 1).putExtra("teamId", 11);
        View page = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(AppDriver.texts(page), ScoresTabTest.shows(page, "示例红队", "概况"));

        ((AppBarLayout) page.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        View pager = page.findViewById(R.id.vp_match_lib_container);
        Rect shown = new Rect();
        // The pager's visible part must exceed three quarters of the page height: with a 1280 px
        // page, over 960 px. It is polled for up to 2000.
        boolean fills = AppDriver.runUntilInTime(() -> pager.getGlobalVisibleRect(shown) && shown.height() > page.getHeight() * 3 / 4, 2000);
        assertTrue("the tab pages show " + shown.height() + " px of " + page.getHeight(), fills);
        // the activity's fade: the team's name moves into the title bar
        assertEquals(1f, page.findViewById(R.id.rl_detail_title).getAlpha(), 0f);
    }

    @Test
    public void aPullDownOnTheScheduleAsksForTheShownTabAndFilterAgain() {
        // Leaves 赛程 on 杯赛 with 主场 chosen, and sets activity for pullDown.
        View schedule = scheduleOnTheCupAtHome();

        // a finger pull-down asks for 杯赛 at home again, lists the answer and the header goes back
        server.put(SCHEDULE, scheduleAgainst("示例白队"));
        // Pulls on the activity the helper stored.
        AppDriver.pullDown(activity);
        // Exactly 2 matching requests: one from the helper's 主场 tap and one from the pull-down.
        assertTrue(server.requests().toString(), AppDriver.runUntilInTime(() -> server.requests().stream().filter(CUP_AT_HOME).count() == 2, 10_000));
        SmartRefreshLayout refresh = schedule.findViewById(R.id.srl_match_lib_refresh_layout);
        // None is the refresh layout's idle state, reached once the pull's request has finished.
        assertTrue("the refresh is " + refresh.getState(), AppDriver.runUntilInTime(() -> refresh.getState() == RefreshState.None, 10_000));
        assertTrue(AppDriver.texts(schedule), ScoresTabTest.shows(schedule, "示例白队"));
    }

    @Test
    public void aMinuteLaterTheScheduleStillShowsTheChosenTabAndFilter() {
        View schedule = scheduleOnTheCupAtHome();

        // 61 s on the page: the interval's first tick asks for 杯赛 at home again, not for the tabs
        server.put(SCHEDULE, scheduleAgainst("示例灰队"));
        // Earlier requests are skipped, so only those made after the clock moves are checked.
        int before = server.requests().size();
        // 61 s is just past a minute, enough for the interval's first tick.
        AppDriver.advance(Duration.ofSeconds(61));
        assertTrue(server.requests().toString(), AppDriver.runUntil(() -> server.requests().stream().skip(before)
                .anyMatch(r -> r.route.equals(SCHEDULE)), 10_000));
        List<StandInServer.Request> after = server.requests().subList(before, server.requests().size());
        // Every schedule request after the tick still carries season 3025 and hostGuestType=2.
        assertTrue(after.toString(), after.stream().filter(r -> r.route.equals(SCHEDULE)).allMatch(CUP_AT_HOME));
        // The tabs are not asked for again, so the chosen tab cannot be reset from a new tab list.
        assertTrue(after.toString(), after.stream().noneMatch(r -> r.route.equals("score/data/bank/soccer/team/tabSelect")));
        assertTrue(AppDriver.texts(schedule), ScoresTabTest.shows(schedule, "示例灰队"));
        // 杯赛 is still the chosen tab (white on the chosen background), 联赛 is not
        assertEquals(Color.WHITE, ((TextView) AppDriver.findByText(schedule, "杯赛")).getCurrentTextColor());
        assertEquals(Color.parseColor("#959db0"), ((TextView) AppDriver.findByText(schedule, "联赛")).getCurrentTextColor());
    }

    /** The 赛程's tabs and list are refused: the page offers 重新加载 and shows no tab strip. */
    @Test
    public void aRefusedScheduleOffersReload() {
        server.put("score/data/bank/soccer/team/baseInfo", "{\"cnName\":\"示例红队\",\"enName\":\"Red FC\",\"logoUrl\":\"\",\"followFlag\":false}");
        server.put("score/data/bank/soccer/team/timeSelect", "[{\"year\":\"2025/26\",\"seasonIdArray\":\"2025\",\"defaultActive\":true}]");
        server.put("score/data/bank/soccer/team/tabSelect", 500, "服务繁忙", "null");
        // The tabs and the list are both refused before launch.
        server.put(SCHEDULE, 500, "服务繁忙", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class).putExtra("sportId", 1).putExtra("teamId", 11);
        // Stored in the shared field, as the helper does.
        activity = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        assertTrue(AppDriver.texts(page), ScoresTabTest.shows(page, "示例红队", "赛程"));
        AppDriver.tapText(page, "赛程");
        // The schedule fragment is found by type among the activity's fragments.
        View schedule = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchLibTeamDetailScheduleFragment).findFirst().get().getView();
        assertTrue(AppDriver.texts(schedule), ScoresTabTest.shows(schedule, "服务繁忙", "重新加载"));
        // and no empty tab strip above it
        View tabs = schedule.findViewById(R.id.fl_schedule_round_container);
        // The tab container must end GONE, since the refused tabs leave nothing to show in it.
        assertTrue(AppDriver.runUntil(() -> tabs.getVisibility() == View.GONE, 5000));
    }

    /**
     * Shared by scheduleOnTheCupAtHome and the tests that call it; null until one of them builds
     * the activity.
     */
    private MatchLibTeamDetailActivity activity;

    /** Opens a team's 赛程 with two tabs, then picks 杯赛 and 主场; returns the 赛程 page. */
    private View scheduleOnTheCupAtHome() {
        server.put("score/data/bank/soccer/team/baseInfo", "{\"cnName\":\"示例红队\",\"enName\":\"Red FC\",\"logoUrl\":\"\",\"followFlag\":false}");
        server.put("score/data/bank/soccer/team/timeSelect", "[{\"year\":\"2025/26\",\"seasonIdArray\":\"2025\",\"defaultActive\":true}]");
        // Two tabs, 联赛 with season 2025 and 杯赛 with 3025; CUP_AT_HOME looks for 3025, so it
        // matches only 杯赛 requests.
        server.put("score/data/bank/soccer/team/tabSelect", "[{\"selectName\":\"联赛\",\"seasonIdArray\":\"2025\"},{\"selectName\":\"杯赛\",\"seasonIdArray\":\"3025\"}]");
        // Each put replaces the previous answer, so the guest team shown after each step shows
        // which request was answered.
        server.put(SCHEDULE, scheduleAgainst("示例绿队"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class).putExtra("sportId", 1).putExtra("teamId", 11);
        activity = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        assertTrue(AppDriver.texts(page), ScoresTabTest.shows(page, "示例红队", "赛程"));
        AppDriver.tapText(page, "赛程");
        // Robolectric draws no frames: the pager's slide to 赛程 is stepped as each frame's draw would
        ViewPager pager = page.findViewById(R.id.vp_match_lib_container);
        View schedule = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchLibTeamDetailScheduleFragment).findFirst().get().getView();
        int[] at = new int[2];
        // computeScroll advances the pager's scroller one step per poll; the schedule page's left
        // edge reaching x 0 means the slide has ended.
        assertTrue(AppDriver.runUntilInTime(() -> {
            pager.computeScroll();
            schedule.getLocationOnScreen(at);
            return at[0] == 0;
        }, 5000));
        // 杯赛 must be visible, with 示例绿队 listed from the first schedule answer.
        assertTrue(AppDriver.texts(schedule), ScoresTabTest.shows(schedule, "杯赛", "示例绿队"));

        // the 杯赛 tab, then 主场: each answer is listed
        server.put(SCHEDULE, scheduleAgainst("示例黄队"));
        // The 杯赛 tap must fetch again, since only a new request can bring 示例黄队.
        AppDriver.tapText(schedule, "杯赛");
        assertTrue(AppDriver.texts(schedule), ScoresTabTest.shows(schedule, "示例黄队"));
        server.put(SCHEDULE, scheduleAgainst("示例紫队"));
        // The 主场 tap brings 示例紫队; the pull-down test counts its request as the first that
        // CUP_AT_HOME matches.
        AppDriver.tapText(schedule, "主场");
        assertTrue(AppDriver.texts(schedule), ScoresTabTest.shows(schedule, "示例紫队"));
        return schedule;
    }

    /**
     * The 赛程 list's route, put and matched by every schedule test.
     */
    private static final String SCHEDULE = "score/data/bank/soccer/team/schedule/detail";

    /**
     * Query and body are joined so that either may carry the parameters; both season 3025 and
     * hostGuestType=2 must appear.
     */
    private static final Predicate<StandInServer.Request> CUP_AT_HOME = r -> r.route.equals(SCHEDULE)
            && (String.valueOf(r.query) + r.body).contains("seasonIdArray=3025") && (String.valueOf(r.query) + r.body).contains("hostGuestType=2");

    /** The 赛程 answer: one match of the team at home against this guest. */
    private static String scheduleAgainst(String guest) {
        // One match, id 7, with 示例红队 at home; only the guest changes from one answer to the next,
        // which tells them apart.
        return "[{\"matchId\":\"7\",\"matchTime\":1755372600000,\"hostTeamName\":\"示例红队\",\"guestTeamName\":\"" + guest + "\"}]";
    }
}
