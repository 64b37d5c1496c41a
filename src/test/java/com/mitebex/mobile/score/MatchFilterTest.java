/*
 * Opens the football list's filter from the scores tab, drops one handicap line, confirms, and
 * checks that the list reloads with only the matches of the kept lines. The filter route gives
 * each line the ids of its matches, and the count the screen shows is the number of distinct ids
 * among the picked lines. The list route gets a new answer before confirming, so the reload after
 * the filter closes returns the filtered matches, and the request log shows which ids were sent.
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.score.ui.match.filter.MatchFilterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** The filter button of the football list filters it by a handicap line the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MatchFilterTest {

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
    public void pickingAHandicapLineFiltersTheFootballList() {
        // Lines and ids: handicap 0.5 → 9101, 9102; handicap 1 → 9104; over/under 2.5 → 9101. All
        // picked gives the distinct ids 9101, 9102, 9104, three matches; dropping the 1 line
        // leaves 9101 and 9102, two.
        server.put("score/v2/filter/search", "{\"asiaRate\":[{\"oValue\":\"0.5\",\"matchIds\":\"9101,9102\"},"
                + "{\"oValue\":\"1\",\"matchIds\":\"9104\"}],\"dxRate\":[{\"oValue\":\"2.5\",\"matchIds\":\"9101\"}]}");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        Fragment home = ScoresTabTest.openScoresFragment(main);
        // 红队 and 青队 are rows of the unfiltered list, so 青队 missing later comes from the filter and
        // not from an empty load.
        ScoresTabTest.pageRows(home, "红队", "青队");
        // The filter button lies in the parent fragment's view, not in the current page's.
        View filterButton = ScoresTabTest.currentPage(home).getParentFragment().getView().findViewById(R.id.ivMatchFilter);
        assertTrue(filterButton.performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(MatchFilterActivity.class.getName(), next.getComponent().getClassName());
        // The football list passes sportId 1 to the filter screen.
        assertEquals(1, next.getIntExtra("sportId", 0));

        ActivityController<MatchFilterActivity> filter = Robolectric.buildActivity(MatchFilterActivity.class, next).setup();
        View page = filter.get().getWindow().getDecorView();
        boolean lines = AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page);
            return t.contains("让球") && t.contains("大小球") && t.contains("0.5球") && t.contains("1球");
        }, 20_000);
        assertTrue(AppDriver.texts(page) + ScoresTabTest.rowTexts(page), lines);

        // every line starts picked; the user drops the 1 line and keeps 0.5
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.texts(page).contains("已选3场"), 5_000));
        assertTrue(ScoresTabTest.tap(page, "1球"));
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.texts(page).contains("已选2场"), 5_000));

        // the server answers the filtered request with the matches of that line
        server.put("score/v13/recoup/queryAllByStatus", "{\"going\":{\"count\":2,\"matchIds\":[9101,9102],\"matches\":["
                + "{\"matchId\":9101,\"sportType\":1,\"matchTime\":1765000000000,\"status\":2,\"statusCode\":1,\"leagueId\":501,"
                + "\"leagueName\":\"示例联赛\",\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\",\"hostTeamScore\":1,\"guestTeamScore\":0},"
                + "{\"matchId\":9102,\"sportType\":1,\"matchTime\":1765000000000,\"status\":2,\"statusCode\":20,\"leagueId\":501,"
                + "\"leagueName\":\"示例联赛\",\"hostTeamName\":\"绿队\",\"guestTeamName\":\"黄队\",\"hostTeamScore\":2,\"guestTeamScore\":2}]},"
                + "\"uncoming\":{\"count\":0,\"matchIds\":[],\"matches\":[]},\"finished\":{\"count\":0,\"matchIds\":[],\"matches\":[]},"
                + "\"matchIds\":[9101,9102]}");
        // The queryAllByStatus answer above must be in place before this tap, because closing the
        // filter makes the list ask that route again.
        assertTrue(ScoresTabTest.tap(page, "确定"));
        assertTrue(filter.get().isFinishing());

        // A one-slot array lets the lambda keep the last row text for the failure message, since a
        // captured local must be effectively final.
        String[] rows = new String[1];
        boolean filtered = AppDriver.runUntil(() -> {
            rows[0] = ScoresTabTest.rowTexts(ScoresTabTest.currentPage(home).getView());
            return rows[0].contains("红队") && rows[0].contains("绿队") && !rows[0].contains("青队");
        }, 20_000);
        assertTrue(rows[0], filtered);
        // The reload asks with "isAll":0 and the kept ids joined as "9101,9102".
        assertTrue(server.requests().stream().anyMatch(r -> r.route.endsWith("queryAllByStatus") && r.body != null
                && r.body.contains("\"isAll\":0") && r.body.contains("9101,9102")));
    }
}
