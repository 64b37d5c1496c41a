/*
 * Checks the player page reached from a line-up row. After a player-detail reply is put on the
 * server, the main activity is launched and BasketBallPlayerDetailActivity.start is called as the
 * row would call it. The captured Intent is built into the page, whose texts must show the
 * player's two names, position and shirt number and two tab titles. The server must also have seen
 * a player-detail request naming player "501".
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** A player row of a team's line-up opens the player page with the server's player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PlayerPageTest {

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
    public void playerPageShowsThePlayerAndItsTabs() {
        // Only these fields are given; the shirt number 9 is expected on the page as the text "9".
        server.put("score/app/data/bank/soccer/player/detail", "{\"cnPlayerName\":\"示例球员\",\"enPlayerName\":\"Sample Player\","
                + "\"position\":\"前锋\",\"shirtNumber\":9,\"teamId\":11}");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        // what a football line-up row does (MatchLibTeamRcvAdapter)
        BasketBallPlayerDetailActivity.start(main, "501", false);
        // start() was given main, so the Intent is read off main's next started activity.
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(BasketBallPlayerDetailActivity.class.getName(), next.getComponent().getClassName());

        View page = Robolectric.buildActivity(BasketBallPlayerDetailActivity.class, next).setup().get().getWindow().getDecorView();
        // shows() is given the player's names, position and number from the reply, and the two tab
        // titles "概况" and "比赛".
        boolean shown = ScoresTabTest.shows(page, "示例球员", "Sample Player", "前锋", "9", "概况", "比赛");
        assertTrue(AppDriver.texts(page), shown);
        // The id passed to start() must appear in the request's query; contains("501") matches it
        // anywhere in the query string.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/app/data/bank/soccer/player/detail")
                && r.query != null && r.query.contains("501")));
    }
}
