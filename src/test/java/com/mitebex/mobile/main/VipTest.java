/*
 * Signs a viewer in, opens the room chat and follows its VIP entry to VipHomeActivity, then pays
 * for the 骑士 level and checks the payment request. The chat's tap only records an intent under
 * Robolectric, so the test builds VipHomeActivity from that same intent, letting whatever it
 * carries reach the page. getVipConfig is put before the room opens and supplies the balance and
 * the single level that the page texts are checked against.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.activity.VipHomeActivity;
import com.mitebex.mobile1.common.dialog.CommonPaySuccessDialog;
import com.mitebex.mobile1.common.fragment.VipDataFragment;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.fragment.LiveChatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The room chat's VIP entry opens the nobility page; a signed-in user with enough diamonds opens a level for this anchor. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // The user-info route and LoginManager share LiveChatTest.USER, so the fetched viewer
        // agrees with the signed-in one.
        server.put("usercenter/app/user/getUserInfo", LiveChatTest.USER);
        LoginManager.setUserInfo(new Gson().fromJson(LiveChatTest.USER, UserInfo.class));
    }

    @After
    public void stopServer() {
        // LoginManager is set through a static call, so logging out keeps this user out of later
        // tests.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theVipEntryOpensALevelWithTheUsersDiamonds() {
        // balance 500000 is expected to show on the page as 5000, and level v1 to cost its
        // firstPrice 30 per month.
        server.put("live-product/app/v1/getVipConfig", "{\"balance\":\"500000\",\"topUpBalance\":\"500000\",\"unTopUpBalance\":\"0\",\"list\":["
                + "{\"id\":\"v1\",\"name\":\"骑士\",\"sorted\":\"1\",\"firstPrice\":\"30\",\"renewalPrice\":\"20\",\"validCount\":\"1\"}]}");
        LiveChatFragment chat = LiveChatTest.openRoomChat(server);
        assertTrue(chat.getView().findViewById(R.id.layoutVip).performClick());
        // getNextStartedActivity returns the intent the chat's tap started, or null if there was
        // none.
        Intent next = shadowOf(chat.getActivity()).getNextStartedActivity();
        assertNotNull("the VIP page", next);
        assertEquals(VipHomeActivity.class.getName(), next.getComponent().getClassName());

        VipHomeActivity vip = Robolectric.buildActivity(VipHomeActivity.class, next).setup().get();
        View[] page = new View[1];
        // page[0] is written on each check, so once the wait succeeds it holds the view whose
        // texts matched; 测试主播乙 is the anchor of LiveChatTest's room.
        assertTrue("the level with the user's balance and this anchor", AppDriver.runUntil(() -> {
            for (Fragment f : vip.getSupportFragmentManager().getFragments()) {
                if (f instanceof VipDataFragment && f.getView() != null) {
                    String texts = AppDriver.texts(f.getView());
                    page[0] = f.getView();
                    return texts.contains("开通骑士：30球钻/月") && texts.contains("球钻余额：5000") && texts.contains("由主播“测试主播乙”为你开通");
                }
            }
            return false;
        }, 20_000));
        assertTrue(page[0].findViewById(R.id.tvSubmit).performClick());
        // The dialog is read right after the click without waiting, so the test relies on it
        // appearing during the click.
        Dialog confirm = AppDriver.latestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()), AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定支付30球钻开通"));
        assertTrue(AppDriver.clickText(confirm.getWindow().getDecorView(), "确定"));
        assertTrue("paid", AppDriver.runUntil(() -> AppDriver.latestDialog() instanceof CommonPaySuccessDialog, 20_000));
        // The payment request must name level v1 and anchor 1002 in its query.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/requestVipData")
                && r.query != null && r.query.contains("v1") && r.query.contains("1002")));
    }
}
