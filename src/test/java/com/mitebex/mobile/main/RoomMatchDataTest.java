/*
 * Robolectric tests for a live room's data tab. The room is opened straight from an intent for
 * anchor 1002, whose detail ties it to match 1001. The setup primes a football match with one
 * event; the basketball test overrides the sport to 2 and adds a lineup. The failure test makes
 * getMatchInfo answer 500 before putting a good answer back. openDataTab builds the room and
 * clicks the tab, liveScore walks from LiveMatchDetailFragment down to the sport page of a given
 * class, and holdsEvent and holdsPlayers search the RecyclerViews under a view for the primed
 * rows. Checks poll for up to 20 s while the pages fill in.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.api.data.MatchBattleArrayItem;
import com.mitebex.mobile1.common.widget.ScoreInfoTabLayout;
import com.mitebex.mobile1.common.im.entity.EventPhraseBean;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.liveroom.fragment.LiveMatchDetailFragment;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.live.LiveScoreBasketballFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.live.LiveScoreFootballFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import server.StandInServer;

/** The room's "数据" tab shows the data of the football or basketball match the anchor streams. */
@RunWith(RobolectricTestRunner.class)
public class RoomMatchDataTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // matchId 1001 and sportId 1 in the room detail tie the data tab to the match primed
        // below.
        server.put("live-product/app/v1/getLiveDetail", "{\"anchorId\":\"1002\",\"roomId\":\"r2\",\"chatId\":\"c2\",\"matchId\":\"1001\",\"sportId\":\"1\","
                + "\"leagueId\":\"0\",\"hotCount\":\"10\",\"anchorDetail\":{\"userId\":\"u2\",\"roomId\":\"r2\",\"nickname\":\"测试主播乙\"}}");
        // A later put on the same route replaces this answer, as the basketball and retry tests
        // rely on.
        server.put("live-product/app/v1/getMatchInfo", "{\"matchId\":1001,\"sportId\":1}");
        server.put("score/v5/match/match", "{\"matchId\":1001,\"sportId\":1,\"matchStatus\":1,\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\"}");
        // One event for the guest team; its content is the text holdsEvent looks for.
        server.put("score/soccer/match/events", "[{\"matchId\":1001,\"typeId\":1,\"team\":2,\"content\":\"23' 进球\",\"guestTeamName\":\"蓝队\"}]");
    }

    @After
    public void stopServer() {
        // No user is logged in here, so only the server is stopped.
        server.stop();
    }

    @Test
    public void theDataTabShowsTheStreamedMatchsEvents() {
        FdtyStreamActivity room = openDataTab();
        assertTrue("the match's events in the data tab", AppDriver.runUntil(() -> {
            // liveScore gives null until the football page has a view, so the poll keeps going
            // instead of throwing.
            Fragment page = liveScore(room, LiveScoreFootballFragment.class);
            return page != null && holdsEvent(page.getView());
        }, 20_000));
    }

    @Test
    public void theDataTabOfABasketballRoomShowsTheMatchsLineup() {
        // sportId 2 makes the room open the basketball page instead of the football one.
        server.put("live-product/app/v1/getMatchInfo", "{\"matchId\":1001,\"sportId\":2}");
        // The match answer also switches to sport 2 and sets hasPlayerStat to 1.
        server.put("score/v5/match/match", "{\"matchId\":1001,\"sportId\":2,\"matchStatus\":1,\"hasPlayerStat\":\"1\",\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\"}");
        // One host player and one guest player; holdsPlayers expects them as the host and guest
        // names of MatchBattleArrayItem rows.
        server.put("score/v4/matchLineup/getMatchLineup", "{\"hostCoachName\":\"红队主帅\",\"guestCoachName\":\"蓝队主帅\","
                + "\"hostTeamMatchLineupList\":[{\"playerId\":1,\"playerName\":\"红四号\",\"shirtNumber\":\"4\",\"positionOften\":\"后卫\",\"substitute\":0}],"
                + "\"guestTeamMatchLineupList\":[{\"playerId\":2,\"playerName\":\"蓝八号\",\"shirtNumber\":\"8\",\"positionOften\":\"前锋\",\"substitute\":1}]}");
        FdtyStreamActivity room = openDataTab();
        // the match's player tab, picked on the basketball page's tab strip
        String playerTab = room.getString(R.string.w_p);
        // Only a handled click ends the poll, so the tab strip must have laid out the player tab.
        assertTrue("the basketball page's player tab", AppDriver.runUntil(() -> {
            Fragment page = liveScore(room, LiveScoreBasketballFragment.class);
            ScoreInfoTabLayout tabs = page == null ? null : AppDriver.find(page.getView(), ScoreInfoTabLayout.class, t -> true);
            View tab = tabs == null ? null : AppDriver.findByText(tabs, playerTab);
            return tab != null && tab.performClick();
        }, 20_000));
        assertTrue("both teams' players in the player tab", AppDriver.runUntil(() -> {
            // The previous poll already found the basketball page, so liveScore's result is used
            // without a null check.
            for (Fragment f : liveScore(room, LiveScoreBasketballFragment.class).getChildFragmentManager().getFragments()) {
                if (f instanceof BasketballMatchBattleArrayFragment && f.getView() != null && holdsPlayers(f.getView())) {
                    return true;
                }
            }
            return false;
        }, 20_000));
        // The lineup request must name matchId=1001, the match of the room's detail.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/v4/matchLineup/getMatchLineup")
                && r.query != null && r.query.contains("matchId=1001")));
    }

    @Test
    public void aFailedMatchRequestShowsTheErrorPageAndItsRetryLoadsTheMatch() {
        // Status 500 with a message and a null body must make the match page show its retry view.
        server.put("live-product/app/v1/getMatchInfo", 500, "服务繁忙", "null");
        FdtyStreamActivity room = openDataTab();
        View[] retry = new View[1];
        // retry[0] is set inside the predicate, keeping the view that was found for the click
        // below.
        assertTrue("the error page", AppDriver.runUntil(() -> room.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LiveMatchDetailFragment && f.getView() != null
                        && (retry[0] = AppDriver.findByText(f.getView(), "重新加载")) != null && retry[0].isShown()), 20_000));
        // The good answer goes back before the click, so the retry's request gets the football
        // match.
        server.put("live-product/app/v1/getMatchInfo", "{\"matchId\":1001,\"sportId\":1}");
        assertTrue(retry[0].performClick());
        assertTrue("the match's events after the retry", AppDriver.runUntil(() -> {
            Fragment page = liveScore(room, LiveScoreFootballFragment.class);
            return page != null && holdsEvent(page.getView());
        }, 20_000));
    }

    /** Opens the anchor's room and taps its "数据" tab, as a user does. */
    private static FdtyStreamActivity openDataTab() {
        // The params carry only anchor 1002; the rest of the room comes from the getLiveDetail
        // answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FdtyStreamActivity.class).putExtra(ParamsUtil.KEY_PARAMS, new LiveParams("1002"));
        FdtyStreamActivity room = Robolectric.buildActivity(FdtyStreamActivity.class, intent).setup().get();
        assertTrue("room tab 数据", AppDriver.runUntil(() -> AppDriver.findByText(room.getWindow().getDecorView(), "数据") != null, 20_000));
        // The label's parent, the tab item, takes the click rather than the text view.
        assertTrue(((View) AppDriver.findByText(room.getWindow().getDecorView(), "数据").getParent()).performClick());
        return room;
    }

    /** The live room's sport page of this class, once it has its view. */
    private static Fragment liveScore(FdtyStreamActivity room, Class<? extends Fragment> type) {
        // Looks only at the activity's top-level fragments for the match page, then at that page's
        // children for the sport page; null means neither is ready yet.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveMatchDetailFragment && f.getView() != null) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child) && child.getView() != null) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    private static boolean holdsPlayers(View v) {
        // A single RecyclerView must hold both players; lists holding only one of them don't
        // count.
        return AppDriver.find(v, RecyclerView.class, rv -> rv.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream().anyMatch(o -> o instanceof MatchBattleArrayItem
                && "红四号".equals(((MatchBattleArrayItem) o).getHostName()))
                && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream().anyMatch(o -> o instanceof MatchBattleArrayItem
                && "蓝八号".equals(((MatchBattleArrayItem) o).getGuestName()))) != null;
    }

    private static boolean holdsEvent(View v) {
        // Matches an event row by its content text.
        return AppDriver.find(v, RecyclerView.class, rv -> rv.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream().anyMatch(o -> o instanceof EventPhraseBean
                && "23' 进球".equals(((EventPhraseBean) o).getContent()))) != null;
    }
}
