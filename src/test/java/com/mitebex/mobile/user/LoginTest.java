/*
 * Tests phone-and-password sign-in from the me tab. openLogin reaches the login page from the
 * header. fillPasswordForm switches to the password form, fills the phone and password, ticks the
 * agreement and taps login. The tests prime passport and usercenter routes, then check
 * LoginManager's state, the tv_error text, whether the page finishes, and which routes were
 * requested, including the captcha check at passport/app/v4/validate/gee/check. Teardown logs out
 * so a successful sign-in does not leak into later tests.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** Signing in with phone and password from the me tab, through the captcha and the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * One user record answers both the password login and getUserInfo. Its uid 10086 is what
     * getUid2 must return afterwards.
     */
    private static final String USER = "{\"uid\":10086,\"nickName\":\"球迷小王\",\"mobile\":\"13812345678\",\"token\":\"tok-1\"}";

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

    /**
     * Each call starts the main activity afresh and builds the login activity from the Intent that
     * the header tap started.
     */
    private UserLoginActivity openLogin() {
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        assertTrue(me.getView().findViewById(R.id.rl_me).performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        return Robolectric.buildActivity(UserLoginActivity.class, next).setup().get();
    }

    private void fillPasswordForm(UserLoginActivity login, String phone, String password) {
        UserDriver.pause(); // the app ignores a second tap within 500 ms of the last one
        assertTrue(login.findViewById(R.id.tv_password_login).performClick());
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPass)).setText(password);
        ((CheckBox) login.findViewById(R.id.rbRead)).setChecked(true);
        assertTrue(login.findViewById(R.id.btLogin).performClick());
    }

    @Test
    public void passwordLoginPassesTheCaptchaSignsInAndClosesTheLoginPage() {
        server.put("passport/app/login/password", USER);
        server.put("usercenter/app/user/getUserInfo", USER);
        UserLoginActivity login = openLogin();
        // the Huawei sign-in shows only on the F1 channel; this build names none
        assertEquals(View.GONE, login.findViewById(R.id.iv_huawei_single).getVisibility());

        fillPasswordForm(login, "13812345678", "abc12345");

        // Sign-in is confirmed through LoginManager rather than through the UI.
        assertTrue("signed in", AppDriver.runUntil(LoginManager::isLoggedIn, 10_000));
        assertEquals(10086L, LoginManager.getUid2());
        assertTrue(AppDriver.runUntil(login::isFinishing, 10_000));
        String sent = server.requests().toString();
        // The captcha check route must appear in the log alongside the password login carrying the
        // phone number.
        assertTrue(sent, sent.contains("passport/app/v4/validate/gee/check"));
        assertTrue(sent, sent.contains("passport/app/login/password") && sent.contains("13812345678"));
    }

    @Test
    public void aPasswordWithoutDigitsIsRefusedBeforeAnythingIsSent() {
        UserLoginActivity login = openLogin();
        // Counting the requests before the form is filled lets the check consider only the
        // requests sent after it.
        int before = server.requests().size();

        fillPasswordForm(login, "13812345678", "abcdefgh");

        // The condition never holds, so this simply runs for the 300 limit. That gives any request
        // the tap would start time to go out.
        AppDriver.runUntil(() -> false, 300);
        String error = ((TextView) login.findViewById(R.id.tv_error)).getText().toString();
        // abcdefgh has no digit, so it must be refused locally with this message, and no password
        // login is requested.
        assertEquals("请输入6-16位字母和数字组合的密码", error);
        String sent = server.requests().subList(before, server.requests().size()).toString();
        assertTrue(sent, !sent.contains("passport/app/login/password"));
        assertTrue(!LoginManager.isLoggedIn());
    }

    @Test
    public void aServerRefusalShowsItsMessageAndStaysSignedOut() {
        // The refusal uses code 1001 with message 密码错误. The page must show that message in
        // tv_error.
        server.put("passport/app/login/password", 1001, "密码错误", "null");
        UserLoginActivity login = openLogin();

        fillPasswordForm(login, "13812345678", "abc12345");

        TextView error = login.findViewById(R.id.tv_error);
        assertTrue(AppDriver.runUntil(() -> "密码错误".contentEquals(error.getText()), 10_000));
        // After the refusal the password field must be empty and the page must still be open.
        assertEquals("", ((EditText) login.findViewById(R.id.etPass)).getText().toString());
        assertTrue(!LoginManager.isLoggedIn());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void afterSwitchingToCodeLoginOneTapTicksTheAgreement() {
        UserLoginActivity login = openLogin();
        UserDriver.pause();
        assertTrue(login.findViewById(R.id.tv_phone_logn).performClick());

        // After switching to code login, one tap on rbReadParent must tick rbRead.
        assertTrue(login.findViewById(R.id.rbReadParent).performClick());
        assertTrue(((CheckBox) login.findViewById(R.id.rbRead)).isChecked());
    }

    @Test
    public void afterAFailedPasswordCaptchaTheCodeRequestSendsTheCode() {
        // The captcha check is refused first, so the password attempt stops at the captcha.
        server.put("passport/app/v4/validate/gee/check", 1001, "验证失败", "null");
        UserLoginActivity login = openLogin();
        fillPasswordForm(login, "13812345678", "abc12345");
        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("validate/gee/check"), 10_000));
        UserDriver.pause();

        // The route is primed again without a refusal before the code request.
        server.put("passport/app/v4/validate/gee/check", "\"\"");
        assertTrue(login.findViewById(R.id.tv_phone_logn).performClick());
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText("13812345678");
        assertTrue(login.findViewById(R.id.getAuthCode).performClick());

        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("usercenter/app/user/getAuthCode"), 10_000));
        String sent = server.requests().toString();
        // The code request must reach getAuthCode, and the failed password login must not be sent.
        assertTrue(sent, !sent.contains("passport/app/login/password"));
    }
}
