/*
 * Walks from the me tab header to the login page, then through 忘记密码 to the password-reset page.
 * There it enters a phone number, requests a code, types the code and the new password twice, and
 * submits. The test requires that the code went out with appRegisterTk, that the ticket the server
 * returned came back in appSetPassword, and that the page closes.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.login.UserFindPassActivity;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** "忘记密码" on the login page: the SMS code is exchanged for a ticket and the new password set with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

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
    public void theCodeBuysATicketThatSetsTheNewPassword() {
        // Priming appRegisterTk to answer tk ticket-42 lets the test find that ticket in the later
        // appSetPassword request. This shows the two calls are chained.
        server.put("usercenter/app/user/appRegisterTk", "{\"tk\":\"ticket-42\"}");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        assertTrue(me.getView().findViewById(R.id.rl_me).performClick());
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                AppDriver.nextStarted(main, 5_000)).setup().get();

        assertTrue(login.findViewById(R.id.tvForgetPassword).performClick());
        Intent next = AppDriver.nextStarted(login, 5_000);
        assertNotNull(next);
        assertEquals(UserFindPassActivity.class.getName(), next.getComponent().getClassName());
        UserFindPassActivity find = Robolectric.buildActivity(UserFindPassActivity.class, next).setup().get();

        ((EditText) find.findViewById(R.id.et_find_phone)).setText("13812345678");
        assertTrue(find.findViewById(R.id.tv_find_send_code).performClick());
        // The test waits for a request that carries the phone number, so the send-code step has
        // run before the code is typed.
        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("13812345678"), 10_000));
        ((EditText) find.findViewById(R.id.et_find_code)).setText("864213");
        ((EditText) find.findViewById(R.id.et_find_password)).setText("newpass88");
        ((EditText) find.findViewById(R.id.et_find_password_again)).setText("newpass88");
        assertTrue(find.findViewById(R.id.bt_find_submit).performClick());

        // The page finishing marks the end of the flow. Only after that are the recorded requests
        // inspected.
        assertTrue(AppDriver.runUntil(find::isFinishing, 10_000));
        String sent = server.requests().toString();
        assertTrue(sent, sent.contains("usercenter/app/user/appRegisterTk") && sent.contains("864213"));
        // Both routes must appear, with the typed code 864213 and the primed ticket each somewhere
        // in the log.
        assertTrue(sent, sent.contains("usercenter/app/user/appSetPassword") && sent.contains("ticket-42"));
    }
}
