package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** Job L5: setting a payment password from settings, with the SMS code. */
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

    private void fill(SpendPwActivity page, String password, String again, String code) {
        ((AnimationEditText) page.findViewById(R.id.edit_spend_password)).setText(password);
        ((AnimationEditText) page.findViewById(R.id.edit_return_spend_password)).setText(again);
        ((EditText) page.findViewById(R.id.common_edit_spend_code)).setText(code);
        UserDriver.pause();
        assertTrue(page.findViewById(R.id.tv_center_amend_password).performClick());
    }

    @Test
    public void aMatchingPasswordAndCodeAreSentAndThePageCloses() {
        server.put("usercenter/app/user/getConsumerPurseData", "{\"balance\":\"0\",\"password\":\"\"}");
        SpendPwActivity page = openFromSettings();
        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("getConsumerPurseData"), 5_000));

        fill(page, "135790", "135790", "246810");

        assertTrue(AppDriver.runUntil(page::isFinishing, 10_000));
        assertEquals("消费密码设置成功", ShadowToast.getTextOfLatestToast());
        String sent = server.requests().toString();
        assertTrue(sent, sent.contains("usercenter/app/user/setPayPassword") && sent.contains("246810"));
        assertTrue(sent, !sent.contains("135790"));
    }

    @Test
    public void twoDifferentEntriesAreRefusedWithoutAsking() {
        server.put("usercenter/app/user/getConsumerPurseData", "{\"balance\":\"0\",\"password\":\"\"}");
        SpendPwActivity page = openFromSettings();

        fill(page, "135790", "135791", "246810");

        AppDriver.runUntil(() -> false, 300);
        assertEquals("两次输入的消费密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
        assertTrue(!server.requests().toString().contains("setPayPassword"));
    }
}
