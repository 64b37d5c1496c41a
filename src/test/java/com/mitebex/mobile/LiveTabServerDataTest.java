/*
 * Checks that the live tab, shown first on the main screen, renders what the local StandInServer
 * returns for it. That covers group names from the anchor-groups route, two anchors in the
 * AnchorsAdapter list, and the error page text when that route answers 500. Each test puts its
 * route before startToMain. It then polls the visible fragment's texts until they hold the
 * expected strings, since the loading is asynchronous.
 */
package com.mitebex.mobile;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.main.anchor.adapter.AnchorsAdapter;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;
import com.mitebex.mobile1.main.home.fragment.AnchorRecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/**
 * The live tab, the screen the app opens on, shows what the server holds for it (its groups, and the anchors in the
 * list of its AnchorsAdapter), and its error page when the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTabServerDataTest {

    /**
     * Route of the group list, put once with data and once with an error code.
     */
    private static final String GROUPS = "live-product/app/v1/getAnchorGroups";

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
    public void liveTabShowsTheGroupsTheServerHolds() {
        // Two groups, so both names must show up in the tab's texts.
        server.put(GROUPS, "[{\"liveGroupId\":\"1\",\"liveGroupName\":\"网球\"},{\"liveGroupId\":\"2\",\"liveGroupName\":\"排球\"}]");
        FdtyMainActivity main = AppDriver.startToMain();
        // liveTab gives an empty string while another fragment is visible, so the poll just keeps
        // waiting.
        assertTrue(AppDriver.runUntilInTime(() -> liveTab(main).contains("网球") && liveTab(main).contains("排球"), 20_000));
    }

    @Test
    public void anchorsOfTheFirstPageShowInTheListThroughTheAnchorsAdapter() {
        server.put("live-product/app/v1/getAnchorList", "{\"totalPage\":1,\"totalCount\":2,\"list\":["
                + "{\"anchorId\":\"7001\",\"nickName\":\"主播丙\",\"title\":\"网球公开赛\",\"anchorHot\":42},"
                + "{\"anchorId\":\"7002\",\"nickName\":\"主播丁\",\"title\":\"排球联赛\",\"anchorHot\":7}]}");
        FdtyMainActivity main = AppDriver.startToMain();
        // One-element array so the polling lambda can hand the found list to the lines after it.
        RecyclerView[] list = new RecyclerView[1];
        // The failure message is the live tab's texts at that moment; the poll needs two laid-out
        // rows, one for each anchor put above.
        assertTrue(liveTab(main), AppDriver.runUntilInTime(() -> (list[0] = anchorList(AppDriver.visibleFragment(main))) != null
                && list[0].getChildCount() == 2, 20_000));
        String shown = AppDriver.texts(list[0]);
        assertTrue(shown, shown.contains("主播丙") && shown.contains("网球公开赛") && shown.contains("主播丁"));
    }

    @Test
    public void liveTabShowsItsErrorPageWhenTheServerAnswersAnErrorCode() {
        // Code 500 with message 服务繁忙 and data null; the tab should answer with its
        // connection-failure text rather than groups.
        server.put(GROUPS, 500, "服务繁忙", "null");
        FdtyMainActivity main = AppDriver.startToMain();
        assertTrue(AppDriver.runUntilInTime(() -> liveTab(main).contains("网络出了小差，连接失败~"), 20_000));
    }

    /** The list of the live tab's "全部" page, once its adapter holds the anchors. */
    private static RecyclerView anchorList(Fragment liveTab) {
        // Only the live tab holds the 全部 page, so any other fragment gives null.
        if (!(liveTab instanceof AnchorHomeFragment)) {
            return null;
        }
        // The first AnchorRecommendFragment with a view that holds an AnchorsAdapter list wins;
        // fragments without a view yet are skipped.
        for (Fragment f : liveTab.getChildFragmentManager().getFragments()) {
            if (f instanceof AnchorRecommendFragment && f.getView() != null) {
                RecyclerView rv = AppDriver.find(f.getView(), RecyclerView.class, r -> r.getAdapter() instanceof AnchorsAdapter);
                if (rv != null) {
                    return rv;
                }
            }
        }
        return null;
    }

    private static String liveTab(FdtyMainActivity main) {
        Fragment f = AppDriver.visibleFragment(main);
        return f instanceof AnchorHomeFragment ? AppDriver.texts(f.getView()) : "";
    }
}
