/*
 * Robolectric test that goes from the main screen through the live tab's follow button into
 * MyAnchorListActivity, and checks both of its list pages against routes primed on a local server.
 * Before the test, the server starts from stubs/server/data and the USER record is set as the
 * logged-in user; after it, the user is logged out and the server stopped. The listed helper polls
 * the activity's fragments until one page's RecyclerView adapter holds a matching item, then
 * returns that adapter. The test then switches to the reservation page and cancels the booked
 * match through its confirm dialog.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.AttentionEntity;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;
import com.mitebex.mobile1.main.ui.activity.MyAnchorListActivity;
import com.mitebex.mobile1.main.ui.fragment.MyAttentionRcvFragment;
import com.mitebex.mobile1.main.ui.fragment.MyReservationRcvFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The live tab's follow button opens "我的主播": the anchors the user follows, and on its second tab the matches the user reserved. */
@RunWith(RobolectricTestRunner.class)
public class MyAnchorsTest {

    /**
     * User record served for getUserInfo and also parsed locally; its uid 10086 is the userId the
     * attention request must carry.
     */
    private static final String USER = "{\"uid\":10086,\"nickName\":\"球迷小王\",\"mobile\":\"13812345678\",\"areaNo\":\"86\",\"token\":\"tok-1\"}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        server.put("usercenter/app/user/getUserInfo", USER);
        // The same JSON becomes the logged-in user, so the app starts logged in and the server's
        // profile answer agrees with it.
        LoginManager.setUserInfo(new Gson().fromJson(USER, UserInfo.class));
    }

    @After
    public void stopServer() {
        // Logging out undoes the user set in startServer, so later tests don't start logged in.
        LoginManager.logout();
        server.stop();
    }

    /** The adapter of the list in this page of the activity once it holds an item that passes the check. */
    static BaseQuickAdapter<?, ?> listed(MyAnchorListActivity activity, Class<? extends Fragment> page, java.util.function.Predicate<Object> item) {
        // One-slot array lets the polling lambda hand the adapter out, since a lambda cannot
        // assign an outer local.
        BaseQuickAdapter<?, ?>[] found = new BaseQuickAdapter<?, ?>[1];
        // Polls for up to 20 s. If no page matches in time, the assertion fails and names the page
        // class, so a null is never returned.
        assertTrue("listed in " + page.getSimpleName(), AppDriver.runUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Fragments whose view is not created yet are skipped and tried again on a later
                // poll.
                if (page.isInstance(f) && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
                    // Both the adapter type and the item check must hold; an adapter holding only
                    // other items keeps the poll running.
                    if (rv != null && rv.getAdapter() instanceof BaseQuickAdapter
                            && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream().anyMatch(item)) {
                        found[0] = (BaseQuickAdapter<?, ?>) rv.getAdapter();
                        return true;
                    }
                }
            }
            return false;
        }, 20_000));
        return found[0];
    }

    @Test
    public void theFollowButtonListsFollowedAnchorsAndReservedMatches() {
        // One followed anchor and, below, a one-page reservation list holding match m9.
        server.put("live-product/app/v1/getAttentionList", "[{\"userId\":\"u2\",\"anchorId\":\"1002\",\"nickName\":\"测试主播乙\",\"fansCount\":\"8\",\"isLive\":\"1\",\"follow\":true}]");
        server.put("live-product/app/v1/getMyReservations", "{\"totalPage\":1,\"totalCount\":1,\"list\":[{\"matchId\":\"m9\",\"status\":\"1\",\"leagueName\":\"英超\","
                + "\"matchTime\":\"1800000000000\",\"hostTeamName\":\"主队甲\",\"guestTeamName\":\"客队乙\"}]}");
        FdtyMainActivity main = AppDriver.startToMain();
        AnchorHomeFragment home = LiveTabTest.liveTab(main);
        // The click must be handled; the next intent is read from the main activity, so the list
        // activity gets the extras app code put in.
        assertTrue(home.getView().findViewById(R.id.rl_right_follow).performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull("my anchors opened", next);
        assertEquals(MyAnchorListActivity.class.getName(), next.getComponent().getClassName());

        // Builds the list activity from that very intent and runs it through setup, creating its
        // fragments.
        MyAnchorListActivity mine = Robolectric.buildActivity(MyAnchorListActivity.class, next).setup().get();
        listed(mine, MyAttentionRcvFragment.class, o -> o instanceof AttentionEntity && "测试主播乙".equals(((AttentionEntity) o).getNickName()));
        // The attention request must carry userId=10086, the uid in USER.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/getAttentionList")
                && r.query != null && r.query.contains("userId=10086")));

        // The reservation tab is found by its label anywhere in the window and clicked.
        View reservations = AppDriver.findByText(mine.getWindow().getDecorView(), "我的预约");
        assertTrue(reservations.performClick());
        BaseQuickAdapter<?, ?> matches = listed(mine, MyReservationRcvFragment.class,
                o -> o instanceof MatchInfo && "m9".equals(((MatchInfo) o).getMatchId()));
        // Takes the first MatchInfo row of the adapter that listed returned; rows of other types
        // are filtered out before the cast.
        MatchInfo match = (MatchInfo) matches.getData().stream().filter(o -> o instanceof MatchInfo).findFirst().get();
        assertTrue(match.isUserIsAppointment());
        assertEquals("主队甲", match.getHostTeamName());
        // both lists show their rows with the page loading taken down
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            // Every BaseRcvFragment in the activity must have hidden its placeholder once its rows
            // are shown.
            if (f instanceof BaseRcvFragment) {
                assertFalse(f.getClass().getSimpleName(), ((BaseRcvFragment) f).getPlaceholderView().isShown());
            }
        }
        // 已预约 → 确认 cancels the booking: the request is the cancel, not another add
        Fragment page = mine.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyReservationRcvFragment).findFirst().get();
        View[] booked = new View[1];
        // Waits until the reservation page's view contains the row's booking button.
        assertTrue(AppDriver.runUntil(() -> (booked[0] = page.getView().findViewById(R.id.tvReservation)) != null, 10_000));
        assertTrue(booked[0].performClick());
        // Confirms through the text button of the dialog the click opened.
        assertTrue(AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确认"));
        // The cancel request's body must name m9, the match primed above.
        assertTrue("the cancel sent", AppDriver.runUntil(() -> server.requests().stream().anyMatch(r ->
                r.route.equals("live-product/app/v1/cancelReservation") && r.body.contains("m9")), 10_000));
        // The whole request log is the failure message, so any add request shows up with what was
        // sent.
        assertFalse(server.requests().toString(), server.requests().toString().contains("addReservation"));
    }
}
