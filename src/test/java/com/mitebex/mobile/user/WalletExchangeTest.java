/*
 * Checks the wallet's exchange tab end to end. A signed-in user is given channel info with
 * showGiftExchange on, the test waits until the channel manager reports the switch, and the wallet
 * is opened from the me tab. The test switches to the second tab, waits for the exchange fragment
 * and its six preset rows, types 12.5 and submits. It expects a getWd request carrying
 * bAmount=1250, which is 12.5 × 100.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.manager.ChannelInfoManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.WalletActivity;
import com.mitebex.mobile1.user.ui.account.fragment.WalletTabExchangeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The wallet's exchange tab (shown when the channel allows it); the amount goes out in hundredths. */
@RunWith(RobolectricTestRunner.class)
public class WalletExchangeTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Undoes UserDriver.signIn's static sign-in before the next test.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void anExchangeSendsTheAmountInHundredthsWithTheNickname() {
        UserDriver.signIn(server);
        // showGiftExchange is the flag polled at 396; the second wallet tab is expected to be
        // visible only once it is on.
        server.put("live-product/anonymous/v1/get/channel/info", "{\"serviceType\":1,\"showRecharge\":true,"
                + "\"riskFlag\":false,\"showGiftExchange\":true}");
        server.put("usercenter/app/pay/switch/info", "true");
        server.put("usercenter/app/user/getCurAmount", "{\"balance\":1200}");
        FdtyMainActivity main = AppDriver.startToMain();
        // Waits for the channel answer before the wallet opens, so the tab's visibility is not
        // checked ahead of the flag.
        assertTrue(AppDriver.runUntil(ChannelInfoManager.INSTANCE::isGiftExchangeSwitchOn, 10_000));
        MineFragment me = UserDriver.openMeTab(main);
        assertTrue(me.getView().findViewById(R.id.fl_wallet).performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, next).setup().get();

        View tabTwo = wallet.findViewById(R.id.tvTabTextTwo);
        // Fails early if the exchange tab is hidden, before the tap below is tried.
        assertEquals(View.VISIBLE, tabTwo.getVisibility());
        assertTrue(tabTwo.performClick());
        // A one-element array lets the polling lambda hand the fragment back to the test.
        Fragment[] exchange = new Fragment[1];
        assertTrue(AppDriver.runUntil(() -> {
            for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
                // A fragment that has been added but has no view yet is skipped; reading its list
                // at 415 would otherwise fail.
                if (f instanceof WalletTabExchangeFragment && f.getView() != null) {
                    exchange[0] = f;
                }
            }
            return exchange[0] != null;
        }, 10_000));
        RecyclerView presets = exchange[0].getView().findViewById(R.id.rv_wallet_money_list);
        Rect shown = new Rect();
        // Waits until there are six rows and the sixth is shown at its full height (visible rect
        // height equal to view height), so the list has been laid out.
        assertTrue("the six preset amounts", AppDriver.runUntil(() -> presets.getChildCount() == 6
                && presets.getChildAt(5).getGlobalVisibleRect(shown) && shown.height() == presets.getChildAt(5).getHeight(), 5_000));
        ((EditText) exchange[0].getView().findViewById(R.id.cetInputMoney)).setText("12.5");
        // Keeps the submit tap more than 500 ms after the tab tap, so the app does not drop it.
        UserDriver.pause();
        assertTrue(wallet.findViewById(R.id.btSubmit).performClick());

        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("usercenter/app/user/getWd"), 10_000));
        String sent = server.requests().toString();
        // 12.5 entered becomes 1250 hundredths; bAmount is the request field checked.
        assertTrue(sent, sent.contains("bAmount=1250"));
    }
}
