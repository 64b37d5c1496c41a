/*
 * Checks that the LoL e-sports detail page, started through LolDetailESportsActivity.start from
 * the main screen, shows the match header and its tabs from the server's match info. The test
 * catches the intent that the start call fires and checks that it carries the match id. It then
 * builds the page from that same intent, and the recorded requests confirm that the info was asked
 * for by id.
 */
package com.mitebex.mobile.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;


import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.match.ui.activity.LolDetailESportsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** An e-sports match detail, opened with the intent its list rows build. */
@RunWith(RobolectricTestRunner.class)
public class ESportsMatchDetailTest {

    /**
     * A new server is started before each test and stopped after it, so answers put in one test
     * never reach another.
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
    public void lolDetailShowsTheMatchHeaderAndItsTabs() {
        // This is set before anything launches, so the detail page's request on this route is
        // answered with this match.
        server.put("score/v5/match/info", "{\"matchId\":\"m7\",\"matchType\":7,\"status\":1,"
                + "\"leagueName\":\"春季赛\",\"hostId\":\"11\",\"hostName\":\"红队\",\"awayId\":\"12\",\"awayName\":\"蓝队\"}");
        FdtyMainActivity main = MatchDriver.launchMain();
        LolDetailESportsActivity.start(main, "m7");
        Intent intent = AppDriver.nextStarted(main, 5_000);
        assertNotNull(intent);
        assertEquals("m7", intent.getStringExtra("matchId"));

        LolDetailESportsActivity page = Robolectric.buildActivity(LolDetailESportsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The host name shows only after the info request answers, so the checks below read a
        // single snapshot taken once it is there.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(root).contains("红队"), 10_000));
        String shown = AppDriver.texts(root);
        assertTrue(shown, shown.contains("春季赛") && shown.contains("蓝队"));
        assertTrue(shown, shown.contains("选手") && shown.contains("数据"));
        assertTrue(server.requests().toString(), server.requests().toString().contains("score/v5/match/info?matchId=m7"));
    }
}
