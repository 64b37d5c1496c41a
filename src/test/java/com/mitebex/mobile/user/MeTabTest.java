/*
 * Checks that the signed-out me tab's texts invite a login and that tapping its rl_me header
 * starts the login activity. The server is started before the test and stopped after it.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The me tab, signed out, and its way to the login page. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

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
    public void signedOutMeTabInvitesToLogInAndTheHeaderOpensLogin() {
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        // texts gathers the tab's shown strings into one string. It serves as both the search
        // target and the failure message.
        String shown = AppDriver.texts(me.getView());
        assertTrue(shown, shown.contains("登录/注册"));
        assertTrue(shown, shown.contains("登录后查看更多精彩内容"));

        assertTrue(me.getView().findViewById(R.id.rl_me).performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull("login page started", next);
        // Only the started Intent's target class is checked. The login page itself is not built
        // here.
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
