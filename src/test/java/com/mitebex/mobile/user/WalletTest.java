/*
 * Covers recharging from the wallet opened on the me tab. Each test signs in and puts the pay
 * switches, balance, wallet-list and recharge stubs on the server before startToMain. The tests
 * check four flows. A preset amount paid through Alipay leads to the order page and its details.
 * The balance shown stays correct when the wallet's own balance request fails, whether the wallet
 * is opened before or after a fresh answer. A WeChat payment waits for WeChat's callback, and a
 * cancel there opens the order page. Custom amounts below the channel minimum are refused, and
 * amounts above the maximum are cut back to the maximum.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.wxapi.WXPayEntryActivity;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.WalletActivity;
import com.mitebex.mobile1.user.ui.account.activity.vm.WalletVM;
import com.mitebex.mobile1.user.ui.tk.BallTkBuyActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** Recharging from the me tab's wallet; the payment stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Each test signs in through UserDriver.signIn, so logging out here keeps that state from
        // leaking between tests.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void choosingAnAmountCreatesAnOrderAndAnUnpaidPaymentOpensTheOrderPage() {
        UserDriver.signIn(server);
        // Both pay switches are turned on so that the wallet offers recharging.
        server.put("usercenter/app/pay/switch/info", "true");
        server.put("usercenter/app/user/getPaySwichInfo", "true");
        server.put("usercenter/app/user/getCurAmount", "{\"balance\":1200,\"description\":\"1元=10球钻\"}");
        // A single Alipay channel with isCustomize 0, so only the presets 6, 30 and 98 can be
        // picked, all within the 1–5000 range.
        server.put("usercenter/app/user/getWalletList", "[{\"channelId\":\"ALIPAY_MOBILE\",\"showName\":\"支付宝\",\"openClient\":\"1,2\","
                + "\"isCustomize\":0,\"minAmount\":1,\"maxAmount\":5000,\"moneyList\":[\"6\",\"30\",\"98\"]}]");
        // The answer succeeds with a payOrderId but plain payParams; the test expects this to end
        // up on the order page as unpaid.
        server.put("usercenter/app/user/recharge", "{\"retCode\":\"SUCCESS\",\"payOrderId\":\"P20261217001\",\"payParams\":\"order-info\"}");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);

        assertTrue(me.getView().findViewById(R.id.fl_wallet).performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, next).setup().get();
        RecyclerView amounts = wallet.findViewById(R.id.rv_wallet_money_list);
        // 98 is the last preset, so seeing it means every amount row is bound.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(amounts).contains("98"), 10_000));
        assertTrue(AppDriver.texts(wallet.findViewById(R.id.rv_wallet_list)).contains("支付宝"));

        // clickRow climbs from the text to its row, which carries the click.
        assertTrue(UserDriver.clickRow(amounts, "30"));
        assertTrue(wallet.findViewById(R.id.btSubmit).performClick());

        // Allows up to 10 s for the recharge round trip before the order page is started.
        Intent order = AppDriver.nextStarted(wallet, 10_000);
        assertNotNull("order page after the unpaid payment", order);
        assertEquals(BallTkBuyActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("P20261217001", order.getStringExtra("payOrderId"));
        // The default passed is true, so false here means the extra was really set to false.
        assertFalse(order.getBooleanExtra("isPayingOrder", true));
        String sent = server.requests().toString();
        // The channel and amount come from the selected channel and the preset text 30.
        assertTrue(sent, sent.contains("usercenter/app/user/recharge") && sent.contains("channelId=ALIPAY_MOBILE") && sent.contains("amount=30"));

        // the order page shows the order's details as its pull-to-refresh content
        server.put("usercenter/app/user/queryOrder", "{\"result\":{\"payOrderId\":\"P20261217001\",\"channelId\":\"ALIPAY_MOBILE\","
                + "\"amount\":\"3000\",\"body\":\"充值300球钻\",\"status\":\"1\",\"createTime\":\"1765000000000\"}}");
        // The queryOrder stub above is put before the page is built, so the page's first load
        // already finds it.
        BallTkBuyActivity orderPage = Robolectric.buildActivity(BallTkBuyActivity.class, order).setup().get();
        View details = orderPage.findViewById(R.id.smartRefreshLayout);
        // The texts under the refresh layout are joined with " | ". The order amount 3000 is shown
        // as +30, that is 3000 ÷ 100, next to the body text. The test expects status "1" to show
        // as the paying label and ALIPAY_MOBILE as the Alipay label.
        assertTrue(AppDriver.texts(details), AppDriver.runUntil(() -> AppDriver.texts(details)
                .contains("充值300球钻 | +30 | 支付中 | 支付宝支付"), 10_000));
        // The order id is shown with the cancel and pay-now actions.
        assertTrue(AppDriver.texts(details), AppDriver.texts(details).contains("P20261217001 | 取消订单 | 立即支付"));
    }

    @Test
    public void theWalletShowsTheMeTabsBalanceWhetherOpenedBeforeOrAfterAFreshBalanceAnswer() {
        UserDriver.signIn(server);
        // USER has a single closing brace, so this replace adds one field: the same user with
        // balance "1200".
        String user = UserDriver.USER.replace("}", ",\"balance\":\"1200\"}");
        server.put("usercenter/app/user/getUserInfo", user);
        server.put("usercenter/app/user/getUserInfoByUid", user);
        // Stores the user again so that the local user info also carries the balance of 1200.
        LoginManager.setUserInfo(new Gson().fromJson(user, UserInfo.class));
        server.put("usercenter/app/pay/switch/info", "true");
        // the wallet's own balance request fails, so it keeps the balance it was opened with
        server.put("usercenter/app/user/getCurAmount", 500, "busy", "null");
        // From here the wallet's getCurAmount answers 500, so any 1200 it shows must come from
        // what the me tab handed over.
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        // The me tab shows the balance with a suffix; the message prints the tab's texts if it
        // never shows up.
        assertTrue(AppDriver.texts(me.getView()), AppDriver.runUntil(() -> AppDriver.texts(me.getView()).contains("1200个"), 10_000));

        // opened from the user info, before any fresh balance answer
        assertTrue(me.getView().findViewById(R.id.fl_wallet).performClick());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        // This is the case where the wallet is opened before any fresh balance answer.
        assertEquals("1200", wallet.getCountText());

        // a payment finished: the me tab asks for the fresh balance, then the wallet is opened again
        server.put("usercenter/app/user/getCurAmount", "{\"balance\":1200}");
        // The posted value is empty; the test relies on the event alone making the me tab ask
        // getCurAmount again, whose answer lands in amountLiveData.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
        assertTrue(AppDriver.runUntil(() -> me.amountLiveData.getValue() != null, 10_000));
        // Failing again after the me tab has its fresh answer means the second wallet cannot get
        // 1200 from its own request.
        server.put("usercenter/app/user/getCurAmount", 500, "busy", "null");
        assertTrue(me.getView().findViewById(R.id.fl_wallet).performClick());
        WalletActivity again = Robolectric.buildActivity(WalletActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        // Lets the failing request finish, so that a late overwrite of the count would show in the
        // check below.
        AppDriver.runUntil(() -> false, 500);
        assertEquals("1200", again.getCountText());
    }

    @Test
    public void aWeChatPaymentWaitsForWeChatsAnswerAndACancelOpensTheOrderPageUnpaid() {
        UserDriver.signIn(server);
        // The WX_APP channel needs WeChat to look installed.
        UserDriver.installWeChat();
        server.put("usercenter/app/pay/switch/info", "true");
        server.put("usercenter/app/user/getPaySwichInfo", "true");
        server.put("usercenter/app/user/getCurAmount", "{\"balance\":1200,\"description\":\"1元=10球钻\"}");
        server.put("usercenter/app/user/getWalletList", "[{\"channelId\":\"WX_APP\",\"showName\":\"微信\",\"openClient\":\"1,2\","
                + "\"isCustomize\":0,\"minAmount\":1,\"maxAmount\":5000,\"moneyList\":[\"6\",\"30\",\"98\"]}]");
        // payParams is itself a JSON string, with escaped quotes, holding appId and prepayId.
        server.put("usercenter/app/user/recharge", "{\"retCode\":\"SUCCESS\",\"payOrderId\":\"P20261217002\","
                + "\"payParams\":\"{\\\"appId\\\":\\\"wx-app\\\",\\\"prepayId\\\":\\\"wx-prepay-1\\\"}\"}");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        assertTrue(me.getView().findViewById(R.id.fl_wallet).performClick());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        RecyclerView amounts = wallet.findViewById(R.id.rv_wallet_money_list);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(amounts).contains("98"), 10_000));

        assertTrue(UserDriver.clickRow(amounts, "98"));
        assertTrue(wallet.findViewById(R.id.btSubmit).performClick());
        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("usercenter/app/user/recharge"), 10_000));
        // A provider on the same activity returns the activity's own WalletVM, so the test reads
        // the result the wallet received.
        WalletVM vm = new ViewModelProvider(wallet).get(WalletVM.class);
        // Waits until the recharge answer has reached the view model before checking that nothing
        // was started.
        assertTrue(AppDriver.runUntil(() -> vm.rechargeResult.getValue() != null, 10_000));
        // No activity has been started yet: unlike the Alipay case, the flow waits for WeChat's
        // answer.
        assertNull("the payment waits for WeChat", shadowOf(wallet).peekNextStartedActivity());

        // WeChat answers: the user cancelled the payment there.
        Intent answer = new Intent(wallet, WXPayEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, -2);
        // In the WeChat SDK, error code -2 means the user cancelled; the callback page should pass
        // it on and finish.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());

        // The order page is started only after the cancel arrives.
        Intent order = AppDriver.nextStarted(wallet, 5_000);
        assertNotNull("order page after the cancelled payment", order);
        assertEquals(BallTkBuyActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("P20261217002", order.getStringExtra("payOrderId"));
        // false means the page opens with the order not being paid.
        assertFalse(order.getBooleanExtra("isPayingOrder", true));
    }

    @Test
    public void aCustomAmountOutsideTheTabsRangeIsRefusedWithoutAnOrder() {
        UserDriver.signIn(server);
        server.put("usercenter/app/pay/switch/info", "true");
        server.put("usercenter/app/user/getPaySwichInfo", "true");
        server.put("usercenter/app/user/getCurAmount", "{\"balance\":1200,\"description\":\"1元=10球钻\"}");
        // isCustomize 1 allows a typed amount, limited to the range 10–5000, next to the single
        // preset of 30.
        server.put("usercenter/app/user/getWalletList", "[{\"channelId\":\"ALIPAY_MOBILE\",\"showName\":\"支付宝\",\"openClient\":\"1,2\","
                + "\"isCustomize\":1,\"minAmount\":10,\"maxAmount\":5000,\"moneyList\":[\"30\"]}]");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        assertTrue(me.getView().findViewById(R.id.fl_wallet).performClick());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        EditText input = wallet.findViewById(R.id.cetInputMoney);
        // the tab's range is in from the wallet list
        assertTrue(AppDriver.runUntil(() -> input.isShown() && String.valueOf(input.getHint()).contains("10-5000"), 10_000));

        // Touches the field first, as a user would before typing; obtain takes downTime 0,
        // eventTime 0, x 0, y 0 and meta state 0.
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // 5 is below the minimum of 10.
        input.setText("5");
        assertTrue(wallet.findViewById(R.id.btSubmit).performClick());

        // The refusal is reported by a toast, read through ShadowToast.
        assertTrue(AppDriver.runUntil(() -> "请输入正确的充值金额".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // No recharge request at all means the check happened before any order was made.
        assertFalse(server.requests().toString().contains("usercenter/app/user/recharge"));
    }

    @Test
    public void aCustomAmountCutBackToTheTabsMaximumIsTheAmountOrdered() {
        UserDriver.signIn(server);
        server.put("usercenter/app/pay/switch/info", "true");
        server.put("usercenter/app/user/getPaySwichInfo", "true");
        server.put("usercenter/app/user/getCurAmount", "{\"balance\":1200,\"description\":\"1元=10球钻\"}");
        server.put("usercenter/app/user/getWalletList", "[{\"channelId\":\"ALIPAY_MOBILE\",\"showName\":\"支付宝\",\"openClient\":\"1,2\","
                + "\"isCustomize\":1,\"minAmount\":10,\"maxAmount\":5000,\"moneyList\":[\"30\"]}]");
        // This recharge answer is needed here, because unlike the refusal case this amount is
        // sent.
        server.put("usercenter/app/user/recharge", "{\"retCode\":\"SUCCESS\",\"payOrderId\":\"P20261217003\",\"payParams\":\"order-info\"}");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        assertTrue(me.getView().findViewById(R.id.fl_wallet).performClick());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        EditText input = wallet.findViewById(R.id.cetInputMoney);
        assertTrue(AppDriver.runUntil(() -> input.isShown() && String.valueOf(input.getHint()).contains("10-5000"), 10_000));

        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // 50001 is above the maximum of 5000, and the field replaces it with 5000 as it is set.
        input.setText("50001");
        assertEquals("5000", input.getText().toString());
        assertTrue(wallet.findViewById(R.id.btSubmit).performClick());

        // Waits for the request, since the order is created asynchronously.
        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("usercenter/app/user/recharge"), 10_000));
        String sent = server.requests().toString();
        // amount=5000 is a prefix of amount=50001, so the second check is what rules out the uncut
        // amount.
        assertTrue(sent, sent.contains("amount=5000") && !sent.contains("amount=50001"));
    }
}
