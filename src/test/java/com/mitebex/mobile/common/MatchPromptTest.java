package com.mitebex.mobile.common;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.dialog.MatchPromptDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** Job A14: a followed match about to start pops up on the screen the user is on. */
@RunWith(RobolectricTestRunner.class)
public class MatchPromptTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void aFollowedMatchStartingSoonIsPromptedAfterSignIn() {
        long start = System.currentTimeMillis() + 3 * 60 * 1000;
        server.put("score/app/followed/matchAttention", "[{\"matchId\":5001,\"sportType\":1,\"matchTime\":" + start + ","
                + "\"leagueName\":\"英超\",\"hostTeamName\":\"阿森纳\",\"guestTeamName\":\"切尔西\"}]");
        FdtyMainActivity main = AppDriver.startToMain();

        UserInfo user = new Gson().fromJson("{\"uid\":1001,\"userName\":\"球迷1001\",\"token\":\"tk-1001\"}", UserInfo.class);
        LoginManager.setUserInfo(user);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).post(user);

        assertTrue("both sports asked", AppDriver.runUntil(() -> server.requests().stream()
                .filter(r -> r.route.endsWith("app/followed/matchAttention")).count() >= 2, 10_000));
        MatchPromptDialog[] shown = new MatchPromptDialog[1];
        assertTrue("prompt shown", AppDriver.runUntil(() -> (shown[0] = AppDriver.find(main.getWindow().getDecorView(), MatchPromptDialog.class, p -> true)) != null
                && shown[0].isShow() && AppDriver.texts(shown[0]).contains("阿森纳"), 10_000));
        String text = AppDriver.texts(shown[0]);
        assertTrue(text, text.contains("切尔西"));
    }
}
