/*
 * Drives the 数据 tab of the main screen to HomeInformationFragment and checks its row of label tabs
 * and what a label tap opens. The first test uses the default stub data. The other two replace the
 * menu list to hide indexToggleTwo, and then serve either a mixed label list or an empty one. Each
 * test opens the main screen, taps 数据, waits up to ten seconds for the fragment, and reads results
 * from the started intents. Teardown empties the menu cache and the NewConfigFile singleton,
 * because both keep what one server sent after the test ends.
 */
package com.mitebex.mobile.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.newWeb.BaseScrollWebFragment;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.config.api.NewConfigFile;
import com.mitebex.mobile1.information.HomeInformationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The data/news tab, its label tabs from the stand-in, and a label opening its H5 page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Both caches are cleared before the server stops, so a later test never reads menus or
        // config from this one.
        InfoDriver.forgetMenuConfig();
        NewConfigFile.getInstance().clearAll();
        server.stop();
    }

    @Test
    public void labelTabsComeFromTheServerAndALabelOpensItsPage() {
        // No routes are put here, so the menus and labels come from the stub data directory.
        FdtyMainActivity main = InfoDriver.openMain();
        assertTrue(InfoDriver.tap(main.findViewById(R.id.tab_selector), "数据"));
        assertTrue("news tab shown", AppDriver.runUntil(
                () -> AppDriver.visibleFragment(main) instanceof HomeInformationFragment, 10_000));
        Fragment news = AppDriver.visibleFragment(main);

        String tabs = AppDriver.texts(news.getView().findViewById(R.id.xtablayout_info));
        assertTrue(tabs, tabs.contains("资料库"));
        assertTrue(tabs, tabs.contains("专题"));
        assertFalse("the Euro-cup label is no tab: " + tabs, tabs.contains("欧洲杯"));

        // A label tap starts WebActivity with that label's URL instead of staying on a page of the
        // pager.
        assertTrue(InfoDriver.tap(news.getView().findViewById(R.id.xtablayout_info), "专题"));
        Intent web = AppDriver.nextStarted(main, 5_000);
        assertNotNull("a label opens its page", web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/topic", web.getStringExtra(BaseScrollWebFragment.KEY_WEB_URL));
        // Nothing is queued after the one web intent; a second start would mean the page opened
        // twice.
        assertNull("the page opens once", shadowOf(main).getNextStartedActivity());
        ViewPager pager = news.getView().findViewById(R.id.viewPager_info);
        // The pager stays on item 0 after the label opened its page.
        assertEquals("back on the first tab", 0, pager.getCurrentItem());
    }

    @Test
    public void withoutTheDataLibraryALabelOpensOnlyItsOwnPage() {
        // isView "0" for indexToggleTwo hides it, which, as InfoDriver notes, drops the data
        // library from the news tab.
        server.put("support/v2/support/menu/list",
                "{\"isViewPicture\":\"1\",\"list\":[{\"id\":\"indexToggleTwo\",\"isView\":\"0\"}]}");
        // Three labels: 社区, one with a URL but no lableName, and 专题.
        server.put("score/lable/list/letter", "[{\"lableName\":\"社区\",\"url\":\"http://127.0.0.1/h5/community\"},"
                + "{\"url\":\"http://127.0.0.1/h5/none\"},{\"lableName\":\"专题\",\"url\":\"http://127.0.0.1/h5/topic\"}]");
        FdtyMainActivity main = InfoDriver.openMain();
        assertTrue(InfoDriver.tap(main.findViewById(R.id.tab_selector), "数据"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.visibleFragment(main) instanceof HomeInformationFragment, 10_000));
        Fragment news = AppDriver.visibleFragment(main);

        // With the data library gone, 专题 is tapped; only its URL may be started.
        assertTrue(InfoDriver.tap(news.getView().findViewById(R.id.xtablayout_info), "专题"));
        Intent web = AppDriver.nextStarted(main, 5_000);
        assertNotNull("a label opens its page", web);
        assertEquals("http://127.0.0.1/h5/topic", web.getStringExtra(BaseScrollWebFragment.KEY_WEB_URL));
        // Only one intent is started, so 社区, the first tab, does not also open its own page.
        assertNull("the first tab's page stays shut", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutTheDataLibraryAndLabelsTheNewsTabOpensWithoutTabs() {
        server.put("support/v2/support/menu/list",
                "{\"isViewPicture\":\"1\",\"list\":[{\"id\":\"indexToggleTwo\",\"isView\":\"0\"}]}");
        // An empty label list combined with the hidden data library leaves the tab row nothing to
        // show.
        server.put("score/lable/list/letter", "[]");
        FdtyMainActivity main = InfoDriver.openMain();
        assertTrue(InfoDriver.tap(main.findViewById(R.id.tab_selector), "数据"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.visibleFragment(main) instanceof HomeInformationFragment, 10_000));
        Fragment news = AppDriver.visibleFragment(main);

        // texts of the tab layout is empty, so no tab was made.
        assertEquals("", AppDriver.texts(news.getView().findViewById(R.id.xtablayout_info)));
        // With labels, this collect button opens CollectionActivity (see openCollectedPosts); with
        // no tab, no activity is started.
        news.getView().findViewById(R.id.rl_right_collect).performClick();
        assertNull("no tab, no collections", shadowOf(main).getNextStartedActivity());
    }
}
