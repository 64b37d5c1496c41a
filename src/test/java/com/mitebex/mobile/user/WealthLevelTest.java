/*
 * Signs in, serves a level-3 wealth record, opens the me tab and taps its 财富等级 row, then checks
 * that the wealth page shows the level, the experience still missing and the percentage. Each test
 * gets a fresh server on the data folder and ends by logging out and stopping it.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.UserWealthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The wealth level from the me tab's "财富等级": level, what is missing to the next, progress. */
@RunWith(RobolectricTestRunner.class)
public class WealthLevelTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Logging out in teardown keeps this test's sign-in out of the next test.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void wealthPageShowsTheServersLevelAndTheWayToTheNext() {
        UserDriver.signIn(server);
        // The response is registered after sign-in and before the main screen starts, so the me
        // tab's first fetch gets it. Its numbers are 800 of 1000 experience with 200 missing, but
        // the percentage is 40, not 800/1000 = 80%, so the "40%" check proves the page shows the
        // served percentage rather than working it out.
        server.put("usercenter/app/user/getUserWealth", "{\"userId\":\"10086\",\"wealthLevel\":3,\"wealthExperience\":800,"
                + "\"nextWealthExperience\":1000,\"wealthLevelImg\":\"http://127.0.0.1/w3.png\","
                + "\"nextWealthLevelDifferExperience\":200,\"experiencePercentage\":40}");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        RecyclerView grid = me.getView().findViewById(R.id.user_rv);
        // The row is clicked only once the wealth data has loaded and the grid shows the row,
        // waiting at most 10 000 ms.
        assertTrue(AppDriver.runUntil(() -> LoginManager.getUserWealth() != null && AppDriver.texts(grid).contains("财富等级"), 10_000));

        assertTrue(UserDriver.clickRow(grid, "财富等级"));
        // Null means no activity was started within 5 000 ms.
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(UserWealthActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records a started intent and does not launch it, so the page is built
        // from that intent to receive its extras.
        UserWealthActivity page = Robolectric.buildActivity(UserWealthActivity.class, next).setup().get();

        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page.getWindow().getDecorView()).contains("V3"), 10_000));
        String shown = AppDriver.texts(page.getWindow().getDecorView());
        // Level 4 is one past the served level 3, and 200 is the served
        // nextWealthLevelDifferExperience.
        assertTrue(shown, shown.contains("还需要200经验值达到4级"));
        assertTrue(shown, shown.contains("40%"));
    }
}
