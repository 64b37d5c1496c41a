/*
 * Signs a user in through the password form against a local server that answers each route with
 * canned JSON, then checks that a MatchPromptDialog naming the followed match shows on the main
 * activity's window. Each test starts a fresh server before it runs, and logs out before stopping
 * the server afterwards. The followed-match route first answers with a match three minutes away,
 * and the test waits until that route has been requested at least twice. It then swaps in a later
 * match and moves the clock thirty seconds so the app's repeating check prompts again.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.dialog.MatchPromptDialog;
import com.mitebex.mobile1.score.ui.match.manager.MatchPromptManager;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** A followed match about to start pops up on the screen the user is on, at sign-in and by the app's timer. */
@RunWith(RobolectricTestRunner.class)
public class MatchPromptTest {

    /**
     * One body serves both the password-login and user-info routes, so the signed-in user and the
     * fetched profile agree on uid and token.
     */
    private static final String USER = "{\"uid\":1001,\"nickName\":\"球迷1001\",\"mobile\":\"13812345678\",\"token\":\"tk-1001\"}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Route answers are read from this data directory, and server.put in a test sets the
        // answer for a single route.
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Logging out first keeps LoginManager's signed-in state from carrying into the next test.
        LoginManager.logout();
        server.stop();
    }

    /**
     * Builds a one-element JSON array for the followed-match route; start is in epoch
     * milliseconds, sportType is fixed at 1, and host and guest are pasted in without escaping, so
     * they must not contain quotes.
     */
    private static String match(long id, String host, String guest, long start) {
        return "[{\"matchId\":" + id + ",\"sportType\":1,\"matchTime\":" + start + ","
                + "\"leagueName\":\"英超\",\"hostTeamName\":\"" + host + "\",\"guestTeamName\":\"" + guest + "\"}]";
    }

    private static MatchPromptDialog prompt(Activity page, String text) {
        // A one-slot array lets the polling lambda pass the found dialog out, because a lambda can
        // only capture effectively final locals.
        MatchPromptDialog[] shown = new MatchPromptDialog[1];
        // Searching only the page's own decor view ties the prompt to that page; the poll runs for
        // up to 10 000 ms until a dialog there is showing and carries the text.
        AppDriver.runUntil(() -> (shown[0] = AppDriver.find(page.getWindow().getDecorView(), MatchPromptDialog.class, p -> true)) != null
                && shown[0].isShow() && AppDriver.texts(shown[0]).contains(text), 10_000);
        // The text is checked again after polling, so a timeout returns null even if some other
        // prompt was found.
        return shown[0] != null && AppDriver.texts(shown[0]).contains(text) ? shown[0] : null;
    }

    @Test
    public void aFollowedMatchIsPromptedAfterSignInAndOneDueLaterByTheTimer() {
        // The first match starts at now + 180 000 ms (3 × 60 × 1000).
        server.put("score/app/followed/matchAttention", match(5001, "阿森纳", "切尔西", System.currentTimeMillis() + 3 * 60 * 1000));
        server.put("passport/app/login/password", USER);
        server.put("usercenter/app/user/getUserInfo", USER);
        FdtyMainActivity main = AppDriver.startToMain();

        // signing in on the login page, which closes when it succeeds
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(main);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        // The condition never holds, so this only lets 600 ms pass before the first tap.
        AppDriver.runUntil(() -> false, 600); // the app drops a second tap within 500 ms
        assertTrue(login.findViewById(R.id.tv_password_login).performClick());
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText("13812345678");
        ((EditText) login.findViewById(R.id.etPass)).setText("abc12345");
        ((CheckBox) login.findViewById(R.id.rbRead)).setChecked(true);
        assertTrue(login.findViewById(R.id.btLogin).performClick());
        // Sign-in counts as done only when LoginManager reports logged in and the login page is
        // finishing.
        assertTrue("signed in", AppDriver.runUntil(() -> LoginManager.isLoggedIn() && login.isFinishing(), 10_000));

        // One request per sport is expected on the followed-match route before the prompt is
        // looked for.
        assertTrue("both sports asked", AppDriver.runUntil(() -> server.requests().stream()
                .filter(r -> r.route.endsWith("app/followed/matchAttention")).count() >= 2, 10_000));
        // the reminder stands on the page left on top, not on the closing login page
        MatchPromptDialog shown = prompt(main, "阿森纳");
        assertNotNull("prompt shown on the main screen", shown);
        String text = AppDriver.texts(shown);
        assertTrue(text, text.contains("切尔西"));

        // a match today, more than 5.5 minutes away, is followed: the app's 30-second beat asks again
        long start = System.currentTimeMillis() + 5 * 60 * 1000 + 45 * 1000;
        // The next timer request now receives match 5002; start = now + 345 000 ms (300 000 + 45
        // 000), past the 330 000 ms that 5.5 minutes makes.
        server.put("score/app/followed/matchAttention", match(5002, "利物浦", "曼城", start));
        // The manager is told the new start time before the clock moves.
        MatchPromptManager.getInstance().onMatchTimeChanged(5002, start);
        // Thirty seconds of clock time is one beat of the app's timer.
        AppDriver.advance(Duration.ofSeconds(30));
        assertNotNull("prompt shown by the timer", prompt(main, "利物浦"));
    }
}
