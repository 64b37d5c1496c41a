/*
 * Exercises SpendPwActivity, reached through the me tab's gear and the settings row, for setting a
 * payment password. openFromSettings signs in and walks that path, building each activity from the
 * intent the previous one started. fill then sets both passwords and the code and taps confirm.
 * The tests cover a matching pair sent to setPayPassword and a mismatched pair stopped before any
 * request. A third test, on a 360 by 760 dp screen, gives the purse data a non-empty password,
 * expects the 重置消费密码 title, and checks where the title bar, form and confirm button sit.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.widget.AnimationEditText;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.AccountSettingActivity;
import com.mitebex.mobile1.user.ui.account.activity.SpendPwActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** Setting a payment password from settings, with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPasswordTest {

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
     * The two hops must happen in order: settings is built from main's next intent, and the
     * payment page from the next intent started by settings. The class name check fails fast if
     * another row's page was started.
     */
    private SpendPwActivity openFromSettings() {
        UserDriver.signIn(server);
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        assertTrue(me.getView().findViewById(R.id.iv_setting).performClick());
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class,
                AppDriver.nextStarted(main, 5_000)).setup().get();
        assertTrue(settings.findViewById(R.id.set_spend_password).performClick());
        Intent next = AppDriver.nextStarted(settings, 5_000);
        assertNotNull(next);
        assertEquals(SpendPwActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SpendPwActivity.class, next).setup().get();
    }

    /**
     * The fields are set with setText rather than key events, and there is a pause before confirm
     * is tapped once.
     */
    private void fill(SpendPwActivity page, String password, String again, String code) {
        ((AnimationEditText) page.findViewById(R.id.edit_spend_password)).setText(password);
        ((AnimationEditText) page.findViewById(R.id.edit_return_spend_password)).setText(again);
        ((EditText) page.findViewById(R.id.common_edit_spend_code)).setText(code);
        UserDriver.pause();
        assertTrue(page.findViewById(R.id.tv_center_amend_password).performClick());
    }

    @Test
    public void aMatchingPasswordAndCodeAreSentAndThePageCloses() {
        // The purse data carries an empty password. The page requests it on open, and the wait
        // below confirms that request before the form is filled.
        server.put("usercenter/app/user/getConsumerPurseData", "{\"balance\":\"0\",\"password\":\"\"}");
        SpendPwActivity page = openFromSettings();
        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("getConsumerPurseData"), 5_000));

        // The two passwords are equal. The code differs from them, so each can be told apart in
        // the request log.
        fill(page, "135790", "135790", "246810");

        assertTrue(AppDriver.runUntil(page::isFinishing, 10_000));
        assertEquals("消费密码设置成功", ShadowToast.getTextOfLatestToast());
        String sent = server.requests().toString();
        // The code must reach the setPayPassword request.
        assertTrue(sent, sent.contains("usercenter/app/user/setPayPassword") && sent.contains("246810"));
        // The plain password text must appear in no logged request.
        assertTrue(sent, !sent.contains("135790"));
    }

    @Test
    public void twoDifferentEntriesAreRefusedWithoutAsking() {
        server.put("usercenter/app/user/getConsumerPurseData", "{\"balance\":\"0\",\"password\":\"\"}");
        SpendPwActivity page = openFromSettings();

        // The two passwords differ only in the last digit.
        fill(page, "135790", "135791", "246810");

        // The predicate never holds, so this waits out the full 300 ms before checking that no
        // request was sent and the page stayed open.
        AppDriver.runUntil(() -> false, 300);
        assertEquals("两次输入的消费密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
        assertTrue(!server.requests().toString().contains("setPayPassword"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void theTitleBarIsOnTopAndConfirmComesUnderTheForm() {
        // A non-empty stored password; the title is then expected to read 重置消费密码.
        server.put("usercenter/app/user/getConsumerPurseData", "{\"balance\":\"0\",\"password\":\"e10adc\"}");
        SpendPwActivity page = openFromSettings();
        View bar = page.findViewById(R.id.commonTitleBar);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(bar).contains("重置消费密码"), 5_000));

        View content = page.findViewById(android.R.id.content);
        assertEquals(AppDriver.top(content), AppDriver.top(bar));
        // Takes the lowest bottom edge among the four form views, which confirm must start at or
        // below.
        int formBottom = 0;
        for (int id : new int[]{R.id.edit_spend_password, R.id.edit_return_spend_password,
                R.id.common_edit_spend_code, R.id.get_auth_code_spend_password}) {
            formBottom = Math.max(formBottom, AppDriver.bottom(page.findViewById(id)));
        }
        View amend = page.findViewById(R.id.tv_center_amend_password);
        float dp = page.getResources().getDisplayMetrics().density;
        assertTrue(AppDriver.top(amend) + " under " + formBottom, AppDriver.top(amend) >= formBottom);
        // Integer arithmetic: a content width of 1080 px needs confirm at least 810 px wide.
        assertTrue(amend.getWidth() + " of " + content.getWidth(), amend.getWidth() >= content.getWidth() * 3 / 4);
        // 40 dp is converted to pixels with the display density, so at density 3 it needs 120 px.
        assertTrue(amend.getHeight() + " px", amend.getHeight() >= 40 * dp);
        assertTrue(AppDriver.bottom(amend) <= AppDriver.bottom(content));
        View service = page.findViewById(R.id.tv_service);
        assertTrue(service.isShown());
        // The service view must be shown and must start at or below the title bar's bottom.
        assertTrue(AppDriver.top(service) + " under " + AppDriver.bottom(bar), AppDriver.top(service) >= AppDriver.bottom(bar));
    }
}
