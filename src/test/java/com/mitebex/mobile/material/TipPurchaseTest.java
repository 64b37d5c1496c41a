/*
 * Robolectric tests of a tip's detail page reached from the tips tab, and of buying it. The detail
 * route first answers LOCKED and the balance route 5000. openFirstTip taps the first row and
 * builds MaterialDetailActivity from the started intent, then signs in; openPaySheet opens the pay
 * dialog. The success test swaps the detail answer to BOUGHT before confirming, so the reload
 * after payment shows the content. The refusal test has the buy route fail and expects the
 * server's message with the tip still locked.
 */
package com.mitebex.mobile.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.ui.home.widget.ComInfoDialog;
import com.mitebex.mobile1.material.view.ui.activity.MaterialDetailActivity;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialAdapter;
import com.mitebex.mobile1.material.view.ui.home.MaterialHomeFragment;
import com.mitebex.mobile1.material.view.widget.MaterialDetailPayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** A tip's detail from the tips tab, and buying it with the coins the server reports. */
@RunWith(RobolectricTestRunner.class)
public class TipPurchaseTest {

    /**
     * A tip that cannot be viewed yet: empty content, canView false and price 18. The price drives
     * the 购买（18） button.
     */
    private static final String LOCKED = "{\"id\":\"3001\",\"title\":\"示例方案：主队不败\",\"content\":\"\",\"price\":\"18\","
            + "\"createdDate\":\"2025-12-06 08:00\",\"views\":120,\"canView\":false,\"authorVo\":{\"userId\":\"8001\",\"nickname\":\"示例专家\"}}";
    /**
     * Built from LOCKED by two text replacements, so only content and canView differ and the id
     * stays 3001.
     */
    private static final String BOUGHT = LOCKED.replace("\"content\":\"\"", "\"content\":\"主队近十场不败\"")
            .replace("\"canView\":false", "\"canView\":true");

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // Every detail request answers LOCKED until a test replaces the route.
        server.put("news/app/material/getMaterialDetail", LOCKED);
        // The balance answer, 5000, must appear unscaled in the pay sheet.
        server.put("usercenter/app/user/getCurAmount", "{\"balance\":5000}");
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    /** Main screen → 有料 → first tip row; the detail opens with the intent the row builds. */
    private MaterialDetailActivity openFirstTip() {
        FdtyMainActivity main = AppDriver.startToMain();
        // Waits until the tips home shows LOCKED's title in its list.
        MaterialHomeFragment home = TipsMain.openTipsTab(main, "示例方案：主队不败");
        // Chooses the tips list by its MaterialAdapter, since the home holds more than one
        // RecyclerView.
        RecyclerView tips = TipsMain.viewsOf(home.getView(), RecyclerView.class).stream()
                .filter(r -> r.getAdapter() instanceof MaterialAdapter).findFirst().get();
        // Clicks the first row's view. The intent the row builds is then read back from main.
        tips.getChildAt(0).performClick();
        Intent next = AppDriver.nextStarted(main, 10_000);
        assertNotNull("a tip row opens its detail", next);
        assertEquals(MaterialDetailActivity.class.getName(), next.getComponent().getClassName());
        MaterialDetailActivity detail = Robolectric.buildActivity(MaterialDetailActivity.class, next).setup().get();
        // The buy button's text is built from the detail answer's price, giving 购买（18）.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("购买（18）"), 10_000));
        // the user has signed in before buying
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7001,\"nickName\":\"测试用户\",\"token\":\"t1\"}", UserInfo.class));
        return detail;
    }

    /** Taps 购买 and waits for the pay sheet with the balance the server reported, unscaled as on the Me tab. */
    private Dialog openPaySheet(MaterialDetailActivity detail) {
        // The sign-in done in openFirstTip comes before this tap, so the pay sheet opens rather
        // than a sign-in step.
        assertTrue(AppDriver.clickText(detail.getWindow().getDecorView(), "购买（18）"));
        // Both conditions are needed: a MaterialDetailPayDialog must be the latest dialog, and it
        // must be showing.
        assertTrue(AppDriver.runUntil(() -> AppDriver.latestDialog() instanceof MaterialDetailPayDialog
                && AppDriver.latestDialog().isShowing(), 10_000));
        Dialog pay = AppDriver.latestDialog();
        String sheet = AppDriver.texts(pay.getWindow().getDecorView());
        // The sheet must hold the price and the balance, each followed by the " | " separator. A
        // longer text starting with the number, such as "50000", therefore does not match "5000 |
        // ".
        assertTrue(sheet, sheet.contains("18 | ") && sheet.contains("5000 | "));
        return pay;
    }

    @Test
    public void buyingATipSpendsTheReportedCoinsAndShowsItsContent() {
        MaterialDetailActivity detail = openFirstTip();
        Dialog pay = openPaySheet(detail);

        // Swapped before confirming, so the detail reload after a successful buy receives the
        // unlocked content.
        server.put("news/app/material/getMaterialDetail", BOUGHT);
        assertTrue(AppDriver.clickText(pay.getWindow().getDecorView(), "确认支付"));
        // On failure the message shows both the detail page's and the latest dialog's texts.
        assertTrue("detail: " + AppDriver.texts(detail.getWindow().getDecorView()) + " dialog: "
                        + AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()),
                AppDriver.runUntil(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("主队近十场不败"), 10_000));
        // The buy request carries the tip id as the form field id=3001.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/material/postMaterialBuy")
                && r.body.contains("id=3001")));
        // After a successful buy the pay sheet is no longer showing.
        assertTrue(!pay.isShowing());
    }

    @Test
    public void aRefusedPurchaseShowsTheServersReasonAndKeepsTheTipLocked() {
        // The buy route is refused with status 500, the reason 球钻余额不足 and a body of null.
        server.put("news/app/material/postMaterialBuy", 500, "球钻余额不足", "null");
        MaterialDetailActivity detail = openFirstTip();
        Dialog pay = openPaySheet(detail);

        assertTrue(AppDriver.clickText(pay.getWindow().getDecorView(), "确认支付"));
        // The refusal's reason appears in a ComInfoDialog, which must become the latest dialog.
        assertTrue(AppDriver.runUntil(() -> AppDriver.latestDialog() instanceof ComInfoDialog
                && AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()).contains("球钻余额不足"), 10_000));
        // The detail route still answers LOCKED here, so the page keeps its locked prompt.
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("购买后可查看方案内容"));
    }
}
