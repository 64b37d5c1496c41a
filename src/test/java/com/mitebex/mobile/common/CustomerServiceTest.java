/*
 * Checks where the Me tab's headset goes, depending on the channel info the server returns. Both
 * tests switch to the 我的 tab and wait for MineFragment. They drain the Intents left from start-up,
 * so the next started Intent can only come from the headset click. A serviceType of 1 with an
 * echatUrl leads to WebActivity on that URL. Without serviceType the click leads to
 * OnlineServiceActivity.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.OnlineServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** The Me tab's headset opens the channel's customer-service page. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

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
    public void theHeadsetOpensTheChannelsServicePage() {
        String url = "http://127.0.0.1:" + server.port() + "/kefu/chat";
        // serviceType 1 selects the web page path, loaded from echatUrl.
        server.put("live-product/anonymous/v1/get/channel/info", "{\"echatUrl\":\"" + url + "\",\"serviceType\":1}");
        FdtyMainActivity main = AppDriver.startToMain();
        TabSelector<?> tabs = main.findViewById(R.id.tab_selector);
        // The tab is selected by clicking its visible label inside the TabSelector.
        assertTrue(AppDriver.clickText(tabs, "我的"));
        Fragment[] me = new Fragment[1];
        assertTrue(AppDriver.runUntil(() -> (me[0] = AppDriver.visibleFragment(main)) instanceof MineFragment, 10_000));
        // earlier intents of the start
        while (AppDriver.nextStarted(main, 0) != null) {
        }

        assertTrue(me[0].getView().findViewById(R.id.iv_online_customer).performClick());
        Intent next = AppDriver.nextStarted(main, 10_000);
        assertNotNull(next);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("KEY_WEB_URL"));
        // The page title comes from the app's own online_service string, not from the server.
        assertEquals(main.getString(R.string.online_service), next.getStringExtra("KEY_WEB_TITLE"));
    }

    /** A channel that names a page but no service type: the app's own service page, with no failure said. */
    @Test
    public void aChannelWithoutAServiceTypeOpensTheAppsServicePage() {
        String url = "http://127.0.0.1:" + server.port() + "/kefu/chat";
        // Same URL but no serviceType field.
        server.put("live-product/anonymous/v1/get/channel/info", "{\"echatUrl\":\"" + url + "\"}");
        FdtyMainActivity main = AppDriver.startToMain();
        TabSelector<?> tabs = main.findViewById(R.id.tab_selector);
        assertTrue(AppDriver.clickText(tabs, "我的"));
        Fragment[] me = new Fragment[1];
        assertTrue(AppDriver.runUntil(() -> (me[0] = AppDriver.visibleFragment(main)) instanceof MineFragment, 10_000));
        // Drains the start-up Intents, with no waiting since the timeout is 0.
        while (AppDriver.nextStarted(main, 0) != null) {
        }

        assertTrue(me[0].getView().findViewById(R.id.iv_online_customer).performClick());
        Intent next = AppDriver.nextStarted(main, 10_000);
        assertNotNull(next);
        assertEquals(OnlineServiceActivity.class.getName(), next.getComponent().getClassName());
        // This also passes when no toast was shown at all, since the latest toast text is then
        // null.
        assertNotEquals(main.getString(R.string.online_service_failed), ShadowToast.getTextOfLatestToast());
    }
}
