/*
 * Checks betting inside a live room. openBets builds the stream activity for anchor 1002, waits
 * for the bet title row and taps its first entry to show the fragment tagged Live_Gs. tapHomeWin
 * then finds the GsFragment child, scrolls its list to the third row and taps the 2.10 home odd,
 * which opens the slip tagged Gs_Bt. Setup signs user 7001 in and answers the room, match and odds
 * routes, and teardown logs out.
 */
package com.mitebex.mobile.material;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.ui.adapter.GsRecordAdapter;
import com.mitebex.mobile1.main.ui.fragment.GsBtFragment;
import com.mitebex.mobile1.main.ui.fragment.GsFragment;
import com.mitebex.mobile1.main.ui.fragment.GsRecordFragment;
import com.mitebex.mobile1.main.ui.fragment.LiveGsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** Bets on the room's match: the bet entry lists the match's odds, a tapped odd is placed, the records list the user's bets. */
@RunWith(RobolectricTestRunner.class)
public class LiveBetTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // The room detail ties the room to match 5001, whose info and odds are answered below.
        server.put("live-product/app/v1/getLiveDetail", "{\"anchorId\":\"1002\",\"roomId\":\"r2\",\"chatId\":\"c2\",\"matchId\":\"5001\",\"sportId\":\"1\","
                + "\"leagueId\":\"0\",\"hotCount\":\"10\",\"anchorDetail\":{\"userId\":\"u2\",\"roomId\":\"r2\",\"nickname\":\"测试主播乙\",\"fans\":\"8\"}}");
        // The match time is set one hour ahead of the clock at setup, so it lies in the future
        // whenever the test runs.
        server.put("live-product/app/v1/getMatchInfo", "{\"matchId\":5001,\"sportId\":1,\"matchStatus\":1,"
                + "\"hostTeamName\":\"主队甲\",\"guestTeamName\":\"客队乙\",\"matchTime\":" + (System.currentTimeMillis() + 3_600_000L) + "}");
        // The odds row gives 2.10 for type 1, which is the value the home-win cell must show
        // before it is tapped.
        server.put("live-product/app/v1/match/index", "[{\"matchId\":\"5001\",\"typeId\":\"2\",\"ovalue\":\"\","
                + "\"valueForType1\":\"2.10\",\"valueForType2\":\"3.20\",\"valueForTypeX\":\"3.00\"}]");
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7001,\"nickName\":\"测试用户\",\"token\":\"t1\"}", UserInfo.class));
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    /** The room of anchor 1002, showing match 5001; its bet entry opened. */
    private LiveGsFragment openBets() {
        LiveParams params = new LiveParams();
        params.setAnchorId("1002");
        // The room reads its anchor from the LiveParams extra under ParamsUtil.KEY_PARAMS, and
        // only the anchor id is set.
        Intent room = new Intent(RuntimeEnvironment.getApplication(), FdtyStreamActivity.class).putExtra(ParamsUtil.KEY_PARAMS, params);
        FdtyStreamActivity stream = Robolectric.buildActivity(FdtyStreamActivity.class, room).setup().get();
        LinearLayout title = stream.findViewById(R.id.layout_bt_title);
        // The title row is filled in after the room loads, so it must be shown and have a child
        // before the first child is tapped.
        assertTrue("bet entry", AppDriver.runUntil(() -> title.isShown() && title.getChildCount() > 0, 20_000));
        assertTrue(title.getChildAt(0).performClick());
        LiveGsFragment[] bets = new LiveGsFragment[1];
        // The fragment must also have a view, since a fragment that is added but not yet created
        // has none.
        assertTrue(AppDriver.runUntil(() -> (bets[0] = (LiveGsFragment) stream.getSupportFragmentManager()
                .findFragmentByTag("Live_Gs")) != null && bets[0].getView() != null, 10_000));
        return bets[0];
    }

    /**
     * Returns the first child fragment of the given type whose view exists, or null, so that a
     * caller can keep waiting until it appears.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps the home-win odd of the match's 胜平负 row, as listed from the stand-in's index. */
    private FdtyStreamActivity tapHomeWin(LiveGsFragment bets) {
        View[] odd = new View[1];
        assertTrue("the match's odds", AppDriver.runUntil(() -> {
            GsFragment gs = child(bets, GsFragment.class);
            if (gs == null) {
                return false;
            }
            RecyclerView list = (RecyclerView) gs.getView();
            // With fewer than three rows, the 胜平负 row at position 2 is not there yet, so the wait
            // goes on.
            if (list.getAdapter().getItemCount() < 3) {
                return false;
            }
            list.scrollToPosition(2); // the user scrolls down to the 胜平负 row
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
            // The holder may be null until the scrolled row is laid out, in which case the
            // condition returns false and the next round tries again.
            odd[0] = row == null ? null : row.itemView.findViewById(R.id.odvHomeChu);
            return odd[0] != null && AppDriver.texts(odd[0]).contains("2.10");
        }, 20_000));
        assertTrue(odd[0].performClick());
        return (FdtyStreamActivity) bets.requireActivity();
    }

    @Test
    public void anOddTappedInTheRoomIsPlacedAsABet() {
        FdtyStreamActivity stream = tapHomeWin(openBets());
        GsBtFragment[] slip = new GsBtFragment[1];
        assertTrue("the bet slip", AppDriver.runUntil(() -> (slip[0] = (GsBtFragment) stream.getSupportFragmentManager()
                .findFragmentByTag("Gs_Bt")) != null && slip[0].getView() != null, 10_000));
        assertTrue(AppDriver.clickText(slip[0].getView(), "确认"));

        assertTrue(AppDriver.runUntil(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The placed bet must carry the match id as a number, the odd as a string and 胜 as the
        // item, matching what was tapped in the room.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/placeBting")
                && r.body.contains("\"matchId\":5001") && r.body.contains("\"od\":\"2.10\"") && r.body.contains("\"bttingItem\":\"胜\"")));
        assertTrue("the slip closes", AppDriver.runUntil(() -> stream.getSupportFragmentManager().findFragmentByTag("Gs_Bt") == null, 10_000));
    }

    @Test
    public void aRefusedBetShowsTheServersReasonAndKeepsTheSlip() {
        // The place route is answered with 500 and 余额不足, so the confirm is refused with that
        // message.
        server.put("live-product/app/v1/placeBting", 500, "余额不足", "null");
        FdtyStreamActivity stream = tapHomeWin(openBets());
        GsBtFragment[] slip = new GsBtFragment[1];
        assertTrue(AppDriver.runUntil(() -> (slip[0] = (GsBtFragment) stream.getSupportFragmentManager()
                .findFragmentByTag("Gs_Bt")) != null && slip[0].getView() != null, 10_000));
        assertTrue(AppDriver.clickText(slip[0].getView(), "确认"));

        assertTrue(AppDriver.runUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The slip is still in the fragment manager after the refusal, unlike after a success.
        assertNotNull(stream.getSupportFragmentManager().findFragmentByTag("Gs_Bt"));
    }

    @Test
    public void theRecordsPageListsTheUsersBets() {
        // A single record numbered BT0001 is all the wait below needs to find in the adapter data.
        server.put("live-product/app/v1/getBetRecords", "{\"totalPage\":1,\"list\":[{\"bttingNo\":\"BT0001\",\"bttingTime\":\"2025-12-06 20:00\","
                + "\"sportId\":1,\"typeId\":\"2\",\"odsIndex\":\"\",\"bttingItem\":\"胜\",\"od\":2.10,\"bttingAmount\":100}]}");
        LiveGsFragment bets = openBets();
        Selector pages = bets.getView().findViewById(R.id.selector);
        // The selector's second child switches the bet entry to its records page.
        assertTrue(pages.getChildAt(1).performClick());

        assertTrue("the records", AppDriver.runUntil(() -> {
            GsRecordFragment records = child(bets, GsRecordFragment.class);
            if (records == null) {
                return false;
            }
            RecyclerView list = records.getView().findViewById(R.id.recyclerView);
            return list.getAdapter() instanceof GsRecordAdapter && ((GsRecordAdapter) list.getAdapter()).getData().stream()
                    .anyMatch(b -> "BT0001".equals(b.getBttingNo()));
        }, 20_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/getBetRecords")
                && r.query.contains("pageNum=1")));
    }
}
