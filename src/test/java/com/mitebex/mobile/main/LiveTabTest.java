/*
 * Drives the live tab against a local StandInServer that is started before and stopped after each
 * test: the recommended list and a group tab list, the layout of those lists under the group tabs,
 * the room a card tap opens, and what a room shows from its live detail. liveTab, anchorsShown and
 * listUnderTheTabs are package-level helpers that also serve the other tests; each waits through
 * AppDriver.runUntil and fails with an assertion message when its time limit passes. The two list
 * tests run on a 360x760 dp screen so that the layout checks have fixed sizes.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.adapter.AnchorsAdapter;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;
import com.mitebex.mobile1.main.home.fragment.AnchorRecommendFragment;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.ui.fragment.AnchorMatchFrament;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** The live tab's lists from the stand-in, the room a card opens and what the room shows. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {

    /**
     * Recreated for each test, so answers put by one test do not reach another.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The live tab of a fresh start, once its group tabs are there. */
    static AnchorHomeFragment liveTab(FdtyMainActivity main) {
        // A one-element array carries the fragment out of the lambda, which can only capture
        // effectively final locals.
        AnchorHomeFragment[] home = new AnchorHomeFragment[1];
        assertTrue("live tab", AppDriver.runUntil(() -> {
            Fragment f = AppDriver.visibleFragment(main);
            // Waits for the group tab label too, since the fragment can be visible before its
            // group tabs are filled.
            if (f instanceof AnchorHomeFragment && AppDriver.texts(f.getView()).contains("篮球")) {
                home[0] = (AnchorHomeFragment) f;
                return true;
            }
            return false;
        }, 20_000));
        return home[0];
    }

    /** The page's anchor list once its adapter holds an anchor of this name (the page polls the preload every 250 ms). */
    static AnchorsAdapter anchorsShown(Fragment page, String nickName) {
        AnchorsAdapter[] adapter = new AnchorsAdapter[1];
        boolean shown = AppDriver.runUntil(() -> {
            // Moves the clock 100 ms each round, so the page's 250 ms preload poll fires about
            // every third round.
            AppDriver.advance(Duration.ofMillis(100));
            // The page's view or list can be missing early on; both cases simply keep polling.
            RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            if (list == null || !(list.getAdapter() instanceof AnchorsAdapter)) {
                return false;
            }
            adapter[0] = (AnchorsAdapter) list.getAdapter();
            // Matches on the exact nickname, so a list holding only other anchors keeps the wait
            // going.
            return adapter[0].getData().stream().anyMatch(a -> nickName.equals(a.getNickName()));
        }, 20_000);
        assertTrue("anchors of the stand-in: " + nickName, shown);
        return adapter[0];
    }

    /** On a 360x760 phone the page's list starts right under the group tabs, with no blank band above it. */
    static RecyclerView listUnderTheTabs(AnchorHomeFragment home, Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Waits until position 0 has a view holder, meaning a card has actually been laid out.
        assertTrue("a card laid out", AppDriver.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5_000));
        // The list's top must equal the bottom of the tab strip to the pixel, which rules out any
        // blank band between them.
        assertEquals("the list's top", AppDriver.bottom(home.getView().findViewById(R.id.xtablayout_info)), AppDriver.top(list));
        return list;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void allTabListsTheLiveAnchorsAndACardOpensThatAnchorsRoom() {
        FdtyMainActivity main = AppDriver.startToMain();
        AnchorHomeFragment home = liveTab(main);
        // The page shown first must be the recommended list; the assert message shows what was
        // there instead.
        Fragment all = home.getCurrentFragment();
        assertTrue(String.valueOf(all), all instanceof AnchorRecommendFragment);
        AnchorsAdapter anchors = anchorsShown(all, "测试主播甲");
        // Three anchors are expected, and index 1 is the second card, whose title is checked.
        assertEquals(3, anchors.getData().size());
        assertEquals("篮球技术分析", anchors.getData().get(1).getTitle());
        // the list runs down to the page's bottom (no banners: the banner strip takes no room) and shows a whole card
        RecyclerView list = listUnderTheTabs(home, all);
        // The list's bottom must equal the live tab's bottom, which holds only when the banner
        // strip takes no height.
        assertEquals("the list's bottom", AppDriver.bottom(home.getView()), AppDriver.bottom(list));
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue("a whole card " + card.getHeight() + " px in the list " + list.getHeight() + " px", RoomPagesTest.inside(card, list));

        // a tap on the second card opens its anchor's room
        anchors.getOnItemClickListener().onItemClick(anchors, null, 1);
        Intent room = shadowOf(main).getNextStartedActivity();
        assertNotNull("a room is opened", room);
        assertEquals(FdtyStreamActivity.class.getName(), room.getComponent().getClassName());
        // The room gets its LiveParams as a serializable extra under ParamsUtil.KEY_PARAMS, and it
        // must carry anchor id 1002.
        LiveParams params = (LiveParams) room.getSerializableExtra(ParamsUtil.KEY_PARAMS);
        assertEquals("1002", params.getAnchorId());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aGroupTabListsTheAnchorsOfThatGroup() {
        FdtyMainActivity main = AppDriver.startToMain();
        AnchorHomeFragment home = liveTab(main);
        // Put before the tab is tapped so the group's first request gets this single basketball
        // anchor.
        server.put("live-product/app/v1/getAnchorList", "{\"totalPage\":1,\"totalCount\":1,\"list\":["
                + "{\"anchorId\":\"2001\",\"nickName\":\"篮球主播丁\",\"title\":\"季后赛直播\",\"anchorHot\":50,\"liveType\":2}]}");
        View tab = AppDriver.findByText(home.getView(), "篮球");
        // The label's parent is the tab view that takes the click; performClick returns true only
        // if a listener ran.
        assertTrue(((View) tab.getParent()).performClick());
        assertTrue(AppDriver.runUntil(() -> home.getCurrentFragment() instanceof AnchorMatchFrament, 5_000));
        AnchorsAdapter anchors = anchorsShown(home.getCurrentFragment(), "篮球主播丁");
        assertEquals(1, anchors.getData().size());
        listUnderTheTabs(home, home.getCurrentFragment());
        // The group is sent to the server as liveGroupId=2 in the query.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/getAnchorList")
                && r.query != null && r.query.contains("liveGroupId=2")));
    }

    @Test
    public void aRoomShowsItsAnchorsLiveDetail() {
        // hotCount 123456 is expected to show as "12.35万热度值": 123456 / 10000 = 12.3456, shown to
        // two decimals as 12.35.
        server.put("live-product/app/v1/getLiveDetail", "{\"anchorId\":\"1002\",\"roomId\":\"r2\",\"chatId\":\"c2\",\"matchId\":\"0\",\"sportId\":\"2\",\"leagueId\":\"0\","
                + "\"liveTitle\":\"篮球技术分析\",\"hotCount\":\"123456\",\"playAddr\":\"http://127.0.0.1/live.m3u8\","
                + "\"anchorDetail\":{\"userId\":\"u2\",\"roomId\":\"r2\",\"nickname\":\"测试主播乙\",\"fans\":\"8\",\"fansType\":\"0\"}}");
        LiveParams params = new LiveParams();
        params.setAnchorId("1002");
        // The room is built directly with params holding only the anchor id, as a card tap would
        // pass them.
        Intent room = new Intent(RuntimeEnvironment.getApplication(), FdtyStreamActivity.class).putExtra(ParamsUtil.KEY_PARAMS, params);
        FdtyStreamActivity stream = Robolectric.buildActivity(FdtyStreamActivity.class, room).setup().get();
        assertTrue("room shows the anchor", AppDriver.runUntil(() ->
                AppDriver.texts(stream.getWindow().getDecorView()).contains("12.35万热度值"), 20_000));
        String roomTexts = AppDriver.texts(stream.getWindow().getDecorView());
        assertTrue(roomTexts, roomTexts.contains("测试主播乙"));
        assertTrue(roomTexts, roomTexts.contains("聊天"));
        // The live detail must be requested with the anchor id from the params.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/getLiveDetail")
                && r.query != null && r.query.contains("anchorId=1002")));
    }
}
