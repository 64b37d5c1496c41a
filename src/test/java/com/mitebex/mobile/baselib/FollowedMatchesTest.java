/*
 * Tests how followed matches move between the followed route of the local StandInServer, the app's
 * database read through FollowedRepository, and the 关注 pages of the scores tab. Some tests open
 * the scores fragment of the main activity and others MatchCollectionListActivity. Each puts a
 * list on the route and polls until the rows or the stored ids match. One test follows and
 * unfollows by tapping a row's star and counts the follow requests the server got. Another drives
 * FollowedVM directly with a failing unfollow. @After logs out, so a user set by one test does not
 * carry over.
 */
package com.mitebex.mobile.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.score.ScoresTabTest;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.score.common.event.AttentionMatchsEvent;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.BasketballIndexFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchCollectionListActivity;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.FollowedVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import server.StandInServer;

/** The followed matches the server lists are kept in the app's database and follow its list. */
@RunWith(RobolectricTestRunner.class)
public class FollowedMatchesTest {

    /**
     * Route of the followed list; each test puts on it the matches the server should list.
     */
    private static final String ROUTE = "score/app/followed/matchAttention";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    /**
     * Builds a football match JSON; match(3001) shows as 主3001 against 客3001, timed at the current
     * clock.
     */
    private static String match(int id) {
        return "{\"matchId\":" + id + ",\"sportType\":1,\"sportId\":1,\"hostTeamName\":\"主" + id
                + "\",\"guestTeamName\":\"客" + id + "\",\"matchStatus\":1,\"matchTime\":" + System.currentTimeMillis() + "}";
    }

    private static boolean stored(Integer... ids) {
        // Reads the stored ids for sport 1 under the device id, with null as the first argument.
        List<String> now = FollowedRepository.loadFollowedIds(null, BaseHttpApi.getDeviceId(), 1);
        HashSet<String> want = new HashSet<>();
        for (Integer id : ids) {
            want.add(String.valueOf(id));
        }
        // A set comparison ignores order and duplicates; calling stored() with no ids demands an
        // empty store.
        return new HashSet<>(now).equals(want);
    }

    /** Taps the shown view with this text, or its nearest ancestor that takes the click. */
    private static void tapShown(View root, String text) {
        // Only shown TextViews count, so a hidden view with the same text, such as one on another
        // page, is skipped.
        View v = AppDriver.find(root, TextView.class, t -> t.isShown() && text.contentEquals(t.getText()));
        // Climbs parents until one takes clicks; the tap must then report that it was handled.
        while (v != null && !v.isClickable()) {
            v = (View) v.getParent();
        }
        assertTrue(text, v != null && v.performClick());
    }

    /** The fragment of this type below f whose view is shown. */
    private static Fragment find(Fragment f, Class<?> type) {
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            // Depth-first: a child counts only when its view is shown, otherwise its own children
            // are searched.
            Fragment found = type.isInstance(c) && c.getView() != null && c.getView().isShown() ? c : find(c, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theFollowedTabsOfFootballAndBasketballListTheFollowedMatches() {
        // Football match 3001 is listed before the scores tab opens, so its 关注 page loads with it.
        server.put(ROUTE, "[" + match(3001) + "]");
        Fragment home = ScoresTabTest.openScoresFragment(AppDriver.launchMain(new Intent()).get());
        // The wait's result is not asserted; if 关注 never shows, tapShown fails right after.
        AppDriver.runUntil(() -> AppDriver.find(home.getView(), TextView.class, t -> t.isShown() && "关注".contentEquals(t.getText())) != null, 20_000);
        tapShown(home.getView(), "关注");
        String rows = ScoresTabTest.pageRows(home, "主3001");
        // The row must show, and the page must not show 去关注.
        assertTrue(rows, rows.contains("主3001") && !AppDriver.texts(home.getView()).contains("去关注"));

        // Switches the route to basketball match 4001 by changing its sportType and sportId to 2
        // before the basketball tab loads.
        server.put(ROUTE, "[" + match(4001).replace("\"sportType\":1,\"sportId\":1", "\"sportType\":2,\"sportId\":2") + "]");
        tapShown(home.getView(), "篮球");
        Fragment[] basketball = new Fragment[1];
        // The basketball fragment only exists after the tap, so it is polled for and kept in a
        // one-element array the lambda can set.
        assertTrue(AppDriver.runUntil(() -> (basketball[0] = find(home, BasketballIndexFragment.class)) != null, 20_000));
        tapShown(basketball[0].getView(), "关注");
        rows = ScoresTabTest.pageRows(home, "主4001");
        assertTrue(rows, rows.contains("主4001") && !AppDriver.texts(home.getView()).contains("去关注"));
    }

    /** Once 关注 has loaded, a match followed on 全部 keeps its star: a second tap unfollows it. */
    @Test
    public void aMatchFollowedOnAllKeepsItsStarOnceTheFollowedTabHasLoaded() {
        // Logs in as user 10086 with a token; @After logs out again.
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":10086,\"token\":\"t1\"}", UserInfo.class));
        server.put(ROUTE, "[" + match(3001) + "]");
        Fragment home = ScoresTabTest.openScoresFragment(AppDriver.launchMain(new Intent()).get());
        AppDriver.runUntil(() -> AppDriver.find(home.getView(), TextView.class, t -> t.isShown() && "关注".contentEquals(t.getText())) != null, 20_000);
        tapShown(home.getView(), "关注");
        ScoresTabTest.pageRows(home, "主3001");
        tapShown(home.getView(), "全部");
        // The 全部 page must list 红队's row before its star can be tapped.
        ScoresTabTest.pageRows(home, "红队");

        // the server lists 红队's match (9101) once it is followed; the 关注 list reloads and posts its ids
        server.put(ROUTE, "[" + match(3001) + "," + match(9101) + "]");
        // Counts KEY_MatchAttDatas posts; the array lets the observer lambda change the count.
        int[] reloaded = {0};
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observeForever(e -> reloaded[0]++);
        // Moves the test clock one second on before each star tap.
        AppDriver.advance(Duration.ofSeconds(1));
        tapStar(home, "红队");
        // The follow counts as done only when the toast reads 关注成功 and the followed list has
        // posted at least once.
        assertTrue(AppDriver.runUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()) && reloaded[0] > 0, 20_000));
        AppDriver.advance(Duration.ofSeconds(1));
        tapStar(home, "红队");
        // The second tap must send an unfollow, and add must have been sent just once, so the star
        // did not send a second follow.
        assertTrue(AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("score/app/followed/cancelFollowed4User")), 10_000));
        assertEquals(1, server.requests().stream().filter(r -> r.route.equals("score/app/followed/addFollowed4User")).count());
    }

    /** Taps the star of the shown row of this team. */
    private static void tapStar(Fragment home, String team) {
        // The row is the shown adapterRoot whose texts contain the team name; its star is tapped.
        View row = AppDriver.find(home.getView(), View.class, v -> v.getId() == R.id.adapterRoot && v.isShown() && AppDriver.texts(v).contains(team));
        assertTrue(team, row != null && row.findViewById(R.id.hisfrStarIv).performClick());
    }

    @Test
    public void theFollowedListIsStoredAndKeptInStepWithTheServer() {
        // Two matches are listed, so opening the list for sport 1 should store both.
        server.put(ROUTE, "[" + match(3001) + "," + match(3002) + "]");
        Intent intent = new Intent().putExtra("SPORT_TYPE", 1);
        ActivityController<MatchCollectionListActivity> page =
                Robolectric.buildActivity(MatchCollectionListActivity.class, intent).setup();
        assertTrue(AppDriver.runUntil(() -> stored(3001, 3002), 15_000));
        assertTrue(FollowedRepository.isFollowed("3001", "1", null, BaseHttpApi.getDeviceId()));
        // With no user logged in, the list request carries the device id as userId.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals(ROUTE)
                && r.query.contains("userId=" + BaseHttpApi.getDeviceId())));
        // The first page is taken down before the next one is built.
        page.pause().stop().destroy();

        // the server now lists one of them: the other is dropped from the database
        server.put(ROUTE, "[" + match(3002) + "]");
        // A fresh activity fetches again; 3001, no longer listed, must leave the database.
        Robolectric.buildActivity(MatchCollectionListActivity.class, intent).setup();
        // The message is built before the poll, so it shows the ids stored before waiting.
        assertTrue(Arrays.toString(FollowedRepository.loadFollowedIds(null, BaseHttpApi.getDeviceId(), 1).toArray()),
                AppDriver.runUntil(() -> stored(3002), 15_000));

        // nothing followed any more: the records of this sport are cleared
        server.put(ROUTE, "[]");
        Robolectric.buildActivity(MatchCollectionListActivity.class, intent).setup();
        // stored() with no ids waits until nothing of this sport is stored.
        assertTrue(AppDriver.runUntil(() -> stored(), 15_000));
        assertEquals(false, FollowedRepository.isFollowed("3002", "1", null, BaseHttpApi.getDeviceId()));
    }

    /** A failed unfollow reports the match it was for, as a failed follow does. */
    @Test
    public void aFailedUnfollowReportsItsMatch() {
        // The activity only serves as the owner handed to FollowedVM.
        MatchCollectionListActivity page = Robolectric.buildActivity(MatchCollectionListActivity.class,
                new Intent().putExtra("SPORT_TYPE", 1)).setup().get();
        FollowedVM vm = new FollowedVM(page.getApplication());
        vm.setOwner(page);
        server.put("score/app/followed/cancelFollowed4User", 500, "服务繁忙", "null");
        // Unfollows match 3001 of sport 1 against a route that answers 500.
        vm.unfollowMatch(3001, 1);
        assertTrue(AppDriver.runUntil(() -> vm.followStatus.getValue() != null, 10_000));
        // The failure status holds 3001 as its error code and 1 as its tag, the two values passed
        // to unfollowMatch.
        assertEquals(3001, vm.followStatus.getValue().getErrorCode());
        assertEquals(1, vm.followStatus.getValue().getTag());
    }
}
