/*
 * Follows a WeChat sign-in from the login page through the bind-phone page to a signed-in user. It
 * marks WeChat as installed, stubs the auth answer as unbound, then fakes WeChat's reply by
 * starting WXEntryActivity with SDK extras. It fills in and submits the bind form, and hands the
 * bind page's result back to the login page. The server stubs must be in place before startToMain,
 * and the result is passed along by hand because the activities are built separately.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.wxapi.WXEntryActivity;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.login.ThirdBindPhoneActivity;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** WeChat sign-in from the login page; the server answers "unbound", the phone is bound, the user is signed in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Clears the sign-in reached by this test, so it does not carry into other tests in the
        // same JVM.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void weChatSignInOfAnUnboundAccountBindsThePhoneAndSignsIn() {
        // Registers a com.tencent.mm package with the shadow package manager, so the app sees
        // WeChat as installed.
        UserDriver.installWeChat();
        // isBind false is the answer the test expects to send the user to the bind-phone page
        // instead of straight to sign-in.
        server.put("passport/app/login/third/auth", "{\"isBind\":false}");
        // Both user stubs answer with UserDriver.USER, whose uid 10086 is checked once sign-in
        // completes.
        server.put("usercenter/app/user/bindThirdAccount", UserDriver.USER);
        server.put("usercenter/app/user/getUserInfo", UserDriver.USER);
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        assertTrue(me.getView().findViewById(R.id.rl_me).performClick());
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();

        // The rl_me tap came just before; without this wait the app would drop the WeChat tap as
        // closer than 500 ms.
        UserDriver.pause();
        assertTrue(login.findViewById(R.id.iv_wechat_single).performClick());
        // The WeChat app answers the sign-in request by starting the app's callback page.
        Intent answer = new Intent(login, WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_TYPE, ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0)
                .putExtra(WXAPIFactory.EXTRA_CODE, "wx-code-1")
                .putExtra(WXAPIFactory.EXTRA_STATE, "wx_login");
        // The answer carries the auth command, error code 0 and the code wx-code-1. The callback
        // page is expected to pass it on and finish at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());

        // Waits up to 10 s, because the auth request to the server must complete before the bind
        // page is started.
        Intent bind = AppDriver.nextStarted(login, 10_000);
        assertNotNull("bind-phone page after an unbound third-party account", bind);
        assertEquals(ThirdBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // Shows that the WeChat code reached the server in the auth request.
        assertTrue(server.requests().toString().contains("wx-code-1"));
        ThirdBindPhoneActivity binding = Robolectric.buildActivity(ThirdBindPhoneActivity.class, bind).setup().get();
        ((EditText) binding.findViewById(R.id.et_bind_phone)).setText("13812345678");
        ((EditText) binding.findViewById(R.id.et_bind_code)).setText("246810");
        // The phone and code fields are filled in directly, not typed key by key.
        assertTrue(binding.findViewById(R.id.bt_bind_phone).performClick());
        assertTrue(AppDriver.runUntil(binding::isFinishing, 10_000));
        // RESULT_OK is the result the login page needs to go on to sign-in.
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
        String sent = server.requests().toString();
        // The failing message prints every request sent, so a missing bind call or code can be
        // seen.
        assertTrue(sent, sent.contains("usercenter/app/user/bindThirdAccount") && sent.contains("246810"));

        // Robolectric does not link separately built activities, so the bind page's result code
        // and intent are given to the login page by hand.
        shadowOf(login).receiveResult(bind, shadowOf(binding).getResultCode(), shadowOf(binding).getResultIntent());
        assertTrue("signed in", AppDriver.runUntil(LoginManager::isLoggedIn, 10_000));
        // 10086 comes from the uid in UserDriver.USER.
        assertEquals(10086L, LoginManager.getUid2());
        assertTrue(AppDriver.runUntil(login::isFinishing, 10_000));
    }
}
