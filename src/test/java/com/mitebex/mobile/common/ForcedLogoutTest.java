/*
 * Checks that a server reply with code 9527 signs the user out. The test signs in through
 * LoginManager before start. It makes the three user routes answer 9527, opens the Me tab, then
 * advances the clock in 100 ms steps until logout. Afterwards it checks the toast text, that
 * getUserInfo was called, and that the tab selector returns to index 1 while the main activity
 * stays open.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.TabSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** A response with code 9527 logs the signed-in user out and moves the main screen to the data tab. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // LoginManager is used through static calls, so teardown logs out to keep a signed-in user
        // from reaching later tests.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void code9527LogsTheUserOutWithTheServersMessage() {
        LoginManager.setUserInfo(new Gson().fromJson(
                "{\"uid\":1001,\"userName\":\"球迷1001\",\"nickName\":\"球迷\",\"token\":\"tk-1001\"}", UserInfo.class));
        // All three user routes answer 9527 with the same message and null data, so whichever one
        // the Me tab calls first triggers the logout.
        server.put("usercenter/app/user/getUserInfo", 9527, "账号已在其他设备登录", "null");
        server.put("usercenter/app/user/getUserWealth", 9527, "账号已在其他设备登录", "null");
        server.put("usercenter/app/user/getUserInfoByUid", 9527, "账号已在其他设备登录", "null");

        FdtyMainActivity main = AppDriver.startToMain();
        TabSelector<?> tabs = main.findViewById(R.id.tab_selector);
        AppDriver.clickText(tabs, "我的");
        // Each poll moves the virtual clock 100 ms, so posted and delayed tasks get to run.
        assertTrue("logged out", AppDriver.runUntil(() -> {
            AppDriver.advance(Duration.ofMillis(100));
            return !LoginManager.isLoggedIn();
        }, 15_000));
        // The toast repeats the server's message verbatim.
        assertEquals("账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertTrue("the account check asked the server", server.requests().stream()
                .anyMatch(r -> r.route.endsWith("usercenter/app/user/getUserInfo")));
        assertTrue("back on the data tab", AppDriver.runUntil(() -> {
            AppDriver.advance(Duration.ofMillis(100));
            // Index 1 is the data tab the main screen returns to.
            return tabs.getCurrentSelected() == 1;
        }, 5_000));
        assertFalse(main.isFinishing());
    }
}
