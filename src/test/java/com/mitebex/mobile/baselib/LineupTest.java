/*
 * Checks that a football match whose detail payload carries hasLineup shows a 阵容 tab, and that
 * opening the tab lists both coaches, the starters and a substitute from the lineup route. Before
 * each test, startServer gives the test a fresh StandInServer, and stopServer ends it afterwards.
 * The test primes the routes with put before it opens the page. It then reads server.requests() to
 * confirm that the lineup was asked for with the match id in the query.
 */
package com.mitebex.mobile.baselib;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.score.ui.detail.activity.FdtyFbActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** The line-up tab of a football match (coaches, starters and substitutes of both teams). */
@RunWith(RobolectricTestRunner.class)
public class LineupTest {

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
    @Config(qualifiers = "w360dp-h1600dp")
    public void theLineupTabListsCoachesStartersAndSubstitutes() {
        // MATCH has only one closing brace, its last character, so this replace adds hasLineup as
        // a final field of the same object.
        server.put("score/v5/match/match", MatchDetailTest.MATCH.replace("}", ",\"hasLineup\":\"1\"}"));
        // The host list holds one starter (substitute 0) and one substitute (substitute 1), and
        // the guest list holds one starter, so all five names asserted below come from this
        // payload.
        server.put("score/soccer/match/lineup/new", "{\"hostCoachName\":\"红队主帅\",\"guestCoachName\":\"蓝队主帅\","
                + "\"hostTeamMatchLineupList\":[{\"playerId\":1,\"playerName\":\"红一号\",\"shirtNumber\":\"1\",\"positionOften\":\"门将\",\"substitute\":0},"
                + "{\"playerId\":2,\"playerName\":\"红替补\",\"shirtNumber\":\"12\",\"positionOften\":\"后卫\",\"substitute\":1}],"
                + "\"guestTeamMatchLineupList\":[{\"playerId\":3,\"playerName\":\"蓝九号\",\"shirtNumber\":\"9\",\"positionOften\":\"前锋\",\"substitute\":0}]}");
        View page = MatchDetailTest.openDetail(1001, 1, FdtyFbActivity.class);
        // The tab label is polled first because openTab asserts that the label exists and fails at
        // once if the page has not drawn it yet.
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "阵容") != null, 20_000));
        MatchDetailTest.openTab(page, "阵容");
        // Passing the page's text as the message puts the whole screen into the failure report
        // when the five names never all show within the limit.
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page);
            return t.contains("红队主帅") && t.contains("蓝队主帅") && t.contains("红一号") && t.contains("蓝九号") && t.contains("红替补");
        }, 20_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/soccer/match/lineup/new")
                && r.query != null && r.query.contains("matchId=1001")));
    }
}
