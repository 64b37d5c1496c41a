/*
 * Follows the wallet from the me tab to the recharge records. The test turns the pay switch on,
 * loads one recharge record and taps the main activity's wallet frame. It builds WalletActivity
 * from the started intent, taps the title bar's right text, and builds RechargeConsumptionActivity
 * from that intent. It then polls the visible fragment until a RechargeFragment shows the record's
 * order id, and checks the business name and the signed amount.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.ui.account.activity.RechargeConsumptionActivity;
import com.mitebex.mobile1.user.ui.account.activity.WalletActivity;
import com.mitebex.mobile1.user.widget.RechargeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The recharge records, from the wallet's "流水记录". */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordsTest {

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
    public void theWalletsRecordsShowTheServersRechargeOrders() {
        UserDriver.signIn(server);
        // The pay switch route answers true; the me tab is then expected to show 球钻 somewhere in
        // the window.
        server.put("usercenter/app/pay/switch/info", "true");
        // The records sit under walletFlowVOIPage, and the amount 300 is expected on screen as
        // +300.
        server.put("usercenter/app/user/getWallRecharge", "{\"walletFlowVOIPage\":{\"total\":1,\"records\":["
                + "{\"businessName\":\"充值球钻\",\"payOrderId\":\"P20261216009\",\"createTime\":1797400000000,"
                + "\"payType\":\"支付宝\",\"amount\":\"300\",\"status\":\"1\"}]}}");
        FdtyMainActivity main = AppDriver.startToMain();
        UserDriver.openMeTab(main);
        assertTrue(AppDriver.findByText(main.getWindow().getDecorView(), "球钻") != null);
        // R is not imported in this file, so the app's R class is named in full.
        assertTrue(main.findViewById(com.mitebex.mobile.R.id.fl_wallet).performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, next).setup().get();

        CommonTitleBar bar = wallet.findViewById(com.mitebex.mobile.R.id.commonTitleBar);
        assertEquals("流水记录", bar.getRightTextView().getText().toString());
        assertTrue(bar.getRightTextView().performClick());
        Intent records = AppDriver.nextStarted(wallet, 5_000);
        assertNotNull(records);
        assertEquals(RechargeConsumptionActivity.class.getName(), records.getComponent().getClassName());
        RechargeConsumptionActivity page = Robolectric.buildActivity(RechargeConsumptionActivity.class, records).setup().get();

        // A one-slot array carries the fragment found inside the lambda out to the row checks
        // below.
        Fragment[] list = new Fragment[1];
        assertTrue(AppDriver.runUntil(() -> {
            list[0] = AppDriver.visibleFragment(page);
            return list[0] instanceof RechargeFragment && AppDriver.texts(list[0].getView()).contains("P20261216009");
        }, 10_000));
        String row = AppDriver.texts(list[0].getView());
        assertTrue(row, row.contains("充值球钻") && row.contains("+300"));
    }
}
