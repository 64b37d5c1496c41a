/*
 * Checks the sign-in prompt for a signed-out viewer in a playing room. The room's live detail and
 * the channel info with forceLoginSwitch are put on a local StandInServer, and the room is built
 * directly from an Intent. The clock is then moved on one second at a time: first until the
 * MatchLiveLoginDialog appears, which must be cancelable, and then until it stops being
 * cancelable. Finally the prompt's sign-in button must start the login page.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.common.dialog.MatchLiveLoginDialog;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** A signed-out viewer who has watched a playing stream for two minutes is asked to sign in; the prompt opens the login page. */
@RunWith(RobolectricTestRunner.class)
public class LoginWallTest {

    /**
     * Recreated for each test and stopped after it.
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

    /**
     * Returns the prompt only once its view exists, so a dialog that has been added but not yet
     * shown still counts as absent; null when there is none.
     */
    private static MatchLiveLoginDialog loginPrompt(FdtyStreamActivity stream) {
        for (Fragment f : stream.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchLiveLoginDialog && f.getView() != null) {
                return (MatchLiveLoginDialog) f;
            }
        }
        return null;
    }

    @Test
    public void twoMinutesOfWatchingSignedOutAskForALogin() {
        // playAddr is itself a JSON string holding an origin_flv address, hence the doubled
        // escaping.
        server.put("live-product/app/v1/getLiveDetail", "{\"anchorId\":\"1002\",\"roomId\":\"r2\",\"chatId\":\"c2\",\"matchId\":\"0\",\"sportId\":\"2\",\"leagueId\":\"0\","
                + "\"hotCount\":\"10\",\"playAddr\":\"{\\\"origin_flv\\\":\\\"http://127.0.0.1/live.flv\\\"}\","
                + "\"anchorDetail\":{\"userId\":\"u2\",\"roomId\":\"r2\",\"nickname\":\"测试主播乙\",\"fans\":\"8\",\"fansType\":\"0\"}}");
        // The channel info turns forceLoginSwitch on, which the later checks depend on.
        server.put("live-product/anonymous/v1/get/channel/info", "{\"serviceType\":1,\"forceLoginSwitch\":true}");
        AppDriver.startToMain();
        Intent room = new Intent(RuntimeEnvironment.getApplication(), FdtyStreamActivity.class).putExtra(ParamsUtil.KEY_PARAMS, new LiveParams("1002"));
        FdtyStreamActivity stream = Robolectric.buildActivity(FdtyStreamActivity.class, room).setup().get();
        assertTrue("the room plays", AppDriver.runUntil(() -> AppDriver.texts(stream.getWindow().getDecorView()).contains("测试主播乙"), 20_000));
        // Right after the room shows the anchor, no prompt may be up yet.
        assertEquals(null, loginPrompt(stream));

        // At most 125 one-second steps, a 5 s margin past two minutes; the loop stops as soon as
        // the prompt appears.
        for (int s = 0; s < 125 && loginPrompt(stream) == null; s++) {
            AppDriver.advance(Duration.ofSeconds(1));
        }
        MatchLiveLoginDialog prompt = loginPrompt(stream);
        assertNotNull("the login prompt after two minutes", prompt);
        // the two-minute prompt is a hint that can be closed; past five minutes the login is forced
        assertTrue("the hint can be closed", prompt.isCancelable());
        // At most 185 more steps, which reaches past the 300 s mark even when the prompt came at
        // about 120 s.
        for (int s = 0; s < 185 && prompt.isCancelable(); s++) {
            AppDriver.advance(Duration.ofSeconds(1));
        }
        assertFalse("the login is forced past five minutes", prompt.isCancelable());
        // clickText returns whether a view with this text was found and clicked.
        assertTrue(AppDriver.clickText(prompt.getView(), "立即登录"));
        // Waits up to 5 s for the started activity, since the start can be posted.
        Intent login = AppDriver.nextStarted(stream, 5_000);
        assertNotNull("the login page", login);
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
