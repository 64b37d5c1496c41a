/*
 * Drives the football, basketball and tennis match detail pages against StandInServer and checks
 * what each shows. openDetail is the shared entry point and is also called from other test
 * classes. It starts a page the way the app does, through RouterIntent, checks which activity and
 * match id were chosen, and builds that activity with Robolectric. MATCH is the base payload, and
 * tests derive other sports by replacing sportId, the id and the names. Each test then polls the
 * page text with AppDriver.runUntil and finally reads the server's request log.
 */
package com.mitebex.mobile.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.score.ui.detail.activity.BasketballMatchActivity;
import com.mitebex.mobile1.score.ui.detail.activity.FdtyFbActivity;
import com.mitebex.mobile1.score.ui.detail.activity.TennisballMatchActivity;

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

/** Detail page (a tennis singles match too), basketball text commentary, intelligence, streams of the match: the match detail pages with the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest {

    /**
     * This is football match 1001 in league 36 at 2-1. Other tests and classes edit this string
     * with replace, so they rely on these exact key/value pairs and on the single closing brace at
     * the end.
     */
    static final String MATCH = "{\"matchId\":1001,\"sportId\":1,\"leagueId\":\"36\",\"leagueName\":\"英超\","
            + "\"matchStatus\":2,\"timePlayed\":55,\"hostTeamId\":\"11\",\"hostTeamName\":\"红队\","
            + "\"guestTeamId\":\"22\",\"guestTeamName\":\"蓝队\",\"hostTeamScore\":2,\"guestTeamScore\":1}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Asserts that RouterIntent picks the activity class expected for sportType and passes matchId
     * under KEY_MATCH_ID. It then builds and sets up that activity from the same intent, so the
     * page reads the same extras, and returns the decor view for text searches. The default of 0
     * in getIntExtra makes a missing extra fail the check for any nonzero id.
     */
    static View openDetail(int matchId, int sportType, Class<? extends android.app.Activity> expected) {
        // the score rows, banners and prompts open a match through RouterIntent
        RouterIntent.openMatchPage(RuntimeEnvironment.getApplication(), matchId, sportType);
        // getNextStartedActivity takes the intent off the application's queue of started
        // activities, so a later call sees only later starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a detail page is started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertEquals(matchId, next.getIntExtra(RouterIntent.KEY_MATCH_ID, 0));
        return Robolectric.buildActivity(expected, next).setup().get().getWindow().getDecorView();
    }

    @Test
    public void footballDetailShowsTheMatchAndItsTabs() {
        server.put("score/v5/match/match", MATCH);
        View page = openDetail(1001, 1, FdtyFbActivity.class);
        // Waits for both team names and the score, which hostTeamScore 2 and guestTeamScore 1
        // should render as "2 - 1" with spaces.
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page);
            return t.contains("红队") && t.contains("蓝队") && t.contains("2 - 1");
        }, 20_000));
        String t = AppDriver.texts(page);
        // The tab titles are checked on one text snapshot, taken after the header has shown.
        for (String tab : new String[]{"分析", "情报", "直播"}) {
            assertTrue(t, t.contains(tab));
        }
        // The match id only has to appear somewhere in the query string here, not as a named
        // parameter.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/v5/match/match")
                && r.query != null && r.query.contains("1001")));
    }

    @Test
    public void aTennisSinglesDetailShowsOnePlayerASide() {
        // Turns MATCH into tennis match 1005 (sportId 5) with player names in place of team names.
        // The replace targets the exact "sportId":1 pair, so no other number in the payload
        // changes.
        server.put("score/v5/match/match", MATCH.replace("\"sportId\":1", "\"sportId\":5").replace("1001", "1005")
                .replace("红队", "甲选手").replace("蓝队", "乙选手"));
        View page = openDetail(1005, 5, TennisballMatchActivity.class);
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            // Reads the host name view directly rather than the page text, because the check is on
            // which view holds 甲选手 and whether that view is shown.
            TextView host = page.findViewById(R.id.tv_host_name);
            return host != null && host.isShown() && "甲选手".contentEquals(host.getText());
        }, 20_000));
        assertEquals("乙选手", ((TextView) page.findViewById(R.id.tv_guest_name)).getText().toString());
        // a singles match hides the row of each side's second player
        assertFalse(page.findViewById(R.id.tv_host_name2).isShown());
        assertFalse(page.findViewById(R.id.tv_guest_name2).isShown());
    }

    @Test
    public void aFailedLoadSaysSo() {
        // Serves the match route with error code 500, message 比赛不存在 and a null body; the page
        // passes once that message appears in its text.
        server.put("score/v5/match/match", 500, "比赛不存在", "null");
        View page = openDetail(1003, 1, FdtyFbActivity.class);
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.texts(page).contains("比赛不存在"), 20_000));
    }

    /** Clicks the page tab with this title. */
    static void openTab(View page, String title) {
        // Tab labels sit inside a clickable tab item, so the click goes to the label's parent. A
        // missing label fails with the title as the message.
        View label = AppDriver.findByText(page, title);
        assertNotNull(title, label);
        ((View) label.getParent()).performClick();
    }

    @Test
    public void theIntelligenceTabShowsTheTipsOfTheMatch() {
        server.put("score/v5/match/match", MATCH);
        // The tips route carries the match id in its path rather than in its query.
        server.put("score/v1/tips/list/1001", "[{\"team1Good\":\"主力全部回归\",\"team2Bad\":\"连续客场作战\"}]");
        View page = openDetail(1001, 1, FdtyFbActivity.class);
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "情报") != null, 20_000));
        openTab(page, "情报");
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page);
            return t.contains("主力全部回归") && t.contains("连续客场作战");
        }, 20_000));
    }

    @Test
    public void theLiveTabListsTheStreamsOfThisMatch() {
        server.put("score/v5/match/match", MATCH);
        // There is one stream, by 解说小王, and otherMatchList is empty, so that name on the page can
        // only come from matchList.
        server.put("live-product/anonymous/app/match/live", "{\"matchStatus\":\"3\",\"matchList\":[{\"anchorId\":\"88\","
                + "\"userId\":\"88\",\"nickName\":\"解说小王\",\"fans\":\"12\",\"anchorHot\":\"3400\",\"matchStatus\":\"3\"}],"
                + "\"otherMatchList\":[]}");
        View page = openDetail(1001, 1, FdtyFbActivity.class);
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "直播") != null, 20_000));
        openTab(page, "直播");
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.texts(page).contains("解说小王"), 20_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/anonymous/app/match/live")
                && r.query != null && r.query.contains("1001")));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void theBasketballLiveTabShowsTheTextCommentary() {
        // Basketball match 1002 uses sportId 2, and openDetail below expects
        // BasketballMatchActivity for sportType 2.
        server.put("score/v5/match/match", MATCH.replace("\"sportId\":1", "\"sportId\":2").replace("1001", "1002"));
        // Two commentary items from period 2, with ids 2 and 1 in that order. The assertion needs
        // both texts to appear and does not check their order.
        server.put("score/v7/queryMatchPhrase", "[{\"id\":2,\"itemType\":0,\"period\":2,\"time\":\"08:12\",\"cnText\":\"红队三分命中\","
                + "\"team\":1,\"hostScore\":\"40\",\"guestScore\":\"38\"},{\"id\":1,\"itemType\":0,\"period\":2,\"time\":\"09:30\","
                + "\"cnText\":\"蓝队罚球两罚全中\",\"team\":2,\"hostScore\":\"37\",\"guestScore\":\"38\"}]");
        View page = openDetail(1002, 2, BasketballMatchActivity.class);
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page);
            return t.contains("红队三分命中") && t.contains("蓝队罚球两罚全中");
        }, 20_000));
        // Unlike the football checks, this one requires the named query parameter form
        // matchId=1002.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/v7/queryMatchPhrase")
                && r.query != null && r.query.contains("matchId=1002")));
    }
}
