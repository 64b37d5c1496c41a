/*
 * Tests account deletion under Robolectric against a local server. The server is started before
 * each test, and after each test the user is signed out and the server is stopped. The test signs
 * in, waits for the me tab to show the profile nickname, then opens the homepage, account info and
 * the unregister page. Each screen is built from the intent that the screen before it started. It
 * then requests an SMS code, enters one and confirms in a dialog. Finally it checks the request,
 * the signed-out state, the me tab label, and that each page opened on the way finishes while the
 * main screen stays.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.AccountInfoActivity;
import com.mitebex.mobile1.user.ui.account.activity.PersonalHomepageActivity;
import com.mitebex.mobile1.user.ui.account.activity.UnregisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** Deleting the account from the account info page, with the SMS code and a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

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
    public void confirmingWithTheCodeDeletesTheAccountAndSignsOut() {
        UserDriver.signIn(server);
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo",
                "{\"userId\":\"10086\",\"nickname\":\"球迷小王\",\"focusCount\":7,\"fansCount\":42}");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        TextView name = me.getView().findViewById(R.id.tvUsername);
        // Waiting for the nickname shows that the profile reply has been applied before the name
        // is tapped.
        assertTrue(AppDriver.runUntil(() -> "球迷小王".contentEquals(name.getText()), 10_000));
        UserDriver.pause();
        assertTrue(name.performClick());
        PersonalHomepageActivity home = Robolectric.buildActivity(PersonalHomepageActivity.class,
                AppDriver.nextStarted(main, 5_000)).setup().get();
        // 42 is the fansCount from the profile reply above, so seeing it means the homepage has
        // loaded before edit is tapped.
        assertTrue(AppDriver.runUntil(() -> "42".contentEquals(((TextView) home.findViewById(R.id.tv_fan_num)).getText()), 10_000));
        assertTrue(home.findViewById(R.id.tv_user_edit).performClick());
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class,
                AppDriver.nextStarted(home, 5_000)).setup().get();

        assertTrue(account.findViewById(R.id.stvUnregister).performClick());
        Intent next = AppDriver.nextStarted(account, 5_000);
        assertNotNull(next);
        assertEquals(UnregisterActivity.class.getName(), next.getComponent().getClassName());
        UnregisterActivity unregister = Robolectric.buildActivity(UnregisterActivity.class, next).setup().get();

        assertTrue(unregister.findViewById(R.id.getAuthCode).performClick());
        // The code request is confirmed only by the latest toast text, which is polled because the
        // reply arrives later.
        assertTrue(AppDriver.runUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        ((EditText) unregister.findViewById(R.id.cetAuthCode)).setText("135246");
        assertEquals("确认注销", ((TextView) unregister.findViewById(R.id.btSend)).getText().toString());
        // Submitting does not delete at once; it raises a confirmation dialog whose tvSure button
        // must be tapped.
        assertTrue(unregister.findViewById(R.id.btSend).performClick());
        Dialog confirm = AppDriver.latestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("确定", ((TextView) confirm.findViewById(R.id.tvSure)).getText().toString());
        assertTrue(confirm.findViewById(R.id.tvSure).performClick());

        // Sign-out is awaited before the request log is read, because it follows the handled
        // deletion reply.
        assertTrue(AppDriver.runUntil(() -> !LoginManager.isLoggedIn(), 10_000));
        String sent = server.requests().toString();
        // The code typed above must be sent as the authCode form value.
        assertTrue(sent, sent.contains("usercenter/app/user/unregister") && sent.contains("authCode=135246"));
        // Once no user is held, the me tab label reverts to the sign-in text; the same view read
        // at the start is checked.
        assertTrue(AppDriver.runUntil(() -> "登录/注册".contentEquals(name.getText()), 5_000));
        assertFalse(LoginManager.isLoggedIn());
        // the pages opened on the way close: the signed-out user is back on the main screen
        assertTrue("the delete-account page is left", AppDriver.runUntilInTime(unregister::isFinishing, 5_000));
        assertTrue(account.isFinishing() && home.isFinishing());
        // The main screen is the one page that must not finish.
        assertFalse(main.isFinishing());
    }
}
