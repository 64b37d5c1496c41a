/*
 * Covers the 其他 and 电竞 pages of the scores tab, whose sport tabs show only once a first start has
 * kept the server's tab list. secondStart launches the main screen, waits for the tab-list request
 * and for its JSON under KEY_SCORE_MATCH_TAB_JSON in SpUtil, then launches again and returns that
 * second activity. Each test puts its answers first and reads pages through ScoresTabTest's
 * helpers.
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.information.InfoDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBaseballSetLanguageDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreTennisBallSetLanguageDialog;
import com.mitebex.mobile1.score.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/**
 * The "其他" (tennis, baseball) and "电竞" pages of the scores tab. Their sport tabs come
 * from the server's tab list, which the app keeps from one start to the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SportTabsTest {

    /**
     * A fresh server for each test, as in ScoresTabTest.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
        // Runs after every test, so a menu answer put by one test, such as the switched-off
        // baseball, is not kept for later ones.
        InfoDriver.forgetMenuConfig();
    }

    /** A first start fetches the tab list; the main screen of the next start builds its pages from it. */
    private FdtyMainActivity secondStart() {
        AppDriver.launchMain(new Intent()).get();
        // Waits for the exact tab-list route, then separately for the saved JSON, since a request
        // having been made does not mean its answer has been written yet.
        assertTrue(AppDriver.runUntil(() -> server.requests().stream()
                .anyMatch(r -> r.route.equals("support/app/main/getMatchTabList")), 20_000));
        assertTrue(AppDriver.runUntil(() -> !SpUtil.getString("KEY_SCORE_MATCH_TAB_JSON", "").isEmpty(), 20_000));
        // Only this second activity builds its pages from the kept list.
        return AppDriver.launchMain(new Intent()).get();
    }

    @Test
    public void eSportsPageShowsTheGamesAndTheirMatches() {
        // Put before the first start, so both starts get this answer.
        server.put("esport-score/data/api/v1/matches", "{\"going\":[{\"matchId\":\"8001\",\"matchType\":101,"
                + "\"leagueName\":\"示例电竞杯\",\"status\":2,\"hostName\":\"火队\",\"awayName\":\"冰队\","
                + "\"hostScore\":\"1\",\"awayScore\":\"0\"}],\"uncoming\":[],\"finish\":[]}");
        FdtyMainActivity main = secondStart();
        View home = ScoresTabTest.openScoresTab(main);
        assertTrue(ScoresTabTest.shows(home, "电竞"));
        assertTrue(ScoresTabTest.tap(home, "电竞"));
        // The && means rows are waited for only once the game tabs show; rows are read from the
        // whole home view.
        boolean shown = ScoresTabTest.shows(home, "CS:GO", "英雄联盟")
                && AppDriver.runUntil(() -> ScoresTabTest.rowTexts(home).contains("火队"), 20_000);
        // On failure, the message holds both the screen's texts and the row texts.
        assertTrue(AppDriver.texts(home) + " rows: " + ScoresTabTest.rowTexts(home), shown);
    }

    @Test
    public void otherSportsPageShowsTennisMatches() {
        // One running match of sportType 5 between 甲选手 and 乙选手, put only on
        // score/v10/queryAllByStatus.
        server.put("score/v10/queryAllByStatus", "{\"going\":{\"count\":1,\"matchIds\":[9501],\"matches\":["
                + "{\"matchId\":9501,\"sportType\":5,\"matchTime\":1765000000000,\"status\":2,\"statusCode\":1,"
                + "\"leagueId\":601,\"leagueName\":\"示例网球赛\",\"hostTeamName\":\"甲选手\",\"guestTeamName\":\"乙选手\","
                + "\"hostTeamScore\":1,\"guestTeamScore\":0}]},\"uncoming\":{\"count\":0,\"matchIds\":[],\"matches\":[]},"
                + "\"finished\":{\"count\":0,\"matchIds\":[],\"matches\":[]},\"matchIds\":[9501]}");
        FdtyMainActivity main = secondStart();
        View home = ScoresTabTest.openScoresTab(main);
        assertTrue(ScoresTabTest.shows(home, "其他"));
        assertTrue(ScoresTabTest.tap(home, "其他"));
        // Both the tennis and the baseball tab must show, then the tennis row.
        boolean shown = ScoresTabTest.shows(home, "网球", "棒球")
                && AppDriver.runUntil(() -> ScoresTabTest.rowTexts(home).contains("甲选手"), 20_000);
        assertTrue(AppDriver.texts(home) + " rows: " + ScoresTabTest.rowTexts(home), shown);
    }

    /** A language chosen in the tennis or baseball settings names that sport's rows from then on. */
    @Test
    public void aLanguageChosenForTennisOrBaseballNamesItsRows() {
        // each page keeps the matches of its own sport: 9501 is tennis, 9502 baseball
        server.put("score/v10/queryAllByStatus", "{\"going\":{\"count\":2,\"matchIds\":[9501,9502],\"matches\":["
                + "{\"matchId\":9501,\"sportType\":5,\"matchTime\":1765000000000,\"status\":2,\"statusCode\":1,"
                + "\"leagueId\":601,\"leagueName\":\"示例网球赛\",\"hostTeamName\":\"甲选手\",\"guestTeamName\":\"乙选手\","
                + "\"enHostTeamName\":\"Player A\",\"hostTeamScore\":1,\"guestTeamScore\":0},"
                + "{\"matchId\":9502,\"sportType\":3,\"matchTime\":1765000000000,\"status\":2,\"statusCode\":1,"
                + "\"leagueId\":602,\"leagueName\":\"示例棒球赛\",\"hostTeamName\":\"丙队\",\"guestTeamName\":\"丁队\","
                + "\"tcHostTeamName\":\"丙隊\",\"hostTeamScore\":3,\"guestTeamScore\":2}]},\"uncoming\":{\"count\":0,\"matchIds\":[],\"matches\":[]},"
                + "\"finished\":{\"count\":0,\"matchIds\":[],\"matches\":[]},\"matchIds\":[9501,9502]}");
        FdtyMainActivity main = secondStart();
        View home = ScoresTabTest.openScoresTab(main);
        // The home view is kept from before the tap, and helpers read through it as the 其他 page
        // fills in.
        assertTrue(ScoresTabTest.tap(home, "其他"));
        assertTrue(ScoresTabTest.shows(home, "网球", "棒球")
                && AppDriver.runUntil(() -> ScoresTabTest.rowTexts(home).contains("甲选手"), 20_000));
        try {
            // The language dialog is built on the main activity and clicked directly, without
            // opening any settings screen.
            ScoreTennisBallSetLanguageDialog tennis = new ScoreTennisBallSetLanguageDialog(main);
            tennis.show();
            // English switches the tennis names to the enHostTeamName value, Player A.
            assertTrue(tennis.findViewById(R.id.tv_english).performClick());
            assertTrue(ScoresTabTest.rowTexts(home), AppDriver.runUntil(() -> ScoresTabTest.rowTexts(home).contains("Player A"), 5_000));

            // The baseball sub-tab is chosen before its dialog, so the rows read next are
            // baseball's.
            assertTrue(ScoresTabTest.tap(home, "棒球"));
            assertTrue(ScoresTabTest.rowTexts(home), AppDriver.runUntil(() -> ScoresTabTest.rowTexts(home).contains("丙队"), 20_000));
            ScoreBaseballSetLanguageDialog baseball = new ScoreBaseballSetLanguageDialog(main);
            baseball.show();
            // Traditional picks the tcHostTeamName value, 丙隊 in place of 丙队.
            assertTrue(baseball.findViewById(R.id.tv_traditional).performClick());
            assertTrue(ScoresTabTest.rowTexts(home), AppDriver.runUntil(() -> ScoresTabTest.rowTexts(home).contains("丙隊"), 5_000));
        } finally {
            // Back to the process defaults for the tests that follow in this JVM.
            Constants.ScoreTennisballSet.Companion.setSetCount(1);
            Constants.ScoreBaseballSet.Companion.setSetCount(1);
        }
    }

    /** With baseball switched off in the server's menu config, the "其他" page offers a tab only for the sport it has a page for. */
    @Test
    public void otherSportsPageHasATabOnlyForEachPageItBuilds() {
        // The single menu entry matchToggleTwo with isView "0" is what this test relies on to
        // switch baseball off.
        server.put("support/v2/support/menu/list", "{\"list\":[{\"id\":\"matchToggleTwo\",\"isView\":\"0\"}]}");
        // A start of its own fetches the menu config before secondStart's two launches.
        AppDriver.startToMain();
        assertTrue(AppDriver.runUntil(() -> server.requests().stream()
                .anyMatch(r -> r.route.equals("support/v2/support/menu/list")), 20_000));
        // secondStart launches twice more, so the tab list is kept with the menu config already in
        // place.
        View home = ScoresTabTest.openScoresTab(secondStart());
        assertTrue(ScoresTabTest.tap(home, "其他"));
        assertTrue(ScoresTabTest.shows(home, "网球"));
        // 网球 present and 棒球 absent together show that the page has a tab only for its tennis page.
        assertFalse(AppDriver.texts(home), AppDriver.texts(home).contains("棒球"));
    }
}
