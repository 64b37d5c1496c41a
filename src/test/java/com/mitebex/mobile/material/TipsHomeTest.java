/*
 * Robolectric tests of the tips home screen and of its sport switcher. The first test opens the
 * tips tab from the main screen with the server's default data. It then checks the weekly ranking
 * list and reads the tips list's adapter data directly. The second test builds MaterialHomeTab
 * alone and checks how selecting each tab twice behaves.
 */
package com.mitebex.mobile.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialAdapter;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialRankProAdapter;
import com.mitebex.mobile1.material.view.ui.home.MaterialHomeFragment;
import com.mitebex.mobile1.material.view.widget.MaterialHomeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.List;

import server.StandInServer;

/** The tips tab shows this week's expert ranking and the tips the server holds. */
@RunWith(RobolectricTestRunner.class)
public class TipsHomeTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // No user signs in here, so only the server is stopped.
        server.stop();
    }

    @Test
    public void tipsTabShowsTheExpertRankingAndTheServersTips() {
        FdtyMainActivity main = AppDriver.startToMain();
        // Opening returns once the home shows the first default tip's title.
        MaterialHomeFragment home = TipsMain.openTipsTab(main, "示例方案：主队不败");

        List<RecyclerView> lists = TipsMain.viewsOf(home.getView(), RecyclerView.class);
        // The ranking list is the RecyclerView backed by MaterialRankProAdapter.
        RecyclerView ranking = lists.stream().filter(r -> r.getAdapter() instanceof MaterialRankProAdapter).findFirst().get();
        // The list must be shown, not just filled, and must hold the expert name from the default
        // data.
        assertTrue(AppDriver.runUntil(() -> ranking.isShown() && AppDriver.texts(ranking).contains("示例分析师"), 10_000));
        // The ranking is asked for the week, as the query's dateRange=WEEK.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/material/getRanks")
                && r.query.contains("dateRange=WEEK")));

        // Reads the adapter's own data rather than laid-out rows, so tips below the visible area
        // count too.
        MaterialAdapter tips = (MaterialAdapter) lists.stream().filter(r -> r.getAdapter() instanceof MaterialAdapter)
                .findFirst().get().getAdapter();
        List<MaterialData> data = tips.getData();
        // The default data holds two tips; the second one's title is 示例方案：大分.
        assertEquals(2, data.size());
        assertEquals("示例方案：大分", data.get(1).getTitle());
    }

    /** The football / basketball / focus switcher: choosing a tab again, with no listener set, toggles it off. */
    @Test
    public void aTabChosenAgainWithNoListenerIsToggledOff() {
        // The switcher is built directly on the main activity, outside any fragment, and so has no
        // listener.
        MaterialHomeTab tabs = new MaterialHomeTab(AppDriver.startToMain());
        // The three ids, in the index order selectTab uses: football, basketball, focus.
        int[] ids = {com.mitebex.mobile1.information.R.id.tv_football,
                com.mitebex.mobile1.information.R.id.tv_basketball, com.mitebex.mobile1.information.R.id.tv_focus};
        // For each index, a first select marks that tab selected and a second select clears it.
        // getCurrentItem still reports the same index after it is cleared.
        for (int i = 0; i < 3; i++) {
            tabs.selectTab(i);
            assertTrue(tabs.findViewById(ids[i]).isSelected());
            tabs.selectTab(i);
            assertFalse(tabs.findViewById(ids[i]).isSelected());
            assertEquals(i, tabs.getCurrentItem());
        }
    }
}
