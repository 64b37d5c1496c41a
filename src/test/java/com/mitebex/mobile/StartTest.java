/*
 * Walks the first-run path on the local StandInServer. The splash shows a FirstInfoDialog, and
 * tapping 同意 makes the splash start FdtyMainActivity. That screen must show the five tabs with
 * index 2 selected and a live tab whose groups come from the server's data. Tapping 不同意 instead
 * must leave the splash finishing.
 */
package com.mitebex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.xmsport.ui.FirstInfoDialog;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile.xmsport.ui.splash.SplashActivity;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** First run, the agreement, the hand-off to the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
    public void acceptingTheAgreementLeadsToTheMainScreenWithTheLiveTabLoaded() {
        SplashActivity splash = AppDriver.launchSplash().get();
        Dialog agreement = AppDriver.latestDialog();
        assertTrue(agreement instanceof FirstInfoDialog);
        assertTrue(agreement.isShowing());

        // The click must succeed before the hand-off is waited on.
        assertTrue(AppDriver.clickText(agreement.getWindow().getDecorView(), "同意"));
        // Waits up to 20 seconds for the activity the splash starts; null fails the next assert.
        Intent next = AppDriver.nextStarted(splash, 20_000);
        assertNotNull("splash hands off", next);
        assertEquals(FdtyMainActivity.class.getName(), next.getComponent().getClassName());

        // The captured intent is launched by hand, since Robolectric records started activities
        // without creating them.
        FdtyMainActivity main = AppDriver.launchMain(next).get();
        TabSelector<?> tabs = main.findViewById(R.id.tab_selector);
        String bar = AppDriver.texts(tabs);
        for (String tab : new String[]{"赛事", "数据", "直播", "有料", "我的"}) {
            assertTrue(bar, bar.contains(tab));
        }
        // Index 2 is selected on arrival, and the poll below expects the live tab's fragment to be
        // the one shown.
        assertEquals(2, tabs.getCurrentSelected());
        // the live tab's group tabs come from the stand-in's anchor groups
        assertTrue("live tab groups from the stand-in", AppDriver.runUntil(() -> {
            // Polled because the group list arrives asynchronously; 篮球 must be among the groups in
            // the server's data files.
            Fragment f = AppDriver.visibleFragment(main);
            return f instanceof AnchorHomeFragment && AppDriver.texts(f.getView()).contains("篮球");
        }, 20_000));
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        SplashActivity splash = AppDriver.launchSplash().get();
        Dialog agreement = AppDriver.latestDialog();
        assertTrue(AppDriver.clickText(agreement.getWindow().getDecorView(), "不同意"));
        // Declining finishes the splash at once, with no hand-off.
        assertTrue(splash.isFinishing());
    }
}
