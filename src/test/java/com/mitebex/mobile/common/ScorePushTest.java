package com.mitebex.mobile.common;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.im.ThirdImClient;
import com.mitebex.mobile1.common.im.iminterface.PushUtils;
import com.mitebex.mobile1.score.ui.home.ui.MatchHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;
import server.StandInServer;

/** Live score push and the goal pop-up: a score push in the football list room reaches the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ScorePushTest {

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
    public void aGoalPushedInTheFootballListRoomShowsInTheListRow() {
        FdtyMainActivity main = AppDriver.startToMain();
        assertTrue("IM logged in", ImLogin.runStartedPushAndImServices());

        assertTrue(AppDriver.clickText(main.findViewById(R.id.tab_selector), "赛事"));
        Fragment[] home = new Fragment[1];
        assertTrue("the scores tab shows", AppDriver.runUntil(
                () -> (home[0] = AppDriver.visibleFragment(main)) instanceof MatchHomeFragment, 20_000));
        View list = home[0].getView();
        // 红队 1:0 蓝队, in play, from the stand-in's score list (row: minute | host score | guest score | - | host | guest)
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("| 1 | 0 | - | 红队 | 蓝队"), 20_000));

        // the football page on screen joins the football list room
        String room = PushUtils.getInstance().getSportRoomId(1);
        assertTrue("joined the football list room", AppDriver.runUntil(() -> ThirdImClient.enterTimeMap.containsKey(room), 10_000));

        RongIMClient.getInstance().receiveFromOtherUser(room, "score-server",
                TextMessage.obtain("{\"sportId\":1,\"matchId\":9101,\"hostTeamScore\":2,\"guestTeamScore\":0,\"timePlayed\":1920}"));

        // the push (another sender in the room) raises the host score in the row
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("| 2 | 0 | - | 红队 | 蓝队"), 10_000));
    }
}
