/*
 * Checks reserving an anchor's coming match from inside a live room. The test stubs one coming
 * match, the reserve reply and the room details for anchor 1002, then builds `FdtyStreamActivity`
 * with those params. It taps the "预约" tab and searches the fragment tree for the
 * `AnchorReservationRcvFragment` list until its first row is bound. On a 360x760 screen it checks
 * that the button and the whole row lie inside the list and the list lies on screen. It then taps
 * the button and waits for "已预约". Last, it checks that the reserve request named the match and the
 * anchor.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.ui.fragment.AnchorReservationRcvFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** In the room's "主播" tab, "预约" lists the anchor's coming matches; a signed-in user reserves one. */
@RunWith(RobolectricTestRunner.class)
public class AnchorReservationTest {

    /**
     * Same JSON as `LiveChatTest.USER`. Setup both serves it from the user-info route and loads it
     * into `LoginManager`.
     */
    private static final String USER = "{\"uid\":10086,\"nickName\":\"球迷小王\",\"mobile\":\"13812345678\",\"areaNo\":\"86\",\"token\":\"tok-1\"}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        server.put("usercenter/app/user/getUserInfo", USER);
        LoginManager.setUserInfo(new Gson().fromJson(USER, UserInfo.class));
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aSignedInUserReservesAnAnchorsComingMatch() {
        // One day ahead: now + 24 × 3,600,000 ms = now + 86,400,000 ms. The long literal keeps the
        // sum in `long`.
        long inADay = System.currentTimeMillis() + 24 * 3600_000L;
        // A single match, `m7`, with `userIsAppointment` false, so its button starts as "预约".
        server.put("live-product/app/v1/getAnchorAppointments", "[{\"matchId\":\"m7\",\"sportId\":\"1\",\"tournamentName\":\"英超\",\"matchTime\":\""
                + inADay + "\",\"status\":\"0\",\"hostTeamName\":\"主队甲\",\"guestTeamName\":\"客队乙\",\"userIsAppointment\":false}]");
        // The reserve reply is a bare JSON string.
        server.put("live-product/app/v1/reserveWithAnchor", "\"预约成功\"");
        server.put("live-product/app/v1/getLiveDetail", "{\"anchorId\":\"1002\",\"roomId\":\"r2\",\"chatId\":\"c2\",\"matchId\":\"0\",\"sportId\":\"2\",\"leagueId\":\"0\","
                + "\"hotCount\":\"10\",\"anchorDetail\":{\"userId\":\"u2\",\"roomId\":\"r2\",\"nickname\":\"测试主播乙\",\"fans\":\"8\",\"fansType\":\"0\"}}");
        // The room is for anchor 1002, with "主播" as the second `LiveParams` argument.
        LiveParams params = new LiveParams("1002", "主播");
        Intent room = new Intent(RuntimeEnvironment.getApplication(), FdtyStreamActivity.class).putExtra(ParamsUtil.KEY_PARAMS, params);
        // `setup()` drives the activity through create, start and resume before the waits below.
        FdtyStreamActivity stream = Robolectric.buildActivity(FdtyStreamActivity.class, room).setup().get();
        assertTrue("the anchor tab", AppDriver.runUntil(() ->
                AppDriver.findByText(stream.getWindow().getDecorView(), "预约") != null, 20_000));
        // The first view with the text "预约" is taken as the tab; the row buttons only exist after
        // this click.
        assertTrue(AppDriver.findByText(stream.getWindow().getDecorView(), "预约").performClick());

        RecyclerView[] list = new RecyclerView[1];
        // The list sits in a child fragment, so each top-level fragment's child manager is
        // searched. `getChildFragmentManager` is only called on added fragments; on others it
        // throws.
        assertTrue("the anchor's coming matches", AppDriver.runUntil(() -> {
            for (Fragment top : stream.getSupportFragmentManager().getFragments()) {
                for (Fragment f : top.isAdded() ? top.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                    if (f instanceof AnchorReservationRcvFragment && f.getView() != null) {
                        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
                        // A list with items can still lack laid-out rows, so success needs a view
                        // holder at position 0 and not just an item count.
                        if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                            list[0] = rv;
                            return rv.findViewHolderForAdapterPosition(0) != null;
                        }
                    }
                }
            }
            return false;
        }, 20_000));
        // Read only after the wait above proved position 0 has a holder.
        TextView reserve = list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvReservation);
        assertEquals("预约", reserve.getText().toString());
        // on a 360x760 phone the tab's list has room: the first match's 预约 lies in it, on screen
        assertTrue("预约 on screen: the list " + list[0].getHeight() + " px", reserve.getHeight() > 0
                && RoomPagesTest.inside(reserve, list[0]) && RoomPagesTest.inside(list[0], list[0].getRootView()));
        // and the whole match row (league, time, 预约, teams) is in it, not just its top
        View first = list[0].findViewHolderForAdapterPosition(0).itemView;
        // The whole row must fit, not just the button at its top.
        assertTrue("the first row " + first.getHeight() + " px in the list " + list[0].getHeight() + " px", RoomPagesTest.inside(first, list[0]));
        assertTrue(reserve.performClick());
        assertTrue("reserved", AppDriver.runUntil(() -> {
            // Position 0's holder is fetched again on each check, because rebinding after the tap
            // can replace it or leave none for a moment.
            View row = list[0].findViewHolderForAdapterPosition(0) == null ? null : list[0].findViewHolderForAdapterPosition(0).itemView;
            return row != null && "已预约".contentEquals(((TextView) row.findViewById(R.id.tvReservation)).getText());
        }, 10_000));
        // The body must contain the match id `m7` and the anchor id 1002. On failure, the message
        // lists all recorded requests.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/reserveWithAnchor")
                && r.body.contains("m7") && r.body.contains("1002")));
    }
}
